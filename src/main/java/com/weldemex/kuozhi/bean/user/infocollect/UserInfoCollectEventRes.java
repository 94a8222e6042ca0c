/*
 * Describes an info-collection event; Lombok's @Data generates getters, setters, equals, hashCode
 * and toString for every field.
 */
package com.weldemex.kuozhi.bean.user.infocollect;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserInfoCollectEventRes implements Serializable {

    private String id;
    private String title;
    private Action action;
    private String formTitle;
    private Status status;
    private boolean allowSkip;
    private String creator;
    private String createdTime;
    private String updatedTime;
    private boolean isSubmited;

    public enum Status {
        open, close,
    }

    public enum Action {
        buy_before, buy_after,
    }

    /**
     * 是否收集信息
     */
    public boolean isCollectUserInfo() {
        // False when status is null or close; only open returns true.
        return status == Status.open;
    }
}
