package com.weldemex.kuozhi.core.ui.school;

import com.weldemex.kuozhi.core.bean.school.Article;
import com.weldemex.kuozhi.core.bean.school.ArticleCategory;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;

import java.util.List;

/**
 * The article screen and its presenter: the presenter loads the category tree once, then the
 * articles of a category a page at a time.
 */
public interface ArticleContract {

    interface View {

        void showCategory(List<ArticleCategory> categories);

        /**
         * The category's articles loaded so far, all pages.
         */
        void showArticleList(List<Article> articles);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Loads the category tree, then shows it.
         */
        void subscribe();

        /**
         * The loaded categories at this depth under this parent, in a new list.
         */
        List<ArticleCategory> getCategory(int parentId, int depth);

        /**
         * Loads limit articles of the category from the start-th on; start 0 begins the list anew.
         */
        void getArticleList(int categoryId, int start, int limit);

        /**
         * Loads the next page of the category shown last.
         */
        void loadMoreArticles();
    }
}
