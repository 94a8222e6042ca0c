/*
 * Collects share fields into a ShareData through a builder and hands it to ShareUtils.ShowShare.
 * The built helper keeps the builder's ShareData object itself, so setters called after build
 * still change what share() sends.
 */
package com.weldemex.kuozhi.util;

import android.app.Activity;
import android.content.Context;

import top.rentelio.libshare.ShareData;
import top.rentelio.libshare.ShareUtils;

/**
 * 分享：builder().init(页面) 后设置标题、文字、图片地址和链接，share() 打开分享面板
 */
public class ShareHelper {

    private final ShareData mShareData;

    private ShareHelper(ShareData shareData) {
        mShareData = shareData;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void share() {
        ShareUtils.ShowShare(mShareData);
    }

    public static class Builder {

        /**
         * There is one ShareData per builder, so reusing a builder for a second share carries over
         * the first share's fields.
         */
        private final ShareData mShareData = new ShareData();

        /**
         * 分享面板从这个页面打开
         */
        public Builder init(Context context) {
            // The cast needs an Activity, and any other Context throws ClassCastException here.
            ShareUtils.Init((Activity) context);
            return this;
        }

        public Builder setTitle(String title) {
            mShareData.title = title;
            return this;
        }

        public Builder setText(String text) {
            mShareData.text = text;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            mShareData.imageUrl = imageUrl;
            return this;
        }

        public Builder setUrl(String url) {
            mShareData.url = url;
            return this;
        }

        public ShareHelper build() {
            return new ShareHelper(mShareData);
        }
    }
}
