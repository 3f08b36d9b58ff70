/*
 * Declares the presenter and view pair for the discovery screen: the presenter loads the item list
 * from the network or the cache, and the view receives either the list or an error.
 */
package com.weldemex.kuozhi.clean.module.main.find;

import com.weldemex.kuozhi.core.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.IBaseView;

import java.util.List;

/**
 * 发现(获取应用模块)
 */
public interface DiscoveryContract {

    interface Presenter extends IBasePresenter {

        void getDiscoveryData();

        void getDiscoveryDataFromCache();
    }

    interface View extends IBaseView {

        void setDiscoveryListView(List<DiscoverItemRes> discoveryList);

        void getDiscoveryDataFail(ErrorResult.Error error);
    }
}
