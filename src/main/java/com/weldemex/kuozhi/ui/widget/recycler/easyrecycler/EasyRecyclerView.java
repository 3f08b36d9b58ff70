/*
 * Wraps one RecyclerView inside the pull-to-refresh layout. The list is made in the constructor
 * and fills the whole layout. The setters pass the layout manager and adapter to that inner list,
 * and the refresh listener to the pull gesture.
 */
package com.weldemex.kuozhi.ui.widget.recycler.easyrecycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list that is refreshed by pulling it down.
 */
public class EasyRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView mRecyclerView;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        // As the layout's only added view, the list is what getChildAt(0) returns.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }
}
