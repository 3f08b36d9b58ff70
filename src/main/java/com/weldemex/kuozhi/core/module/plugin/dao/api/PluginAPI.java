/*
 * Retrofit call for one VIP level, with its id put into the request path.
 */
package com.weldemex.kuozhi.core.module.plugin.dao.api;

import com.weldemex.kuozhi.core.bean.plugin.VipLevel;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public interface PluginAPI {

    @GET("plugins/vip/vip_levels/{levelId}")
    Observable<VipLevel> getVipLevel(@Path("levelId") int levelId);
}
