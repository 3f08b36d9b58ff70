/*
 * Screen that browses articles through up to three rows of categories above an article list.
 * mPresenter.subscribe leads to showCategory, which fills the top row and selects its first entry.
 * Picking a category in the first or second row asks the presenter for its children at the next
 * depth. With no children, the lower rows are hidden and articles for that category are requested.
 * Otherwise the next row is shown, headed by a "全部" entry that carries the parent's id.
 * showArticleList replaces the article rows each time.
 */
package com.weldemex.kuozhi.core.ui.school;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.school.Article;
import com.weldemex.kuozhi.core.bean.school.ArticleCategory;
import com.weldemex.kuozhi.core.databinding.ActivityArticleBinding;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

import java.util.List;

public class ArticleActivity extends BaseActivity<ActivityArticleBinding, ArticleContract.Presenter> implements ArticleContract.View {

    private ArticleParentCategoryAdapter mParentAdapter;

    /**
     * Starts the screen from whichever activity is on top, with no extras.
     */
    public static void launch() {
        Context context = ActivityUtils.getTopActivity();
        Intent intent = new Intent();
        intent.setClass(ActivityUtils.getTopActivity(), ArticleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        initToolBar(R.string.article_title, true);
        setToolbarDivider(false);

        initParentCategory();
        initFirstChildCategory();
        initSecondChildCategory();
        initArticleList();

        // Runs after every adapter is set, because showCategory and showArticleList read those
        // adapters.
        mPresenter.subscribe();

    }

    private void initParentCategory() {
        getBinding().rvCategory1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds a 24 dp gap before every chip except the first.
        getBinding().rvCategory1.addItemDecoration(new ItemCategoryDecoration(24));
        mParentAdapter = new ArticleParentCategoryAdapter();
        mParentAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> performParentClick(position));
        getBinding().rvCategory1.setAdapter(mParentAdapter);
    }

    /**
     * Marks the chosen chip, then asks the presenter for depth-2 categories under its id.
     */
    private void performParentClick(int position) {
        mParentAdapter.setCurrentItem(position);
        ArticleCategory articleCategory = mParentAdapter.getItem(position);
        List<ArticleCategory> articleCategories = mPresenter.getCategory(articleCategory.getId(), 2);
        if (articleCategories.size() == 0) {
            // Both lower rows are hidden, so no third row from an earlier choice stays on screen.
            getBinding().rvCategory2.setVisibility(View.GONE);
            getBinding().rvCategory3.setVisibility(View.GONE);
            mPresenter.getArticleList(articleCategory.getId(),0,10);
        } else {
            getBinding().rvCategory2.setVisibility(View.VISIBLE);
            // The second row starts at "全部", so no third row from an earlier choice stays.
            getBinding().rvCategory3.setVisibility(View.GONE);
            // Prepends an entry with the parent's id and a depth one deeper. Choosing it lists the
            // parent's own articles, and the list returned by getCategory must accept this
            // insertion.
            articleCategories.add(0, new ArticleCategory(articleCategory.getId(), "全部",articleCategory.getDepth()+1));
            ((ArticleChildCategoryAdapter) getBinding().rvCategory2.getAdapter()).setData(articleCategories);
            // Index 0 is the prepended entry, so this loads the parent category's articles as the
            // default view.
            mPresenter.getArticleList(articleCategories.get(0).getId(),0,10);
        }
    }

