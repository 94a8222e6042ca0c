package com.weldemex.kuozhi.bean.plugin;

import java.io.Serializable;

/**
 * The user's VIP level as User keeps it. Serializable because User is.
 */
public class Vip implements Serializable {

    public int id;
    public String name;
    public int seq;
    private String deadline;

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }
}
