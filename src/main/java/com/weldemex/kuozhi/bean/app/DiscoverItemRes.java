/*
 * Models one module entry of a response: a Type, a raw moduleType string, a generic data object,
 * and typed fields for several module kinds such as banners, a poster, an image-text menu, a
 * course or classroom list, VIP levels, coupons and item-bank exercises. Nested classes mirror
 * each module's structure, mostly as public fields. A few getters convert raw values: sort keys
 * become short labels, numeric strings become ints with 0 for a missing value, and relative image
 * paths get the app host prefixed. The Type enum carries an explicit index, which getItemType
 * exposes.
 */
package com.weldemex.kuozhi.bean.app;

import android.text.TextUtils;

import com.weldemex.kuozhi.bean.Price;
import com.weldemex.kuozhi.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverItemRes {
    public Object data;
    public Type type;
    public String moduleType;
    public List<Banner> mBanner;
    public Poster mPoster;
    public List<ImageTextMenuBean> mImageTextMenuBeans;
    public CourseClassRoom mCourseClassRoom;
    public Vip mVip;
    public Coupon mCoupon;
    public ItemBankExercise mExercises;

    /**
     * Returns the enum's own index field, not its ordinal, so slide_show gives 1; -1 signals that
     * no type was set.
     */
    public int getItemType() {
        if (type == null) {
            return -1;
        } else {
            return type.index;
        }
    }

    /**
     * A course or classroom list module. Its sort is private and only readable through getSort,
     * which turns the raw value into a short label.
     */
    public static class CourseClassRoom {
        public String title;
        public String displayStyle;
        public String sourceType;
        public String lastDays;
        public int limit;
        public int categoryId;
        private String sort;
        public SourceBean source;
        public Type type;
        public List<ItemsBean> items;

        /**
         * Maps the raw sort key to a label: "recommendedSeq" gives "recommend", "-createdTime"
         * gives "new", and "-studentNum" gives "hot". Any other value, including null, gives an
         * empty string, because each comparison calls equals on the literal.
         */
        public String getSort() {
            if ("recommendedSeq".equals(sort)) {
                return "recommend";
            } else if ("-createdTime".equals(sort)) {
                return "new";
            } else if ("-studentNum".equals(sort)) {
                return "hot";
            } else {
                return "";
            }
        }

        /**
         * Carries its own sort field, separate from the enclosing module's private sort; getSort
         * never reads this one.
         */
        public static class SourceBean {
            public String category;
            public String courseType;
            public String sort;
        }

        /**
         * Inside CourseClassRoom this class shadows the outer DiscoverItemRes.ImageBean. That is
         * why cover in ItemsBean and CourseSetBean, and avatar in UserBean, hold small, middle and
         * large sizes rather than a single uri.
         */
        public static class ImageBean {

            public String small;
            public String middle;
            public String large;
        }

        public static class ItemsBean {

            public int id;
            public String auditorNum;
            public String recommended;
            public String recommendedSeq;
            public String status;
            public String buyExpiryTime;
            public int vipLevelId;
            public float price;
            public String originPrice;
            public String showable;
            public boolean hasCertificate;
            public LearningExpiryDateBean learningExpiryDate;
            public ImageBean cover;
            public String maxRate;
            public String taskNum;
            public String rating;
            public String expiryMode;
            public String buyable;
            public Price originPrice2;
            public String title;
            public String enableFinish;
            public String subtitle;
            public String learnMode;
            public List<?> services;
            public UserBean creator;
            public List<UserBean> teachers;
            public String publishedTaskNum;
            public Price price2;
            public String noteNum;
            public String parentId;
            public List<?> goals;
            public String largePicture;
            public String isDefault;
            public String maxStudentNum;
            public String isFree;
            public String postNum;
            public String threadNum;
            public String tryLookLength;
            public String tryLookable;
            public String watchLimit;
            public String ratingNum;
            public String updatedTime;
            public String expiryValue;
            public Object headTeacher;
            public String compulsoryTaskNum;
            public List<?> audiences;
            public String hitNum;
            public String createdTime;
            public String courseSetTitle;
            public String displayedTitle;
            public String courseNum;
            public CourseTaskBean lesson;
            public int studentNum;
            public List<?> assistants;
            public CourseSetBean courseSet;
            private String goodsId;
            private String specsId;

            /**
             * A null goodsId gives 0, and "15" gives 15. Any other non-numeric text, including an
             * empty string, makes Integer.parseInt throw NumberFormatException.
             */
            public int getGoodsId() {
                return goodsId != null ? Integer.parseInt(goodsId) : 0;
            }

            /**
             * Follows the same rule as getGoodsId: null gives 0, otherwise the text is parsed as
             * an int.
             */
            public int getSpecsId() {
                return specsId != null ? Integer.parseInt(specsId) : 0;
            }

            /**
             * Falls back to the course set title when no lesson is attached; otherwise it uses the
             * lesson's own title, even if that title is null.
             */
            public String getLessonTitle() {
                return lesson == null ? courseSetTitle : lesson.title;
            }

            public static class LearningExpiryDateBean {

                public boolean expired;
                public String expiryDays;
                public String expiryMode;
                public String expiryStartDate;
                public String expiryEndDate;
            }

            public static class CourseSetBean {

                public int id;
                public String title;
                public String subtitle;
                public String status;
                public ImageBean cover;
                public String type;
                public String studentNum;
                public float minCoursePrice;
                public float maxCoursePrice;
                public Price minCoursePrice2;
                public Price maxCoursePrice2;
                public String discount;
            }

            public static class UserBean {

                public String id;
                public String uuid;
                public String nickname;
                public String title;
                public ImageBean avatar;

            }
        }
    }

    public static class Vip {

        public String title;
        public String titleShow;
        public String sort;
        public List<ItemsBean> items;

        public static class ItemsBean {

            public int id;
            public String name;
            public String icon;
            public String background;
            public String description;
            public String enabled;
            public String maxRate;
            public String freeLearned;
            public int freeCourseNum;
            public int freeClassroomNum;
            public Price monthPriceConvert;
            public Price yearPriceConvert;
            public String monthPrice;
            public String yearPrice;
            public String createdTime;
            public int seq;
        }
    }

    public static class Coupon {
        public String titleShow;
        public List<ItemsBean> items;

        public static class ItemsBean {

            public int id;
            public String type;
            public String rate;
            public String code;
            public String prefix;
            public int generatedNum;
            public String deadline;
            private String name;
            public String money;
            public String deadlineMode;
            public String usedNum;
            public String token;
            public String targetType;
            public int fixedDay;
            public String status;
            public int unreceivedNum;
            public String createdTime;
            public Object description;
            public Map<String, Object> target;
            public TargetDetail targetDetail;
            /**
             * Has the same type as its enclosing class, so a coupon entry can nest a second coupon
             * record with all the same fields.
             */
            public ItemsBean currentUserCoupon;
            /**
             * Starts at -1 and keeps that value until something assigns it.
             */
            public int viewStatus = -1;

            public String getName() {
                return name;
            }

            public static class TargetDetail {

                public List<HashMap<String, Object>> data;
                public String numType;
                public String product;

            }
        }
    }

    public static class ItemBankExercise {
        public String title;
        public String sourceType;
        public String displayStyle;
        public String lastDays;
        public String limit;
        private String categoryId;
        private String sort;
        public List<ItemBankExercisesProject> items;

        /**
         * Uses the same mapping as CourseClassRoom.getSort: "recommendedSeq", "-createdTime" and
         * "-studentNum" become "recommend", "new" and "hot", and anything else becomes an empty
         * string.
         */
        public String getSort() {
            if ("recommendedSeq".equals(sort)) {
                return "recommend";
            } else if ("-createdTime".equals(sort)) {
                return "new";
            } else if ("-studentNum".equals(sort)) {
                return "hot";
            } else {
                return "";
            }
        }

        /**
         * Guards against both null and empty strings before parsing, so either gives 0, while "12"
         * gives 12. Other non-numeric text still throws NumberFormatException.
         */
        public int getCategoryId() {
            return categoryId != null && !categoryId.isEmpty() ? Integer.parseInt(categoryId) : 0;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }

    /**
     * A banner slide built on SimpleBannerInfo. Its image uses the outer ImageBean, whose uri may
     * be relative, so the override below hands back the host-resolved URL rather than the raw uri.
     */
    public static class Banner extends SimpleBannerInfo {
        public ImageBean image;
        public LinkBean link;
        public String title;

        /**
         * Returns null when no image is attached. Otherwise it passes the uri through
         * handleImgUrl, so a relative path gains the host prefix.
         */
        public String getImgUrl() {
            if (image != null) {
                return handleImgUrl(image.uri);
            }
            return null;
        }

        @Override
        public Object getXBannerUrl() {
            return getImgUrl();
        }
    }

    public static class ImageTextMenuBean {
        public String id;
        public String title;
        public String img;
        public String url;
        public String etype;
        public String createdTime;
        public String eorder;
        public String estate;
    }

    public static class Poster {

        public ImageBean image;
        public String responsive;
        public LinkBean link;
    }

    public static class ImageBean {
        public int id;
        public String uri;
        public String createdTime;
        public String size;
    }

    /**
     * Its type field is written as LinkBean.Type to pick this nested enum of link targets, not the
     * module Type enum of the outer class.
     */
    public static class LinkBean {
        public String url;
        public Object target;
        public Map<String, String> conditions;
        public LinkBean.Type type;

        public enum Type {
            course, classroom, vip, url,openCourse
        }

    }

    /**
     * Each constant pairs a display name with an explicit index. The indexes run from 1 to 9
     * without gaps or repeats but are not in declaration order: open_course_list is declared last
     * with index 7, while its ordinal is 8. Code comparing with getItemType must therefore use
     * index, not ordinal().
     */
    public enum Type {
        slide_show("轮播图", 1), course_list("课程", 2),
        classroom_list("训练营", 3), coupon("优惠卷", 4),
        poster("广告", 5), vip("会员", 6), graphic_navigation("图文导航", 8),
        item_bank_exercise("题库练习", 9),
        open_course_list("公开课", 7);

        public int index;
        public String typeName;

        Type(String typeName, int index) {
            this.typeName = typeName;
            this.index = index;
        }

        /**
         * Scans the constants linearly and returns the display name of the one whose index
         * matches, e.g. 5 gives poster's name. An index with no constant, such as the -1 that
         * getItemType returns for a missing type, gives null.
         */
        public static String getTypeName(int index) {
            for (Type value : Type.values()) {
                if (value.index == index) {
                    return value.typeName;
                }
            }
            return null;
        }
    }


    public static class NewsFlashBean {
        public String title;
        public String url;
        public String publishedTime;
    }

    /**
     * Null or empty input comes back unchanged. A value starting with "http", which also covers
     * "https", is already absolute and is returned as is. Anything else is treated as a path and
     * appended to WeldemexApp.app.host, so "/files/a.png" becomes the host followed by
     * "/files/a.png" with no separator added.
     */
    public static String handleImgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http")) {
            return url;
        } else {
            return WeldemexApp.app.host + url;
        }
    }

}
