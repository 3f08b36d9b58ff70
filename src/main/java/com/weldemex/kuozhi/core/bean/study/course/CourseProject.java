package com.weldemex.kuozhi.core.bean.study.course;

import java.io.Serializable;

/**
 * A course (a teaching plan of a course set, whose title it carries): its course set with its
 * cover, its published tasks and how many of them the user has learned.
 */
public class CourseProject implements Serializable {
    public int id;
    public String title;
    public String courseSetTitle;
    public CourseSet courseSet;
    public int publishedTaskNum;
    public int learnedNum;
    /**
     * 1 when the course lets its tasks be finished by hand.
     */
    public int enableFinish;
    public int vipLevelId;
    public int parentId;
    /**
     * The classroom the course belongs to, or null.
     */
    public Classroom classroom;

    public static class Classroom implements Serializable {
        private int goodsId;
        private int specsId;

        public int getGoodsId() {
            return goodsId;
        }

        public int getSpecsId() {
            return specsId;
        }
    }

    public static class CourseSet implements Serializable {
        public int id;
        public String title;
        public Cover cover;
    }

    public static class Cover implements Serializable {
        public String large;
        public String middle;
        public String small;
    }
}
