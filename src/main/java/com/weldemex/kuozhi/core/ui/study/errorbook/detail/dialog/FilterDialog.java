/*
 * Base dialog for the error book's filters. It inflates a title and a column of options, and each
 * subclass fills the column through loadOptions by calling showOptions, either at once or when a
 * request returns. The first option always carries an empty parameter map. Tapping any option
 * passes its map to the listener, if one is set, and dismisses the dialog.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook.detail.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.errorbook.FilterOption;

import java.util.HashMap;
import java.util.List;

/**
 * A filter of the error book's wrong questions: All and the choices that loadOptions shows; a tap
 * on one hands its parameters to the listener and closes the dialog.
 */
abstract class FilterDialog extends DialogFragment {

    public interface OnEventListener {
        void onEvent(HashMap<String, String> filterParams);
    }

    protected OnEventListener mOnEventListener;
    private LinearLayout mOptions;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error_book_filter, container, false);
        mOptions = view.findViewById(R.id.ll_filter_options);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title());
        // mOptions must already be assigned here, because a subclass may call showOptions before
        // this method returns.
        loadOptions();
        return view;
    }

    protected String title() {
        return getString(R.string.error_book_filter);
    }

    protected abstract void loadOptions();

    protected void showOptions(List<FilterOption> options) {
        // Earlier rows are removed first, so a second call replaces the list instead of appending
        // to it.
        mOptions.removeAllViews();
        // The empty map means no filter.
        addOption(getString(R.string.error_book_filter_all), new HashMap<>());
        for (FilterOption option : options) {
            addOption(option.title, option.params);
        }
    }

    private void addOption(String title, HashMap<String, String> params) {
        TextView option = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_error_book_filter, mOptions, false);
        option.setText(title);
        option.setOnClickListener(v -> {
            if (mOnEventListener != null) {
                mOnEventListener.onEvent(params);
            }
            dismiss();
        });
        mOptions.addView(option);
    }
}
