/*
 * Fetches one page of exam rankings for a task from the task service and hands the result to the
 * view. The view receives the rows together with the paging offset and total reported in the
 * response. Only onNext is overridden, so failures go to whatever default handling BaseSubscriber
 * provides.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.catalogue;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.task.UserExamRank;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

public class TestAllRankDialogPresenter extends BaseRecyclePresenter<TestAllRankDialogContract.View>
        implements TestAllRankDialogContract.Presenter {

    private final ITaskService mTaskService = new TaskServiceImpl();

    public TestAllRankDialogPresenter(TestAllRankDialogContract.View view) {
        super(view);
    }

    @Override
    public void getTestRanks(int taskId,int offset,int limit) {
        mTaskService.getTaskExamRank(taskId,offset,limit)
                .subscribe(new BaseSubscriber<DataPageResult<UserExamRank>>(){
                    @Override
                    public void onNext(DataPageResult<UserExamRank> result) {
                        // The offset forwarded here is the one in the response, not the one
                        // requested. The dialog uses it to choose between replacing and appending
                        // rows.
                        getView().showTestRanks(result.data,result.getPaging().getOffset(),result.getPaging().getTotal());
                    }
                });
    }


}
