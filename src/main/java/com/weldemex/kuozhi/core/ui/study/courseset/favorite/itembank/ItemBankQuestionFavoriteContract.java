/*
 * Pairs the favorite-question view, which receives a loaded item in showItem, with a presenter
 * that loads items by id and runs note and attachment requests, reporting each result through the
 * supplied callback.
 */
package com.weldemex.kuozhi.core.ui.study.courseset.favorite.itembank;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.Map;

public interface ItemBankQuestionFavoriteContract {

    interface View extends IBaseView {
        void showItem(Item item);
    }

    interface Presenter extends IBasePresenter {
        void getItemsByItemId(String itemId);

        void saveNote(int questionId, String content, CallBackListener<Boolean> callBackFn);

        void deleteNote(int questionId, CallBackListener<Boolean> callBackFn);

        void getAttachmentRes(String resourceId, CallBackListener<Map<String, String>> callBackFn);
    }
}
