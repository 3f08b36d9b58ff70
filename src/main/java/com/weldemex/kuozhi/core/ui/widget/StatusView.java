package com.weldemex.kuozhi.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.weldemex.kuozhi.core.R;

/**
 * The state a list shows in place of its items: not logged in, or nothing to show.
 */
public class StatusView extends AppCompatTextView {

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    public void setNoLoginView() {
        setText(R.string.status_no_login);
    }

    public void setEmptyCourseView() {
        setText(R.string.status_empty_course);
    }

    public void showView(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
