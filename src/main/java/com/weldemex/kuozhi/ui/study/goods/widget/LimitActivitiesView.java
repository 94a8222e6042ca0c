package com.weldemex.kuozhi.ui.study.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weldemex.kuozhi.bean.study.goods.Goods;

/**
 * The goods' discount activity with its end time; hidden when there is none.
 */
public class LimitActivitiesView extends TextView {

    public LimitActivitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Goods goods) {
        if (goods.getDiscount() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(goods.getDiscount().name + "  截止 " + goods.getDiscount().endTime);
    }
}
