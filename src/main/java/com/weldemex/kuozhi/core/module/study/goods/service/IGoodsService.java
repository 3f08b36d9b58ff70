/*
 * Declares the single goods lookup; the caller supplies the token.
 */
package com.weldemex.kuozhi.core.module.study.goods.service;

import com.weldemex.kuozhi.core.bean.study.goods.Goods;

import rx.Observable;

/**
 * What the school sells.
 */
public interface IGoodsService {

    Observable<Goods> getGoods(int goodsId, String token);
}
