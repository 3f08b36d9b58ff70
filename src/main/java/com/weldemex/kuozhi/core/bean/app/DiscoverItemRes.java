package com.weldemex.kuozhi.core.bean.app;

import java.util.List;

/**
 * One column of the school's discovery page: its type, its title and the entries it lists.
 */
public class DiscoverItemRes {

    public String type;

    public String title;

    public List<Item> data;

    public static class Item {
        public int id;
        public String title;
    }

    /**
     * A coupon column's entries; ItemsBean is one coupon a user collects.
     */
    public static class Coupon {
        public static class ItemsBean {
            public int id;
            public String code;
        }
    }
}
