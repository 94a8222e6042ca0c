/*
 * Holds an image, a url, two type strings and a creation time as public strings; the getters
 * return them unchanged and add no conversion.
 */
package com.weldemex.kuozhi.bean;

public class PopupAdvert {
    public String img;
    public String url;
    public String popuptype;
    public String etype;
    public String createdTime;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getPopuptype() {
        return popuptype;
    }

    public String getEtype() {
        return etype;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
