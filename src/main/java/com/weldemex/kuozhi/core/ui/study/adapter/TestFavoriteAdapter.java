/*
 * Binds each favorite question to an item row showing its stem, the testpaper name inserted into a
 * localized format string, and the date it was favorited. Paged loading comes from the adapter
 * library's load-more module.
 */
package com.weldemex.kuozhi.core.ui.study.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestFavoriteQuestion;

public class TestFavoriteAdapter extends BaseQuickAdapter<TestFavoriteQuestion, BaseViewHolder> implements LoadMoreModule {

    public TestFavoriteAdapter() {
        super(R.layout.item_test_favorite);
    }

    @Override
    protected void convert(BaseViewHolder holder, TestFavoriteQuestion data) {
        holder.setText(R.id.tv_test_stem, data.getQuestion().getStem());
        holder.setText(
                R.id.tv_testpaper_name,
                String.format(StringUtils.getString(R.string.test_favorite_name), data.getTestpaperName())
        );

        // The creation date arrives as a UTC string. It is parsed to epoch milliseconds and then
        // formatted with the shared test-record date pattern, the same one the record list uses.
        long time = TimeUtils.getUTCtoDate(data.getCreateDate()).getTime();
        holder.setText(R.id.tv_date, TimeUtils.getTime(TimeUtils.TEST_RECORD_DATE_FORMAT, time));
    }

    /**
     * Implementing LoadMoreModule lets the adapter library attach paging. This override supplies
     * its default module, bound to this adapter.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
