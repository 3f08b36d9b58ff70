package com.weldemex.kuozhi.core.ui.study.itembank.exercises.study.module;

import com.weldemex.kuozhi.core.ui.base.IBaseView;

/**
 * A screen that answers the questions of a question bank exercise module.
 */
public interface ExercisesModuleContract {

    interface View extends IBaseView {
    }
}
