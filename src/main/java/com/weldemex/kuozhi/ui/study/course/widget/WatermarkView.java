package com.weldemex.kuozhi.ui.study.course.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import utils.ConvertUtils;

/**
 * Draws mContent once at a random spot on each redraw. startAnim makes it redraw every 2 seconds,
 * so the text jumps to a new place each time.
 */
public class WatermarkView extends View
{
    private String mContent = "示例学堂";
    private TextPaint mTextPaint;
    private Timer mTimer;

    public WatermarkView(Context context)
    {
        this(context, null);
    }

    public WatermarkView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#908D8D8D"));
        mTextPaint.setTextSize(ConvertUtils.sp2px(10.0F));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Random random = new Random();
        // Keep the bound positive when the text is wider than the view or the view has no height
        int x = random.nextInt(Math.max(1, getMeasuredWidth() - (int) mTextPaint.measureText(mContent)));
        // y is the text baseline, so the glyphs sit above this point. It starts one text size down,
        // so the text is not drawn above the top edge.
        int textSize = (int) mTextPaint.getTextSize();
        int y = textSize + random.nextInt(Math.max(1, getMeasuredHeight() - textSize));
        canvas.drawText(mContent, x, y, mTextPaint);
    }

    public void setContent(String content)
    {
        mContent = content;
    }

    public void startAnim()
    {
        // A cancelled Timer cannot take new tasks, so a fresh one is created on every start.
        // Calling this twice never leaves two timers running.
        cancelAnim();
        if (mTimer == null)
        {
            mTimer = new Timer();
        }
        TimerTask task = new TimerTask()
        {
            @Override
            public void run()
            {
                // run() is on the timer thread, so the redraw must be requested with
                // postInvalidate, not invalidate.
                postInvalidate();
            }
        };
        // First redraw after 2000 ms, then every 2000 ms.
        mTimer.schedule(task, 2000, 2000);
    }

    public void cancelAnim()
    {
        if (mTimer != null)
        {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
