/*
 * Adds no behaviour to AppCompatTextView; its only constructor takes an attribute set, as XML
 * inflation calls it.
 */
package com.weldemex.kuozhi.ui.study.course.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 课程悬浮菜单里的一个按钮（图标在上、文字在下）
 */
public class CourseMenuButton extends AppCompatTextView {

    public CourseMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
