package com.weldemex.kuozhi.bean.study.goods;

/**
 * Detail tabs of a goods page. name is the default tab label.
 */
public enum Extensions {
    SUMMARY("简介"), TEACHER("教师"), CATALOG("目录"), REVIEW("评价"), RECOMMENDED("推荐");

    public String name;

    Extensions(String name) {
        this.name = name;
    }
}
