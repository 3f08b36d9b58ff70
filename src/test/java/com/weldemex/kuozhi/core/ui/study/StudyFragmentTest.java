package com.weldemex.kuozhi.core.ui.study;

import static com.weldemex.chinapm.TestLists.idle;
import static com.weldemex.chinapm.TestLists.text;
import static com.weldemex.chinapm.TestLists.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.chinapm.CustomDefaultPageActivity;
import com.weldemex.chinapm.R;
import com.weldemex.chinapm.TestAccounts;
import com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentReportActivity;
import com.weldemex.kuozhi.core.ui.widget.TodayLiveView;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.core.ui.study.courseset.favorite.itembank.ItemBankQuestionFavoriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's study tab, logged in: today's lives, and its tests tab lists the answer records from the stub
 * server, a finished record opens its report and its course opens the course page; the
 * favourite questions open in their card.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    @Test
    public void testRecordsOpenReportCourseAndFavouriteQuestion() throws Exception {
        TestAccounts.logIn("student", "secret");
        CustomDefaultPageActivity page = Robolectric.buildActivity(CustomDefaultPageActivity.class).setup().get();
        page.findViewById(R.id.tab_study).performClick();
        View root = page.findViewById(android.R.id.content);
        idle(root);
        TodayLiveView lives = root.findViewById(R.id.today_live_view);
        for (int i = 0; i < 100 && lives.getChildCount() < 3; i++) {
            idle(root);
        }
        assertEquals("20:00  Mock exam walkthrough · Live: exam review", ((TextView) lives.getChildAt(1)).getText().toString());
        TestRecordFragment tests = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TestRecordFragment) {
                tests = (TestRecordFragment) fragment;
            }
        }
        RecyclerView records = tests.getView().findViewById(R.id.rv_content);
        waitFor(records, records.getAdapter().getItemCount() < 2 ? 2 : records.getAdapter().getItemCount());
        View finished = records.getChildAt(0);
        assertEquals("Basics final test", text(finished, R.id.tv_test_paper_name));
        finished.findViewById(R.id.tv_test_result).performClick();
        assertEquals(MainAssessmentReportActivity.class.getName(), started(page).getComponent().getClassName());
        finished.findViewById(R.id.tv_course_name).performClick();
        Intent course = started(page);
        assertEquals(CourseProjectActivity.class.getName(), course.getComponent().getClassName());

        tests.getView().findViewById(R.id.tv_test_favorite).performClick();
        waitFor(records, 2);
        records.getChildAt(0).performClick();
        assertEquals(ItemBankQuestionFavoriteActivity.class.getName(), started(page).getComponent().getClassName());
    }

    private static Intent started(CustomDefaultPageActivity page) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(page).getNextStartedActivity();
        }
        return intent;
    }
}
