// Stand-in for BaseRecyclerViewAdapterHelper's BaseLoadMoreModule (no registry serves the library):
// asks its listener for more once the last item shows, and again only after the next page is
// reported complete; after loadMoreEnd it asks no more until a page is complete again.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class BaseLoadMoreModule {

    private OnLoadMoreListener mListener;
    private boolean mLoading;
    private boolean mEnded;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    public void loadMoreComplete() {
        mLoading = false;
        mEnded = false;
    }

    public void loadMoreEnd() {
        mLoading = false;
        mEnded = true;
    }

    public void loadMoreIfAsked() {
        if (mListener != null && !mLoading && !mEnded) {
            mLoading = true;
            mListener.onLoadMore();
        }
    }
}
