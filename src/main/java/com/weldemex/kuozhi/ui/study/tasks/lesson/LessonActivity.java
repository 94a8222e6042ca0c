package com.weldemex.kuozhi.ui.study.tasks.lesson;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;

/**
 * The lesson screen (plugin "LessonActivity"): the task it was opened for, by "course_task" or
 * by "lessonId".
 */
public class LessonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CourseTaskBean task = (CourseTaskBean) getIntent().getSerializableExtra("course_task");
        TextView view = new TextView(this);
        view.setText(task != null ? task.title : "课时 " + getIntent().getIntExtra("lessonId", 0));
        setTitle(view.getText());
        setContentView(view);
    }
}
