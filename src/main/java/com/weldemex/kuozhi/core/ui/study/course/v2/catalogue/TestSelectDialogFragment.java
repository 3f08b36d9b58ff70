/*
 * Lists the course's test tasks, which come from the fragment arguments, in a centered dialog.
 * Tapping an entry posts that task on the default EventBus inside a MessageEvent with code 71,
 * then dismisses the dialog. No presenter is created and nothing is fetched, so the loading view
 * is hidden as soon as the list is bound.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.databinding.DialogTestTaskSelectListBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TestSelectDialogFragment extends BaseDialogFragment<DialogTestTaskSelectListBinding, IBasePresenter> {

    private static final String TEST_LIST = "test_list";
    /**
     * Replaced in onCreate by the list from the arguments. The adapter and the click handler both
     * index this same list, so an adapter position maps directly to an entry here.
     */
    private List<CourseTaskBean> mList = new ArrayList<>();

    public static TestSelectDialogFragment newInstance(List<CourseTaskBean> list){
        Bundle bundle = new Bundle();
        // The cast needs the caller's List to also implement Serializable, as ArrayList does;
        // otherwise it throws ClassCastException here.
        bundle.putSerializable(TEST_LIST, (Serializable) list);
        TestSelectDialogFragment testSelectDialogFragment = new TestSelectDialogFragment();
        testSelectDialogFragment.setArguments(bundle);
        return testSelectDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Unchecked cast back to the list stored by newInstance. It assumes the arguments were set
        // there.
        mList = (List<CourseTaskBean>) arguments.getSerializable(TEST_LIST);
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.DialogWindowAnimationAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置dialog不自带黑色背景
        lp.gravity = Gravity.CENTER;
        // Fixed width of 800 px whatever the screen size; the height follows the content.
        lp.width = 800;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置点击外围推出
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected void initView() {
        getBinding().tvTitle.setText("选择考试");
        //设置点击关闭
        getBinding().ivClose.setOnClickListener(v -> {
            this.dismiss();
        });

        TestSelectAdapter testSelectAdapter = new TestSelectAdapter();
        // The adapter is filled from mList, the same list the click handler reads by position.
        testSelectAdapter.setList(mList);
        getBinding().rvTestList.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().rvTestList.setAdapter(testSelectAdapter);
        //设置分割线
        getBinding().rvTestList.addItemDecoration(new RecyclerView.ItemDecoration() {
            final int space = ConvertUtils.dp2px(1);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except the first gets a 1dp top inset, which draws separators only
                // between rows.
                if (parent.getChildAdapterPosition(view) != 0){
                    outRect.top = space;
                }
            }
        });

        testSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position comes from the adapter bound to mList, so it stays inside mList's range
            // while the list is unchanged.
            CourseTaskBean courseTaskBean = mList.get(position);
            EventBus.getDefault().post(new MessageEvent<CourseTaskBean>(courseTaskBean, 71));
            dismiss();
        });

        // The data is already local, so the loading indicator is hidden at once.
        getBinding().esLoading.setVisibility(View.GONE);
    }

    /**
     * Binds each task's title to the single text view in the item_select_test layout.
     */
    private static class TestSelectAdapter extends BaseQuickAdapter<CourseTaskBean, BaseViewHolder>{
        public TestSelectAdapter() {
            super(R.layout.item_select_test);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CourseTaskBean item) {
            helper.setText(R.id.tv_select_item_test, item.title);
        }
    }
}
