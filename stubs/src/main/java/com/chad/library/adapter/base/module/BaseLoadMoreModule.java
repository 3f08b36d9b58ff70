// Stand-in for BaseRecyclerViewAdapterHelper's BaseLoadMoreModule (no registry serves the library):
// asks its listener for more once the last item shows, and again only after the next list is set.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class BaseLoadMoreModule {

    private OnLoadMoreListener mListener;
    private boolean mLoading;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    public void loadMoreIfAsked() {
        if (mListener != null && !mLoading) {
            mLoading = true;
            mListener.onLoadMore();
        }
    }
}
