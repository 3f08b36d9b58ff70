package com.weldemex.kuozhi.core.ui.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.weldemex.chinapm.R;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;

/**
 * The application: holds the school host (from the school_host setting), its domain and the
 * token that requests carry, and the host that the vendor's servers are reached at (vendor_host).
 */
public class WeldemexApp extends Application {

    public static WeldemexApp app;

    public String host;
    public String domain;
    public String token;
    public String vendorHost;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        MMKV.initialize(this);
        Utils.init(this);
        host = getString(R.string.school_host);
        domain = host;
        token = ApiTokenUtils.getToken();
        vendorHost = getString(R.string.vendor_host);
    }
}
