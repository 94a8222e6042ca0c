/*
 * One page of T results; paging.total counts all matches, not just the entries in this page's data
 * list.
 */
package com.weldemex.kuozhi.bean.app.http;

import java.util.List;

/**
 * 分页结果：{"data":[..],"paging":{"total":..}}
 */
public class DataPageResult<T> {

    public List<T> data;
    public Paging paging;

    public static class Paging {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
