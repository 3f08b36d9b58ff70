/*
 * Lists a user's notes for one course passed in through the launching Intent, loads them page by
 * page through the presenter, and shows a tapped note in an overlay panel where it can be deleted.
 * mCourse must be set by initIntentData before any load request is made, because loadData and
 * every listener read its id. Pages come back through showNotes, which stops the refresh spinner
 * and appends them to the adapter. A confirmed delete goes to the presenter, which calls back
 * onDeleteSuccess to close the panel and drop the row.
 */
package com.weldemex.kuozhi.core.ui.user.note;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.commonlib.utils.IntentUtilsEx;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.user.UserNote;
import com.weldemex.kuozhi.core.databinding.ActivityUserNoteListBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.base.standard.action.BaseRefreshAdapter;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.util.webview.html.EduImageGetterHandler;
import com.weldemex.kuozhi.core.util.webview.html.EduTagHandler;

/**
 * @Describe 用户笔记列表
 */
public class UserNoteListActivity extends BaseActivity<ActivityUserNoteListBinding, UserNoteListContract.Presenter> implements UserNoteListContract.View {
    public static final String COURSE = "course";
    private static final String LINE_BREAK = "\n";
    private UserNoteAdapter mAdapter;
    private Animation showAnimation;
    private Animation hideAnimation;
    private ESAlertDialog esAlertDialog;
    private CourseProject mCourse;

    /**
     * Starts the screen from whatever activity is on top, so callers need no Context of their own.
     * The course travels as a Serializable extra under COURSE and is read back in initIntentData.
     */
    public static void launch(CourseProject course) {
        final Intent intent = new Intent();
        intent.putExtra(COURSE, course);
        intent.setClass(ActivityUtils.getTopActivity(), UserNoteListActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected UserNoteListContract.Presenter createPresenter() {
        return new UserNoteListPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both animations are loaded once here and reused on every show and hide of the detail
        // panel.
        showAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.note_down_to_up);
        hideAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.note_up_to_down);
        getBinding().rvNoteList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvNoteList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // The 4dp spacing is converted to pixels once per decoration and reused for every
            // row's bottom offset.
            final int space = ConvertUtils.dp2px(4);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = space;
            }
        });
        mAdapter = new UserNoteAdapter();
        getBinding().rvNoteList.setAdapter(mAdapter);
        // Load-more asks for the next page starting at the adapter's running offset.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> mPresenter.getUserNotes(mCourse.id, mAdapter.getOffset()));
        getBinding().swipeRefreshLayout.setOnRefreshListener(() -> {
            // The offset is reset before the request so that pull-to-refresh fetches from the
            // start again instead of the page after the last one loaded.
            mAdapter.initOffset();
            mPresenter.getUserNotes(mCourse.id, mAdapter.getOffset());
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only open a note while the detail panel is hidden
            if (getBinding().includeNoteInfo.rlRoot.getVisibility() == View.GONE) {
                showNote(mAdapter.getItem(position));
            }
        });
        getBinding().includeNoteInfo.ivClose.setOnClickListener(v -> hideNote());
    }

    private void showNote(UserNote note) {
        getBinding().includeNoteInfo.tvNoteLength.setText(String.format("共%d字", note.getLength()));
        getBinding().includeNoteInfo.tvNoteTitle.setText(String.format("%s笔记详情", note.getTask().title));
        // The detail panel renders the note as HTML, and the image getter is bound to this
        // TextView so that inline images load into it. List rows show stripped text instead.
        getBinding().includeNoteInfo.tvNoteContent.setText(Html.fromHtml(note.getContent(), new EduImageGetterHandler(getContext(), getBinding().includeNoteInfo.tvNoteContent), new EduTagHandler()));
        // The animation is started before the panel becomes visible, so it plays as the panel
        // appears.
        getBinding().includeNoteInfo.rlRoot.startAnimation(showAnimation);
        getBinding().includeNoteInfo.rlRoot.setVisibility(View.VISIBLE);
        // The delete listener is replaced on each showNote, so it always captures the note
        // currently on screen rather than an earlier one.
        getBinding().includeNoteInfo.ivDelete.setOnClickListener(v -> {
            esAlertDialog = ESAlertDialog.newInstance("提醒", "确认删除？", "删除", "取消")
                    .setDialogCancelable(false)
                    .setConfirmListener(c -> mPresenter.deleteNote(note))
                    .setCancelListener(c -> c.dismiss());
            esAlertDialog.show(getSupportFragmentManager(), "dialog");
        });
    }

    private void hideNote() {
        getBinding().includeNoteInfo.rlRoot.startAnimation(hideAnimation);
        // Setting GONE also lets list taps open notes again, since the item click handler checks
        // for this state.
        getBinding().includeNoteInfo.rlRoot.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteSuccess(UserNote userNote) {
        hideNote();
        // esAlertDialog is only assigned inside the delete button handler, so this dismiss relies
        // on deletes arriving only from that dialog's confirm button.
        esAlertDialog.dismiss();
        mAdapter.remove(userNote);
        // Once the last note is removed, the empty layout takes the list's place.
        if (mAdapter.getItemCount() == 0) {
            mAdapter.setEmptyView(R.layout.view_all_rank_empty);
        }
    }

    @Override
    protected void initIntentData(@NonNull Intent intent) {
        // Fills mCourse from the extra that launch stored under COURSE.
        mCourse = (CourseProject) IntentUtilsEx.getSerializableExtra(intent, COURSE);
    }

    @Override
    protected void loadData() {
        initToolBar(String.format("《%s》的笔记", mCourse.courseSetTitle));
        // The first load always starts at offset 0 rather than at the adapter's offset.
        mPresenter.getUserNotes(mCourse.id, 0);
    }

    @Override
    public void showNotes(DataPageResult<UserNote> noteDataPageResult) {
        getBinding().swipeRefreshLayout.setRefreshing(false);
        // The page is added along with the server's paging offset and total. The spinner is
        // stopped here whether the request came from refresh or load-more.
        mAdapter.addMoreData(noteDataPageResult.data, noteDataPageResult.getPaging().getOffset(), noteDataPageResult.getPaging().getTotal());
    }

    private static class UserNoteAdapter extends BaseRefreshAdapter<UserNote, BaseViewHolder> {

        public UserNoteAdapter() {
            super(R.layout.item_user_note);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, UserNote item) {
            helper.setText(R.id.tv_task_name, item.getTask().title);
            TextView textView = helper.getView(R.id.tv_note_content);
            // Rows show the note content with its HTML stripped, unlike the detail panel.
            textView.setText(item.getNoHtmlContent());
            helper.setText(R.id.tv_note_length, String.format("共%d字", item.getLength()));
        }
    }
}
