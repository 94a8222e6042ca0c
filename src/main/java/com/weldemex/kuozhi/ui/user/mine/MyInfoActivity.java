/*
 * Shows the signed-in user's profile for editing and saves it through the user service. initView
 * fills the avatar, nickname, signature and gender from ApiTokenUtils.getUserInfo(). It also wires
 * an avatar tap to the image picker and the commit button to saveProfile. A picked image runs
 * through onActivityResult, uploadImage and saveAvatar in that order, each step started from the
 * previous one's success callback. mLoadDialog is the one loading dialog those steps and
 * saveProfile share, and whoever ends the chain dismisses it and resets it to null.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.module.common.service.CommonServiceImpl;
import com.weldemex.kuozhi.module.common.service.ICommonService;
import com.weldemex.kuozhi.module.listener.NormalCallback;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.module.user.service.IUserService;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.ui.widget.dialog.LoadDialog;
import com.weldemex.kuozhi.util.ActivityUIUtils;
import com.weldemex.kuozhi.util.AppUtil;
import com.weldemex.kuozhi.util.PhotoUtil;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import utils.GlideApp;
import utils.ToastUtils;

public class MyInfoActivity extends BaseActivity {

    RoundedImageView ivAvatar;

    EditText userName;

    EditText userSign;

    RadioGroup genderGroup;

    Button commitBtn;

    /**
     * Copy of the stored user read once in initView; edits are read back from the views, not from
     * this object.
     */
    User mUser;

    /**
     * Loading dialog shared by the avatar save and the profile save; null means none is showing.
     * saveProfile creates one only when it is null, and the success and error callbacks of
     * saveAvatar and saveProfile dismiss it and set it back to null.
     */
    LoadDialog mLoadDialog;
    String mAvatarId;

    /**
     * mCommonService performs the image upload and mUserService the profile updates.
     */
    private ICommonService mCommonService = new CommonServiceImpl();
    private IUserService mUserService = new UserServiceImpl();

    public static final int PHOTO = 1;
    public static final int CAMERA = 2;

    boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initView() {
        super.initView();

        initToolBar("用户信息");

        ivAvatar = findViewById(R.id.iv_avatar);
        userName = findViewById(R.id.edit_user_name);
        userSign = findViewById(R.id.edit_user_sign);
        genderGroup = findViewById(R.id.radio_gender_group);
        commitBtn = findViewById(R.id.btn_commit);

        // The default head is set first so the view is not blank while Glide loads the stored
        // avatar URL.
        ivAvatar.setImageResource(R.drawable.ic_default_head);

        mUser = ApiTokenUtils.getUserInfo();
        GlideApp.with(this)
                    .load(mUser.getAvatar())
                    .apply(Constants.IMAGE_AVATAR_OPTION)
                    .into(ivAvatar);
        userName.setText(mUser.nickname);
        userSign.setText(mUser.signature);
        // Only a gender exactly equal to "female" checks the female button; any other value
        // selects male.
        genderGroup.check(mUser.gender.equals("female") ? R.id.radio_female : R.id.radio_male);

        ivAvatar.setOnClickListener((view)-> {
            onChooseAvatar();
        });

        commitBtn.setOnClickListener((view)-> {

            saveProfile();
        });
    }

    /**
     * Opens the system image picker once READ_EXTERNAL_STORAGE is granted, using the declined flag
     * kept by SchoolServiceImpl to choose the route. If the permission is already granted, the
     * flag is cleared. If it is not granted but the flag is set, the runtime request is skipped
     * and the settings prompt shows instead. In every other case RxPermissions asks.
     */
    void onChooseAvatar() {
        ISchoolService schoolService = new SchoolServiceImpl();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            schoolService.setPermissionDeclined(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        } else if (schoolService.isPermissionDeclined(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showPermissionPromote();
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        schoolService.setPermissionDeclined(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        // CHOOSE_PHOTO_REQUEST is the request code that onActivityResult matches
                        // for the picked image.
                        startActivityForResult(intent, PhotoUtil.CHOOSE_PHOTO_REQUEST);
                    } else {
                        // Setting the flag makes the next tap go straight to the settings prompt
                        // without requesting again.
                        schoolService.setPermissionDeclined(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                        showPermissionPromote();
                    }
                }, throwable -> {

                });
    }

    /**
     * After a denial, the confirm button closes the dialog and calls
     * ActivityUIUtils.launchPermissionSetting; cancel or a touch outside only closes it.
     */
    private void showPermissionPromote() {
        ESAlertDialog.newInstance("提示",
                getString(R.string.permission_write_external_storage), "去设置", "取消")
                .setMessageGravity(Gravity.LEFT)
                .setCancelListener((dialog) -> dialog.dismiss())
                .setConfirmListener((dialog) -> {
                    dialog.dismiss();
                    ActivityUIUtils.launchPermissionSetting();
                })
                .setCanceledOnTouchOutside(true)
                .show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reacts only to the picker's request code with a returned intent; AppUtil.getPath turns
        // the content Uri into the file path that uploadImage reads.
        if (requestCode == PhotoUtil.CHOOSE_PHOTO_REQUEST && intent != null) {
            String path = AppUtil.getPath(getContext(), intent.getData());
            // The avatar is saved once the upload reply passed the code and id checks in uploadImage.
            uploadImage(new File(path), map -> {
                // The upload url is passed along as the image to show if the profile reply carries
                // no avatar URL.
                saveAvatar(map.get("id"), map.get("url"));
            });
        }
    }

    /**
     * Shows a loading dialog, writes a compressed copy of the picked image into the external cache
     * directory under the same name, and uploads that copy with the app token. The success
     * callback runs only when the reply's code is the string "200" and it has an id. Any other
     * code, a missing id or an error dismisses the dialog and shows a toast.
     */
    private void uploadImage(File file, NormalCallback<HashMap<String, String>> success) {
        LoadDialog loadingDialog = LoadDialog.create(this);
        loadingDialog.setMessage(getString(R.string.hw_uploading));
        loadingDialog.show();
        // The bitmap is decoded from the original path before file is rebound, so a.jpg from the
        // picked folder is read and a.jpg in getExternalCacheDir() is written.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), null);
        file = new File(getExternalCacheDir(), file.getName());
        if (!file.exists()) {
            try {
                // A failure to create the file is only printed, and saveCompress still runs with
                // that path.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        AppUtil.saveCompress(bitmap, file.getAbsolutePath(), 200L);

        mCommonService.uploadImage(file, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<HashMap<String, String>>() {
                    @Override
                    public void onNext(HashMap<String, String> map) {
                        if ("200".equals(map.get("code")) && map.get("id") != null) {
                            // the dialog stays open until the avatar has been saved
                            mLoadDialog = loadingDialog;
                            success.success(map);
                        } else {
                            loadingDialog.dismiss();
                            ToastUtils.showLong(getString(R.string.hw_upload_error));
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // On this path the dialog was never stored in mLoadDialog, so the local
                        // reference is the one to close.
                        loadingDialog.dismiss();
                        ToastUtils.showShort(error.message);
                    }
                });
    }

    /**
     * Sends a profile update holding only avatarId, separate from the form fields that saveProfile
     * sends. On success it shows the new avatar; on error it shows a toast and the view keeps its
     * old image.
     */
    void saveAvatar(String id, String url) {
        HashMap<String, String> param = new HashMap<>();
        param.put("avatarId", id);
        mUserService.updateProfile(param)
                .subscribe(new BaseSubscriber<JsonObject>(){
                    @Override
                    public void onNext(JsonObject object) {
                        if (mLoadDialog != null) {
                            mLoadDialog.dismiss();
                            mLoadDialog = null;
                        }
                        String uri = url;
                        try {
                            // A missing avatar key, a non-object or a non-string middle value
                            // throws here; the exception is logged and uri stays at the upload
                            // url.
                            uri = object.get("avatar").getAsJsonObject().get("middle").getAsString();
                        }
                        catch (Exception e) {
                            LogUtils.e(e);
                        }
                        // MyInfoActivity.this is needed because a bare this here refers to the
                        // subscriber.
                        GlideApp.with(MyInfoActivity.this)
                                .load(uri)
                                .apply(Constants.IMAGE_AVATAR_OPTION)
                                .into(ivAvatar);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        if (mLoadDialog != null) {
                            mLoadDialog.dismiss();
                            mLoadDialog = null;
                        }
                        ToastUtils.showShort(error.message);
                    }
                });
    }


    void saveNickname() {
        String name = userName.getText().toString();
        if (name != null) {
            if (mLoadDialog == null) {
                mLoadDialog = LoadDialog.create(this);
                mLoadDialog.setMessage(getString(R.string.hw_uploading));
                mLoadDialog.show();
            }
            mUserService.updateNickname(name)
                    .subscribe(new BaseSubscriber<JsonObject>() {
                        @Override
                        public void onNext(JsonObject o) {
                            saveProfile();
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            if (mLoadDialog != null) {
                                mLoadDialog.dismiss();
                                mLoadDialog = null;
                            }
                            ToastUtils.showShort(error.message);
                        }
                    });
        }
        else {
            saveProfile();
        }
    }

    /**
     * Sends the nickname, signature and gender read from the form at call time, plus avatarId when
     * mAvatarId is set. On success it closes the activity. On error the dialog closes, a toast
     * shows, and the form stays open for another try.
     */
    void saveProfile() {
        HashMap<String, String> param = new HashMap<>();
        if (mAvatarId != null) {
            param.put("avatarId", mAvatarId);
        }
        param.put("nickname", userName.getText().toString());
        param.put("signature", userSign.getText().toString());
        // Any checked id other than the female button, including -1 when nothing is checked, is
        // sent as "male".
        param.put("gender", genderGroup.getCheckedRadioButtonId() == R.id.radio_female ? "female" : "male");
        // An already open dialog is reused instead of a second one being opened on top.
        if (mLoadDialog == null) {
            mLoadDialog = LoadDialog.create(this);
            mLoadDialog.setMessage(getString(R.string.hw_uploading));
            mLoadDialog.show();
        }
        mUserService.updateProfile(param)
                .subscribe(new BaseSubscriber<JsonObject>(){
                    @Override
                    public void onNext(JsonObject object) {
                        if (mLoadDialog != null) {
                            mLoadDialog.dismiss();
                            mLoadDialog = null;
                        }
                        finish();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        if (mLoadDialog != null) {
                            mLoadDialog.dismiss();
                            mLoadDialog = null;
                        }
                        ToastUtils.showShort(error.message);
                    }
                });

    }
}
