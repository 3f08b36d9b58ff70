package com.weldemex.itemcard;

import androidx.fragment.app.Fragment;

/**
 * Builds its content once it is both prepared (its view exists) and visible, through lazyLoad.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected boolean mIsVisible;
    protected boolean mIsPrepared;
    protected boolean mHasLoadedOnce;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsVisible = getUserVisibleHint();
        lazyLoad();
    }

    protected abstract void lazyLoad();
}
