/*
 * Binds each category's name into item_article_category and colours the text by whether its
 * position in the data equals mCurrentItem. setCurrentItem redraws every row.
 */
package com.weldemex.kuozhi.core.ui.school;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.school.ArticleCategory;

/**
 * A row of article categories; the chosen one stands out.
 */
public class ArticleParentCategoryAdapter extends BaseQuickAdapter<ArticleCategory, BaseViewHolder> {

    /**
     * A position in the data starting at 0. It is not bounds-checked, so a position past the end
     * highlights nothing.
     */
    private int mCurrentItem;

    public ArticleParentCategoryAdapter() {
        super(R.layout.item_article_category);
    }

    public void setCurrentItem(int position) {
        mCurrentItem = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleCategory category) {
        holder.setText(R.id.tv_category, category.getName());
        // indexOf uses equals and returns the first match, so if two categories are equal only the
        // first one's position is compared with mCurrentItem.
        holder.<TextView>getView(R.id.tv_category).setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                getData().indexOf(category) == mCurrentItem ? R.color.article_category_current : R.color.article_category));
    }
}
