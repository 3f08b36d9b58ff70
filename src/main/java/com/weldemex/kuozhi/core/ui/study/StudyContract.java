package com.weldemex.kuozhi.core.ui.study;

import com.weldemex.kuozhi.core.bean.study.task.MyLive;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

/**
 * The study tab and its presenter, which loads the user's lives of today.
 */
public interface StudyContract {

    interface View extends IBaseView {
        void getMyLiveSuc(List<MyLive> liveList);
    }

    interface Presenter extends IBasePresenter {
    }
}
