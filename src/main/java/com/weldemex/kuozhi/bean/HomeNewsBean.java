/*
 * Holds a content record (title, body, images, status flags and timestamps) whose scalar values
 * are kept as raw strings and exposed through getters only, plus a list of numeric tag ids and a
 * list of TagsBean entries carrying a tag id and name. Only publishedTime is converted: its getter
 * parses the stored text into a Date on each call. Both this class and TagsBean implement
 * Serializable, so an instance and its tags can go through Java serialization together.
 */
package com.weldemex.kuozhi.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeNewsBean implements Serializable {

    private String id;
    private String title;
    private String categoryId;
    private String sourceUrl;
    private String publishedTime;
    private String body;
    private String thumb;
    private String originalThumb;
    private String picture;
    private String status;
    private String hits;
    private String featured;
    private String promoted;
    private String sticky;
    private String postNum;
    private String upsNum;
    private String userId;
    private String createdTime;
    private String updatedTime;
    private String orgId;
    private String orgCode;
    private List<Integer> tagIds;
    private List<TagsBean> tags;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * A new SimpleDateFormat is built on every call, so no formatter instance is shared between
     * callers. The pattern expects text shaped like yyyy-MM-dd, a literal T, HH:mm:ss and then an
     * offset such as +08:00 or Z; with +08:00, a local 10:20:30 becomes the instant 02:20:30 UTC.
     * Text that does not match from its start throws ParseException, and a null publishedTime
     * makes parse throw NullPointerException.
     */
    public Date getPublishedTime() throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        return simpleDateFormat.parse(publishedTime);
    }

    public String getBody() {
        return body;
    }

    public String getThumb() {
        return thumb;
    }

    public String getOriginalThumb() {
        return originalThumb;
    }

    public String getPicture() {
        return picture;
    }

    public String getStatus() {
        return status;
    }

    public String getHits() {
        return hits;
    }

    public String getFeatured() {
        return featured;
    }

    public String getPromoted() {
        return promoted;
    }

    public String getSticky() {
        return sticky;
    }

    public String getPostNum() {
        return postNum;
    }

    public String getUpsNum() {
        return upsNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * Serializable as well, because serializing the outer bean also writes every element of the
     * tags list, and a non-serializable element would make Java serialization throw
     * NotSerializableException.
     */
    public static class TagsBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
