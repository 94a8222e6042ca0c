package com.weldemex.kuozhi.bean.plugin;

/**
 * The user's VIP level in short form.
 */
public class SimpleVip {

    private int levelId;
    private String vipName;
    private long deadline;
    private int seq;

    public int getLevelId() {
        return levelId;
    }

    public String getVipName() {
        return vipName;
    }

    public long getDeadline() {
        return deadline;
    }

    public int getSeq() {
        return seq;
    }
}
