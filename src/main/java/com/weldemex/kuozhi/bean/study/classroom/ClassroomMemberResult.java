package com.weldemex.kuozhi.bean.study.classroom;

import java.util.List;

/**
 * Classroom members in the short form: each member keeps only id, nickname and avatar url.
 */
public class ClassroomMemberResult {

    public List<ClassroomMember> resources;
    public int total;

    public static class ClassroomMember {

        private UserEntity user;

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public static class UserEntity {
            public int id;
            public String nickname;
            public String avatar;
        }
    }
}
