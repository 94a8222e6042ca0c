/*
 * Contract between the audio task screen and its presenter: the presenter loads the task's
 * document and media, then calls the view to show the text and to hand playback to either the
 * system player or the cloud player.
 */
package com.weldemex.kuozhi.ui.study.tasks.audio.document;

import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.ui.base.IBasePresenter;
import com.weldemex.kuozhi.ui.base.IBaseView;

import java.util.List;

public interface AudioDocumentContract {

    interface View extends IBaseView {

        /**
         * When hasText is false the screen shows its no-document panel, and the text is not
         * rendered.
         */
        void onShowAudioDocument(boolean hasText, String text);

        /**
         * 用系统播放器播放媒体地址
         */
        void play(String url);

        /**
         * 交给云播放器播放
         */
        void loadPlayer(String resNo, String token);

        void onSaveLessonItems(List<CourseItemBean> lessonItems);
    }

    interface Presenter extends IBasePresenter {

        /**
         * @param preview 为 1 时是试看，不取文稿，云播放请求带 preview=1
         */
        void onLoadAudioDocument(int taskId, boolean enablePlay, int preview);

        void onLoadTasks();

        /**
         * Takes the course, task and preview flag, with preview following the same rule as in
         * onLoadAudioDocument.
         */
        void getTaskResource(int courseId, int taskId, int preview);
    }
}
