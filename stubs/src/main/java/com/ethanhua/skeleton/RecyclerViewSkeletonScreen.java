// Stand-in for the Skeleton library's RecyclerView placeholder (no registry serves it): show()
// puts a few rows of the placeholder layout in the list in place of its adapter; hide() gives the
// list its adapter back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen {

    private static final int ROWS = 5;

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter<?> mActualAdapter;
    private final int mLayoutResId;

    private RecyclerViewSkeletonScreen(Builder builder) {
        mRecyclerView = builder.mRecyclerView;
        mActualAdapter = builder.mAdapter;
        mLayoutResId = builder.mLayoutResId;
    }

    private void show() {
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // This stub shows five plain rows with no animation; the library's default is ten
                // rows with a shimmer animation.
                return ROWS;
            }
        });
    }

    public void hide() {
        mRecyclerView.setAdapter(mActualAdapter);
    }

    public static class Builder {
        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter<?> mAdapter;
        private int mLayoutResId;

        Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            mAdapter = adapter;
            return this;
        }

        public Builder load(int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
