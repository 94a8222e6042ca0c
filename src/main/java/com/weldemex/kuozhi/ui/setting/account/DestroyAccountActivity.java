/*
 * Runs account deletion as a two-step form plus an applied state, with server work delegated to
 * DestroyAccountPresenter. In step 1 the user checks the agreement box, which enables the
 * next-step button. In step 2 the user picks a reason and applies, which opens a password dialog;
 * only when it succeeds does applyDestroy(mDestroyReason) run. loadData fetches the deletion info,
 * and the presenter callbacks switch between the apply and applied layouts, or go back to step 1
 * after a cancel.
 */
package com.weldemex.kuozhi.ui.setting.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.user.AccountDestroyInfo;
import com.weldemex.kuozhi.ui.app.webview.WebViewDataActivity;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.setting.widget.AccountDestroyStepIndicator;
import com.weldemex.kuozhi.ui.widget.ESConfirmButton;
import com.weldemex.kuozhi.util.InputUtils;

public class DestroyAccountActivity extends BaseActivity<DestroyAccountPresenter> implements DestroyAccountContract.View {
    @BindView(R.id.apply_account_destroy_layout)
    View mApplyLayout;
    @BindView(R.id.applied_account_destroy_layout)
    View mAppliedLayout;
    /**
     * Found with findViewById in initView instead of through a binding, so it is null before
     * initView runs.
     */
    private AccountDestroyStepIndicator mStepIndicator;
    @BindView(R.id.ll_step_1_content)
    LinearLayout mLlStep1;
    @BindView(R.id.ll_step_2_content)
    LinearLayout mLlStep2;
    @BindView(R.id.next_step)
    ESConfirmButton mBtnNextStep;
    @BindView(R.id.cb_account_destroy_agreement)
    AppCompatCheckBox mCbAccountDestroyAgreement;
    @BindView(R.id.tv_account_destroy_agreement)
    TextView mTvAccountDestroyAgreement;
    @BindView(R.id.rg_account_destroy_reason)
    RadioGroup mRgAccountDestroyReason;
    @BindView(R.id.et_other_destroy_reason)
    EditText mEtOtherAccountDestroyReason;
    @BindView(R.id.btn_apply_account_destroy)
    Button mBtnApplyAccountDestroy;
    @BindView(R.id.btn_cancel_account_destroy)
    Button mBtnCancelAccountDestroy;
    /**
     * Starts with the first preset reason text and is replaced whenever the radio choice or the
     * other-reason text changes; it is what applyDestroy receives.
     */
    private String mDestroyReason = "释放手机号";
    /**
     * Set only by initAccountDestroyView; it also feeds the agreement content.
     */
    private AccountDestroyInfo mAccountDestroyInfo;

