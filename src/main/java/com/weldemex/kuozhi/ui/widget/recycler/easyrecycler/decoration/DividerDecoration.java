/*
 * Reserves mHeight pixels above each item that isDraw accepts and paints a color strip into that
 * space. getItemOffsets and onDraw use the same isDraw check, so a gap and its line come together.
 */
package com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间画 height 像素高的分割线，左右各缩进 padLeft、padRight；OnDrawListener 可跳过某一项上方的线
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * One drawable, reused for every strip by resetting its bounds.
     */
    private final ColorDrawable mColorDrawable;
    private final int mHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private OnDrawListener mOnDrawListener;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        mColorDrawable = new ColorDrawable(color);
        mHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        mOnDrawListener = onDrawListener;
    }

    /**
     * Position -1, for an item being removed, also fails position > 0, so it gets neither gap nor
     * line; the listener decides only for later positions.
     */
    private boolean isDraw(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // 第一项上方不画
        return position > 0 && (mOnDrawListener == null || mOnDrawListener.isDraw(position));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, isDraw(view, parent) ? mHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isDraw(child, parent)) {
                // The strip spans the list's padded width less the extra insets: width 1080, list
                // paddings 0 and insets 48 and 16 give x from 48 to 1064, ending at the child's
                // top.
                int top = child.getTop() - mHeight;
                mColorDrawable.setBounds(parent.getPaddingLeft() + mPaddingLeft, top,
                        parent.getWidth() - parent.getPaddingRight() - mPaddingRight, top + mHeight);
                mColorDrawable.draw(c);
            }
        }
    }

    /**
     * Lets a caller keep lines for some positions only, for example by returning false at the
     * first item of each group.
     */
    public interface OnDrawListener {
        /**
         * @return 是否在该位置的项上方画分割线
         */
        boolean isDraw(int viewLayoutPosition);
    }
}
