/*
 * Counts taps in a sliding window of the last clicks timestamps, and every view bound to the same
 * instance shares that window.
 */
package com.weldemex.kuozhi.util;

import android.os.SystemClock;
import android.view.View;

import java.util.Arrays;

/**
 * 在 duration 毫秒内连点 clicks 次才触发点击
 */
public class MultiClickForDurationHelper {

    private final long mDuration;
    private final long[] mHits;

    public MultiClickForDurationHelper(int clicks, long duration) {
        mDuration = duration;
        mHits = new long[clicks];
    }

    public void bind(View view, View.OnClickListener listener) {
        view.setOnClickListener(v -> {
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            // For example, with clicks 3 and duration 500, taps at 100, 300 and 550 give 550 - 100
            // = 450, so the listener runs and the window is cleared. A zero mHits[0] means fewer
            // than clicks taps since the last reset.
            if (mHits[0] > 0 && mHits[mHits.length - 1] - mHits[0] <= mDuration) {
                Arrays.fill(mHits, 0);
                listener.onClick(v);
            }
        });
    }
}
