/*
 * Opens the system image picker or the camera for a Fragment or a FragmentActivity, after asking
 * for the matching runtime permission through RxPermissions. When the permission is granted, the
 * caller's own startActivityForResult is used with CHOOSE_PHOTO_REQUEST or CAREMA_REQUEST, so the
 * result comes back to that fragment's or activity's onActivityResult. When it is refused, a
 * dialog offers to open the permission settings screen. For the camera, an empty JPEG is first
 * created in the app's external cache directory and kept in the static tempFile, which the result
 * handler reads once the capture finishes.
 */
package com.weldemex.kuozhi.util;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.widget.dialog.ESAlertDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;

import utils.ToastUtils;

public class PhotoUtil {

    /**
     * Set by openCamera just before the capture intent starts, and holds the file the camera app
     * writes into. It is shared by every caller, so a second camera launch before the first result
     * is handled replaces it.
     */
    public static File tempFile;

    public static Uri tempUri;

    /**
     * Request codes that callers compare against in onActivityResult: 11 means a camera capture
     * and 22 means an image chosen from the album.
     */
    public static final int CAREMA_REQUEST = 11;

    public static final int CHOOSE_PHOTO_REQUEST = 22;

    /**
     * Fragment version: the permission request and startActivityForResult both go through the
     * fragment, so the result is delivered to the fragment and not only to its host activity.
     */
    public static void openAlbum(Fragment fragment) {
        new RxPermissions(fragment)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        fragment.startActivityForResult(intent, CHOOSE_PHOTO_REQUEST);
                    } else {
                        // When the permission is refused, an ESAlertDialog is shown through the
                        // child fragment manager, which ties it to this fragment's lifecycle.
                        ESAlertDialog dialog = ESAlertDialog.newInstance("提示",
                                fragment.getString(R.string.permission_write_external_storage),
                                "去设置", "取消");
                        dialog.setMessageGravity(Gravity.LEFT);
                        dialog.setCancelListener(d -> {
                            d.dismiss();
                        });

                        dialog.setConfirmListener(d -> {
                            d.dismiss();
                            // Dismisses the dialog first, then opens the settings page. Nothing
                            // asks for the permission again afterwards, so the user has to call
                            // openAlbum again.
                            ActivityUIUtils.launchPermissionSetting();
                        });
                        dialog.show(fragment.getChildFragmentManager(), "dialog");
                    }

                });
    }

    /**
     * Activity version: same flow as the fragment overload, except that the refusal prompt is a
     * platform AlertDialog built on the activity.
     */
    public static void openAlbum(FragmentActivity activity) {
        new RxPermissions(activity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        activity.startActivityForResult(intent, CHOOSE_PHOTO_REQUEST);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示");
                        builder.setMessage(activity.getString(R.string.permission_write_external_storage));
                        builder.setPositiveButton("去设置", (dialog, which) -> {
                            dialog.dismiss();
                            ActivityUIUtils.launchPermissionSetting();
                        });
                        builder.setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        });

                        builder.show();
                    }
                });
    }

    public static void openCamera(Fragment fragment) {
        new RxPermissions(fragment)
                .request(Manifest.permission.CAMERA)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        // The file name is the current millisecond count plus ".jpg", so launches
                        // made at different moments get different files.
                        tempFile = new File(WeldemexApp.app.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                        if (!tempFile.exists()) {
                            try {
                                // The file is created in advance so it already exists when its Uri
                                // is handed to the camera app. If creation fails, a toast is shown
                                // and the capture is abandoned before any intent is sent.
                                tempFile.createNewFile();
                            } catch (IOException e) {
                                ToastUtils.showShort("照片创建失败!");
                                return;
                            }
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT makes the camera app write the full image to this Uri
                        // instead of returning a thumbnail. The result intent may then carry no
                        // data, so the handler has to read tempFile.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriFromFile(tempFile));
                        fragment.startActivityForResult(intent, CAREMA_REQUEST);
                    } else {
                        ESAlertDialog dialog = ESAlertDialog.newInstance("提示", fragment.getString(R.string.permission_camera),
                                "去设置", "取消");
                        dialog.setMessageGravity(Gravity.LEFT);
                        dialog.setCancelListener(d -> {
                            d.dismiss();
                        });

                        dialog.setConfirmListener(d -> {
                            d.dismiss();
                            ActivityUIUtils.launchPermissionSetting();
                        });
                        dialog.show(fragment.getChildFragmentManager(), "dialog");
                    }

                });
    }

    /**
     * Activity version of the camera flow. tempFile is written the same way as in the fragment
     * overload, and the same request code is used.
     */
    public static void openCamera(FragmentActivity activity) {
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        tempFile = new File(WeldemexApp.app.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                        if (!tempFile.exists()) {
                            try {
                                tempFile.createNewFile();
                            } catch (IOException e) {
                                ToastUtils.showShort("照片创建失败!");
                                return;
                            }
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriFromFile(tempFile));
                        activity.startActivityForResult(intent, CAREMA_REQUEST);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示");
                        builder.setMessage(activity.getString(R.string.permission_camera));
                        builder.setPositiveButton("去设置", (dialog, which) -> {
                            dialog.dismiss();
                            ActivityUIUtils.launchPermissionSetting();
                        });
                        builder.setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        });

                        builder.show();
                    }
                });
    }
}
