/*
 * Holds one coupon owned by the user as plain fields with getters only. Nothing here sets or
 * checks them, so unset fields read as null, 0 or 0.0.
 */
package com.weldemex.kuozhi.bean.user;

import java.util.List;

public class MineCoupon {

    private String id;
    private String code;
    private String type;
    private String status;
    /**
     * Stored as a double, so arithmetic on it may show binary rounding error, for example 0.1 +
     * 0.2 giving 0.30000000000000004.
     */
    private double rate;
    private String batchId;
    private String userId;
    /**
     * deadline and createdTime are longs while orderTime and receiveTime are strings, so the two
     * kinds of time need different handling.
     */
    private long deadline;
    private String targetType;
    private String targetId;
    private String orderId;
    private String orderTime;
    private long createdTime;
    private String receiveTime;
    /**
     * Typed as Object, and the two lists below as List<?>, so callers must check element types
     * before casting.
     */
    private Object fullDiscountPrice;
    private List<?> targetIds;
    private List<?> goodsIds;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public double getRate() {
        return rate;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getUserId() {
        return userId;
    }

    public long getDeadline() {
        return deadline;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public Object getFullDiscountPrice() {
        return fullDiscountPrice;
    }

    public List<?> getTargetIds() {
        return targetIds;
    }

    public List<?> getGoodsIds() {
        return goodsIds;
    }
}
