/*
 * Builds a screen in a fixed order in onCreate: the binding is inflated by reflection, the content
 * is set, the status bar is coloured, the intent is read, the presenter is made, and then initView
 * and loadData run. Subclasses can therefore use both the binding and the presenter in the last
 * two steps. The toolbar helpers act only when a support action bar exists, and the up arrow
 * finishes the screen. The presenter is unsubscribed in onDestroy.
 */
package com.weldemex.kuozhi.core.ui.base.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;

/**
 * A screen whose view is the binding named as its first type argument, and whose presenter
 * createPresenter gives: it inflates the binding, reads the intent (initIntentData), then runs
 * initView and loadData.
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends IBasePresenter> extends AppCompatActivity {

    protected P mPresenter;
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    private VB mBinding;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mImmersionBar = ImmersionBar.with(this);
        // Reads the binding class from the direct superclass's first type argument. This works
        // only when the subclass extends BaseActivity directly with a concrete binding class;
        // BaseFragment.inflateBinding instead walks up the hierarchy.
        Class<VB> bindingClass = (Class<VB>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Calls the binding's generated static inflate(LayoutInflater). A class without that
            // method ends in IllegalStateException.
            mBinding = (VB) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        setContentView(mBinding.getRoot());
        // getStatusColor returns a colour resource id, which is resolved here; override it to
        // change the bar.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusColor()));
        initIntentData(getIntent());
        // Made after initIntentData, so createPresenter can use fields read from the intent. Null
        // is allowed.
        mPresenter = createPresenter();
        initView();
        loadData();
    }

    /**
     * Reads what the screen was started with, before its view is set up.
     */
    protected void initIntentData(@NonNull Intent intent) {
    }

    protected void initView() {
    }

    protected void loadData() {
    }

    /**
     * The default null means no presenter; onDestroy checks for that.
     */
    protected P createPresenter() {
        return null;
    }

    protected int getStatusColor() {
        return R.color.white;
    }

    public VB getBinding() {
        return mBinding;
    }

    protected Context getContext() {
        return this;
    }

    /**
     * Returns null when the intent has no extra under that key.
     */
    protected Serializable getSerializable(String key) {
        return getIntent().getSerializableExtra(key);
    }

    protected void initToolBar(String title) {
        initToolBar(title, true);
    }

    protected void initToolBar(int titleId, boolean showBack) {
        initToolBar(getString(titleId), showBack);
    }

    protected void initToolBar(String title, boolean showBack) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    protected void setToolbarDivider(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        // Only removes the divider; passing true leaves the elevation as it is.
        if (actionBar != null && !show) {
            actionBar.setElevation(0);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void dismissLoadingDialog() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen rather than navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's requests stop together with the screen.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }
}
