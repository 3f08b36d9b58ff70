/*
 * Lifecycle order matters here. setContentView has to run before onCreateView inflates mLayoutId.
 * onViewCreated binds the views and registers on EventBus, and onDestroyView undoes both.
 * onDestroy unsubscribes the presenter only if a subclass has set one.
 */
package com.weldemex.kuozhi.ui.base.clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.IBaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment whose layout is given by setContentView in onCreate. Its views are bound by
 * ButterKnife, it hears the EventBus's messages while its view lives, and its presenter's
 * requests are dropped when it goes.
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment implements IBaseView {

    protected P mPresenter;

    private int mLayoutId;

    private Unbinder mUnbinder;

    protected void setContentView(int layoutId) {
        mLayoutId = layoutId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mLayoutId stays 0 if setContentView was never called, and inflating id 0 throws
        // Resources.NotFoundException.
        return inflater.inflate(mLayoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // EventBus.register throws if the class has no @Subscribe method, and onReceiveMessage
        // below gives every subclass one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before unbinding, so no event arrives while the views are already unbound.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    /**
     * Empty by default; subclasses override it to react to posted MessageEvents.
     */
    @Subscribe
    public void onReceiveMessage(MessageEvent messageEvent) {
    }

    @Override
    public void dismissLoadingDialog() {
    }
}
