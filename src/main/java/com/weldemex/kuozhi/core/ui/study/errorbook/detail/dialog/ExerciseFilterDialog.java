package com.weldemex.kuozhi.core.ui.study.errorbook.detail.dialog;

import androidx.fragment.app.FragmentManager;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.kuozhi.core.bean.study.errorbook.FilterOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The filter of a question bank's pool: the kinds of its exercises (exerciseMediaType), the one
 * the screen was opened with first.
 */
public class ExerciseFilterDialog extends FilterDialog {

    private final ExerciseClassify.Type mExerciseType;

    /**
     * Every pool has the same kinds, so the pool's id is not needed to list them.
     */
    public ExerciseFilterDialog(int poolId, ExerciseClassify.Type exerciseType) {
        mExerciseType = exerciseType;
    }

    public ExerciseFilterDialog setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "exercise_filter");
    }

    @Override
    protected void loadOptions() {
        List<FilterOption> options = new ArrayList<>();
        for (ExerciseClassify.Type type : ExerciseClassify.Type.values()) {
            FilterOption option = new FilterOption();
            option.title = getString(type == ExerciseClassify.Type.chapter ? R.string.error_book_chapter_exercise : R.string.error_book_testpaper_exercise);
            option.params = new HashMap<>();
            option.params.put("exerciseMediaType", type.name());
            if (type == mExerciseType) {
                options.add(0, option);
            } else {
                options.add(option);
            }
        }
        showOptions(options);
    }
}
