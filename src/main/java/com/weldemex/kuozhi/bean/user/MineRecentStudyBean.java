/*
 * Describes one recent-study record for a user: who studied, the kind of target, the event and its
 * date, plus a nested target. The target carries its own type, order and status, and may point to
 * a task, a course and a classroom, each with its own ids and titles; the course also holds a
 * cover. All classes expose getters only, with no setters or logic. The data is therefore filled
 * from outside, and any part that is not sent stays null.
 */
package com.weldemex.kuozhi.bean.user;

import com.weldemex.kuozhi.bean.Cover;

public class MineRecentStudyBean {

    private String id;
    private String userId;
    /**
     * targetType and targetId describe the record itself; the nested target keeps its own separate
     * type field.
     */
    private String targetType;
    private String targetId;
    private String event;
    private String date;
    private String createdTime;
    private String updatedTime;
    /**
     * May be null, so check it before reading the task, course or classroom through it.
     */
    private TargetBean target;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getEvent() {
        return event;
    }

    public String getDate() {
        return date;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public TargetBean getTarget() {
        return target;
    }

    public static class TargetBean {

        private String type;
        /**
         * seq and number are stored as strings, so parse them before sorting; as text, "10" sorts
         * before "9".
         */
        private String seq;
        private String status;
        private String number;
        private String title;
        /**
         * Nothing here ties these three to the type field, so any of them can be null whatever the
         * type says.
         */
        private TaskBean task;
        private CourseBean course;
        private ClassroomBean classroom;

        public String getSeq() {
            return seq;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }

        public String getType() {
            return type;
        }

        public TaskBean getTask() {
            return task;
        }

        public CourseBean getCourse() {
            return course;
        }

        public ClassroomBean getClassroom() {
            return classroom;
        }

        public static class TaskBean {

            private String id;
            private String seq;
            private String categoryId;
            private String title;
            /**
             * Flags such as isFree and isOptional are strings, not booleans, so they must be
             * compared as text.
             */
            private String isFree;
            private String isOptional;
            private String startTime;
            private String endTime;
            private String status;
            private String mode;
            private String number;
            private String type;
            private String mediaSource;
            /**
             * length is text like the times above, so parse it before doing arithmetic with it.
             */
            private String length;

            public String getId() {
                return id;
            }

            public String getSeq() {
                return seq;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getTitle() {
                return title;
            }

            public String getIsFree() {
                return isFree;
            }

            public String getIsOptional() {
                return isOptional;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getStatus() {
                return status;
            }

            public String getMode() {
                return mode;
            }

            public String getNumber() {
                return number;
            }

            public String getType() {
                return type;
            }

            public String getMediaSource() {
                return mediaSource;
            }

            public String getLength() {
                return length;
            }
        }

        public static class CourseBean {

            private String id;
            private String title;
            private String courseSetTitle;
            /**
             * The course holds a reference to a separate Cover bean, which may be null.
             */
            private Cover cover;
            private String displayedTitle;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCourseSetTitle() {
                return courseSetTitle;
            }

            public Cover getCover() {
                return cover;
            }

            public String getDisplayedTitle() {
                return displayedTitle;
            }
        }

        public static class ClassroomBean {

            /**
             * A classroom keeps only an id and a title, far less than a course carries.
             */
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
