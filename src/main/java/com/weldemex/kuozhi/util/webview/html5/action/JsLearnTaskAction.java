/*
 * Builds a LessonLearnTaskHelper on the calling activity, then reads courseId and taskId from data
 * as ints. Missing or non-numeric values throw before toLearnTask is called.
 */
package com.weldemex.kuozhi.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.kuozhi.util.webview.html5.JsAction;

/**
 * 学习课时：{"data":{"courseId":1,"taskId":2}}
 */
public class JsLearnTaskAction extends JsAction {

    @Override
    protected void handleAction(AppCompatActivity activity, String params) {
        JsonObject data = getData(params);
        new LessonLearnTaskHelper.Builder(activity).build()
                .toLearnTask(data.get("courseId").getAsInt(), data.get("taskId").getAsInt());
    }
}
