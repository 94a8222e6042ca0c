/*
 * Lets the user pick a star rating and write a review for a target whose id and type arrive as
 * intent extras, then posts the review through the review service. initView reads the extras, sets
 * the title and hint from the target type's display name, and attaches one shared listener to
 * every child of the star row. Tapping a star stores a 1-based rating in mNum. Submitting requires
 * that rating and non-empty text, and sends both with the current API token. On a non-null reply
 * it returns REVIEW_RESULT to the caller and closes.
 */
package com.weldemex.kuozhi.ui.study.review;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.review.Review;
import com.weldemex.kuozhi.bean.study.review.ReviewType;
import com.weldemex.kuozhi.module.study.review.service.IReviewService;
import com.weldemex.kuozhi.module.study.review.service.ReviewServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import utils.ToastUtils;

public class CreateReviewActivity extends BaseActivity {
    /**
     * Result code set on success so the launching screen can tell that a review was posted.
     */
    public static final int REVIEW_RESULT = 5;

    @BindView(R.id.layout_star)
    LinearLayout mLayoutStar;
    @BindView(R.id.et_review)
    EditText mEtReview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private IReviewService mReviewService = new ReviewServiceImpl();
    private String mTargetType;
    /**
     * Chosen star count; 0 means no star has been picked yet, and it blocks submission.
     */
    private int mNum = 0;
    private int mTargetId;

    @Override
    protected int layoutId() {
        return R.layout.activity_item_bank_exercise_study_review;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent.
        mTargetId = intent.getIntExtra(ReviewActivity.EXTRA_TARGET_ID, 0);
        mTargetType = intent.getStringExtra(ReviewActivity.EXTRA_TARGET_TYPE);
        initToolBar("发表评价");
        // The title and hint are built from mTargetType, so the extras must be read before this
        // call.
        initTitle();
        initEvent();
    }

    private void initTitle() {
        mTvTitle.setText(String.format(getString(R.string.review_title_by_review_type), ReviewType.getType(mTargetType).name));
        mEtReview.setHint(String.format(getString(R.string.review_hint_by_review_type), ReviewType.getType(mTargetType).name));
    }

    private void initEvent() {
        int count = mLayoutStar.getChildCount();
        // One listener serves every star. It walks the row in order, colouring each TextView
        // highlighted up to and including the tapped view, and dimmed after it. Example with five
        // stars, tapping the third (i = 2): children 0 to 2 get secondary2_color, 3 and 4 get
        // disabled_hint_color, and mNum becomes 3.
        View.OnClickListener onClickListener = v -> {
            boolean isSelect = true;
            for (int i = 0; i < count; i++) {
                View childView = mLayoutStar.getChildAt(i);
                if (childView instanceof TextView) {
                    if (isSelect) {
                        ((TextView) childView).setTextColor(getResources().getColor(R.color.secondary2_color));
                    } else {
                        ((TextView) childView).setTextColor(getResources().getColor(R.color.disabled_hint_color));
                    }
                }
                if (childView.equals(v)) {
                    // The index counts every child of the row, not only the TextViews.
                    mNum = i + 1;
                    isSelect = false;
                }
            }
        };

        for (int i = 0; i < count; i++) {
            View childView = mLayoutStar.getChildAt(i);
            if (childView != null) {
                childView.setOnClickListener(onClickListener);
            }
        }
    }

    @OnClick(R.id.tv_sure)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            // The text is not trimmed, so only a fully empty field is rejected here.
            if (mNum == 0 || mEtReview.getText().toString().isEmpty()) {
                ToastUtils.showLong(getString(R.string.item_bank_exercise_review_empty_tips));
                return;
            }
            mReviewService.createReview(mTargetType, mTargetId,
                                        mEtReview.getText().toString(),
                                        mNum, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<Review>() {
                @Override
                public void onNext(Review review) {
                    // A null reply leaves the screen open with no message.
                    if (review != null) {
                        ToastUtils.showShort("评价成功");
                        setResult(REVIEW_RESULT);
                        finish();
                    }
                }

                @Override
                public void onError(ErrorResult.Error e) {
                    ToastUtils.showShort("评价失败");
                }
            });
        }
    }
}
