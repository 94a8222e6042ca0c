/*
 * Shows a PPT task screen: the task's title as the window title and the slide URLs from the
 * ppt_urls extra, one per line, in a single text view.
 */
package com.weldemex.kuozhi.ui.study.tasks.ppt;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;

import java.util.ArrayList;

/**
 * A PPT task: its title and the slides stored for it ("course_task", "ppt_urls").
 */
public class PPTLessonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CourseTaskBean task = (CourseTaskBean) getIntent().getSerializableExtra("course_task");
        ArrayList<String> urls = getIntent().getStringArrayListExtra("ppt_urls");
        setTitle(task.title);
        TextView view = new TextView(this);
        // A missing or empty list shows the no-courseware text instead; two URLs, for example,
        // render as two lines.
        view.setText(urls == null || urls.isEmpty() ? "暂无课件" : TextUtils.join("\n", urls));
        setContentView(view);
    }
}
