/*
 * Full-screen share picker, started by ShareUtils.ShowShare with a ShareData extra. It shows only
 * the buttons for platforms whose apps are installed and hands the chosen target to
 * ShareUtils.Share. Any button or backdrop tap finishes it with a slide-down animation. Results
 * arriving through onActivityResult are forwarded to WeiboCore.
 */
package top.rentelio.libshare;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends AppCompatActivity {

    ShareData shareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_share);

        // The window fills the screen, so a tap on the backdrop closes it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        findViewById(R.id.share_layout).setOnClickListener(view -> finish());
        // onClickShare and the copy-link button both dereference this, so whoever starts the
        // activity must pass a ShareData under the key "ShareData".
        shareData = (ShareData)getIntent().getSerializableExtra("ShareData");

        // WeChat and QQ each add two buttons, because chat and Moments, or QQ and QZone, share one
        // installed-app check. Buttons not added here keep whatever visibility the layout gives
        // them.
        List<Integer> shareBtnIds = new ArrayList<>();

        if (ShareUtils.IsInstalled(ShareTarget.WeiChat)) {
            shareBtnIds.add(R.id.share_wx);
            shareBtnIds.add(R.id.share_wx_moments);
        }
        if (ShareUtils.IsInstalled(ShareTarget.QQ)) {

            shareBtnIds.add(R.id.share_qq);
            shareBtnIds.add(R.id.share_qzone);
        }
        if (ShareUtils.IsInstalled(ShareTarget.Weibo)) {

            shareBtnIds.add(R.id.share_weibo);
        }

        for (int id : shareBtnIds) {

            View view = findViewById(id);
            // findViewById returns null when the layout lacks that button, so a missing id is
            // skipped rather than crashing.
            if (view != null) {

                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(view1 -> onClickShare(view1));
            }
        }
        int[] othBtnIds = new int[] { R.id.share_link, R.id.btn_cancle};
        for (int id : othBtnIds) {

            findViewById(id).setOnClickListener(view -> onClickMenu(view));
        }
    }

    /**
     * Maps the clicked button to a target, overwrites shareData.target, dispatches the share and
     * closes. An unrecognised id just closes.
     */
    protected void onClickShare(View view) {

        ShareTarget target;
        int id = view.getId();
        if (id == R.id.share_wx)
            target = ShareTarget.WeiChat;
        else if (id == R.id.share_wx_moments)
            target = ShareTarget.WeiChatMoments;
        else if (id == R.id.share_qq)
            target = ShareTarget.QQ;
        else if (id == R.id.share_qzone)
            target = ShareTarget.QZone;
        else if (id == R.id.share_weibo)
            target = ShareTarget.Weibo;
        else {

            finish();
            return;
        }
        shareData.target = target;
        ShareUtils.Share(shareData, this);

        finish();
    }

    /**
     * Copy link puts shareData.url on the clipboard as plain text. Both copy link and cancel then
     * close the picker.
     */
    protected void onClickMenu(View view) {

        if (view.getId() == R.id.share_link) {

            ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", shareData.url);
            clipboard.setPrimaryClip(clip);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so that a Weibo share started from this activity can finish.
        WeiboCore.OnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}
