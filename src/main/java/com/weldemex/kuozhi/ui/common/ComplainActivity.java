/*
 * A full-screen form for reporting the user whose id arrives in the "ReportUserId" extra.
 * loadReasons asks the user service for complaint reasons and updateReason turns them into radio
 * buttons sorted by rorder, falling back to one built-in reason when none arrive. Choosing a
 * free-text reason shows the text box. onSubmit resolves the checked button to a reason through
 * mIdReasons and sends it to saveComplain, so the map must be filled by updateReason before a
 * submit can match anything.
 */
package com.weldemex.kuozhi.ui.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.module.user.service.IUserService;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

import utils.ToastUtils;

public class ComplainActivity extends AppCompatActivity {
    RadioGroup mRadioGroup;
    EditText editReason;
    String reportUserId;
    /**
     * Maps each added radio button's view id to its Reason; filled in updateReason and read by the
     * check listener and onSubmit.
     */
    Map<Integer, Reason> mIdReasons = new HashMap<>();
    /**
     * Reasons parsed from the server reply; stays null if no reply parses, which updateReason
     * treats the same as an empty list.
     */
    List<Reason> mReasons;
    static final String TAG = ComplainActivity.class.getName();
    private IUserService mUserService = new UserServiceImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        mRadioGroup = findViewById(R.id.radio_complain_group);
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        // mRadioGroup is looked up first because updateReason adds its buttons into that group.
        loadReasons();
        editReason = findViewById(R.id.edit_reason);

        reportUserId = getIntent().getStringExtra("ReportUserId");

        // Submit sends the report, while the cancel button and a tap on the background layout both
        // close the screen.
        for (int id : new int[]{R.id.btn_submit, R.id.btn_cancel, R.id.bg_layout}) {
            findViewById(id).setOnClickListener((view) -> onClickMenu(view));
        }

        editReason.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL covers the Enter key; returning true consumes every editor action,
                // including the ones that do not submit.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEND) {
                    onSubmit();
                }
                return true;
            }
        });
    }

    void loadReasons() {
        mUserService.getComplainReasons().subscribe(new Observer<JsonElement>() {
            @Override
            public void onCompleted() {
                // The radio buttons are built both on completion and on error, so the group always
                // gets at least the fallback reason.
                updateReason();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                updateReason();
            }

            @Override
            public void onNext(JsonElement jsonElement) {
                LogUtils.dTag(TAG, "json: " + jsonElement);
                try {
                    // A parse failure is only logged and leaves mReasons unchanged.
                    Result result = new Gson().fromJson(jsonElement, Result.class);
                    mReasons = result.data;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void onClickMenu(View view) {
        if (view.getId() == R.id.btn_submit) {
            onSubmit();
        }
        else {
            finish();
        }
    }

    void updateReason() {
        // The fallback reason uses id "1", which the check listener and onSubmit both treat as the
        // free-text choice.
        if (mReasons == null || mReasons.isEmpty()) {
            mReasons = new ArrayList<>();
            Reason reason = new Reason();
            reason.id = "1";
            reason.name = "其它";
            reason.rorder = 100;
            mReasons.add(reason);
        }

        // Sorts ascending by rorder, so a reason with rorder 5 is listed before the fallback's
        // 100.
        mReasons.sort(Comparator.comparingInt((reason)-> reason.rorder));
        for (Reason reason : mReasons) {
            RadioButton radio = new RadioButton(getApplicationContext());
            radio.setText(reason.name);
            // The width is MATCH_PARENT (-1) and the height is WRAP_CONTENT (-2).
            mRadioGroup.addView(radio, -1, -2);
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // The text box is shown for the layout's own "other" button or for a reason
                    // whose id is "1", and hidden for every other choice.
                    int visibility = View.VISIBLE;
                    if (checkedId != R.id.radio_complain_other) {
                        Reason checkedReason = mIdReasons.get(checkedId);
                        if (checkedReason == null || !"1".equals(checkedReason.id)) {
                            visibility = View.GONE;
                        }
                    }
                    editReason.setVisibility(visibility);
                }
            });
            // RadioGroup gives a generated id to a child added without one, so reading getId after
            // addView yields the id that getCheckedRadioButtonId returns later.
            mIdReasons.put(radio.getId(), reason);
        }
    }

    void onSubmit() {
        Reason reason = null;
        // The layout's own "other" button sends the typed text under reason id "0".
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_complain_other) {
            reason = new Reason();
            reason.name = editReason.getText().toString().trim();
            reason.id = "0";
        }
        else {
            int id = mRadioGroup.getCheckedRadioButtonId();
            // -1 means nothing is checked, which leaves reason null and leads to the prompt toast.
            if (id >= 0) {
                reason = mIdReasons.get(id);
                if (reason != null && "1".equals(reason.id)) {
                    // The typed text replaces the name of a reason with id "1", so picking it with
                    // an empty box is rejected below.
                    reason.name = editReason.getText().toString().trim();
                }
            }
        }

        // A report is sent only when the resolved reason has non-empty text.
        if (reason != null && !reason.name.isEmpty()) {
            LogUtils.dTag(TAG, "举报：" + reason.name);
            mUserService.saveComplain(reason.id, reason.name, reportUserId).subscribe(new Observer<JsonElement>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showShort(e.getLocalizedMessage());
                }

                @Override
                public void onNext(JsonElement jsonElement) {
                    LogUtils.dTag(TAG, "json: " + jsonElement);
                    try {
                        Resp resp = new Gson().fromJson(jsonElement, Resp.class);
                        if (200 == resp.code) {
                            ToastUtils.showShort("举报内容已提交审核！");
                        }
                        else {
                            ToastUtils.showShort(resp.message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The screen closes right after subscribing, without waiting for the save reply.
            finish();
        }
        else {
            ToastUtils.showShort("请输入举报理由");
        }
    }

    static class Reason {
        String id, name;
        Integer rorder;
    }

    static class Result {
        List<Reason> data;
    }

    /**
     * Gson keeps these initial values for keys missing from the reply, so a reply with no code
     * counts as success.
     */
    static class Resp {
        int code = 200;
        String message = "未知错误！";
    }
}
