/*
 * Handles the take-photo action. After the same JSON and minimum-size checks as photo selection,
 * it secures storage and camera permissions, creates a temporary file and launches the system
 * camera to write into it. The camera result comes back to the host activity under REQUEST_CODE,
 * and the file is handed to HTML5WebViewActivity through setCameraFile when that activity is the
 * host. Only the storage permission's declined flag is stored, and it reflects the combined answer
 * for both permissions. Pending requests are disposed when the activity is destroyed.
 */
package com.weldemex.kuozhi.util.webview.html5.action;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.weldemex.kuozhi.bean.app.webview.html5.JsParam;
import com.weldemex.kuozhi.bean.app.webview.html5.JsPhotoEntity;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.util.ActivityUIUtils;
import com.weldemex.kuozhi.util.webview.html5.exception.PhotoParamsErrorException;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.utils.FileUtils;

/**
 * Kuozhi
 * <p>
 * 拍照
 */
public class JsTakePhoto extends JsMediaAction implements LifecycleObserver {

    public static final String ACTION = "kuozhi_take_photo";
    /**
     * Differs from the picker's 10002 so onActivityResult can tell the two apart.
     */
    public static final int REQUEST_CODE = 10001;
    private Disposable mDisposable;
    private RxPermissions mRxPermissions;

    private void showPermissionPromote (AppCompatActivity activity){

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("请求读写权限");
        builder.setPositiveButton("去设置", (dialog, which) -> ActivityUIUtils.launchPermissionSetting());
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    protected void handleAction(final AppCompatActivity activity, String params) {
        super.handleAction(activity, params);
        activity.getLifecycle().addObserver(this);
        try {
            mJsParam = new Gson().fromJson(params, JsParam.class);
        } catch (Exception e) {
            handleError(JsTakePhoto.class, activity, e);
            return;
        }
        // Rejects either side below 100, for example width 100 with height 80.
        if (mJsParam.getData().getHeight() < 100 || mJsParam.getData().getWidth() < 100) {
            handleError(JsPhotoEntity.class, activity, new PhotoParamsErrorException("width" + "或" + "height " + "不能小于" + " 100"));
            return;
        }

        ISchoolService schoolService = new SchoolServiceImpl();
        // This check looks only at storage; the camera permission is covered by the combined
        // request below.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity.getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            schoolService.setPermissionDeclined(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        } else if (schoolService.isPermissionDeclined(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionPromote(activity);
            return;
        }
        mRxPermissions = new RxPermissions(activity);
        activity.runOnUiThread(()->{
            mDisposable = mRxPermissions
                    .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            schoolService.setPermissionDeclined(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
                            openCamera(activity);
                        } else {
                            schoolService.setPermissionDeclined(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                            showPermissionPromote(activity);
                        }
                    });
        });
    }

    private void openCamera(AppCompatActivity activity) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle image capture, a toast is shown and nothing is launched.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }

        File file = null;
        try {
            // An IOException here leaves file null, which leads to the not-exist toast below.
            file = FileUtils.createTmpFile(activity);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (file != null && file.exists()) {
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    FileProvider.getUriForFile(activity, getBuildConfigValue(activity, "APPLICATION_ID").toString() + ".fileprovider", file) :
                    Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, REQUEST_CODE);
            // Only an HTML5WebViewActivity host receives the file through setCameraFile; other
            // hosts launch the camera without the file being recorded.
            if (activity instanceof HTML5WebViewActivity) {
                ((HTML5WebViewActivity) activity).setCameraFile(file);
            }
        } else {
            Toast.makeText(activity, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }


    // Reads a static field of the app's BuildConfig by reflection; null if it cannot be read
    public static Object getBuildConfigValue(Context context, String fieldName) {
        try {
            // The class name is the runtime package name plus .BuildConfig, for example
            // com.example.app.BuildConfig. The field must be public for getField and static
            // because it is read with field.get(null).
            Class<?> clazz = Class.forName(context.getPackageName() + ".BuildConfig");
            Field field = clazz.getField(fieldName);
            return field.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {

        // Disposing keeps the permission callback from opening the camera or a dialog after the
        // activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}
