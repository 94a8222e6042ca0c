/*
 * Read-only order row filled from JSON. goodsId and specsId are numbers while targetId is text, so
 * a missing value comes back as 0 for the first two and null for targetId.
 */
package com.weldemex.kuozhi.bean.order;

/**
 * One order row. targetId is kept as text; callers parse it.
 */
public class OrderListItem {

    private int id;
    private String title;
    private String status;
    private String targetType;
    private String targetId;
    private int goodsId;
    private int specsId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getSpecsId() {
        return specsId;
    }
}
