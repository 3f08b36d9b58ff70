/*
 * Builds an ItemBankAPI through HttpUtils with the token in WeldemexApp.app.token, and returns its
 * paged exercise request after RxUtils.switch2Main. The token is read on each call. A page fetched
 * while a user token is stored therefore carries that token; otherwise it carries the school token
 * (see ApiTokenUtils.getToken).
 */
package com.weldemex.kuozhi.core.module.study.itembank.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.core.module.study.itembank.dao.api.ItemBankAPI;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import rx.Observable;

public class ItemBankServiceImpl implements IItemBankService {

    @Override
    public Observable<DataPageResult<StudyItemBankExercise>> getMyItemBankExercises(int offset, int limit) {
        // A new API object is built per call, so a token change between calls takes effect on the
        // next page.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(ItemBankAPI.class)
                .getMyItemBankExercises(offset, limit)
                .compose(RxUtils.switch2Main());
    }
}
