package com.weldemex.kuozhi.bean.study.goods;

import com.weldemex.kuozhi.bean.Cover;
import com.weldemex.kuozhi.bean.plugin.Discount;

import java.util.List;

/**
 * A goods item, read from the GoodsPreview JSON. type is set from GoodsPreview.getType().
 */
public class Goods {

    private int id;
    private String title;
    private GoodsType type;
    private Cover images;
    private List<Specs> specs;
    private String subtitle;
    private String summary;
    private float minDisplayPrice;
    private Discount discount;
    private GoodsPreview.CreatorBean creator;

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public float getMinDisplayPrice() {
        return minDisplayPrice;
    }

    public Discount getDiscount() {
        return discount;
    }

    public GoodsPreview.CreatorBean getCreator() {
        return creator;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public GoodsType getType() {
        return type;
    }

    public void setType(GoodsType type) {
        this.type = type;
    }

    public Cover getImages() {
        return images;
    }

    /**
     * The first spec, or null when there is none.
     */
    public Specs getSelectedSpecs() {
        return specs == null || specs.isEmpty() ? null : specs.get(0);
    }

    /**
     * The course the selected spec sells, or 0 when there is no spec.
     */
    public int getDefaultCourseId() {
        Specs selected = getSelectedSpecs();
        return selected == null ? 0 : selected.getTargetId();
    }
}
