/*
 * Pairs an error-book detail view, which is told about a loaded page of items or a failure, with a
 * presenter. The presenter fetches wrong-answer items for a course set and target type using
 * filter options and an offset, and handles note and attachment requests through callbacks.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook.detail;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.errorbook.TargetType;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.Map;

public interface ErrorBookDetailContract {

    interface View extends IBaseView {

        void getWrongBookDetailSuc(DataPageResult<Item> dataPageResult);

        void getWrongBookDetailFail();
    }

    interface Presenter extends IBasePresenter {

        void getWrongBookDetail(int wrongBookPoolId, TargetType targetType, Map<String, String> params, int offset);

        void saveNote(int questionId, String content, CallBackListener<Boolean> callBackFn);

        void deleteNote(int questionId, CallBackListener<Boolean> callBackFn);

        void getAttachmentRes(String resourceId, CallBackListener<Map<String, String>> callBackFn);
    }
}
