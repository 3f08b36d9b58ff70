/*
 * Retrofit interface for the goods endpoint: HttpUtils builds it, and getGoods puts the id into
 * the path.
 */
package com.weldemex.kuozhi.core.module.study.goods.dao.api;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public interface GoodsAPI {

    @GET("goods/{goodsId}")
    Observable<Goods> getGoods(@Path("goodsId") int goodsId);
}
