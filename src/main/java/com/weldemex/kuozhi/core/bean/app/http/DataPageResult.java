package com.weldemex.kuozhi.core.bean.app.http;

import java.util.List;

/**
 * One page of a list: its entries and the paging the server reports.
 */
public class DataPageResult<T> {
    public List<T> data;
    public Paging paging;

    public Paging getPaging() {
        return paging;
    }

    public static class Paging {
        public int total;
        public int offset;
        public int limit;

        public int getTotal() {
            return total;
        }

        public int getOffset() {
            return offset;
        }
    }
}
