/*
 * Two-button alert as a DialogFragment: newInstance stores the four texts in the arguments, and
 * the chained setters attach the listeners and set cancelability. show adds the dialog under the
 * tag "alert", and onCreateDialog builds an AlertDialog from the arguments whose buttons call the
 * matching listener with this fragment.
 */
package com.weldemex.kuozhi.core.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * An alert with a title, a message and a confirm and a cancel button, each reporting to its
 * listener with the dialog.
 */
public class ESAlertDialog extends DialogFragment {

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String CONFIRM = "confirm";
    private static final String CANCEL = "cancel";

    /**
     * Listeners are plain fields, not arguments, so only the texts come back in an instance the
     * system re-creates from its arguments. A button with no listener still closes the dialog, as
     * AlertDialog buttons do.
     */
    private DialogButtonClickListener mConfirmListener;
    private DialogButtonClickListener mCancelListener;

    public interface DialogButtonClickListener {
        void onClick(DialogFragment dialog);
    }

    /**
     * The texts go through the arguments Bundle so the FragmentManager can rebuild the dialog with
     * them.
     */
    public static ESAlertDialog newInstance(String title, String message, String confirm, String cancel) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(CONFIRM, confirm);
        args.putString(CANCEL, cancel);
        ESAlertDialog dialog = new ESAlertDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public ESAlertDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public ESAlertDialog setConfirmListener(DialogButtonClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    public ESAlertDialog setCancelListener(DialogButtonClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "alert");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws for an instance that was not made through newInstance.
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(args.getString(CONFIRM), (dialog, which) -> {
                    if (mConfirmListener != null) {
                        // The listener gets this fragment rather than the DialogInterface, so it
                        // can work with the fragment directly.
                        mConfirmListener.onClick(this);
                    }
                })
                .setNegativeButton(args.getString(CANCEL), (dialog, which) -> {
                    if (mCancelListener != null) {
                        mCancelListener.onClick(this);
                    }
                })
                .create();
    }
}
