/*
 * Opens the same audio task screen as AudioDocumentActivity under its own activity class; launch
 * passes the same task and preview extras, so the inherited code reads them unchanged.
 */
package com.weldemex.kuozhi.ui.study.tasks.audio.document;

import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;

/**
 * 与 AudioDocumentActivity 相同的音频任务页，另一个页面类，可与它同时开着
 */
public class AudioDocumentActivity2 extends AudioDocumentActivity {

    public static void launch(Context context, CourseTaskBean task, int preview) {
        context.startActivity(new Intent(context, AudioDocumentActivity2.class).putExtra(TASK, task).putExtra(PREVIEW, preview));
    }
}
