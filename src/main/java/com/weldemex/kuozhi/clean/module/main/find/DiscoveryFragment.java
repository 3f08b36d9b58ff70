/*
 * Discovery screen that lists DiscoverItemRes entries in a pull-to-refresh list and shows a notice
 * when loading fails. onCreate sets the layout and creates the DiscoveryPresenter. onViewCreated
 * sets up the list, turns on the refresh spinner, shows cached data and then requests fresh data.
 * The presenter answers through setDiscoveryListView or getDiscoveryDataFail, and its finish
 * callback reaches dismissLoadingDialog, which stops the spinner. Three message event types also
 * trigger a reload.
 */
package com.weldemex.kuozhi.clean.module.main.find;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.core.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;
import com.weldemex.kuozhi.ui.widget.ESNoticeView;
import com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment<DiscoveryContract.Presenter> implements DiscoveryContract.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    @BindView(R.id.es_noticeView)
    ESNoticeView esNoticeView;

    private DiscoverAdapter mDiscoverAdapter;

    private List<DiscoverItemRes> discoverList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_discover_layout);
        mPresenter = new DiscoveryPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        easyRecyclerView.setRefreshListener(() -> mPresenter.getDiscoveryData());
        easyRecyclerView.setRefreshing(true);
        // Cache comes before network, so a cached list appears at once and is replaced when the
        // network result arrives; an empty cache shows nothing.
        mPresenter.getDiscoveryDataFromCache();
        mPresenter.getDiscoveryData();
    }

    private void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDiscoverAdapter = new DiscoverAdapter(getActivity());
        easyRecyclerView.setAdapter(mDiscoverAdapter);
    }

    @Override
    public void setDiscoveryListView(List<DiscoverItemRes> discoveryList) {
        // Each successful load hides the error notice and replaces the adapter's data instead of
        // appending to it.
        esNoticeView.setVisibility(View.GONE);
        discoverList = discoveryList;
        mDiscoverAdapter.replaceData(discoverList);
    }

    @Override
    public void getDiscoveryDataFail(ErrorResult.Error error) {
        // A null error shows the load-error text with code 0.
        if (error == null) {
            esNoticeView.showNoticeText(String.format(getString(R.string.load_error_code), 0));
            return;
        }
        // Code 8 shows the network-settings message. Any other code is put into the load-error
        // template; for example, code 500 fills it with 500.
        if (error.code == 8) {
            esNoticeView.showNoticeText(getString(R.string.net_error_check_setting));
        } else {
            esNoticeView.showNoticeText(String.format(getString(R.string.load_error_code), error.code));
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        // Only these three event types start a refresh; any other event is handled by the base
        // class alone.
        if (messageEvent.getType() == 3
                || messageEvent.getType() == 43
                || messageEvent.getType() == 44) {
            easyRecyclerView.setRefreshing(true);
            mPresenter.getDiscoveryData();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Stops the refresh spinner started in onViewCreated or onReceiveMessage; the presenter
        // calls this from its finish callback.
        super.dismissLoadingDialog();
        easyRecyclerView.setRefreshing(false);
    }
}
