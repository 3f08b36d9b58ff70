/*
 * Lists question markers in a RecyclerView, one row per marker, showing the marker's time as
 * minutes and seconds and the plain text of its first question's stem. The constructor keeps the
 * given list itself, so rows follow that list as it stands when the owner notifies the adapter. A
 * tap flags the marker's item to show its result and passes the item to the listener, if one is
 * set.
 */
package com.weldemex.kuozhi.core.ui.study.course.question.marker;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;

import java.util.List;

/**
 * The answered question markers of a video task: when each comes and its question; a tap hands
 * the marker's item, with its report on each question and in analysis mode, to the listener.
 */
public class QuestionMarkerRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<QuestionMarker> mQuestionMarkers;
    private OnItemClickListener mOnItemClickListener;

    public QuestionMarkerRecordAdapter(Context context, List<QuestionMarker> questionMarkers) {
        mContext = context;
        mQuestionMarkers = questionMarkers;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous holder is enough because onBindViewHolder looks its views up by id on every
        // bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question_marker_record, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // marker.second splits into minutes and seconds: 125 gives "02:05", and 6000 gives
        // "100:00". The stem is HTML, so it is parsed down to trimmed text, and only the item's
        // first question is shown.
        QuestionMarker marker = mQuestionMarkers.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_marker_time)).setText(
                String.format("%02d:%02d", marker.second / 60, marker.second % 60));
        ((TextView) holder.itemView.findViewById(R.id.tv_marker_stem)).setText(
                Html.fromHtml(marker.item.getQuestions().get(0).getStem()).toString().trim());
        // The handler is set again on every bind, so a recycled row always reports the marker it
        // now shows. With no listener, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                Item item = marker.item;
                item.setItemReport(item.getItemReport());
                // This flag is set on the marker's own item object, so it stays set for later taps
                // and for anything else that holds that item.
                item.setShowResult(true);
                mOnItemClickListener.onItemClick(v, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mQuestionMarkers.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Item item);
    }
}
