// Stand-in for the StatusLayoutManager library (no registry serves it): only the members the
// program calls. Puts a loading, empty or error view in the place of a content view, and the
// content back; a tap on the error view calls the listener's onErrorChildClick.
package me.bakumon.statuslayoutmanager.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StatusLayoutManager {
    private final View mContentLayout;
    private final int mEmptyLayoutId;
    private final DefaultOnStatusChildClickListener mListener;
    private View mShown;
    private View mEmptyLayout;

    private StatusLayoutManager(Builder builder) {
        mContentLayout = builder.contentLayout;
        mEmptyLayoutId = builder.emptyLayoutId;
        mListener = builder.listener;
        mShown = mContentLayout;
    }

    public void showLoadingLayout() {
        show(text("Loading…"));
    }

    public void showSuccessLayout() {
        show(mContentLayout);
    }

    public void showErrorLayout() {
        TextView error = text("Failed to load. Tap to try again.");
        error.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onErrorChildClick(v);
            }
        });
        show(error);
    }

    public void showEmptyLayout() {
        if (mEmptyLayout == null) {
            mEmptyLayout = LayoutInflater.from(mContentLayout.getContext()).inflate(mEmptyLayoutId, null);
        }
        show(mEmptyLayout);
    }

    private TextView text(String text) {
        TextView view = new TextView(mContentLayout.getContext());
        view.setText(text);
        view.setGravity(android.view.Gravity.CENTER);
        return view;
    }

    private void show(View view) {
        if (view == mShown) {
            return;
        }
        ViewGroup parent = (ViewGroup) mShown.getParent();
        int index = parent.indexOfChild(mShown);
        parent.removeViewAt(index);
        parent.addView(view, index, mContentLayout.getLayoutParams());
        mShown = view;
    }

    public static class Builder {
        private final View contentLayout;
        private int emptyLayoutId;
        private DefaultOnStatusChildClickListener listener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        /**
         * The default empty layout's retry button; a custom empty layout has none, so this has no
         * effect here.
         */
        public Builder setDefaultEmptyClickViewVisible(boolean visible) {
            return this;
        }

        public Builder setEmptyLayout(int emptyLayoutId) {
            this.emptyLayoutId = emptyLayoutId;
            return this;
        }

        public Builder setOnStatusChildClickListener(DefaultOnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
