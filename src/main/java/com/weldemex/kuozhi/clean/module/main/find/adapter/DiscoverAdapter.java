/*
 * Shows one RecyclerView row per DiscoverItemRes column. Each row binds the column's title and a
 * newline-joined list of its entries' titles into the two text views of item_discover. replaceData
 * swaps the whole list and redraws every row.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.core.bean.app.DiscoverItemRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the discovery columns: each row shows a column's title and the titles of its entries.
 */
public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.ViewHolder> {

    private final Context mContext;

    /**
     * Starts empty, so getItemCount returns 0 before any data arrives.
     */
    private List<DiscoverItemRes> mData = new ArrayList<>();

    public DiscoverAdapter(Context context) {
        mContext = context;
    }

    public void replaceData(List<DiscoverItemRes> data) {
        // A null list becomes an empty one. A non-null list is kept by reference, not copied.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_discover, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiscoverItemRes column = mData.get(position);
        holder.title.setText(column.title);
        StringBuilder entries = new StringBuilder();
        // Titles are joined by newlines with none at the end: entries "A" and "B" give "A\nB", and
        // null or empty data gives empty text.
        if (column.data != null) {
            for (DiscoverItemRes.Item item : column.data) {
                if (entries.length() > 0) {
                    entries.append('\n');
                }
                entries.append(item.title);
            }
        }
        holder.entries.setText(entries);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds both text views, so binding does not look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView entries;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_discover_title);
            entries = itemView.findViewById(R.id.tv_discover_entries);
        }
    }
}
