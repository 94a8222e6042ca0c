/*
 * Supplies drawables for img tags while Html text is built: getDrawable returns an empty
 * placeholder at once and starts a Glide load. When the image arrives, it is fitted to the
 * TextView's content width and placed inside the placeholder. The text is then set again so the
 * TextView lays out with the real size. Relative sources are prefixed with the school host.
 */
package com.weldemex.kuozhi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

/**
 * Html 里的 img 图片：先占位，Glide 加载完后按 TextView 宽度缩放并重新显示文字；相对地址拼上学校地址
 */
public class ESImageGetter implements Html.ImageGetter {

    private final Context mContext;
    private final TextView mTextView;

    public ESImageGetter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable();
        // Only http and https sources count as full addresses; "/files/a.png" becomes host +
        // "/files/a.png", so any slash between them must come from one of the two strings.
        String url = URLUtil.isNetworkUrl(source) ? source : WeldemexApp.app.host + source;
        Glide.with(mContext).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                // Only wider images shrink, keeping their ratio: 1200x600 in a 400 px area becomes
                // 400x200. A width of 0 or less means the TextView has no size yet, so the image
                // keeps its own size.
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                urlDrawable.mDrawable = resource;
                // Both bounds are set: the inner drawable draws at this size, and the placeholder
                // reports it to the text layout.
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text again makes the TextView lay out again with the
                // placeholder's new bounds.
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    /**
     * Placeholder handed to Html; it draws nothing until the Glide callback fills mDrawable.
     */
    private static class UrlDrawable extends Drawable {
        private Drawable mDrawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
