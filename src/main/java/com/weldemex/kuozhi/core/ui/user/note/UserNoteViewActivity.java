/*
 * A screen bound to the note layout with a generic presenter type, adding no behaviour of its own.
 */
package com.weldemex.kuozhi.core.ui.user.note;

import com.weldemex.kuozhi.core.databinding.ActivityUserNoteBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

public class UserNoteViewActivity extends BaseActivity<ActivityUserNoteBinding, IBasePresenter> {
}
