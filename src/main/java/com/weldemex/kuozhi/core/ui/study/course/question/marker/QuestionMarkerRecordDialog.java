/*
 * Right-side, half-width dialog that lists question markers having an item report. Tapping one
 * hides the list and shows that item in an ItemCardFragment, and tapping the toolbar switches back
 * to the list. Callers must supply markers through setQuestionMarkers before the dialog is shown,
 * because init filters them in onActivityCreated, after onViewCreated has bound the views; they are
 * kept in the arguments for a dialog that the system re-creates. The
 * listener given to setDialogListener is told when the fragment is destroyed.
 */
package com.weldemex.kuozhi.core.ui.study.course.question.marker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.itemcard.ItemCardFragment;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;
import com.weldemex.kuozhi.core.ui.widget.MyToolBar;

import java.util.ArrayList;
import java.util.List;

public class QuestionMarkerRecordDialog extends DialogFragment implements View.OnClickListener {
    private RecyclerView mRvContent;
    /**
     * This holds the caller's list until init runs, then is replaced by a filtered new list, so
     * the caller's list itself is not modified.
     */
    private List<QuestionMarker> mQuestionMarkers;
    private MyToolBar mToolbar;
    private RelativeLayout mRlContainer;
    private RelativeLayout mRlMarkerResultLayout;
    private QuestionMarkerRecordDialogListener mDialogListener;

    /**
     * The markers and the listener arrive through the chained setters; setQuestionMarkers also
     * keeps the markers in the arguments.
     */
    public static QuestionMarkerRecordDialog newInstance() {
        Bundle args = new Bundle();
        QuestionMarkerRecordDialog fragment = new QuestionMarkerRecordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_question_marker_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvContent = view.findViewById(R.id.rv_content);
        mRlContainer = view.findViewById(R.id.rl_container);
        mRlMarkerResultLayout = view.findViewById(R.id.rl_marker_item_result);
        mToolbar = view.findViewById(R.id.toolBar);
        mToolbar.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mQuestionMarkers == null) {
            // Re-created by the system: the markers come back from the arguments.
            mQuestionMarkers = (List<QuestionMarker>) getArguments().getSerializable("question_markers");
        }
        // By this point the views from onViewCreated are bound, so init can fill the RecyclerView.
        init();
    }

    public QuestionMarkerRecordDialog setQuestionMarkers(List<QuestionMarker> questionMarkers) {
        mQuestionMarkers = questionMarkers;
        getArguments().putSerializable("question_markers", new ArrayList<>(questionMarkers));
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialogListener != null) {
            // This fires on any destruction of the fragment, not only when the user cancels.
            mDialogListener.onCancel(this);
        }
    }

    /**
     * Each time the dialog starts, its window is anchored to the right at full height and half the
     * display width, so a 1080px-wide display gives 540px. The background is made transparent.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.gravity = Gravity.RIGHT;
        windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        windowLayoutParams.width = size.x / 2;
        window.setAttributes(windowLayoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void init() {
        prepareIsResponseQuestionMarkers();
        setRecyclerView();
    }

    private void setRecyclerView() {
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        QuestionMarkerRecordAdapter adapter = new QuestionMarkerRecordAdapter(getContext(), mQuestionMarkers);
        mRvContent.setAdapter(adapter);
        adapter.setOnItemClickListener((view, item) -> {
            showMarkerItemResult(item);
        });
    }

    private void showMarkerItemResult(Item item) {
        mRlMarkerResultLayout.setVisibility(View.VISIBLE);
        mRlContainer.setVisibility(View.GONE);
        // A result fragment already under this tag is removed in the same transaction before the
        // new one is added, so the container holds only one.
        Fragment markerFragment = getChildFragmentManager().findFragmentByTag("marker_item_result");
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (markerFragment != null) {
            transaction.remove(markerFragment);
        }
        ItemCardFragment itemCardFragment = new ItemCardFragment(getContext(), false, item, 0, null, false);
        transaction.add(R.id.marker_item_result, itemCardFragment, "marker_item_result");
        // commit schedules the transaction, so the item card appears once it runs, not
        // immediately.
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolBar) {
            // The toolbar is the only click source registered, so this is the way back from a
            // result to the list.
            setRecordListLayoutVisible();
        }
    }

    private void setRecordListLayoutVisible() {
        mRlMarkerResultLayout.setVisibility(View.GONE);
        mRlContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 试题标记结果里如果没有回顾信息 则不显示
     */
    private void prepareIsResponseQuestionMarkers() {
        List<QuestionMarker> questionMarkers = new ArrayList<>();
        // mQuestionMarkers must be non-null here. Markers without an item report are dropped, so
        // three markers of which one lacks a report leave two rows.
        for (QuestionMarker questionMarker : mQuestionMarkers) {
            if (questionMarker.isQuestionResponseHasItemReport()) {
                questionMarkers.add(questionMarker);
            }
        }
        mQuestionMarkers = questionMarkers;
    }

    public QuestionMarkerRecordDialog setDialogListener(QuestionMarkerRecordDialogListener dialogListener) {
        // Returns this so it can be chained with setQuestionMarkers after newInstance.
        mDialogListener = dialogListener;
        return this;
    }

    public interface QuestionMarkerRecordDialogListener {
        void onCancel(QuestionMarkerRecordDialog dialog);
    }

}
