/*
 * Loads the discovery item list for the view from the network or from a cached JSON string.
 * getDiscoveryData fetches the response body, parses it, saves the raw text to the cache and
 * passes the list to the view. getDiscoveryDataFromCache parses the stored string and shows it
 * when one exists. Both paths use parseDiscoveryData, which builds a Gson with a custom
 * deserializer on first use and then reuses it. Network subscriptions are registered in
 * mSubscriptions from the base presenter.
 */
package com.weldemex.kuozhi.clean.module.main.find;

import android.text.TextUtils;

import com.weldemex.kuozhi.core.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.DiscoverJsonDeserializer;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;

public class DiscoveryPresenter extends BaseRecyclePresenter implements DiscoveryContract.Presenter {

    private ISchoolService mSiteService = new SchoolServiceImpl();

    private DiscoveryContract.View mView;

    private Type mDiscoverType;

    private Gson mDiscoverGson;

    public DiscoveryPresenter(DiscoveryContract.View view) {
        this.mView = view;
    }

    @Override
    public void getDiscoveryData() {
        // The body is read, parsed and cached in one step. A read failure goes to onError, and the
        // cache keeps what it held.
        mSiteService.getDiscoverData()
                .flatMap(body -> {
                    String content = "";
                    try {
                        content = body.string();
                    } catch (Exception e) {
                        return Observable.error(e);
                    }
                    // Parsing comes before saving, so content that fails to parse throws here and
                    // is never written to the cache.
                    List<DiscoverItemRes> list = parseDiscoveryData(content);
                    mSiteService.saveDiscoverDataToCache(content);
                    return Observable.just(list);
                })
                .subscribe(new SimpleSubscriber<List<DiscoverItemRes>>(mSubscriptions) {
                    @Override
                    public void onNext(List<DiscoverItemRes> discoveryList) {
                        mView.setDiscoveryListView(discoveryList);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.getDiscoveryDataFail(error);
                    }

                    // After the base finish handling, the view is told to end its loading state.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void getDiscoveryDataFromCache() {
        String discoverCache = mSiteService.getDiscoverDataToCache();
        // A null or empty cache leaves the view untouched, so nothing is replaced with an empty
        // list.
        if (TextUtils.isEmpty(discoverCache)) {
            return;
        }
        List<DiscoverItemRes> discoverList = parseDiscoveryData(discoverCache);
        mView.setDiscoveryListView(discoverList);
    }

    private List<DiscoverItemRes> parseDiscoveryData(String json) {
        // The type token and the Gson are built together on first use; a non-null mDiscoverGson
        // therefore means both exist.
        if (mDiscoverGson == null) {
            this.mDiscoverType = new TypeToken<List<DiscoverItemRes>>() {
            }.getType();
            this.mDiscoverGson = new GsonBuilder()
                    .registerTypeAdapter(mDiscoverType, new DiscoverJsonDeserializer())
                    .create();
        }
        return mDiscoverGson.fromJson(json, mDiscoverType);
    }
}
