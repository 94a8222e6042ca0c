/*
 * Holds one discovery-page category as plain strings, with an optional list of child categories of
 * the same type, so a top tab and its second-level entries form a two-level tree. Every value,
 * flags and numbers included, is a string. Only the checked flag and the child list can change
 * after construction.
 */
package com.weldemex.kuozhi.ui.app.znew.model;

import java.util.List;

/**
 * 发现页的一个分类（appnav）：parentId 为 "0" 的是顶部页签，其余是其下的二级分类
 */
public class ClassListModel {
    private String id;
    private String name;
    private String url;
    private String sequence;
    private String parentId;
    private String isOpen;
    private String depth;
    private String checked;//"1"选中
    /**
     * Child categories. The constructor stores whatever it is given, so this may be null.
     */
    private List<ClassListModel> secondList;
    private String isNewWin;//是否H5，0原生，1H5

    public ClassListModel(String id, String name, String url, String sequence, String parentId, String isOpen,
                          String depth, String checked, List<ClassListModel> secondList, String isNewWin) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.sequence = sequence;
        this.parentId = parentId;
        this.isOpen = isOpen;
        this.depth = depth;
        this.checked = checked;
        this.secondList = secondList;
        this.isNewWin = isNewWin;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getParentId() {
        return parentId;
    }

    public String getChecked() {
        return checked;
    }

    /**
     * Selection is a string flag, so callers compare it with "1" rather than testing a boolean.
     */
    public void setChecked(String checked) {
        this.checked = checked;
    }

    public List<ClassListModel> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<ClassListModel> secondList) {
        this.secondList = secondList;
    }

    public String getIsNewWin() {
        return isNewWin;
    }
}
