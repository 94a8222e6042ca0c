/*
 * Describes a goods item: basic text, prices in three forms (raw strings, Price objects and float
 * display prices), discount, creator, product, specs and membership and management flags. Getters
 * return the fields as held, except getType, which turns the raw type string into a GoodsType.
 * Only components has a setter, so it can be attached after the rest of the object is filled,
 * while every other field stays as loaded. The nested CreatorBean holds the creator's id, names,
 * uuid, destroyed value and avatar.
 */
package com.weldemex.kuozhi.bean.study.goods;

import com.weldemex.kuozhi.bean.Avatar;
import com.weldemex.kuozhi.bean.Cover;
import com.weldemex.kuozhi.bean.Price;
import com.weldemex.kuozhi.bean.plugin.Discount;

import java.util.List;

public class GoodsPreview {

    private int id;
    /**
     * Kept as the raw string; read it through getType, which gives an enum or null.
     */
    private String type;
    private String title;
    private String orgId;
    private String orgCode;
    private String status;
    private CreatorBean creator;
    private String buyable;
    private String showable;
    private String minPrice;
    private String maxPrice;
    private Cover images;
    private String discountId;
    private String ratingNum;
    private String rating;
    private String hitNum;
    private String hotSeq;
    private String recommendWeight;
    private String recommendedTime;
    private String createdTime;
    private String updatedTime;
    private Price maxPriceObj;
    private Price minPriceObj;
    private Discount discount;
    /**
     * Display prices exist both as floats here and as Price objects below; they are separate
     * fields and this class does not derive one from the other.
     */
    private float minDisplayPrice;
    private float maxDisplayPrice;
    private Price minDisplayPriceObj;
    private Price maxDisplayPriceObj;
    /**
     * Booleans read false when never assigned.
     */
    private boolean canManage;
    private Product product;
    private List<String> extensions;
    private List<Specs> specs;
    private String subtitle;
    private String summary;
    private String peopleShowNum;
    private boolean isMember;
    private GoodsComponent components;

    public int getId() {
        return id;
    }

    public GoodsType getType() {
        // Calling equals on the literal means a null type gives null instead of throwing. Only two
        // strings match: for example "classroom" gives CLASSROOM, while "courseSet", any other
        // text or null gives null, even though GoodsType also has COURSESET, so callers must
        // handle null.
        if ("course".equals(type)) {
            return GoodsType.COURSE;
        }

        if ("classroom".equals(type)) {
            return GoodsType.CLASSROOM;
        }

        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public CreatorBean getCreator() {
        return creator;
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

    public String getDiscountId() {
        return discountId;
    }

    public Cover getImages() {
        return images;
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


    public Price getMaxPriceObj() {
        return maxPriceObj;
    }

    public Price getMinPriceObj() {
        return minPriceObj;
    }

    public float getMinDisplayPrice() {
        return minDisplayPrice;
    }

    public float getMaxDisplayPrice() {
        return maxDisplayPrice;
    }

    public Price getMinDisplayPriceObj() {
        return minDisplayPriceObj;
    }

    public Price getMaxDisplayPriceObj() {
        return maxDisplayPriceObj;
    }

    public boolean isCanManage() {
        return canManage;
    }

    public String getPeopleShowNum() {
        return peopleShowNum;
    }

    public boolean isMember() {
        return isMember;
    }

    public String getStatus() {
        return status;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgCode() {
        return orgCode;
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

    public Product getProduct() {
        return product;
    }

    public List<String> getExtensions() {
        return extensions;
    }

    public List<Specs> getSpecs() {
        return specs;
    }

    public Discount getDiscount() {
        return discount;
    }

    public GoodsComponent getComponents() {
        return components;
    }

    /**
     * Replaces the held components with the given reference, which may be null; no copy is made.
     */
    public void setComponents(GoodsComponent components) {
        this.components = components;
    }

    /**
     * Static nested, so it can be created without a GoodsPreview instance; it has only getters.
     */
    public static class CreatorBean {

        private String id;
        private String title;
        private String uuid;
        private String nickname;
        private String destroyed;
        private Avatar avatar;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public String getUuid() {
            return uuid;
        }

        public String getDestroyed() {
            return destroyed;
        }

        public Avatar getAvatar() {
            return avatar;
        }

    }

}
