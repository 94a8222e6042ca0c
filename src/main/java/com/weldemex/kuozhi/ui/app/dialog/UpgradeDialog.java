/*
 * Builds a maintenance or update alert from values that setData puts into the fragment's
 * arguments, so they survive recreation. Type 0 shows a notice with a plain confirm button. Any
 * other type offers an update that asks AppDownloadManager to download the given url and version.
 * Type 2 adds a later button, and type 3 cannot be cancelled.
 */
package com.weldemex.kuozhi.ui.app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.helper.AppDownloadManager;

import utils.ToastUtils;

/**
 * 版本更新弹窗。type 0：系统维护，只能确定；2：可以以后再说；3：必须更新，不能取消。
 * 更新时由 AppDownloadManager 下载安装包，下载完交给系统安装
 */
public class UpgradeDialog extends DialogFragment {

    private static final String TYPE = "type";
    private static final String CONTENT = "content";
    private static final String URL = "url";
    private static final String VERSION = "version";

    /**
     * Static factory: creates the dialog and stores all four values as arguments.
     */
    public static UpgradeDialog setData(int type, String content, String url, String version) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(CONTENT, content);
        args.putString(URL, url);
        args.putString(VERSION, version);
        UpgradeDialog dialog = new UpgradeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int type = args.getInt(TYPE);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setMessage(args.getString(CONTENT));
        // The maintenance button has no click handler, so pressing it only closes the dialog.
        if (type == 0) {
            builder.setTitle("系统维护").setPositiveButton(R.string.dialog_confirm, null);
        } else {
            // For example, version "2.1" gives the title "发现新版本 V2.1"; the toast only reports that
            // the download has started.
            builder.setTitle("发现新版本 V" + args.getString(VERSION)).setPositiveButton("立即更新", (d, which) -> {
                AppDownloadManager.getImpl().startDownload(args.getString(URL), args.getString(VERSION));
                ToastUtils.showShort("正在下载新版本");
            });
            // Only type 2 gets a dismiss button, so types 1 and 3 show the update button alone.
            if (type == 2) {
                builder.setNegativeButton("以后再说", null);
            }
        }
        // Type 3 turns off back and outside-touch cancelling; every other type, including 0, stays
        // cancellable.
        setCancelable(type != 3);
        return builder.create();
    }
}
