package com.weldemex.kuozhi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoUtilTest {

    private AppCompatActivity activity;
    private Fragment fragment;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "photo").commitNow();
    }

    @Test
    public void grantedOpensTheGalleryOrTheCameraWritingUnderTheCacheDir() {
        shadowOf(WeldemexApp.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        PhotoUtil.openAlbum(activity);
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        assertEquals("image/*", album.intent.getType());
        assertEquals(PhotoUtil.CHOOSE_PHOTO_REQUEST, album.requestCode);

        PhotoUtil.openCamera(activity);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(PhotoUtil.CAREMA_REQUEST, camera.requestCode);
        assertEquals(WeldemexApp.app.getExternalCacheDir(), PhotoUtil.tempFile.getParentFile());
        assertTrue(PhotoUtil.tempFile.exists());
        assertEquals(Uri.parse("content://com.rentelio.app.fileprovider/photos/" + PhotoUtil.tempFile.getName()),
                camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        PhotoUtil.openCamera(fragment);
        Intent fromFragment = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, fromFragment.getAction());
        PhotoUtil.openAlbum(fragment);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void deniedOffersTheSettingsInADialog() {
        PhotoUtil.openAlbum(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("dialog");
        assertEquals(activity.getString(R.string.permission_write_external_storage),
                ((TextView) dialog.requireView().findViewById(R.id.tv_alert_message)).getText().toString());
        dialog.requireView().findViewById(R.id.tv_alert_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(WeldemexApp.app).getNextStartedActivity().getAction());

        PhotoUtil.openAlbum(activity);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.permission_write_external_storage), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(WeldemexApp.app).getNextStartedActivity().getAction());
        assertFalse(alert.isShowing());
    }
}
