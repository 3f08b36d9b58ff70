package com.weldemex.kuozhi.core.ui.school;

import com.weldemex.kuozhi.core.bean.school.ArticleCategory;

import java.util.List;

/**
 * A lower row of article categories, filled anew for each category chosen above it.
 */
public class ArticleChildCategoryAdapter extends ArticleParentCategoryAdapter {

    public void setData(List<ArticleCategory> categories) {
        setList(categories);
        setCurrentItem(0);
    }
}
