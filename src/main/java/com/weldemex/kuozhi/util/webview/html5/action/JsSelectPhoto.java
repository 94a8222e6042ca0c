/*
 * Handles the select-photo action. It parses JsParam, rejects sizes under 100, secures storage
 * permission, then opens a single-image picker for result. The permission flow uses a declined
 * flag in ISchoolService to choose between a system request and a settings prompt. The picker
 * result returns to the host activity under REQUEST_CODE, and the lifecycle observer disposes the
 * pending request on destroy.
 */
package com.weldemex.kuozhi.util.webview.html5.action;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.weldemex.kuozhi.bean.app.webview.html5.JsParam;
import com.weldemex.kuozhi.bean.app.webview.html5.JsPhotoEntity;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.util.ActivityUIUtils;
import com.weldemex.kuozhi.util.webview.html5.exception.PhotoParamsErrorException;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Kuozhi
 * <p>
 * 从相册选取照片
 */
public class JsSelectPhoto extends JsMediaAction implements LifecycleObserver {

    public static final String ACTION = "kuozhi_select_photo";
    /**
     * Passed to startActivityForResult so the host activity can tell the picker's result from the
     * camera's 10001.
     */
    public static final int REQUEST_CODE = 10002;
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
            // mJsParam is an inherited field. Malformed JSON is routed to handleError with this
            // class and ends the action.
            mJsParam = new Gson().fromJson(params, JsParam.class);
        } catch (Exception e) {
            handleError(JsSelectPhoto.class, activity, e);
            return;
        }
        // Both sides must be at least 100. For example, width 120 with height 99 is rejected,
        // while 100 by 100 passes.
        if (mJsParam.getData().getHeight() < 100 || mJsParam.getData().getWidth() < 100) {
            handleError(JsPhotoEntity.class, activity, new PhotoParamsErrorException("width " + "或" + " height " + "不能小于" + " 100"));
            return;
        }

        ISchoolService schoolService = new SchoolServiceImpl();
        // If storage is already granted, the declined flag is cleared. If it is not granted and
        // was declined before, only the settings prompt is shown and the picker is not opened.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity.getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            schoolService.setPermissionDeclined(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        } else if (schoolService.isPermissionDeclined(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionPromote(activity);
            return;
        }

        mRxPermissions = new RxPermissions(activity);
        // runOnUiThread makes the request and its subscription run on the main thread, whatever
        // thread handleAction was called on.
        activity.runOnUiThread(()->{
            mDisposable = mRxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe((granted) -> {
                        // Saves the answer so that after a denial the next action takes the
                        // settings-prompt branch.
                        schoolService.setPermissionDeclined(Manifest.permission.WRITE_EXTERNAL_STORAGE, !granted);
                        if (granted) {
                            openGalley(activity);
                        } else {
                            showPermissionPromote(activity);
                        }
                    });
        });

    }

    private void openGalley(AppCompatActivity activity) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", false);
        // max select image amount
        intent.putExtra("max_select_count", 1);
        // select mode
        intent.putExtra("select_count_mode", 0);
        activity.startActivityForResult(intent, JsSelectPhoto.REQUEST_CODE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // Disposing stops the callback from opening the picker or a dialog on a destroyed
        // activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
