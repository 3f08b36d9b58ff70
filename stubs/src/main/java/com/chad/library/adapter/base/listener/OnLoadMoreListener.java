// Stand-in for BaseRecyclerViewAdapterHelper's load-more listener (no registry serves the library).
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {

    void onLoadMore();
}
