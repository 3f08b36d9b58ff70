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
}
