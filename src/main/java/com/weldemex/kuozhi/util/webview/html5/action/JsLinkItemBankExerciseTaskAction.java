/*
 * Ignores params, so every task link lands on the same explore URL as
 * JsLinkItemBankExerciseAction.
 */
package com.weldemex.kuozhi.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;
import com.weldemex.kuozhi.util.webview.html5.JsAction;

/**
 * 打开题库练习页，练习任务在其中做
 */
public class JsLinkItemBankExerciseTaskAction extends JsAction {

    @Override
    protected void handleAction(AppCompatActivity activity, String params) {
        HTML5WebViewActivity.toActivity(activity, H5RouterHelper.getItemBankExerciseUrl());
    }
}
