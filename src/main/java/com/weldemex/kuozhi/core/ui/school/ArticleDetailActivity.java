/*
 * Shows one article handed over by launch as a serializable extra: its title, its formatted
 * publish date, and its HTML body. Images in the body are fetched through ESImageGetter1 into the
 * content view. No presenter logic is involved.
 */
package com.weldemex.kuozhi.core.ui.school;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;

import com.blankj.utilcode.util.ActivityUtils;
import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.core.bean.school.Article;
import com.weldemex.kuozhi.core.databinding.ActivityArticleDetailBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.widget.ESImageGetter1;

public class ArticleDetailActivity extends BaseActivity<ActivityArticleDetailBinding, IBasePresenter> {

    private final static String ARTICLE = "article";
    private Article mArticle;

    /**
     * The article travels in the intent under ARTICLE, and loadData reads it back with the same
     * key.
     */
    public static void launch(Article bean) {
        Activity activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity,ArticleDetailActivity.class);
        intent.putExtra(ARTICLE,bean);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        initToolBar("资讯详情",true);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Expects launch to have stored the article, since every line below reads it.
        mArticle = (Article)getSerializable(ARTICLE);

        getBinding().tvTitle.setText(mArticle.getTitle());
        // The publish time is first turned into milliseconds, then formatted as a date string.
        getBinding().ivDate.setText(TimeUtils.conver2Date(TimeUtils.getMillisecond(mArticle.getPublishedTime())));
        // The image getter receives the target view so fetched images can be drawn inside it.
        getBinding().ivContent.setText(Html.fromHtml(mArticle.getBody(),new ESImageGetter1(getContext(),getBinding().ivContent),null));
    }
}
