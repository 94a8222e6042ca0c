/*
 * A ViewFlipper that shows a supplied list of views in turn every three seconds and reports taps
 * with each view's index in that list. setViews replaces all children and wires their click
 * handlers. The listener may be set before or after setViews, because each click reads the field
 * at tap time.
 */
package com.weldemex.kuozhi.ui.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 向上滚动轮播的一组视图，点击回调所点视图的序号
 */
public class UpRollView extends ViewFlipper {

    private OnItemClickListener mOnItemClickListener;

    public UpRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3000 ms between flips.
        setFlipInterval(3000);
    }

    public void setViews(List<View> views) {
        // Flipping stops before the children are swapped, and it restarts only if the new list
        // needs it.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            View view = views.get(i);
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            });
            addView(view);
        }
        // A single view or an empty list is shown without flipping.
        if (views.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
