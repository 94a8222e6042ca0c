/*
 * Checks the profile-edit screen. Its fields start from the saved user, and picking a gallery
 * image uploads it, then patches the new avatar id onto /api/me. Committing patches nickname,
 * signature and gender and finishes the screen, after which the mine tab fetches, stores and shows
 * the updated profile. Tests that call siteVersion(6) stub /api/files, while the test without it
 * stubs /mapi_v2/upload/default. The last test covers a missing permission, an upload reply
 * without an id and a failing save that keeps the screen open.
 */
package com.weldemex.kuozhi.ui.user.mine;

import static com.weldemex.kuozhi.module.Calls.siteVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.rentelio.app.TestSupport;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class MyInfoActivityTest extends MineTest {

    /**
     * 点头像，从相册选回一张图片
     */
    private static void pickPicture(MyInfoActivity info) throws Exception {
        // The avatar click launches a gallery pick for a result.
        info.findViewById(R.id.iv_avatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // A 40x40 JPEG is written into the cache so the returned uri points at a real image file.
        File picture = new File(info.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the pick result as the gallery would, with the file uri as the data.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void mineTabProfileChangesAvatarAndSavesFields() throws Exception {
        siteVersion(6);
        server.answer("POST", "/api/files", "{\"id\":\"55\",\"uri\":\"http://img/a.jpg\"}");
        server.answer("PATCH", "/api/me", "{\"avatar\":{\"middle\":\"http://img/m.jpg\"}}");
        // 设备上只能准许应用清单里声明的权限
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, read back from the app's own package
        // info.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        signIn(USER);
        MyInfoActivity info = (MyInfoActivity) open(mineTab(), R.id.iv_avatar);
        EditText name = info.findViewById(R.id.edit_user_name);
        RadioGroup gender = info.findViewById(R.id.radio_gender_group);
        assertEquals("Ann", name.getText().toString());
        assertEquals("hello", text(info, R.id.edit_user_sign));
        // The saved gender "female" selects the female radio button.
        assertEquals(R.id.radio_female, gender.getCheckedRadioButtonId());

        pickPicture(info);
        // The PATCH appears only after the upload finishes, so its presence means the avatar chain
        // completed.
        TestSupport.waitFor(() -> server.last("PATCH", "/api/me") != null);
        assertTrue(server.last("POST", "/api/files").headers.get("content-type").startsWith("multipart/form-data"));
        // avatarId is the id "55" taken from the upload reply.
        assertEquals("55", param("PATCH", "/api/me", "avatarId"));

        name.setText("Bea");
        gender.check(R.id.radio_male);
        info.findViewById(R.id.btn_commit).performClick();
        TestSupport.waitFor(info::isFinishing);
        assertEquals("Bea", param("PATCH", "/api/me", "nickname"));
        // The unchanged signature is still sent along with the edited fields.
        assertEquals("hello", param("PATCH", "/api/me", "signature"));
        assertEquals("male", param("PATCH", "/api/me", "gender"));

        // 再回到"我的"页签：从学校取回改过的资料，存下并显示
        server.answer("GET", "/api/me", USER.replace("Ann", "Bea").replace("\"roles\"", "\"avatar\":{\"middle\":\"http://img/m.jpg\"},\"roles\""));
        View mine = mineTab();
        TestSupport.waitFor(() -> "Bea".equals(text(mine, R.id.tv_username)));
        // The saved user info now holds the middle avatar url from the GET reply.
        assertEquals("http://img/m.jpg", ApiTokenUtils.getUserInfo().getAvatar());
        // A profile screen opened again from the tab reads the updated name.
        assertEquals("Bea", text(open(mine, R.id.iv_avatar), R.id.edit_user_name));
    }

    @Test
    public void uploadReplyWithoutMessageStillSavesTheAvatar() throws Exception {
        // The reply carries a code and an id but no message field.
        server.answer("POST", "/mapi_v2/upload/default", "{\"code\":\"200\",\"id\":\"56\"}");
        server.answer("PATCH", "/api/me", "{}");
        // Only read storage is granted here, not the whole manifest list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn(USER);
        MyInfoActivity info = start(MyInfoActivity.class, null);
        pickPicture(info);
        // Also waits for the latest dialog to close, so the upload's progress UI has finished.
        TestSupport.waitFor(() -> server.last("PATCH", "/api/me") != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("56", param("PATCH", "/api/me", "avatarId"));
    }

    @Test
    public void deniedPermissionUploadWithoutIdAndSaveErrorKeepTheScreen() throws Exception {
        siteVersion(6);
        // An upload reply with no id.
        server.answer("POST", "/api/files", "{\"uri\":\"http://img/a.jpg\"}");
        // The profile save fails with the shared ERROR body.
        server.answer("PATCH", "/api/me", 500, ERROR);
        signIn(USER);
        MyInfoActivity info = start(MyInfoActivity.class, null);
        // No permission is granted yet, so the click shows the fragment tagged "dialog" instead of
        // the gallery.
        info.findViewById(R.id.iv_avatar).performClick();
        TestSupport.waitFor(() -> info.getSupportFragmentManager().findFragmentByTag("dialog") != null);

        // Once permission is granted, the picker can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pickPicture(info);
        // An upload reply without an id ends in the failure toast, even though the reply was not
        // an HTTP error.
        TestSupport.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));

        info.findViewById(R.id.btn_commit).performClick();
        // The failing save toasts ERROR's message, and the screen does not finish.
        TestSupport.waitFor(() -> "down".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
    }
}
