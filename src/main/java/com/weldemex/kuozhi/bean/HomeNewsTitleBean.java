/*
 * Holds one category entry with a numeric id and depth, a parent id and several text fields, all
 * read through getters. Instances order themselves by id, so a list of them can be sorted
 * directly. The three-argument constructor sets only id, name and depth, and every other field
 * stays null or 0 because no setters exist.
 */
package com.weldemex.kuozhi.bean;

public class HomeNewsTitleBean implements Comparable<HomeNewsTitleBean>{

    private int id;
    private String code;
    private String weight;
    private String name;
    private String publishArticle;
    private String seoTitle;
    private String seoKeyword;
    private String seoDesc;
    private int published;
    private String parentId;
    private String createdTime;
    private int depth;


    public HomeNewsTitleBean() {
    }

    public HomeNewsTitleBean(int id, String name, int depth) {
        this.id = id;
        this.name = name;
        this.depth = depth;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getWeight() {
        return weight;
    }

    public String getPublishArticle() {
        return publishArticle;
    }

    public String getSeoTitle() {
        return seoTitle;
    }

    public String getSeoKeyword() {
        return seoKeyword;
    }

    public String getSeoDesc() {
        return seoDesc;
    }

    public int getPublished() {
        return published;
    }

    public String getParentId() {
        return parentId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getDepth() {
        return depth;
    }

    /**
     * Orders ascending by id alone. Integer.compare avoids the overflow a subtraction would hit,
     * e.g. Integer.MIN_VALUE minus 1 wraps to a positive. Two beans sharing an id compare as 0
     * whatever their other fields hold.
     */
    @Override
    public int compareTo(HomeNewsTitleBean newsTitleBean) {
        return Integer.compare(id, newsTitleBean.getId());
    }
}
