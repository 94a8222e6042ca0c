/*
 * Shows the state of an installer download as one notification with three states: progress,
 * finished and failed. Each call makes a new builder with the download icon and the name as title.
 * Every state is posted under the same id, so it replaces the previous one. On Android O and later
 * the channel is created before each post, because notifications there need one; creating an
 * existing channel again is harmless.
 */
package com.weldemex.kuozhi.ui.app.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.FileUtils;

import java.io.File;

/**
 * 安装包下载的通知：下载中显示进度，下载完点通知安装，失败时提示
 */
public class NotificationDownloadUtils {

    private static final String CHANNEL_ID = "apk_download";
    /**
     * One fixed id makes the progress, finished and failed states replace each other instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 1001;

    public static void showApkNotification(String name, int progress) {
        // Progress is read against a maximum of 100; the ongoing flag stops the user from swiping
        // the notification away mid-download.
        notify(builder(name).setContentText("正在下载 " + progress + "%").setProgress(100, progress, false).setOngoing(true));
    }

    public static void showApkNotificationFinish(String name, File file) {
        // Tapping the notification opens the install intent for the file; newer Android versions
        // require an explicit mutability flag on the PendingIntent.
        PendingIntent intent = PendingIntent.getActivity(WeldemexApp.app, 0, FileUtils.getInstallApkIntent(file), PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once it is tapped.
        notify(builder(name).setContentText("下载完成，点击安装").setContentIntent(intent).setAutoCancel(true));
    }

    public static void showApkNotificationError(String name) {
        notify(builder(name).setContentText("下载失败").setAutoCancel(true));
    }

    private static NotificationCompat.Builder builder(String title) {
        return new NotificationCompat.Builder(WeldemexApp.app, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title);
    }

    private static void notify(NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) WeldemexApp.app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance posts without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
