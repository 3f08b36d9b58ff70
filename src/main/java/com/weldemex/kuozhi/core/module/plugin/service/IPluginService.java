package com.weldemex.kuozhi.core.module.plugin.service;

import com.weldemex.kuozhi.core.bean.plugin.VipLevel;

import rx.Observable;

/**
 * The school's plugins: its VIP levels.
 */
public interface IPluginService {

    Observable<VipLevel> getVipLevel(int levelId);
}
