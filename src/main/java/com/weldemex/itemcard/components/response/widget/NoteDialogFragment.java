/*
 * Bottom dialog for writing a note on one question. newInstance packs the question into the
 * arguments. onCreateView binds the views and wires their listeners, onViewCreated restores the
 * question and prefills the editor, and onStart styles the window. Submitting sends the question
 * id and the text as a "note" event through Bridge. On success it notifies the listener, dismisses
 * and stores the text on the question; on failure it shows a toast and stays open.
 */
package com.weldemex.itemcard.components.response.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.rxbus.Bridge;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.utils.ConvertUtils;
import com.noober.background.drawable.DrawableCreator;

public class NoteDialogFragment extends DialogFragment {

    /**
     * The same key is used to write the argument in newInstance and to read it in onViewCreated.
     */
    private static final String ITEM_QUESTION = "item_question";// 题目

    private TextView tvNoteMaxLength;// 笔记最大长度
    private EditText etNoteContent;// 笔记内容
    private RelativeLayout rlEditPanel;
    private LinearLayout llDialogRoot;
    private TextView tvSubmit;
    private TextView tvCancel;

    /**
     * Read from the arguments in onViewCreated. The submit handler uses it without a null check,
     * so the fragment must be built through newInstance.
     */
    private ItemQuestion mItemQuestion;// 题目

    /**
     * Optional; when it is null a successful submit skips the callback.
     */
    private NoteDialogListener mNoteDialogListener;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the window settings are applied again each time the dialog
        // becomes visible.
        setDialogStyle();
    }

    /**
     * 获取实例
     *
     * @param itemQuestion 题目对象
     * @return 笔记弹窗Fragment
     */
    public static NoteDialogFragment newInstance(ItemQuestion itemQuestion) {

        // 封装数据
        Bundle bundle = new Bundle();
        // The question goes into the arguments bundle, which Android restores when it recreates
        // the fragment.
        bundle.putSerializable(ITEM_QUESTION, itemQuestion);

        NoteDialogFragment fragment = new NoteDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 配置dialog样式
     */
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // The window fills the screen with a transparent background, so the inflated layout
        // decides what is actually visible.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping outside or pressing back closes the dialog without dispatching anything.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    public void setNoteDialogListener(NoteDialogListener noteDialogListener) {
        this.mNoteDialogListener = noteDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.item_card_note_dialog, container);

        // Views must be bound before initEvents, which attaches listeners to them.
        etNoteContent = root.findViewById(R.id.et_note_content);
        tvNoteMaxLength = root.findViewById(R.id.tv_note_max_length_info);
        rlEditPanel = root.findViewById(R.id.rl_exit_reason);
        llDialogRoot = root.findViewById(R.id.rl_note_root);
        tvSubmit = root.findViewById(R.id.tv_submit);
        tvCancel = root.findViewById(R.id.tv_cancel);

        initEvents();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mItemQuestion = (ItemQuestion) getArguments().getSerializable(ITEM_QUESTION);

        if (mItemQuestion != null && mItemQuestion.getNote() != null) {
            // setText fires the TextWatcher installed in onCreateView, so the prefilled note also
            // updates the submit button state and the panel border.
            etNoteContent.setText(mItemQuestion.getNote());
            // Moves the cursor to the end of the restored note.
            etNoteContent.setSelection(etNoteContent.getText().length());
            tvNoteMaxLength.setText(mItemQuestion.getNote().length() + "");
        }
    }

    /**
     * The two backgrounds differ only in stroke color: the normal grey outline and the
     * secondary-color outline shown once the length limit is reached.
     */
    private void initEvents() {
        Drawable shapeNormal = new DrawableCreator.Builder()
                .setStrokeWidth(ConvertUtils.dp2px(1))
                .setCornersRadius(ConvertUtils.dp2px(4))
                .setSolidColor(ColorUtils.getColor(R.color.item_card_color_F0F0F0))
                .setStrokeColor(ColorUtils.getColor(R.color.item_card_font_666666))
                .build();
        Drawable shapeError = new DrawableCreator.Builder()
                .setStrokeWidth(ConvertUtils.dp2px(1))
                .setCornersRadius(ConvertUtils.dp2px(4))
                .setSolidColor(ColorUtils.getColor(R.color.item_card_color_F0F0F0))
                .setStrokeColor(ColorUtils.getColor(R.color.item_card_secondary_color))
                .build();
        // The listener of an earlier opening is removed first, so they don't pile up.
        KeyboardUtils.unregisterSoftInputChangedListener(ActivityUtils.getTopActivity().getWindow());
        KeyboardUtils.registerSoftInputChangedListener(ActivityUtils.getTopActivity(), height -> {
        });

        etNoteContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables submit at 0.4 alpha. At 150 characters submit is enabled
                // with the normal border. At 300 or more it is still enabled but the border
                // switches to the error stroke.
                if (s.length() == 0) {
                    tvSubmit.setEnabled(false);
                    rlEditPanel.setBackground(shapeNormal);
                    tvSubmit.setAlpha(0.4f);
                } else if (s.length() >= 300) {
                    tvSubmit.setEnabled(true);
                    rlEditPanel.setBackground(shapeError);
                    tvSubmit.setAlpha(1.0f);
                } else {
                    tvSubmit.setEnabled(true);
                    rlEditPanel.setBackground(shapeNormal);
                    tvSubmit.setAlpha(1.0f);
                }
                // Shows the current character count, not the remaining count.
                tvNoteMaxLength.setText(s.length() + "");
            }
        });

        // Hides the keyboard before dismissing; no event is sent.
        tvCancel.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(etNoteContent);
            dismiss();
        });

        tvSubmit.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The question id must parse as a decimal integer, otherwise parseInt throws and
            // nothing is dispatched.
            bundle.putInt("note_id", Integer.parseInt(mItemQuestion.getId()));
            bundle.putString("note_content", etNoteContent.getText().toString());
            // The dispatched event reports its outcome asynchronously through a Boolean callback;
            // only true runs the success path.
            Bridge.getInstance().dispatchEvent("note", bundle, (CallBackListener<Boolean>) isSuccess -> {
                if (isSuccess) {
                    KeyboardUtils.hideSoftInput(etNoteContent);
                    if (mNoteDialogListener != null) {
                        // The listener receives the text as submitted, read from the editor before
                        // dismiss.
                        mNoteDialogListener.onNoteContentChanged(etNoteContent.getText().toString());
                    }
                    ToastUtils.showShort("操作成功！");
                    dismiss();
                    // The text is stored on this fragment's question after dismiss; callers learn
                    // the new note through the listener.
                    mItemQuestion.setNote(etNoteContent.getText().toString());
                } else {
                    ToastUtils.showShort("操作失败！");
                }
            });
        });
    }

    /**
     * Called only after Bridge reports success for the submitted note.
     */
    public interface NoteDialogListener {
        void onNoteContentChanged(String content);
    }
}
