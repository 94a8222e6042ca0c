/*
 * A horizontal bar of two equal-width, centered labels for the two destruction steps. The
 * constructor adds both TextViews, and callers set their text from string resources. Selecting a
 * step colors it with the primary color and marks it selected. The other step reverts to the grey
 * font color and is deselected.
 */
package com.weldemex.kuozhi.ui.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldemex.kuozhi.R;

/**
 * 注销帐号的两步标签，当前一步用主色
 */
public class AccountDestroyStepIndicator extends LinearLayout {

    private final TextView mTvStep1;
    private final TextView mTvStep2;

    public AccountDestroyStepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTvStep1 = addStep();
        mTvStep2 = addStep();
    }

    private TextView addStep() {
        TextView step = new TextView(getContext());
        step.setGravity(Gravity.CENTER);
        // A width of 0 with weight 1 splits the row evenly between the two steps.
        addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return step;
    }

    public void setStep1Text(int strRes) {
        mTvStep1.setText(strRes);
    }

    public void setStep2Text(int strRes) {
        mTvStep2.setText(strRes);
    }

    public void selectedStep1() {
        select(mTvStep1, mTvStep2);
    }

    public void selectedStep2() {
        select(mTvStep2, mTvStep1);
    }

    /**
     * Both labels are set on every call, so the result never depends on which step was selected
     * before.
     */
    private void select(TextView selected, TextView other) {
        selected.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_color));
        selected.setSelected(true);
        other.setTextColor(ContextCompat.getColor(getContext(), R.color.font_999999));
        other.setSelected(false);
    }
}
