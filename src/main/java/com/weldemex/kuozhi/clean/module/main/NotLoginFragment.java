/*
 * Fragment shown in place of content when no user is logged in, with a button that opens the login
 * screen. The "FragmentType" argument chooses between the mine layout and the news layout in
 * onCreate, and a missing argument bundle keeps the news default. onViewCreated wires the views,
 * and onDestroy disposes any stored subscription.
 */
package com.weldemex.kuozhi.clean.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public class NotLoginFragment extends BaseFragment {

    private View noLoginView;

    private RxPermissions mRxPermissions;

    private Disposable mDisposable;

    private Button mLoginButton;

    public static final int FRAGMENT_NEWS = 0;

    public static final int FRAGMENT_MINE = 1;

    private int mType = FRAGMENT_NEWS;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt returns 0, which is FRAGMENT_NEWS, when the bundle is present but lacks the
            // key.
            mType = getArguments().getInt("FragmentType");
        }
        setHasOptionsMenu(true);
        mRxPermissions = new RxPermissions(this);
        // Any type other than FRAGMENT_MINE gets the news layout.
        setContentView(mType == FRAGMENT_MINE ? R.layout.fragment_not_login : R.layout.fragment_not_login_news);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void initView(View view) {
        noLoginView = view.findViewById(R.id.noLoginView);
        // This view is skipped when the layout has no such id, while btn_login is used without a
        // null check.
        if (noLoginView != null) {
            noLoginView.setVisibility(View.VISIBLE);
        }
        mLoginButton = view.findViewById(R.id.btn_login);
        // The login activity is resolved by class name inside the app's own package rather than by
        // a class reference.
        mLoginButton.setOnClickListener(v -> startActivity(new Intent().setClassName(requireContext(),
                requireContext().getPackageName() + ".CustomLoginActivity")));
    }
}