    /**
     * Second row: a click queries depth-3 children and fills or hides the third row in the same
     * way as the top row does for this one.
     */
    private void initFirstChildCategory() {
        ArticleChildCategoryAdapter childCategoryAdapter = new ArticleChildCategoryAdapter();
        getBinding().rvCategory2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        getBinding().rvCategory2.addItemDecoration(new ItemCategoryDecoration(24));
        childCategoryAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            childCategoryAdapter.setCurrentItem(position);
            ArticleCategory articleCategory = ((ArticleChildCategoryAdapter) baseQuickAdapter).getItem(position);
            List<ArticleCategory> articleCategories = mPresenter.getCategory(articleCategory.getId(), 3);
            if (articleCategories.size() == 0) {
                getBinding().rvCategory3.setVisibility(View.GONE);
                mPresenter.getArticleList(articleCategory.getId(),0,10);
            } else {
                getBinding().rvCategory3.setVisibility(View.VISIBLE);
                // Same leading entry as the top level, here built from the clicked second-row
                // category.
                articleCategories.add(0, new ArticleCategory(articleCategory.getId(), "全部",articleCategory.getDepth()+1));
                ((ArticleChildCategoryAdapter) getBinding().rvCategory3.getAdapter()).setData(articleCategories);
                mPresenter.getArticleList(articleCategories.get(0).getId(),0,10);
            }
        });
        getBinding().rvCategory2.setAdapter(childCategoryAdapter);
    }

    /**
     * Third row is the deepest level, so a click only selects the chip and loads that category's
     * articles.
     */
    private void initSecondChildCategory() {
        ArticleChildCategoryAdapter childCategoryAdapter = new ArticleChildCategoryAdapter();
        getBinding().rvCategory3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        getBinding().rvCategory3.addItemDecoration(new ItemCategoryDecoration(24));

        getBinding().rvCategory3.setAdapter(childCategoryAdapter);
        childCategoryAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            childCategoryAdapter.setCurrentItem(position);
            ArticleCategory articleCategory = childCategoryAdapter.getItem(position);
            mPresenter.getArticleList(articleCategory.getId(),0,10);
        });
    }

    /**
     * Vertical article list; tapping a row opens the detail screen with that Article.
     */
    private void initArticleList() {
        ArticleListAdapter listAdapter = new ArticleListAdapter(this);
        getBinding().rvArticleContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        getBinding().rvArticleContent.addItemDecoration(new ItemArticleDecoration(12));
        getBinding().rvArticleContent.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(((baseQuickAdapter, view, position) -> {
            ArticleDetailActivity.launch(listAdapter.getItem(position));
        }));
        // Reaching the last article loads the category's next page.
        listAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> mPresenter.loadMoreArticles());
    }

    @Override
    protected ArticleContract.Presenter createPresenter() {
        return new ArticlePresenter(this);
    }

    @Override
    protected int getStatusColor() {
        return R.color.white;
    }

    /**
     * Ignores the passed list and reads depth-1 categories with parent 0 from the presenter.
     * Selecting position 0, when there is one, then cascades the child rows and the first article
     * request.
     */
    @Override
    public void showCategory(List<ArticleCategory> categories) {
        mParentAdapter.setList(mPresenter.getCategory(0,1));
        if (!mParentAdapter.getData().isEmpty()) {
            performParentClick(0);
        }
    }

    /**
     * The whole list is replaced rather than appended. The empty layout is set only when no
     * articles arrive.
     */
    @Override
    public void showArticleList(List<Article> articles) {
        ((ArticleListAdapter)getBinding().rvArticleContent.getAdapter()).setList(articles);
        if (articles.size() == 0) {
            ((ArticleListAdapter)getBinding().rvArticleContent.getAdapter()).setEmptyView(R.layout.view_article_adapter_empty);
        }
    }

    /**
     * Spacing for the horizontal category rows. The dp value is converted to pixels once, at
     * construction.
     */
    private static class ItemCategoryDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        public ItemCategoryDecoration(int space) {
            mSpace = ConvertUtils.dp2px(space);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Skipping adapter position 0 puts gaps only between items, not before the first.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = mSpace;
            }
        }
    }

    /**
     * Same rule as the category spacing, applied as top space between stacked articles.
     */
    private static class ItemArticleDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        public ItemArticleDecoration(int space) {
            mSpace = ConvertUtils.dp2px(space);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = mSpace;
            }
        }
    }
}
