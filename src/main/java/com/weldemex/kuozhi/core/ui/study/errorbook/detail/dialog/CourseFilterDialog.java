package com.weldemex.kuozhi.core.ui.study.errorbook.detail.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.weldemex.kuozhi.core.bean.study.errorbook.FilterOption;
import com.weldemex.kuozhi.core.bean.study.errorbook.TargetType;
import com.weldemex.kuozhi.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import java.util.List;

/**
 * The filter of a course's or classroom's pool: the choices the server gives for it (the tests of
 * a course, the courses of a classroom), under the pool's title.
 */
public class CourseFilterDialog extends FilterDialog {

    private final int mPoolId;
    private final TargetType mTargetType;

    public CourseFilterDialog(int poolId, TargetType targetType) {
        mPoolId = poolId;
        mTargetType = targetType;
    }

    public CourseFilterDialog setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;
        return this;
    }

    /**
     * Shows the dialog with the error book screen's launch extras, whose targetTitle it shows.
     */
    public void show(FragmentManager manager, Bundle extras) {
        setArguments(extras);
        show(manager, "course_filter");
    }

    @Override
    protected String title() {
        String title = getArguments() == null ? null : getArguments().getString("targetTitle");
        return title == null ? super.title() : title;
    }

    @Override
    protected void loadOptions() {
        new ErrorBookServiceImpl().getWrongBookCondition(mPoolId, mTargetType.name())
                .subscribe(new SimpleSubscriber<List<FilterOption>>() {
                    @Override
                    public void onSuccess(List<FilterOption> options) {
                        if (isAdded()) {
                            showOptions(options);
                        }
                    }
                });
    }
}
