/*
 * Defines the calls between the note list screen and its presenter. The view asks for notes by
 * course id and offset, or asks to delete a note, and the presenter answers through showNotes and
 * onDeleteSuccess.
 */
package com.weldemex.kuozhi.core.ui.user.note;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.user.UserNote;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

public interface UserNoteListContract {
    interface Presenter extends IBasePresenter {

        void getUserNotes(int courseId, int offset);

        void deleteNote(UserNote userNote);
    }

    interface View extends IBaseView {
        void onDeleteSuccess(UserNote userNote);

        void showNotes(DataPageResult<UserNote> noteDataPageResult);
    }
}
