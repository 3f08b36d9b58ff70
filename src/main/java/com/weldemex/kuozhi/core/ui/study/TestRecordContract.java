/*
 * Declares how the exam-record page and its presenter talk. The presenter fetches paged answer
 * records and favourite questions and deletes favourites, and the view receives each page to
 * display.
 */
package com.weldemex.kuozhi.core.ui.study;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestAnswerRecord;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestFavoriteQuestion;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

public interface TestRecordContract {
    interface View extends IBaseView {

        /**
         * Receives one page of answer records together with its paging offset and total.
         */
        void showTestRecords(DataPageResult<TestAnswerRecord> data);

        void showTestFavorites(DataPageResult<TestFavoriteQuestion> data);
    }

    interface Presenter extends IBasePresenter {
        /**
         * offset is the number of items already loaded, and limit is the page size; both list
         * requests take the same pair.
         */
        void getTestRecords(int offset, int limit);
        void getTestFavorites(int offset, int limit);
        void deleteFavoriteQuestion(TestFavoriteQuestion favoriteQuestion);
    }
}
