/*
 * Shows a five-star rating as text characters.
 */
package com.weldemex.kuozhi.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 评价星级：setRating(n) 显示 n 颗实心星，其余为空心，共五颗
 */
public class ReviewStarView extends AppCompatTextView {

    public ReviewStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(int rating) {
        StringBuilder stars = new StringBuilder();
        // Always five characters: rating 3 gives ★★★☆☆, 0 or less gives all hollow stars, and 5 or
        // more all filled.
        for (int i = 0; i < 5; i++) {
            stars.append(i < rating ? '★' : '☆');
        }
        setText(stars);
    }
}
