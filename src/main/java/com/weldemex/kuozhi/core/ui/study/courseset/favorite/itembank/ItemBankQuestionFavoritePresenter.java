/*
 * Serves the question-favorite screen. It loads one item bank item for the view and forwards note
 * saving, note deletion and attachment lookups to the assessment and task services. Each request
 * subscribes to the service result and passes the value on, either to the view through showItem or
 * to the callback the card supplied through the Bridge.
 */
package com.weldemex.kuozhi.core.ui.study.courseset.favorite.itembank;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.kuozhi.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.Map;

public class ItemBankQuestionFavoritePresenter extends BaseRecyclePresenter<ItemBankQuestionFavoriteContract.View>
        implements ItemBankQuestionFavoriteContract.Presenter {

    /**
     * Both service instances belong to this presenter and are created together with it.
     */
    private final IAssessmentService mAssessmentService = new AssessmentServiceImpl();
    private final ITaskService mTaskService = new TaskServiceImpl();

    public ItemBankQuestionFavoritePresenter(ItemBankQuestionFavoriteContract.View view) {
        super(view);
    }

    @Override
    public void getItemsByItemId(String itemId) {
        // The dialog is closed in onNext, just before showItem receives the item, or on an error.
        getView().showLoadingDialog("");
        mAssessmentService.getItemsByItemId(itemId, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<Item>() {
                    @Override
                    public void onNext(Item item) {
                        getView().dismissLoadingDialog();
                        getView().showItem(item);

                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void saveNote(int questionId, String content, CallBackListener<Boolean> callBackFn) {
        mAssessmentService.saveNote(WeldemexApp.app.token, questionId, content)
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Passes the server's boolean result straight back to the card.
                        callBackFn.success(aBoolean);
                    }
                });
    }

    @Override
    public void deleteNote(int questionId, CallBackListener<Boolean> callBackFn) {
        mAssessmentService.deleteNote(WeldemexApp.app.token, questionId)
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        callBackFn.success(aBoolean);
                    }
                });
    }

    @Override
    public void getAttachmentRes(String resourceId, CallBackListener<Map<String, String>> callBackFn) {
        // The resulting map goes to the card unchanged, for it to play the resource.
        mTaskService.getAttachmentRes(resourceId)
                .subscribe(new BaseSubscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> map) {
                        callBackFn.success(map);
                    }
                });
    }
}
