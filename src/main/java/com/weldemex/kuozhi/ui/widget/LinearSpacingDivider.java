/*
 * Spacing for linear RecyclerViews: each item after the first gets a gap before it, at the top for
 * vertical lists and at the left otherwise. onDraw fills each gap with the paint color.
 */
package com.weldemex.kuozhi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的分隔：相邻两项之间留 space 像素，并用 color 画满这段间隔（color 为 0 时透明）
 */
public class LinearSpacingDivider extends RecyclerView.ItemDecoration {

    /**
     * Compared against LinearLayout.VERTICAL; any other value is treated as horizontal.
     */
    private final int mOrientation;
    private final int mSpace;
    private final Paint mPaint = new Paint();

    public LinearSpacingDivider(Context context, int orientation, int space, int color) {
        mOrientation = orientation;
        mSpace = space;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 and NO_POSITION (-1) get no gap, so the list does not start with one.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        if (mOrientation == LinearLayout.VERTICAL) {
            outRect.top = mSpace;
        } else {
            outRect.left = mSpace;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Starts at the second attached child, skipping whichever child is first on screen. Each
        // rectangle is the mSpace band just above, or just left of, its child.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayout.VERTICAL) {
                c.drawRect(child.getLeft(), child.getTop() - mSpace, child.getRight(), child.getTop(), mPaint);
            } else {
                c.drawRect(child.getLeft() - mSpace, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            }
        }
    }
}
