/*
 * Empty view and presenter interfaces that extend the base contracts without adding any methods.
 */
package com.weldemex.kuozhi.core.ui.user.note;

import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

public interface UserNoteViewContract {
    public interface View extends IBaseView {
    }

    public interface Presenter extends IBasePresenter {
    }
}
