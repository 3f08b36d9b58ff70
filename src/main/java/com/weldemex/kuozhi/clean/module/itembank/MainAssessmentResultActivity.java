/*
 * Shows the result of an assessment run, either from data handed over in the intent or, when there
 * is none, by asking the presenter for the answer report. launchAnswerResult passes the data bean
 * under "assessment_data" together with the title and type. initAssessmentData sets the toolbar
 * title, reads the extras, creates the presenter and then chooses between the two sources.
 */
package com.weldemex.kuozhi.clean.module.itembank;

import android.content.Context;
import android.content.Intent;

import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.ui.assessment.AssessmentResultActivity;

public class MainAssessmentResultActivity extends AssessmentResultActivity implements AssessmentContract.View {

    public static final String EXTRA_TASK_ID = "task_id";

    public static final String EXTRA_TYPE = "type";

    public static final String EXTRA_TOOLBAR_TITLE = "title";

    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";

    private int mTaskId;

    private int mRecordId;

    private AssessmentContract.AssessmentType mType;

    private AssessmentPresenter mAssessmentPresenter;

    public static void launchAnswerResult(Context context, String title, AssessmentContract.AssessmentType type, AssessmentDataBean assessmentDataBean) {
        Intent intent = new Intent(context, MainAssessmentResultActivity.class);
        intent.putExtra("assessment_data", assessmentDataBean);
        intent.putExtra(EXTRA_TOOLBAR_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void initAssessmentData() {
        setToolbarTitle(getIntent().getStringExtra(EXTRA_TOOLBAR_TITLE));
        initArgumentExtras();
        // A non-null bean is shown directly and no request is made. Otherwise the report is
        // fetched with the task and record ids, which default to 0 when the intent lacks them;
        // launchAnswerResult sets neither.
        AssessmentDataBean assessmentDataBean = (AssessmentDataBean) getIntent().getSerializableExtra("assessment_data");
        if (null != assessmentDataBean) {
            setStartAnswerData(assessmentDataBean);
        } else {
            mAssessmentPresenter.getAnswerReport(mTaskId, mRecordId);
        }
    }

    /**
     * Also creates the presenter, so it must run before the fallback getAnswerReport call.
     */
    private void initArgumentExtras() {
        mAssessmentPresenter = new AssessmentPresenter(this);
        mTaskId = getIntent().getIntExtra(EXTRA_TASK_ID, 0);
        mType = (AssessmentContract.AssessmentType) getIntent().getSerializableExtra(EXTRA_TYPE);
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

}
