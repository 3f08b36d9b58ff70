/*
 * Fetches one goods item through a GoodsAPI built by HttpUtils, with the caller's token passed to
 * addTokenHeader, then passes the result through RxUtils.switch2Main.
 */
package com.weldemex.kuozhi.core.module.study.goods.service;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.module.study.goods.dao.api.GoodsAPI;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import rx.Observable;

public class GoodsServiceImpl implements IGoodsService {

    @Override
    public Observable<Goods> getGoods(int goodsId, String token) {
        // The token comes from the caller here, not from WeldemexApp.app.token as in the error
        // book and item bank services.
        return HttpUtils.getInstance().addTokenHeader(token).createApi(GoodsAPI.class)
                .getGoods(goodsId).compose(RxUtils.switch2Main());
    }
}
