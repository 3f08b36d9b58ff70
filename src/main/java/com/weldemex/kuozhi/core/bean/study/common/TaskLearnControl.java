/*
 * Records whether a learner may study a task and, if not, the reason, and turns that reason into a
 * user-facing notice string.
 */
package com.weldemex.kuozhi.core.bean.study.common;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.R;

import java.io.Serializable;

public class TaskLearnControl implements Serializable {
    /**
     * allowLearn and denyReason are set independently; nothing here requires a reason to be
     * present when learning is refused.
     */
    private boolean allowLearn;

    private DenyReason denyReason;

    /**
     * Both enum values resolve to the same string resource; a null reason, or any other value,
     * falls through to an empty string, so callers can show the result without a null check.
     */
    public String formatDenyReason() {
        if (this.denyReason == DenyReason.kick_previous) {
            return StringUtils.getString(R.string.study_status_reject_learn_notice);
        }
        if (this.denyReason == DenyReason.reject_current) {
            return StringUtils.getString(R.string.study_status_reject_learn_notice);
        }
        return "";
    }

    @Override
    public String toString() {
        return "TaskLearnControl{" +
                "allowLearn=" + allowLearn +
                ", denyReason=" + denyReason +
                '}';
    }

    public boolean isAllowLearn() {
        return allowLearn;
    }

    public void setAllowLearn(boolean allowLearn) {
        this.allowLearn = allowLearn;
    }

    public DenyReason getDenyReason() {
        return denyReason;
    }

    public void setDenyReason(DenyReason denyReason) {
        this.denyReason = denyReason;
    }

    /**
     * Reasons are compared by identity in formatDenyReason, so a new constant gets the empty
     * string until a branch is added there.
     */
    public enum DenyReason {
        // 被别人踢下线
        kick_previous,

        //被别人排斥
        reject_current,
    }

}