    @Override
    protected DestroyAccountPresenter createPresenter() {
        return new DestroyAccountPresenter(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_destroy_account;
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.destroy_account));
        mStepIndicator = findViewById(R.id.step_indicator);
        // The form always opens on step 1, whatever the layout shows by default.
        showNextStep(false);
        initStepIndicator();
        initAccountDestroyAgreementView();
        initEvent();
    }

    @Override
    protected void loadData() {
        mPresenter.getDestroyInfo();
    }

    private void initViewByApplyStatus(boolean isApplied) {
        if (isApplied) {
            mApplyLayout.setVisibility(View.GONE);
            mAppliedLayout.setVisibility(View.VISIBLE);
            mStepIndicator.setVisibility(View.GONE);
        } else {
            mApplyLayout.setVisibility(View.VISIBLE);
            mAppliedLayout.setVisibility(View.GONE);
            mStepIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        // The next-step button is enabled exactly while the agreement box is checked.
        mCbAccountDestroyAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBtnNextStep.setEnabled(true);
            } else {
                mBtnNextStep.setEnabled(false);
            }
        });
        mRgAccountDestroyReason.setOnCheckedChangeListener((group, checkedId) -> {
            AppCompatRadioButton checkedButton = group.findViewById(checkedId);
            mDestroyReason = checkedButton.getText().toString();
            // For rb_reason_4 the reason becomes the typed text, possibly empty at this moment,
            // and the text box is editable only while that option is chosen.
            if (checkedId == R.id.rb_reason_4) {
                mDestroyReason = mEtOtherAccountDestroyReason.getText().toString();
                mEtOtherAccountDestroyReason.setEnabled(true);
            } else {
                mEtOtherAccountDestroyReason.setEnabled(false);
            }
        });
        // Each edit to the other-reason box updates mDestroyReason, so the applied reason matches
        // the latest text.
        InputUtils.addTextChangedListener(mEtOtherAccountDestroyReason, editable ->
                mDestroyReason = mEtOtherAccountDestroyReason.getText().toString());
    }

    private void initStepIndicator() {
        mStepIndicator.setStep1Text(R.string.account_specific_terms);
        mStepIndicator.setStep2Text(R.string.account_cancellation_reason);
        mStepIndicator.selectedStep1();
    }

    private void showNextStep(boolean showNextStep) {
        if (showNextStep) {
            mLlStep1.setVisibility(View.GONE);
            mLlStep2.setVisibility(View.VISIBLE);
        } else {
            mLlStep1.setVisibility(View.VISIBLE);
            mLlStep2.setVisibility(View.GONE);
        }
    }

    private void initAccountDestroyAgreementView() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.primary_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                launchAgreement();
            }
        };

        String agreeText = String.format(getString(R.string.check_account_destroy_agreement), getString(R.string.account_destroy_agreement));
        SpannableStringBuilder sp = new SpannableStringBuilder(agreeText);
        // Characters 7 up to 15 (end exclusive) of the formatted text become the tappable link, so
        // these bounds depend on the string resources' wording.
        sp.setSpan(clickableSpan, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan receive taps; the transparent highlight hides
        // the press background.
        mTvAccountDestroyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAccountDestroyAgreement.setHighlightColor(Color.TRANSPARENT);
        mTvAccountDestroyAgreement.setText(sp);
    }

    @OnClick({R.id.next_step, R.id.btn_apply_account_destroy, R.id.btn_cancel_account_destroy})
    public void onClick(View v) {
        if (v.getId() == R.id.next_step) {
            showNextStep(true);
            mStepIndicator.selectedStep2();
        } else if (v.getId() == R.id.btn_apply_account_destroy) {
            // Applying is blocked only when the other-reason box is enabled and empty; a preset
            // reason passes straight through.
            if (mEtOtherAccountDestroyReason.length() == 0 && mEtOtherAccountDestroyReason.isEnabled()) {
                Toast.makeText(mContext, "请输入您的注销帐号的理由。", Toast.LENGTH_LONG).show();
                return;
            }
            showAccountValidateDialog();
        } else if (v.getId() == R.id.btn_cancel_account_destroy) {
            mPresenter.cancelDestroy();
        }
    }

    private void showAccountValidateDialog() {
        // Cancel just dismisses. A wrong password keeps the dialog open and shows a toast, while a
        // correct one dismisses it and sends the current mDestroyReason.
        AccountValidateDialog.newInstance()
                .setCancelListener(fragment -> fragment.dismiss())
                .setValidateResultListener((dialog, validSuccess) -> {
                    if (validSuccess) {
                        dialog.dismiss();
                        mPresenter.applyDestroy(mDestroyReason);

                    } else {
                        Toast.makeText(mContext, "密码错误，请重试", Toast.LENGTH_LONG).show();
                    }
                }).show(getSupportFragmentManager(), "account_validate_dialog");
    }

    private void launchAgreement() {
        // mAccountDestroyInfo stays null until getDestroyInfo has returned; until then the link
        // does nothing.
        if (mAccountDestroyInfo == null) {
            return;
        }
        // The agreement text is passed as the "content" extra, with the agreement string resource
        // as "title".
        String agreement = mAccountDestroyInfo.getAgreement();
        Bundle bundle = new Bundle();
        bundle.putString("content", agreement);
        bundle.putString("title", getString(R.string.account_destroy_agreement));
        Intent intent = new Intent(this, WebViewDataActivity.class);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override
    public void applyDestroySuccess(boolean success) {
        if (success) {
            // A successful application hides the form and step indicator and shows the applied
            // layout.
            initViewByApplyStatus(true);
        } else {
            Toast.makeText(mContext, "申请注销帐号失败，请重试！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void cancelDestroySuccess(boolean success) {
        if (success) {
            // After a cancel the form and the step indicator go back to step 1.
            initViewByApplyStatus(false);
            showNextStep(false);
            mStepIndicator.selectedStep1();
        } else {
            Toast.makeText(mContext, "撤销帐号注销失败，请重试！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void initAccountDestroyView(AccountDestroyInfo mAccountDestroyInfo) {
        this.mAccountDestroyInfo = mAccountDestroyInfo;
        initViewByApplyStatus(mAccountDestroyInfo.isApplied());
    }
}
