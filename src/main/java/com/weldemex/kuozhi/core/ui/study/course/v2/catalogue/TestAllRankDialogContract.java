/*
 * Pairs the ranking dialog with its presenter. The presenter fetches a page by task id, offset and
 * limit, and the view receives the rows along with the server's offset and total.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.catalogue;

import com.weldemex.kuozhi.core.bean.study.task.UserExamRank;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

public interface TestAllRankDialogContract {
    interface View extends IBaseView{
        void showTestRanks(List<UserExamRank> data,int offset,int total);
        void hideLoading();
    }
    interface Presenter extends IBasePresenter {
        void getTestRanks(int taskId,int offset,int limit);

    }
}
