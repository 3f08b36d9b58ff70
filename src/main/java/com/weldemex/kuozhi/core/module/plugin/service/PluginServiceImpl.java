/*
 * Fetches a VIP level through PluginAPI, with no token header added.
 */
package com.weldemex.kuozhi.core.module.plugin.service;

import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.module.plugin.dao.api.PluginAPI;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import rx.Observable;

public class PluginServiceImpl implements IPluginService {

    @Override
    public Observable<VipLevel> getVipLevel(int levelId) {
        // A new PluginAPI is built on each call, and its Observable is composed with
        // RxUtils.switch2Main.
        return HttpUtils.getInstance().createApi(PluginAPI.class).getVipLevel(levelId).compose(RxUtils.switch2Main());
    }
}
