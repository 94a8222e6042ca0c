/*
 * Immutable row for a discovery-page list entry that is a course or a class; price and count stay
 * strings as received.
 */
package com.weldemex.kuozhi.ui.app.znew.model;

/**
 * 发现页分类列表里的一门课程或一个班级
 */
public class CourseListModel {
    private String goodsId;
    private String specsId;
    private String url;//封面
    private String title;
    private String total;//班级的课程数，课程为空
    private String price;

    /**
     * Arguments are stored unchanged and nothing is parsed or checked, so empty or null strings
     * reach the getters as they are.
     */
    public CourseListModel(String goodsId, String specsId, String url, String title, String total, String price) {
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.url = url;
        this.title = title;
        this.total = total;
        this.price = price;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getSpecsId() {
        return specsId;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public String getPrice() {
        return price;
    }
}
