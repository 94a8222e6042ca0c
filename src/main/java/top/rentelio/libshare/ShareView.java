/*
 * Inline share bar that inflates the share_view layout into itself and wires the five platform
 * buttons. Clicks do nothing until setShareData has supplied data. Only the two WeChat targets are
 * actually sent, through WXCore.Share, so WXCore.Init must already have run.
 */
package top.rentelio.libshare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class ShareView extends FrameLayout {

    ShareData shareData;

    public ShareView(Context context) {
        super(context);
        init(null, 0);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        final Context context = getContext();

        LayoutInflater.from(context).inflate(R.layout.share_view, this, true);
        // In the layout editor only the inflated layout is shown, and wiring stops here.
        if (isInEditMode()) {
            return;
        }

        int[] shareBtnIds = new int[] {
                R.id.share_wx, R.id.share_wx_moments,
                R.id.share_qq, R.id.share_qzone,
                R.id.share_weibo};

        for (int id : shareBtnIds) {

            // Every id in shareBtnIds must exist in share_view, because the result of findViewById
            // is used without a null check.
            findViewById(id).setOnClickListener(view -> onClickShare(view));
        }
    }

    public void setShareData(ShareData shareData) {

        this.shareData = shareData;
    }

    protected void onClickShare(View view) {

        if (shareData == null) {
            return;
        }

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
        else
            return;

        // The target is written into the ShareData object the caller supplied, so that object
        // keeps the last chosen platform. QQ, QZone and Weibo clicks go no further than this
        // assignment.
        shareData.target = target;
        try {

            switch (target) {

                case WeiChat:
                case WeiChatMoments:
                    WXCore.Share(shareData);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {

            // Thumbnail I/O errors from WXCore are printed here and not passed on.
            ex.printStackTrace();
        }
    }
}
