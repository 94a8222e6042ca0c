/*
 * Shows a download task screen whose only content is the task's title, used both as the window
 * title and as a single text view. launch packs the course id, task, project and closed flag as
 * intent extras under fixed keys. onCreate reads back only the task, so it must be present under
 * course_task.
 */
package com.weldemex.kuozhi.ui.study.tasks.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;

/**
 * A download (material) task: the task it was opened for.
 */
public class MaterialLessonActivity extends AppCompatActivity {

    /**
     * closed is true when the course set is closed or a draft.
     */
    public static void launch(Context context, int courseId, CourseTaskBean task, CourseProject project, boolean closed) {
        Intent intent = new Intent(context, MaterialLessonActivity.class);
        intent.putExtra("course_id", courseId);
        // The task goes in as a Serializable extra and comes back through getSerializableExtra
        // with a cast in onCreate.
        intent.putExtra("course_task", task);
        intent.putExtra("course_project", project);
        intent.putExtra("closed", closed);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the course_task extra that launch writes; the title shown below comes from
        // this object.
        CourseTaskBean task = (CourseTaskBean) getIntent().getSerializableExtra("course_task");
        setTitle(task.title);
        TextView view = new TextView(this);
        view.setText(task.title);
        setContentView(view);
    }
}
