/*
 * Goods kinds; each SerializedName sets the string Gson maps to that constant.
 */
package com.weldemex.kuozhi.bean.study.goods;

import com.google.gson.annotations.SerializedName;

public enum GoodsType {
    @SerializedName("course")
    COURSE,
    @SerializedName("classroom")
    CLASSROOM,
    @SerializedName("courseSet")
    COURSESET
}
