/*
 * Holds one favourited study item with its title, prices, counts, rating and publishing data, read
 * through getters only. There are no setters, so values can only be assigned by reflection, such
 * as a JSON mapper. Unlike TeachingCourse, the cover images are typed directly as Cover, so no
 * conversion step is needed when reading them.
 */
package com.weldemex.kuozhi.bean.study.favorite;

import com.weldemex.kuozhi.bean.Cover;

public class FavoriteStudy {

    /**
     * The id is an int here, while most other identifiers in this class, such as orgId and
     * categoryId, are strings.
     */
    private int id;
    private String type;
    private String title;
    private String subtitle;
    private String buyable;
    private String showable;
    private Cover images;
    private String specsNum;
    private String maxRate;
    private String discountId;
    private String creator;
    /**
     * Prices are kept as strings, so callers must parse them before comparing or adding them; an
     * unset price reads null.
     */
    private String minPrice;
    private String maxPrice;
    private String studentNum;
    private String publishedSpecsNum;
    private String ratingNum;
    private String rating;
    private String hitNum;
    private String hotSeq;
    private String recommendWeight;
    private String createdTime;
    private String updatedTime;
    private String publishedTime;
    private String discountType;
    private String orgId;
    private String orgCode;
    private String status;
    private String summary;
    private String categoryId;
    private String recommendedTime;
    /**
     * The four int fields read 0 when never assigned, so 0 cannot be told apart from an absent
     * value; the String fields read null instead.
     */
    private int classroomid;
    private int productId;
    private int courseNum;
    private int goodsId;


    public int getId() {
        return id;
    }

    public int getProductId() {
        return productId;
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

    public String getCreator() {
        return creator;
    }

    public String getStatus() {
        return status;
    }

    public String getShowable() {
        return showable;
    }

    public String getBuyable() {
        return buyable;
    }

    public String getSummary() {
        return summary;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMaxRate() {
        return maxRate;
    }

    public String getDiscountId() {
        return discountId;
    }

    public String getDiscountType() {
        return discountType;
    }

    public Cover getImages() {
        return images;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSpecsNum() {
        return specsNum;
    }

    public String getPublishedSpecsNum() {
        return publishedSpecsNum;
    }

    public String getRatingNum() {
        return ratingNum;
    }

    public String getRating() {
        return rating;
    }

    public String getHitNum() {
        return hitNum;
    }

    public String getHotSeq() {
        return hotSeq;
    }

    public String getRecommendWeight() {
        return recommendWeight;
    }

    public String getRecommendedTime() {
        return recommendedTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public int getClassroomid() {
        return classroomid;
    }

    public int getGoodsId() {
        return goodsId;
    }

    /**
     * Returned as a string, unlike courseNum, which is an int.
     */
    public String getStudentNum() {
        return studentNum;
    }

}
