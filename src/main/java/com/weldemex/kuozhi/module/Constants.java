/*
 * Shared Glide request options, one for avatars and one for course covers. Each uses the same
 * drawable while loading and when loading fails, and both are built once when the class loads.
 */
package com.weldemex.kuozhi.module;

import com.bumptech.glide.request.RequestOptions;
import com.weldemex.kuozhi.R;

/**
 * 公用常量：Glide 加载头像和课程封面时的占位图
 */
public class Constants {

    public static final RequestOptions IMAGE_AVATAR_OPTION = new RequestOptions()
            .placeholder(R.drawable.ic_default_head)
            .error(R.drawable.ic_default_head);

    public static final RequestOptions IMAGE_COURSE_OPTION = new RequestOptions()
            .placeholder(R.drawable.bg_default_course)
            .error(R.drawable.bg_default_course);
}
