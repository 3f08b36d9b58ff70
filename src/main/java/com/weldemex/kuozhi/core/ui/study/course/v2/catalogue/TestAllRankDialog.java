/*
 * Shows a task's exam ranking in a centered dialog and loads it ten rows at a time. The task id is
 * read from the arguments in onCreate, and initView then asks the presenter for the first page.
 * The presenter calls back showTestRanks with the rows and the server's offset and total.
 * showTestRanks either replaces or extends the list, moves mOffset forward, and tells the
 * adapter's load-more module whether more pages remain. Each later load-more request starts from
 * the updated mOffset.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.catalogue;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.task.UserExamRank;
import com.weldemex.kuozhi.core.databinding.DialogTestSelectListBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.kuozhi.core.ui.study.task.catalog.adapter.ExamRankAdapter;

import java.util.List;

public class TestAllRankDialog extends BaseDialogFragment<DialogTestSelectListBinding, TestAllRankDialogContract.Presenter>
        implements TestAllRankDialogContract.View {

    /**
     * Bundle key shared by newInstance, which writes the task id, and onCreate, which reads it
     * back.
     */
    private static final String TASK_ID = "task_id";
    private ExamRankAdapter mExamRankAdapter;
    private int mTaskId;
    /**
     * Offset of the next page to request. It starts at 0 for the first page, and showTestRanks
     * advances it to the server offset plus the number of rows received.
     */
    private int mOffset = 0;
    private int mTotal = 0;

    public static TestAllRankDialog newInstance(int taskId){
        Bundle bundle = new Bundle();
        bundle.putInt(TASK_ID, taskId);
        TestAllRankDialog testAllRankDialog = new TestAllRankDialog();
        testAllRankDialog.setArguments(bundle);
        return testAllRankDialog;
    }

    @Override
    protected TestAllRankDialogContract.Presenter createPresenter() {
        return new TestAllRankDialogPresenter(this);
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.DialogWindowAnimationAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        //设置dialog不自带黑色背景
        lp.gravity = Gravity.CENTER;
        // The multiplication runs before the integer division. On a 1080×2160 screen this gives
        // 864×1728 px, and no intermediate result truncates to 0.
        lp.width = appScreenWidth * 4/5;
        lp.height = appScreenHeight * 4/5;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置点击外围推出
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Assumes the fragment was built through newInstance, so the arguments are present.
        mTaskId = arguments.getInt(TASK_ID);
    }

    @Override
    protected void initView(View view) {
        getBinding().tvTitle.setText("排名");
        //设置点击关闭
        getBinding().ivClose.setOnClickListener(v -> {
            this.dismiss();
        });

        mExamRankAdapter = new ExamRankAdapter();
        getBinding().rvTestList.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().rvTestList.setAdapter(mExamRankAdapter);
        //设置分割线
        getBinding().rvTestList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // One dp is converted to pixels once, when the decoration is created.
            final int space = ConvertUtils.dp2px(1);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only items after the first get a top inset, so the 1dp gaps appear between rows
                // and never above the list.
                if (parent.getChildAdapterPosition(view) != 0){
                    outRect.top = space;
                }
            }
        });
        // First request, with mOffset still 0 and a page size of 10.
        mPresenter.getTestRanks(mTaskId, mOffset, 10);
        mExamRankAdapter.getLoadMoreModule().setOnLoadMoreListener(()->{
            // Each load-more request uses the mOffset left by the previous showTestRanks call.
            mPresenter.getTestRanks(mTaskId, mOffset, 10);
        });
    }

    @Override
    public void showTestRanks(List<UserExamRank> data, int offset, int total) {
        getBinding().esLoading.setVisibility(View.GONE);
        // A total of 0 empties the adapter and shows the empty layout. It returns before mOffset
        // or the load-more state change.
        if (total == 0) {
            mExamRankAdapter.getData().clear();
            mExamRankAdapter.setList(null);
            mExamRankAdapter.setEmptyView(R.layout.view_all_rank_empty);
            return;
        }
        // A server offset of 0 means a first page, so it replaces the rows; any other offset
        // appends them.
        if (offset == 0) {
            mExamRankAdapter.setList(data);
        } else {
            mExamRankAdapter.addData(data);
        }
        // Example with a total of 25: the page at offset 10 brings 10 rows, so mOffset becomes 20
        // and loading continues. The page at 20 brings 5 rows, so mOffset becomes 25, which is at
        // least 25, and loadMoreEnd stops further requests.
        mOffset = offset + data.size();
        mTotal = total;
        if (mOffset >= total) {
            mExamRankAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mExamRankAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void hideLoading() {
        // Hides only the spinner and leaves the list and load-more state as they are.
        getBinding().esLoading.setVisibility(View.GONE);
    }
}
