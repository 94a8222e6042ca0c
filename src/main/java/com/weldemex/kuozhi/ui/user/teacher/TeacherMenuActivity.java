/*
 * Shows a full-screen menu that shares the ShareData passed in the launching Intent, copies its
 * link, or opens a complaint screen for the user id also passed in. onCreate shows a share button
 * only for each target that ShareUtils reports as installed and sends its clicks to onClickShare.
 * The link, close, complain and backdrop views go to onClickMenu. Nearly every click ends in
 * finish, which is overridden so each exit plays the same downward animation.
 */
package com.weldemex.kuozhi.ui.user.teacher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.common.ComplainActivity;

import java.util.ArrayList;
import java.util.List;

import top.rentelio.libshare.ShareData;
import top.rentelio.libshare.ShareTarget;
import top.rentelio.libshare.ShareUtils;

public class TeacherMenuActivity extends AppCompatActivity {
    /**
     * Read once from the "ShareData" extra; when it is null, share taps are ignored and share_link
     * only closes the menu.
     */
    ShareData shareData;
    /**
     * Passed on unchanged to ComplainActivity under the same "ReportUserId" key.
     */
    String reportUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_menu);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        shareData = (ShareData) getIntent().getSerializableExtra("ShareData");
        reportUserId = getIntent().getStringExtra("ReportUserId");

        // Only the ids of installed targets are collected and made visible; the others keep the
        // visibility the layout gives them. With only QQ installed, share_qq and share_qzone
        // appear and get listeners.
        List<Integer> list = new ArrayList<>();
        if (ShareUtils.IsInstalled(ShareTarget.WeiChat)) {
            list.add(R.id.share_wx);
            list.add(R.id.share_wx_moments);
        }
        if (ShareUtils.IsInstalled(ShareTarget.QQ)) {
            list.add(R.id.share_qq);
            list.add(R.id.share_qzone);
        }
        if (ShareUtils.IsInstalled(ShareTarget.Weibo)) {
            list.add(R.id.share_weibo);
        }
        for (int id : list) {
            View view = findViewById(id);
            // A listed id that is absent from the layout is skipped rather than failing.
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(v -> {
                            onClickShare(v);
                        }
                );
            }

        }

        int[] menuIds = {
                R.id.share_link,
                R.id.btn_close,
                R.id.btn_complain,
                R.id.bg_layout
        };
        // These lookups are not null-checked, so all four ids must exist in activity_teacher_menu.
        for (int id : menuIds) {
            findViewById(id).setOnClickListener(v -> {
                        onClickMenu(v);
                    }
            );
        }
    }

    protected void onClickShare(View v) {
        // Returning here skips finish, so without share data the menu stays open after a share
        // tap.
        if (shareData == null) return;

        int id = v.getId();
        if (id == R.id.share_wx) {
            shareData.target = ShareTarget.WeiChat;
        } else if (id == R.id.share_wx_moments) {
            shareData.target = ShareTarget.WeiChatMoments;
        } else if (id == R.id.share_qq) {
            shareData.target = ShareTarget.QQ;
        } else if (id == R.id.share_qzone) {
            shareData.target = ShareTarget.QZone;
        } else if (id == R.id.share_weibo) {
            shareData.target = ShareTarget.Weibo;
        } else {
            finish();
            return;
        }
        // A failing share is only logged; the menu closes below either way.
        try {
            ShareUtils.Share(shareData, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finish();
    }

    /**
     * Complain forwards reportUserId, and share_link copies shareData.url, when there is share data,
     * to the clipboard. Close and the backdrop just fall through to finish.
     */
    protected void onClickMenu(View v) {
        Intent intent = null;
        int id = v.getId();
        if (id == R.id.btn_complain) {
            intent = new Intent(this, ComplainActivity.class);
            intent.putExtra("ReportUserId", reportUserId);
            startActivity(intent);
        } else if (id == R.id.share_link && shareData != null) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", shareData.url);
            cm.setPrimaryClip(clipData);
        }
        finish();
    }

    @Override
    public void finish() {
        // The pending transition is overridden after super.finish: 0 gives the screen underneath
        // no enter animation, and up_to_down is the exit.
        super.finish();
        overridePendingTransition(0, R.anim.up_to_down);
    }
}
