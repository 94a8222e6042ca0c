/*
 * Handles the web page's phone-call action. It parses a number from the JSON params, makes sure
 * CALL_PHONE is held, asks the user to confirm, then starts an ACTION_CALL intent. A declined flag
 * stored through ISchoolService decides whether to make a system permission request or send the
 * user to the settings prompt. The instance observes the activity lifecycle so the pending
 * permission subscription in mDisposable is disposed on destroy.
 */
package com.weldemex.kuozhi.util.webview.html5.action;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.weldemex.kuozhi.bean.app.webview.html5.JsCallEntity;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.util.ActivityUIUtils;
import com.weldemex.kuozhi.util.RxBus;
import com.weldemex.kuozhi.util.webview.html5.HandleResult;
import com.weldemex.kuozhi.util.webview.html5.JsAction;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public class JsCall extends JsAction implements LifecycleObserver {

    /**
     * Subscription to the permission request. It is set on the UI thread and disposed in
     * onDestroy.
     */
    private Disposable mDisposable;

    public static final String ACTION = "kuozhi_call";
    private RxPermissions mRxPermissions;

    @Override
    protected void handleAction(final AppCompatActivity activity, String params) {
        // Registers before the request starts, so onDestroy runs even if the activity dies while
        // the permission prompt is open.
        activity.getLifecycle().addObserver(this);
        HandleResult result = new HandleResult();
        result.setData(new JsCall());
        // The result is posted on the bus before params are parsed, so it goes out even if parsing
        // fails or the call flow stops early.
        RxBus.getInstance().post(result);
        JsCallEntity jsCallEntity = new Gson().fromJson(params, JsCallEntity.class);
        final String number = jsCallEntity.getData().getNumber();
        call(activity, number);
    }

    private void showPermissionPromote (AppCompatActivity activity){

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("请求电话权限");
        builder.setPositiveButton("去设置", (dialog, which) -> ActivityUIUtils.launchPermissionSetting());
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    private void call(final AppCompatActivity activity, String number) {

        ISchoolService schoolService = new SchoolServiceImpl();
        // There are three cases. If the permission is held, the declined flag is cleared and the
        // code falls through to a request that completes at once. If it is not held and was
        // declined before, the settings prompt is shown and the method stops. If it is not held
        // and not declined, the code falls through to the system request.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity.getBaseContext(), Manifest.permission.CALL_PHONE)) {
            schoolService.setPermissionDeclined(Manifest.permission.CALL_PHONE, false);
        } else if (schoolService.isPermissionDeclined(Manifest.permission.CALL_PHONE)) {
            showPermissionPromote(activity);
            return;
        }
        mRxPermissions = new RxPermissions(activity);

        activity.runOnUiThread(()-> mDisposable = mRxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe((granted) -> {
                    // Stores the outcome, so after a denial the next call goes straight to the
                    // settings prompt at the check above.
                    schoolService.setPermissionDeclined(Manifest.permission.CALL_PHONE, !granted);
                    if (granted) {
                        confirmCall(activity, number);
                    } else {
                        showPermissionPromote(activity);
                    }
                }));
    }
    private void confirmCall(final AppCompatActivity activity, final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("拨打电话 " + phone + " ?");
        builder.setPositiveButton("呼叫", (dialog, which) -> {
            // ACTION_CALL dials with no further screen, which is why the confirm dialog comes
            // first and the permission is required.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            activity.startActivity(intent);
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {

        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}
