package com.weldemex.kuozhi.bean.study.goods;

/**
 * One spec of a goods item. targetId is the course or classroom it sells.
 */
public class Specs {

    private int id;
    private int targetId;

    public int getId() {
        return id;
    }

    public int getTargetId() {
        return targetId;
    }
}
