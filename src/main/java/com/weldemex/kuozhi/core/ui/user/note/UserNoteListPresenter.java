/*
 * Fetches one course's notes ten at a time and deletes single notes through the user service,
 * passing the results back to the view. A fetched page goes straight to showNotes. A delete shows
 * a toast, and only on a true result calls onDeleteSuccess with the same note object, so the view
 * can remove that exact row.
 */
package com.weldemex.kuozhi.core.ui.user.note;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.user.UserNote;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

public class UserNoteListPresenter extends BaseRecyclePresenter<UserNoteListContract.View> implements UserNoteListContract.Presenter {
    private final IUserService mUserService = new UserServiceImpl();

    public UserNoteListPresenter(UserNoteListContract.View view) {
        super(view);
    }

    @Override
    public void getUserNotes(int courseId, int offset) {
        // The offset is passed through unchanged, and the page size is fixed at 10 here.
        mUserService.getUserNotes(courseId, offset, 10).subscribe(new BaseSubscriber<DataPageResult<UserNote>>(true) {
            @Override
            public void onNext(DataPageResult<UserNote> userNoteDataPageResult) {
                getView().showNotes(userNoteDataPageResult);
            }
        });
    }

    @Override
    public void deleteNote(final UserNote userNote) {
        // The delete request sends the note id together with the current API token.
        mUserService.deleteNote(userNote.getId(), ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<Boolean>(true) {
            @Override
            public void onNext(Boolean aBoolean) {
                // A false result leaves the panel and dialog open and only shows the failure
                // toast.
                if (aBoolean) {
                    getView().showToast("删除成功！");
                    getView().onDeleteSuccess(userNote);
                } else {
                    getView().showToast("删除失败！");
                }
            }
        });
    }
}
