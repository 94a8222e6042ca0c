package com.weldemex.kuozhi.bean.study.course;

import com.weldemex.kuozhi.bean.Cover;
import com.weldemex.kuozhi.bean.user.User;

import java.io.Serializable;
import java.util.List;

/**
 * A course (plan) with its course set. Serializable because it travels in Intents and Bundles.
 * enableFinish and tryLookable are 1 or 0.
 */
public class CourseProject implements Serializable {

    public int id;
    public String title;
    public String goodsId;
    public String specsId;
    public List<User> teachers;
    public int enableFinish;
    public int tryLookable;
    public CourseSet courseSet;

    /**
     * status is e.g. "published", "closed" or "draft".
     */
    public static class CourseSet implements Serializable {
        public int id;
        public String title;
        public String status;
        public Cover cover;
    }
}
