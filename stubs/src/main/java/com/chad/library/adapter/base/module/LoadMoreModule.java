// Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreModule (no registry serves the library): an
// adapter that implements it gets a load-more module.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface LoadMoreModule {

    default BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        return new BaseLoadMoreModule(adapter);
    }
}
