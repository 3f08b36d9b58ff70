package com.weldemex.kuozhi.core.ui.study.common.helper;

import com.weldemex.kuozhi.core.bean.study.common.TaskEvent;

/**
 * Hears what finishing a task brought; override what is of use.
 */
public class SimpleTaskFinishActionListener {

    public void onShowFinishDialog(TaskEvent taskEvent) {
    }
}
