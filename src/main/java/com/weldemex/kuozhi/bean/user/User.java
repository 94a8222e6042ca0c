/*
 * Models the signed-in user with public profile fields and a few derived views. It picks an avatar
 * from two sources, converts VIP data between Vip and SimpleVip, and checks the role list for a
 * teacher. It implements Serializable so the whole object can be written out.
 */
package com.weldemex.kuozhi.bean.user;

import com.weldemex.kuozhi.bean.Avatar;
import com.weldemex.kuozhi.bean.plugin.SimpleVip;
import com.weldemex.kuozhi.bean.plugin.Vip;
import com.weldemex.kuozhi.ui.vip.helper.VIPUtils;

import java.io.Serializable;
import java.util.Arrays;

public class User implements Serializable {

    public int id;
    public String thirdParty;
    public String nickname;
    public String title;
    public String gender;
    public String signature;
    public String following;
    public String follower;
    public int havePayPassword;
    public String token;
    public Avatar avatar;
    private String uri;
    private String mediumAvatar;
    private String[] roles;
    private String about;
    private String type;
    private String role;

    private String email;
    private String password;

    public Vip vip;

    private int faceRegistered;


    public String getAvatar() {
        // Prefers the middle size of the avatar object. If avatar exists but middle is null, this
        // returns null rather than falling back to mediumAvatar.
        if (avatar != null) {
            return avatar.middle;
        }
        return mediumAvatar;
    }

    public void setVip(SimpleVip vip) {
        if (vip == null) {
            this.vip = null;
            return;
        }

        // An existing Vip is reused, so only these four fields change and any other fields it
        // holds keep their values.
        if (this.vip == null) {
            this.vip = new Vip();
        }
        this.vip.id = vip.getLevelId();
        this.vip.name = vip.getVipName();
        this.vip.setDeadline(vip.getDeadline() + "");
        this.vip.seq = vip.getSeq();
    }

    public SimpleVip getVip() {
        if (vip == null) {
            return null;
        }
        return VIPUtils.convertSimpleVip(vip);
    }

    public boolean isVIP() {
        // True whenever a Vip object is present; the deadline is not checked here.
        return vip != null;
    }

    public boolean isTeacher() {
        // roles must be non-null, or reading its length throws NullPointerException. The match
        // below is exact and case-sensitive.
        String[] actualRoles = new String[roles.length];
        for (int i = 0; i < actualRoles.length; i++) {
            actualRoles[i] = roles[i];
        }
        return Arrays.asList(actualRoles).contains("ROLE_TEACHER");
    }

    public int getFaceRegistered() {
        return faceRegistered;
    }
    
    public void setFaceRegistered(int faceRegistered) {
        this.faceRegistered = faceRegistered;
    }
}
