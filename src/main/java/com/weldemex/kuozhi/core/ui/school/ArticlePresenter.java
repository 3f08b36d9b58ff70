/*
 * Serves the school's article screen. subscribe loads the category list once and keeps it, so
 * getCategory can filter it in memory. getArticleList and loadMoreArticles fetch pages of articles
 * into one list, and the view receives a copy of it. mCategoryId is shared state: each request
 * sets it, and a reply whose category no longer matches it is dropped, so only the latest chosen
 * category reaches the view. unsubscribe clears all pending requests held in mSubscriptions.
 */
package com.weldemex.kuozhi.core.ui.school;

import com.weldemex.kuozhi.core.bean.school.Article;
import com.weldemex.kuozhi.core.bean.school.ArticleCategory;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class ArticlePresenter implements ArticleContract.Presenter {

    private static final int PAGE_LIMIT = 10;

    private final ArticleContract.View mView;
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Replaced whole by the server's list. It is empty until the first categories arrive, so
     * getCategory returns an empty list before then.
     */
    private List<ArticleCategory> mCategories = new ArrayList<>();
    private final List<Article> mArticles = new ArrayList<>();
    private int mCategoryId;

    public ArticlePresenter(ArticleContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {
        mSubscriptions.add(mSchoolService.getArticleCategories().subscribe(new SimpleSubscriber<List<ArticleCategory>>() {
            @Override
            public void onNext(List<ArticleCategory> categories) {
                mCategories = categories;
                mView.showCategory(categories);
            }
        }));
    }

    @Override
    public List<ArticleCategory> getCategory(int parentId, int depth) {
        List<ArticleCategory> categories = new ArrayList<>();
        // Linear scan where a category matches only when both its parent id and its depth equal
        // the arguments, e.g. (5, 2) keeps the categories under parent 5 at depth 2.
        for (ArticleCategory category : mCategories) {
            if (category.getParentId() == parentId && category.getDepth() == depth) {
                categories.add(category);
            }
        }
        return categories;
    }

    @Override
    public void getArticleList(int categoryId, int start, int limit) {
        mCategoryId = categoryId;
        mSubscriptions.add(mSchoolService.getArticles(categoryId, start, limit).subscribe(new SimpleSubscriber<List<Article>>() {
            @Override
            public void onNext(List<Article> articles) {
                if (categoryId != mCategoryId || (start > 0 && articles.isEmpty())) {
                    // Another category was chosen meanwhile, or there is no further page.
                    return;
                }
                // A first page (start 0) replaces the list; later pages append to it.
                if (start == 0) {
                    mArticles.clear();
                }
                mArticles.addAll(articles);
                // Handing the view a copy keeps later clears and appends from changing the list it
                // already shows.
                mView.showArticleList(new ArrayList<>(mArticles));
            }
        }));
    }

    @Override
    public void loadMoreArticles() {
        // The next offset is the number of rows held: with 20 loaded, this asks for rows 20 to 29.
        getArticleList(mCategoryId, mArticles.size(), PAGE_LIMIT);
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }
}
