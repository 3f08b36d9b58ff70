/*
 * A vertical list rebuilt on each setData call: a heading, then one text line for each live in
 * list order.
 */
package com.weldemex.kuozhi.core.ui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.task.MyLive;

import java.util.List;

/**
 * Today's lives of the user's courses: a line each with its time, title and course.
 */
public class TodayLiveView extends LinearLayout {

    public TodayLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<MyLive> lives) {
        // Clearing first makes each call replace the previous lines instead of adding to them.
        // lives must not be null; an empty list shows only the "none" heading.
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(lives.isEmpty() ? R.string.today_live_none : R.string.today_live);
        addView(title);
        for (MyLive live : lives) {
            TextView line = new TextView(getContext());
            // startTime is read as seconds, and multiplying by 1000 gives the milliseconds
            // DateFormat.format takes, shown as 24-hour HH:mm.
            line.setText(DateFormat.format("HH:mm", live.startTime * 1000) + "  " + live.title + " · " + live.courseTitle);
            addView(line);
        }
    }
}
