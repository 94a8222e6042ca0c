/*
 * Describes a course set with its pricing, rating, recommendation and organisation data, mostly
 * held as strings and exposed through getters only. It is Serializable, so it can be passed whole
 * through Java serialization, which needs the values held in cover and in the lists to be
 * serializable as well. The cover field is untyped; getCover turns it into a Cover on demand by
 * rebuilding JSON text from it and parsing that with GsonUtils.
 */
package com.weldemex.kuozhi.bean.study.course;

import com.weldemex.kuozhi.bean.Cover;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import utils.GsonUtils;

public class TeachingCourse implements Serializable {

    private String id;
    private String type;
    private String title;
    private String subtitle;
    private String categoryId;
    private String summary;
    private String isVip;
    private String status;
    private String creator;
    /**
     * Declared as Object so any shape can be stored here; only a Map is later turned into a Cover,
     * and any other value, including null, makes getCover return null.
     */
    private Object cover;
    private String createdTime;
    private String updatedTime;
    private String serializeMode;
    private String ratingNum;
    private String rating;
    private String noteNum;
    private String orgCode;
    private String hotSeq;
    private String discount;
    private String discountId;
    /**
     * The two prices are the only doubles; most other numbers are held as strings and need parsing
     * before use as numbers.
     */
    private double minCoursePrice;
    private double maxCoursePrice;
    private String defaultCourseId;
    private String orgId;
    private String recommended;
    private String recommendedSeq;
    private String recommendedTime;
    private String discountType;
    private String platform;
    private String isClassroomRef;
    private String locked;
    /**
     * An int, so it reads 0 if never assigned, while the String fields read null.
     */
    private int goodsId;
    private String studentNum;
    private String materialNum;
    private String hitNum;
    private String maxRate;
    private String parentId;
    private List<String> tags;
    /**
     * Element type is left open; callers must cast the elements themselves.
     */
    private List<?> goals;
    private List<?> audiences;
    private List<String> teacherIds;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSummary() {
        return summary;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getStatus() {
        return status;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getSerializeMode() {
        return serializeMode;
    }

    public String getRatingNum() {
        return ratingNum;
    }

    public String getRating() {
        return rating;
    }

    public String getNoteNum() {
        return noteNum;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getHotSeq() {
        return hotSeq;
    }

    public String getRecommended() {
        return recommended;
    }

    public String getRecommendedSeq() {
        return recommendedSeq;
    }

    public String getRecommendedTime() {
        return recommendedTime;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getDiscountId() {
        return discountId;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getDiscount() {
        return discount;
    }

    public String getHitNum() {
        return hitNum;
    }

    public String getMaxRate() {
        return maxRate;
    }

    public String getMaterialNum() {
        return materialNum;
    }

    public String getParentId() {
        return parentId;
    }

    public String getIsClassroomRef() {
        return isClassroomRef;
    }

    public String getLocked() {
        return locked;
    }

    public double getMinCoursePrice() {
        return minCoursePrice;
    }

    public double getMaxCoursePrice() {
        return maxCoursePrice;

    }

    public String getDefaultCourseId() {
        return defaultCourseId;
    }

    public String getPlatform() {
        return platform;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<?> getGoals() {
        return goals;
    }

    public List<?> getAudiences() {
        return audiences;
    }

    public List<String> getTeacherIds() {
        return teacherIds;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public Cover getCover() {
        // A Map is copied into an org.json JSONObject, written out as JSON text and parsed back by
        // GsonUtils into Cover; this runs again on every call, as nothing is cached. For example,
        // a cover holding a String returns null instead of throwing.
        if (cover instanceof Map) {
            JSONObject jsonObject = new JSONObject((Map) this.cover);
            return GsonUtils.parseJson(jsonObject.toString(), Cover.class);
        }
        return null;
    }

}
