/*
 * Side menu over the full-screen player, offering audio mode, continuous play, picture-in-picture
 * and notes. Three flags from the arguments, read in initArgumentsData, decide which entries show
 * and the audio entry's starting state. Every action first dismisses the menu and then reports to
 * the optional listener set through setOnEventListener. The continuous-play choice is also written
 * to the school service, which supplies the checkbox's starting value.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.DialogPlayerFullScreenMenuBinding;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseDialogFragment;

public class PlayerFullScreenMenuDialogFragment extends BaseDialogFragment<DialogPlayerFullScreenMenuBinding, IBasePresenter> {
    /**
     * Shows the audio entry when true; otherwise it is GONE.
     */
    private boolean isShowAudioMode;
    /**
     * Starting selected state of the audio entry.
     */
    private boolean isAudioMode;
    /**
     * Shows the picture-in-picture entry when true.
     */
    private boolean isShowPip;
    private final ISchoolService mSiteService = new SchoolServiceImpl();
    /**
     * Optional listener; every callback checks it for null before calling it.
     */
    public OnEventListener mOnEventListener;

    public static PlayerFullScreenMenuDialogFragment newInstance(boolean isShowAudioMode, boolean isAudioMode, boolean isShowPip) {
        PlayerFullScreenMenuDialogFragment instance = new PlayerFullScreenMenuDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("isShowAudioMode", isShowAudioMode);
        args.putBoolean("isAudioMode", isAudioMode);
        args.putBoolean("isShowPip", isShowPip);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void initArgumentsData() {
        // The keys must match those written in newInstance.
        isShowAudioMode = getBoolean("isShowAudioMode");
        isAudioMode = getBoolean("isAudioMode");
        isShowPip = getBoolean("isShowPip");
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.drawable.bg_player_menu_choose);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        // A tap anywhere on the root closes the menu.
        getBinding().getRoot().setOnClickListener(v -> {
            dismiss();
        });
        getBinding().tvAudio.setVisibility(isShowAudioMode ? View.VISIBLE : View.GONE);
        getBinding().tvAudio.setSelected(isAudioMode);
        // The stored value is applied before the change listener is attached, so restoring it
        // fires no callback.
        getBinding().cbContinuousPlay.setChecked(mSiteService.isContinuousPlay());
        getBinding().cbContinuousPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dismiss();
            // The new value is saved to the service before the listener is told.
            mSiteService.setContinuousPlay(isChecked);
            if (mOnEventListener != null) {
                mOnEventListener.onContinuousPlay(isChecked);
            }
        });
        getBinding().tvAudio.setOnClickListener(v -> {
            dismiss();
            // The value reported is tvAudio's selected state as read after toggleSelected,
            // starting from the isAudioMode seed.
            getBinding().tvAudio.toggleSelected();
            if (mOnEventListener != null) {
                mOnEventListener.onAudioConvert(getBinding().tvAudio.isSelected());
            }
        });
        getBinding().tvPictureInPicture.setVisibility(isShowPip ? View.VISIBLE : View.GONE);
        getBinding().tvPictureInPicture.setOnClickListener(v -> {
            dismiss();
            if (mOnEventListener != null) {
                mOnEventListener.onPictureInPicture();
            }
        });
        getBinding().tvNote.setOnClickListener(v -> {
            dismiss();
            if (mOnEventListener != null) {
                mOnEventListener.onOpenNote();
            }
        });
    }

    /**
     * Returns this, so it can be chained right after newInstance.
     */
    public PlayerFullScreenMenuDialogFragment setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
        return this;
    }

    public interface OnEventListener {
        void onContinuousPlay(boolean isChecked);

        void onAudioConvert(boolean isChecked);

        void onPictureInPicture();

        void onOpenNote();
    }
}
