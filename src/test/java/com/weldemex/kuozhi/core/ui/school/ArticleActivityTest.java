package com.weldemex.kuozhi.core.ui.school;

import static com.weldemex.chinapm.TestLists.layout;
import static com.weldemex.chinapm.TestLists.text;
import static com.weldemex.chinapm.TestLists.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.ActivityArticleBinding;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The school's articles from the stub server: categories, the list a page at a time, one article,
 * and the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    @Test
    public void listPagesAndOpensArticle() throws Exception {
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        ActivityArticleBinding binding = activity.getBinding();
        waitFor(binding.rvCategory1, 3);
        waitFor(binding.rvArticleContent, 10);
        // Showing the last article of the first page loads the second.
        waitFor(binding.rvArticleContent, 12);
        assertEquals("School news 12", text(binding.rvArticleContent.findViewHolderForAdapterPosition(11).itemView, R.id.tv_title));

        binding.rvArticleContent.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals("School news 1", detail.getBinding().tvTitle.getText().toString());
        assertEquals("2026-12-23", detail.getBinding().ivDate.getText().toString().substring(0, 10));
        assertTrue(detail.getBinding().ivContent.getText().toString().contains("Article 1 of the school."));
    }

    @Test
    public void categoriesChooseArticlesAndEmptyCategoryShowsEmptyState() throws Exception {
        ActivityController<ArticleActivity> controller = Robolectric.buildActivity(ArticleActivity.class).create();
        ArticleActivity activity = controller.get();
        // Before the server's categories arrive there is no top category to choose.
        activity.showCategory(new ArrayList<>());
        controller.start().resume().visible();
        ActivityArticleBinding binding = activity.getBinding();
        waitFor(binding.rvCategory1, 3);
        waitFor(binding.rvArticleContent, 10);

        // Exams has a child: the second row shows "全部" (its own articles, none) and PMP.
        binding.rvCategory1.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, binding.rvCategory2.getVisibility());
        waitFor(binding.rvCategory2, 2);
        assertEquals("PMP", text(binding.rvCategory2.findViewHolderForAdapterPosition(1).itemView, R.id.tv_category));
        waitForArticles(binding.rvArticleContent, true);
        assertEquals(1, binding.rvArticleContent.getAdapter().getItemCount());

        // PMP has a child too: the third row shows "全部" (PMP's own articles) and PMP dates.
        binding.rvCategory2.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, binding.rvCategory3.getVisibility());
        waitFor(binding.rvCategory3, 2);
        waitForArticles(binding.rvArticleContent, false);
        assertEquals("PMP exam dates", text(binding.rvArticleContent.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));

        // Choosing Exams again starts its second row at "全部": the third row goes.
        binding.rvCategory1.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, binding.rvCategory3.getVisibility());
        waitForArticles(binding.rvArticleContent, true);

        // Notices has no child and no article: the empty state.
        binding.rvCategory1.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(View.GONE, binding.rvCategory2.getVisibility());
        waitForArticles(binding.rvArticleContent, true);
        assertEquals(1, binding.rvArticleContent.getAdapter().getItemCount());
        assertEquals(activity(binding).getString(R.string.article_empty),
                ((TextView) binding.rvArticleContent.getChildAt(0)).getText().toString());
    }

    private static android.content.Context activity(ActivityArticleBinding binding) {
        return binding.getRoot().getContext();
    }

    private static void waitForArticles(RecyclerView list, boolean empty) throws InterruptedException {
        for (int i = 0; i < 100 && ((ArticleListAdapter) list.getAdapter()).getData().isEmpty() != empty; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layout(list);
    }
}
