/*
 * Lists the question bank exercises the user has joined: getListData requests them, and
 * ItemBankExerciseAdapter shows each one's cover, title and question count in the shared study
 * row.
 */
package com.weldemex.kuozhi.core.ui.study;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;

import java.util.Locale;

/**
 * The question bank tab: the question bank exercises the user has joined.
 */
public class StudyItemBankExercisesListFragment extends BaseStudyTypeListFragment<StudyItemBankExercisesListFragment.ItemBankExerciseAdapter> {

    public static StudyItemBankExercisesListFragment newInstance(int index) {
        // withIndex records the tab index in the fragment's arguments.
        return StudyTypeListAdapter.withIndex(new StudyItemBankExercisesListFragment(), index);
    }

    @Override
    protected ItemBankExerciseAdapter createAdapter() {
        return new ItemBankExerciseAdapter();
    }

    @Override
    protected void getListData() {
        findMyStudyItemBankExercises();
    }

    static class ItemBankExerciseAdapter extends StudyTypeListAdapter<StudyItemBankExercise> {

        @Override
        protected String cover(StudyItemBankExercise item) {
            // large returns null when the exercise has no cover.
            return large(item.cover);
        }

        @Override
        protected void bind(BaseViewHolder helper, StudyItemBankExercise item) {
            helper.setText(R.id.tv_title, item.title);
            // questionNum fills the third-title template, formatted with the default locale.
            helper.setText(R.id.tv_third_title, String.format(Locale.getDefault(), "共%d题", item.questionNum));
        }
    }
}
