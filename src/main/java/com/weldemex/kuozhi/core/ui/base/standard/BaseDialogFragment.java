/*
 * Follows the fragment lifecycle: arguments are read in onCreate, the binding is inflated in
 * onCreateView through BaseFragment.inflateBinding, the presenter is made and the view set up in
 * onViewCreated, and the presenter is unsubscribed in onDestroy.
 */
package com.weldemex.kuozhi.core.ui.base.standard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.ui.base.IBasePresenter;


/**
 * A dialog whose view is the binding named as its first type argument and whose presenter
 * createPresenter gives; its window is styled (setDialogStyle) each time it shows.
 */
public abstract class BaseDialogFragment<VB extends ViewBinding, P extends IBasePresenter> extends DialogFragment {

    protected P mPresenter;
    private VB mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shares BaseFragment's lookup, which walks up to the generic base class that names the
        // binding, so a subclass of a subclass works too.
        mBinding = BaseFragment.inflateBinding(getClass(), inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgumentsData();
    }

    /**
     * Reads what the dialog was given (its arguments), before its view is made.
     */
    protected void initArgumentsData() {
    }

    protected boolean getBoolean(String key) {
        // False when the dialog has no arguments or the key is missing.
        return getArguments() != null && getArguments().getBoolean(key);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made once the view exists, so the presenter and initView can both reach the binding.
        mPresenter = createPresenter();
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the dialog becomes visible, after its window exists, so window
        // changes made in setDialogStyle take effect.
        setDialogStyle();
    }

    protected P createPresenter() {
        return null;
    }

    protected void setDialogStyle() {
    }

    /**
     * Forwards to the no-argument form, so a subclass may override either one.
     */
    protected void initView(View view) {
        initView();
    }

    protected void initView() {
    }

    public VB getBinding() {
        return mBinding;
    }

    public void show(FragmentManager fragmentManager) {
        // The simple class name is the tag, so two dialogs of the same class share a tag.
        show(fragmentManager, getClass().getSimpleName());
    }

    public void close() {
        dismiss();
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void dismissLoadingDialog() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }
}
