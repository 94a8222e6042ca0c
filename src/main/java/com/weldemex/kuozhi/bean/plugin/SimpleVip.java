/*
 * VIP summary set once through its constructor. There are no setters, so a changed level needs a
 * new instance.
 */
package com.weldemex.kuozhi.bean.plugin;

/**
 * The user's VIP level in short form.
 */
public class SimpleVip {

    private int levelId;
    private String vipName;
    /**
     * Held as a long, unlike Vip, which keeps its deadline as a String.
     */
    private long deadline;
    private int seq;

    public SimpleVip(int levelId, String vipName, long deadline, int seq) {
        this.levelId = levelId;
        this.vipName = vipName;
        this.deadline = deadline;
        this.seq = seq;
    }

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
