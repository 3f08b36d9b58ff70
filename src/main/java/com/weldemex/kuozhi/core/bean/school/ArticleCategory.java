package com.weldemex.kuozhi.core.bean.school;

/**
 * A category of the school's articles: its depth in the category tree (1 at the top) and the id of
 * its parent (0 at the top).
 */
public class ArticleCategory {

    private int id;
    private String name;
    private int depth;
    private int parentId;

    public ArticleCategory(int id, String name, int depth) {
        this.id = id;
        this.name = name;
        this.depth = depth;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDepth() {
        return depth;
    }

    public int getParentId() {
        return parentId;
    }
}
