package com.weldemex.kuozhi.bean.order;

/**
 * One order row. targetId is kept as text; callers parse it.
 */
public class OrderListItem {

    private String targetType;
    private String targetId;
    private int goodsId;
    private int specsId;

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
