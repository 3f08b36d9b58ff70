/*
 * Binds articles into list rows: the title, a plain-text body preview, the publish time as
 * month-day, and a thumbnail loaded with Glide using the course image options. A load-more module
 * is attached to the adapter.
 */
package com.weldemex.kuozhi.core.ui.school;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.commonlib.utils.GlideApp;
import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.school.Article;
import com.weldemex.kuozhi.core.module.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleListAdapter extends BaseQuickAdapter<Article, BaseViewHolder> implements LoadMoreModule {

    /**
     * Held for Glide image loading in convert.
     */
    private final Context mContext;

    public ArticleListAdapter(Context context) {
        super(R.layout.item_article_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Article article) {
        baseViewHolder.setText(R.id.tv_title,article.getTitle());
        baseViewHolder.setText(R.id.tv_body,removeHtmlTags(article.getBody()));
        // The "MM-dd" pattern gives, for example, "03-15".
        baseViewHolder.setText(R.id.tv_publish_time,TimeUtils.getStringTime(article.getPublishedTime(),"MM-dd"));

        RoundedImageView imageView = baseViewHolder.getView(R.id.iv_article);
        GlideApp.with(mContext).load(article.getOriginalThumb()).apply(Constants.IMAGE_COURSE_OPTION).into(imageView);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    // Strips all HTML tags and line breaks from the body for the plain-text preview
    private String removeHtmlTags(String body) {
        // The lazy pattern removes each tag separately. For example, "<p>Hi<img src=a></p>"
        // becomes "Hi".
        body = body.replaceAll("\\<.*?\\>", "");
        return body.replace("\n", "");
    }
}
