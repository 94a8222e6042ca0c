/*
 * Builds its three text rows in code rather than inflating a layout. setData overwrites all three
 * rows on every call.
 */
package com.weldemex.kuozhi.ui.study.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.kuozhi.bean.study.goods.Goods;

/**
 * The goods' title, subtitle and lowest price.
 */
public class SimpleInfoView extends LinearLayout {
    private final TextView mTvTitle;
    private final TextView mTvSubtitle;
    private final TextView mTvPrice;

    public SimpleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(mTvTitle = new TextView(context));
        addView(mTvSubtitle = new TextView(context));
        addView(mTvPrice = new TextView(context));
    }

    public void setData(Goods goods) {
        mTvTitle.setText(goods.getTitle());
        mTvSubtitle.setText(goods.getSubtitle());
        // Prices above zero get two decimals in the default locale, so 12.5 becomes ¥12.50. Zero
        // or less shows 免费.
        mTvPrice.setText(goods.getMinDisplayPrice() > 0 ? String.format("¥%.2f", goods.getMinDisplayPrice()) : "免费");
    }
}
