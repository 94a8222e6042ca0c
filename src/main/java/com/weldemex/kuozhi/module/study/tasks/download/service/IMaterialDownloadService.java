/*
 * Contract for fetching one task's media, looked up by course id, task id and the caller's token.
 */
package com.weldemex.kuozhi.module.study.tasks.download.service;

import com.weldemex.kuozhi.bean.study.tasks.download.TaskMedia;

import rx.Observable;

/**
 * 任务的媒体：地址，音频任务还有文稿
 */
public interface IMaterialDownloadService {

    Observable<TaskMedia> getTaskMedia(int courseId, int taskId, String token);
}
