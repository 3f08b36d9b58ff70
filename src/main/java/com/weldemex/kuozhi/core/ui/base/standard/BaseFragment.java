/*
 * Gives each page a fixed lifecycle. It registers on the default EventBus and reads its arguments
 * in onCreate, inflates its binding in onCreateView, and makes the presenter and sets up the view
 * in onViewCreated. In onDestroy it unregisters and unsubscribes the presenter. The binding is
 * found by walking up the class hierarchy, so page classes can be subclassed again.
 * Pull-to-refresh is opt-in: a subclass calls initSmartRefreshLayout once its view exists, and
 * autoRefresh and finishRefresh do nothing until a layout has been found.
 */
package com.weldemex.kuozhi.core.ui.base.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A page whose view is the binding named as its first type argument, and whose presenter
 * createPresenter gives; it receives the app's messages (onReceiveMessage) while it lives.
 */
public abstract class BaseFragment<VB extends ViewBinding, P extends IBasePresenter> extends Fragment {

    /**
     * Taken from the runtime class, so each subclass gets its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected FragmentActivity mActivity;
    protected P mPresenter;
    private VB mBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Set here, so both fields stay null before the fragment is attached.
        mActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a subscriber with no @Subscribe method; onReceiveMessage gives every
        // subclass one. Registration lasts until onDestroy, so messages can arrive while the view
        // is gone.
        EventBus.getDefault().register(this);
        initArgumentsData();
    }

    /**
     * Reads what the fragment was given (its arguments), before its view is made.
     */
    protected void initArgumentsData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = inflateBinding(getClass(), inflater, container);
        return mBinding.getRoot();
    }

    /**
     * Inflates the binding that is the first type argument of the nearest generic base class of
     * type that names one.
     */
    @SuppressWarnings("unchecked")
    static <VB extends ViewBinding> VB inflateBinding(Class<?> type, LayoutInflater inflater, ViewGroup container) {
        // Walks up to the first class whose direct generic superclass has a ViewBinding class as
        // its first argument. Example: Page extends ListPage, and ListPage extends
        // BaseFragment<FooBinding, P>. Page fails the test, ListPage passes, and FooBinding is
        // read. A chain with no such class reaches null and throws NullPointerException.
        while (!isBindingBase(type)) {
            type = type.getSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Uses the generated inflate(LayoutInflater, ViewGroup, boolean) with attachToParent
            // false, because the fragment manager attaches the returned root itself.
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isBindingBase(Class<?> type) {
        if (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            return false;
        }
        Type first = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        // A type variable or other non-class argument fails, so the search keeps going up.
        return first instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) first);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made after the view exists, so initView can use both the binding and the presenter.
        mPresenter = createPresenter();
        initView(view);
    }

    protected P createPresenter() {
        return null;
    }

    protected void initView(View view) {
        initView();
    }

    protected void initView() {
    }

    public VB getBinding() {
        return mBinding;
    }

    /**
     * Delivered on the main thread; subclasses override this to handle the app's messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
    }

    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public void dismissLoadingDialog() {
    }

    /**
     * The pull-to-refresh layout of the fragment's view, once initSmartRefreshLayout found it;
     * pulling it calls onRefresh.
     */
    protected SmartRefreshLayout mSmartRefreshLayout;

    protected void initSmartRefreshLayout() {
        // getView is null until onCreateView has returned, so calling this earlier leaves the
        // field null.
        mSmartRefreshLayout = findRefreshLayout(getView());
        if (mSmartRefreshLayout != null) {
            // A method reference, so subclasses override onRefresh instead of setting their own
            // listener.
            mSmartRefreshLayout.setOnRefreshListener(this::onRefresh);
        }
    }

    /**
     * Searches depth-first and returns the first SmartRefreshLayout in child order; the root view
     * itself counts.
     */
    private static SmartRefreshLayout findRefreshLayout(View view) {
        if (view instanceof SmartRefreshLayout) {
            return (SmartRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SmartRefreshLayout found = findRefreshLayout(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void onRefresh(RefreshLayout refreshLayout) {
    }

    protected void autoRefresh() {
        // Does nothing when initSmartRefreshLayout found no layout.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    protected void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it EventBus would keep a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }
}
