/*
 * Pairs the video note dialog with its presenter. The presenter loads a task's note and saves new
 * content with a public flag, and the view displays a loaded note.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.dialog;

import com.weldemex.kuozhi.core.bean.study.note.Note;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

public interface VideoNoteContract {
    interface View extends IBaseView{
        void showNote(Note note);

        void close();
    }
    interface Presenter extends IBasePresenter{
        void saveNote(int courseId,int taskId,String content,int isPublic);
        void getTaskNote(int taskId);
    }
}
