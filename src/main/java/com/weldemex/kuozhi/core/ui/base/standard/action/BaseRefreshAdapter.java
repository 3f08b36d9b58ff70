/*
 * Keeps a paged list in step with a server-side total. addMoreData replaces the rows for the first
 * page and appends them for later pages, then stores the next offset for callers to read through
 * getOffset. It also tells the load-more footer whether more pages remain.
 */
package com.weldemex.kuozhi.core.ui.base.standard.action;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;

import java.util.List;

public abstract class BaseRefreshAdapter<T, B extends BaseViewHolder> extends BaseQuickAdapter<T, B> implements LoadMoreModule {
    private int mOffset = 0;

    public BaseRefreshAdapter(int layout) {
        super(layout);
    }

    /**
     * Example: offset 0 with 10 items and total 25 replaces the list, sets mOffset to 10 and marks
     * loading complete. A later call with offset 20 and 5 items makes mOffset 25, which ends
     * loading.
     */
    public void addMoreData(List<T> list, int offset, int total) {
        // A zero total empties the list and shows the empty layout without changing mOffset.
        if (total == 0) {
            getData().clear();
            setList(null);
            setEmptyView(R.layout.view_all_rank_empty);
            return;
        }

        if (offset == 0) {
            setList(list);
        } else {
            addData(list);
        }

        mOffset = offset + list.size();
        if (mOffset >= total) {
            getLoadMoreModule().loadMoreEnd();
        } else {
            getLoadMoreModule().loadMoreComplete();
        }
    }

    public int getOffset() {
        return mOffset;
    }

    /**
     * Resets the offset so the next request starts from the first page.
     */
    public void initOffset() {
        this.mOffset = 0;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
