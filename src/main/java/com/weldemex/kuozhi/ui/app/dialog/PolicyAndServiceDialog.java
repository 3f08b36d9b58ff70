/*
 * The builder-style setters store the listeners before the dialog is shown. onCreateView inflates
 * the layout and wires the two buttons, and onStart applies the outside-touch setting. Neither
 * button dismisses the dialog here; each listener gets the fragment and decides what to do.
 */
package com.weldemex.kuozhi.ui.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.R;

/**
 * Asks the user to agree to the service terms and the privacy policy: the agree button calls the
 * confirm listener, the disagree button the cancel listener.
 */
public class PolicyAndServiceDialog extends DialogFragment {

    /**
     * Receives the fragment itself, so a handler can dismiss it.
     */
    public interface ClickListener {
        void onClick(DialogFragment dialog);
    }

    /**
     * The listeners are plain fields and are not saved in arguments, so after the fragment is
     * recreated, for example on rotation, they are null and the buttons do nothing.
     */
    private ClickListener mConfirmListener;

    private ClickListener mCancelListener;

    /**
     * Defaults to true; a change made through the setter takes effect at the next onStart.
     */
    private boolean mCanceledOnTouchOutside = true;

    public static PolicyAndServiceDialog newInstance() {
        return new PolicyAndServiceDialog();
    }

    public PolicyAndServiceDialog setConfirmListener(ClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    public PolicyAndServiceDialog setCancelListener(ClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_policy_and_service, container, false);
        view.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            if (mConfirmListener != null) {
                mConfirmListener.onClick(this);
            }
        });
        view.findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            if (mCancelListener != null) {
                mCancelListener.onClick(this);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is embedded instead of shown as a dialog, so the
        // check avoids a NullPointerException.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        }
    }
}
