/*
 * Screen that hosts an AudioPlayerFragment for one lesson. launch packs the lesson and course into
 * the intent under the fragment's keys. loadData reads them back, titles the screen with the
 * lesson title and places a new fragment in the container.
 */
package com.weldemex.kuozhi.ui.study.tasks.audio.document;

import android.app.Activity;
import android.content.Intent;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

public class AudioPlayerActivity extends BaseActivity {

    /**
     * Both objects travel as serializable extras because loadData reads them with
     * getSerializableExtra.
     */
    public static void launch(Activity activity, LessonItemBean lessonItemBean, CourseProject courseProject) {
        Intent intent = new Intent(activity, AudioPlayerActivity.class);
        intent.putExtra(AudioPlayerFragment.LESSON_ITEM, lessonItemBean);
        intent.putExtra(AudioPlayerFragment.COURSE, courseProject);
        activity.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_audio_player;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("");
    }

    @Override
    protected void loadData() {
        super.loadData();
        LessonItemBean bean = (LessonItemBean) getIntent().getSerializableExtra(AudioPlayerFragment.LESSON_ITEM);
        CourseProject courseProject = (CourseProject) getIntent().getSerializableExtra(AudioPlayerFragment.COURSE);
        // The lesson extra is required, since its title is read directly.
        setTitle(bean.title);
        AudioPlayerFragment audioPlayerFragment = new AudioPlayerFragment(bean, courseProject);
        // replace leaves only this fragment in fl_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                audioPlayerFragment).commit();
    }
}
