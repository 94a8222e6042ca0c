/*
 * Singleton that downloads the app's APK into the external cache directory through OkDownload,
 * shows progress in a notification and starts installation once the file is complete. It holds one
 * DownloadTask. On the first startDownload call it creates that task. On later calls it does
 * nothing while the task runs; otherwise it installs the cached file if its length matches the
 * last reported total, or builds and enqueues a new task. Listener callbacks update the static
 * totalLength and the notification, then fan each event out to the registered
 * DownloadStatusUpdaters.
 */
package com.weldemex.kuozhi.ui.app.helper;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.FileUtils;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : app 下载的管理器
 * </pre>
 */
public class AppDownloadManager {

    /**
     * 添加新的更新器
     */
    public void addUpdater(DownloadStatusUpdater updater) {
        // A duplicate is ignored, so each updater gets each event once.
        if (!updaterList.contains(updater)) {
            updaterList.add(updater);
        }
    }

    /**
     * 移除一个更新器
     */
    public boolean removeUpdater(DownloadStatusUpdater updater) {
        // Returns true only if the updater was registered.
        return updaterList.remove(updater);
    }

    private void downloadReady(DownloadTask task, BreakpointInfo info) {
        // Iterates over a snapshot, so an updater may add or remove updaters during the callback
        // without a ConcurrentModificationException. Updaters added this way receive only later
        // events.
        for (DownloadStatusUpdater updater : (ArrayList<DownloadStatusUpdater>) updaterList.clone()) {
            updater.downloadReady(task, info);
        }
    }

    private void downloadStart(DownloadTask task) {
        for (DownloadStatusUpdater updater : (ArrayList<DownloadStatusUpdater>) updaterList.clone()) {
            updater.downloadStart(task);
        }
    }

    private void downloadProgress(DownloadTask task, long currentOffset) {
        for (DownloadStatusUpdater updater : (ArrayList<DownloadStatusUpdater>) updaterList.clone()) {
            updater.downloadProgress(task, currentOffset);
        }
    }

    private void downloadSuccess(DownloadTask task, EndCause cause) {
        for (DownloadStatusUpdater updater : (ArrayList<DownloadStatusUpdater>) updaterList.clone()) {
            updater.downloadSuccess(task, cause);
        }
    }

    private void downloadError(DownloadTask task, EndCause cause) {
        for (DownloadStatusUpdater updater : (ArrayList<DownloadStatusUpdater>) updaterList.clone()) {
            updater.downloadError(task, cause);
        }
    }

    /**
     * Events arrive as ready once the total length is known, start, progress with a byte offset,
     * then success after install starts, or error after the partial file is deleted.
     */
    public interface DownloadStatusUpdater {
        void downloadReady(DownloadTask task, BreakpointInfo info);

        void downloadStart(DownloadTask task);

        void downloadProgress(DownloadTask task, long currentOffset);

        void downloadSuccess(DownloadTask task, EndCause cause);

        void downloadError(DownloadTask task, EndCause cause);
    }

    /**
     * The download directory is read once, when the singleton is created.
     */
    private File file = WeldemexApp.app.getExternalCacheDir();

    private DownloadTask task;
    /**
     * Set in infoReady and read both for the progress percentage and in startDownload to decide
     * whether the cached file can be reused. It is 0 until the first infoReady.
     */
    public static long totalLength;
    private ArrayList<DownloadStatusUpdater> updaterList = new ArrayList<>();

    private DownloadListener downloadListener = new DownloadListener4WithSpeed() {

        @Override
        public void taskStart(DownloadTask task) {
            NotificationDownloadUtils.showApkNotification(task.getFilename(), 0);
            downloadStart(task);
        }

        @Override
        public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
            totalLength = info.getTotalLength();
            downloadReady(task, info);
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
            // The percentage is offset over total, times 100, truncated; for example, 3,500,000 of
            // 10,000,000 bytes gives 35.
            NotificationDownloadUtils.showApkNotification(task.getFilename(), (int) (((double) currentOffset / (totalLength * 1.0)) * 100));
            downloadProgress(task, currentOffset);
        }

        @Override
        public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {

        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
            long fileLength = FileUtils.getFileLength(task.getFile());
            // Success needs both a COMPLETED cause and a file length equal to the total in the
            // breakpoint info. Any other outcome deletes the file and reports an error, so a
            // partial APK is never installed.
            if (cause == EndCause.COMPLETED && task.getInfo().getTotalLength() == fileLength) {
                NotificationDownloadUtils.showApkNotificationFinish(task.getFilename(), task.getFile());
                FileUtils.installApk(task.getFile());
                downloadSuccess(task, cause);
            } else {
                NotificationDownloadUtils.showApkNotificationError(task.getFilename());
                FileUtils.deleteFile(task.getFile().getAbsolutePath());
                downloadError(task, cause);
            }
        }

        @Override
        public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

        }

        @Override
        public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

        }

        @Override
        public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
        }
    };

    /**
     * The holder class is initialised on the first getImpl call, and the JVM runs that
     * initialisation once, creating the single instance.
     */
    public static AppDownloadManager getImpl() {
        return HolderClass.INSTANCE;
    }

    public void startDownload(String apkUrl, String apkName) {
        String appName = WeldemexApp.app.getString(R.string.app_name);
        if (task == null) {
            // The file is named after the app_name string. Preallocation is off, and an earlier
            // completed record does not skip the download. Progress callbacks come at most every
            // 200 ms.
            task = new DownloadTask.Builder(apkUrl, file)
                .setFilename(appName)
                .setPreAllocateLength(false)
                .setPassIfAlreadyCompleted(false)
                .setMinIntervalMillisCallbackProcess(200).build();
            task.enqueue(downloadListener);
        } else if (StatusUtil.getStatus(task) != StatusUtil.Status.RUNNING) {
            File oldApk = new File(file + "/" + appName);
            // A cached file whose length equals the last total is installed without downloading
            // again; for example, a total of 10,485,760 and a file of 10,485,760 bytes go straight
            // to install.
            if (totalLength == FileUtils.getFileLength(oldApk)) {
                FileUtils.installApk(oldApk);
            } else {
                // The new task replaces the old reference and reuses the same directory, filename
                // and listener.
                task = new DownloadTask.Builder(apkUrl, this.file)
                    .setFilename(appName)
                    .setPreAllocateLength(false)
                    .setPassIfAlreadyCompleted(false)
                    .setMinIntervalMillisCallbackProcess(200).build();
                task.enqueue(downloadListener);
            }
        }
    }

    private static final class HolderClass {
        private static final AppDownloadManager INSTANCE = new AppDownloadManager();
    }
}
