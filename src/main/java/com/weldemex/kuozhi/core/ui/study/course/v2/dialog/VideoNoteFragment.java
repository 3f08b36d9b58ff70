/*
 * Full-height side panel for writing a note on a video task. initView asks the presenter for the
 * existing note, and showNote fills the editor with it. Save taps are throttled, the trimmed text
 * is checked to be 1 to 500 characters, and it is sent with the share checkbox as 1 or 0. The
 * presenter closes the panel after a successful save.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.note.Note;
import com.weldemex.kuozhi.core.databinding.DialogPlayerNoteBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseDialogFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

public class VideoNoteFragment extends BaseDialogFragment<DialogPlayerNoteBinding, VideoNoteContract.Presenter> implements VideoNoteContract.View {

    /**
     * Bundle keys written by newInstance and read in onCreate.
     */
    private static final String TASK_ID = "task_id";
    private static final String COURSE_ID = "course_id";
    private int mTaskId;
    private int mCourseId;

    public static VideoNoteFragment newInstance(int courseId, int taskId){
        Bundle bundle = new Bundle();
        bundle.putInt(COURSE_ID, courseId);
        bundle.putInt(TASK_ID, taskId);
        VideoNoteFragment videoNoteFragment = new VideoNoteFragment();
        videoNoteFragment.setArguments(bundle);
        return videoNoteFragment;
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置dialog不自带黑色背景
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.bg_player_menu_choose);

        //设置点击外围推出
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected VideoNoteContract.Presenter createPresenter() {
        return new VideoNotePresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Assumes the arguments come from newInstance.
        mTaskId = arguments.getInt(TASK_ID);
        mCourseId = arguments.getInt(COURSE_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        // The existing note loads asynchronously. When it arrives, showNote overwrites whatever is
        // already in the editor.
        mPresenter.getTaskNote(mTaskId);
        // 节流：5 秒内只处理第一次点击
        RxView.clicks(getBinding().tvSaveNote).throttleFirst(5, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // 保存笔记
                String content = getBinding().etNoteContent.getText().toString().trim();
                if (content.length() == 0){
                    ToastUtils.showShort("笔记内容不能为空");
                    return;
                }
                // Counts UTF-16 chars of the trimmed text, so 501 characters are rejected and 500
                // pass.
                if (content.length() > 500) {
                    ToastUtils.showShort("输入框最多输入500字内容");
                    return;
                }
                // The editor text is read and trimmed again, giving the same value as content. A
                // checked share box is sent as 1, and 0 otherwise.
                mPresenter.saveNote(mCourseId, mTaskId, getBinding().etNoteContent.getText().toString().trim(), getBinding().cbShare.isChecked() ? 1 : 0);
            }
        });
        getBinding().ivClose.setOnClickListener(v -> {
            close();
        });
    }

    @Override
    public void showNote(Note note) {
        // The saved content is parsed as HTML, so markup shows as formatted text. A status of 1
        // checks the share box, matching the 1 sent when sharing.
        getBinding().etNoteContent.setText(Html.fromHtml(note.getContent()));
        getBinding().cbShare.setChecked(note.getStatus() == 1);
    }
}
