/*
 * Shows the installed version and offers two update checks. initView builds the version label,
 * then calls upgrade(), which asks the app service for update info and shows the ivUpdate marker
 * when the server's version code is higher. Tapping the update row runs checkUpdateApp(), which
 * fetches a JSON array over HTTP GET and picks the first open entry. It turns that entry's flag
 * into an UpgradeDialog type and shows the dialog unless the installed version name is already the
 * same or newer. The other row opens AboutSchoolActivity.
 */
package com.weldemex.kuozhi.ui.setting.about;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.AppUpdateInfo;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.module.app.service.AppServiceImpl;
import com.weldemex.kuozhi.module.app.service.IAppService;
import com.weldemex.kuozhi.ui.app.dialog.UpgradeDialog;
import com.weldemex.kuozhi.ui.app.znew.utils.OkHttpClientUtils;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.widget.dialog.LoadDialog;
import com.weldemex.kuozhi.util.AppUtil;
import com.weldemex.kuozhi.util.DeviceParamHelper;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ToastUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_check_update)
    TextView tvCheckUpdate;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    /**
     * mVersionType, mVersionCode and mUpdateCode are set in initView before upgrade() reads them.
     * mVersionCode holds the installed version code as decimal text, so upgrade() can parse it
     * back to an int.
     */
    String mVersionType;
    String mVersionCode;
    private IAppService mAppService = new AppServiceImpl();
    /**
     * Holds the last result of upgrade(), with its update text already prefixed by a version line.
     */
    private AppUpdateInfo mAppUpdateInfo;
    String mUpdateCode;

    @Override
    protected int layoutId() {
        return R.layout.about_activity;
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.setting_about));
        String version_name = AppUtils.getAppVersionName();

        // If any step in this block throws, the remaining steps are skipped, upgrade() included,
        // and only the exception message is shown as a toast.
        try {
            String newVersionName = "版本更新 ";
            tvCheckUpdate.setText(AppUtil.getColorTextAfter(newVersionName, version_name, R.color.system_normal_text));
            mVersionType = utils.AppUtils.getBuildConfigValue(this, "VERSION_TYPE").toString();
            mVersionCode = AppUtils.getAppVersionCode() + "";
            mUpdateCode = utils.AppUtils.getBuildConfigValue(this, "UPDATE_CODE").toString();
            // The label ends up as the colored version name, then " - " and the version code, then
            // " - beta" only for beta builds.
            tvCheckUpdate.append(" - " + mVersionCode);
            if (!TextUtils.isEmpty(mVersionType) && "beta".equals(mVersionType)) {
                tvCheckUpdate.append(" - " + mVersionType);
            }
            upgrade();
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    @OnClick({R.id.rl_about_school, R.id.rl_update})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_about_school) {
            Intent intent = new Intent(this, AboutSchoolActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_update) {
            checkUpdateApp();
        }
    }


    public void upgrade() {
        // The loading dialog is dismissed in both onNext and onError, so it closes whichever way
        // the request ends.
        final LoadDialog loadDialog = LoadDialog.create(getContext());
        loadDialog.setMessage("检查版本中...");
        loadDialog.show();
        mAppService.upgrade(mUpdateCode, DeviceParamHelper.getUpgradeParams())
                .subscribe(new BaseSubscriber<AppUpdateInfo>() {
                    @Override
                    public void onNext(AppUpdateInfo appUpdateInfo) {
                        loadDialog.dismiss();
                        mAppUpdateInfo = appUpdateInfo;
                        mAppUpdateInfo.setUpdateInfo("V" + appUpdateInfo.getVersion() + "更新提示：\n" + mAppUpdateInfo.getUpdateInfo());
                        // Integer version codes are compared: installed 12 against server 13 shows
                        // the marker, and 13 against 13 hides it.
                        if (Integer.parseInt(mVersionCode) < appUpdateInfo.getVersionCode()) {
                            ivUpdate.setVisibility(View.VISIBLE);
                        } else {
                            ivUpdate.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        loadDialog.dismiss();
                    }
                });
    }

    /**
     * Builds the dialog from the info passed in, not from the mAppUpdateInfo field, and shows it
     * under the tag 'showUpgrade', quotes included.
     */
    public void showUpgradeDialog(int type, AppUpdateInfo mAppUpdateInfo) {
        UpgradeDialog dialog = UpgradeDialog.setData(type, mAppUpdateInfo.getUpdateInfo(), mAppUpdateInfo.getUrl(), mAppUpdateInfo.getVersion());
        dialog.show(this.getSupportFragmentManager(), "'showUpgrade'");
    }

    private void checkUpdateApp() {
        // The response must be a JSON array; an empty array ends the check with no dialog and no
        // toast.
        new OkHttpClientUtils().getDataByGet(OkHttpClientUtils.updateAppUrl, new OkHttpClientUtils.CallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    //解析json数据
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        String url;
                        String version;
                        String flag;
                        JSONObject openEntry = null;
                        // Only the first entry whose isOpen is "1" is used and later entries are
                        // ignored. If no entry is open, the check ends silently.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // getString throws JSONException when a key is missing, and the catch
                            // below then ends the check with the error shown as a toast.
                            boolean isOpen = jsonObject.getString("isOpen").equals("1");
                            if (isOpen) {
                                openEntry = jsonObject;
                                break;
                            }
                        }
                        if (openEntry == null) {
                            return;
                        }
                        String versionName = AppUtils.getAppVersionName();
                        Log.e("sdsdsd", "ssdsd==" + versionName);
                        url = openEntry.getString("url");
                        flag = openEntry.getString("flag");
                        version = openEntry.getString("version");
                        // flag "2" keeps type 0, which is shown as maintenance
                        int type = 0;
                        if (flag.equals("0")) {
                            type = 2;
                        } else if (flag.equals("1")) {
                            type = 3;
                        } else if (!flag.equals("2")) {
                            type = -1;
                        }
                        // Any flag other than "0", "1" or "2" gives -1 and ends the check with no
                        // dialog and no toast.
                        if (type == -1) {
                            return;
                        }
                        // Types 2 and 3 get a fixed release note ending with the server's version;
                        // type 0 replaces it with the maintenance text.
                        String content = "1.修复已知的问题。\n2.优化用户体验。(V" + version + ")\n" + "温馨提示：如遇升级失败，请更换更稳定的网络再次升级，谢谢。\n";
                        if (type == 0) {
                            content = "系统维护中";
                        }
                        // Type 0 skips this test, so the maintenance dialog always shows.
                        if (type != 0 && compareVersion(versionName, version) >= 0) {
                            // Example: installed "2.4" against server "2.3.9" compares 2 - 2 = 0,
                            // then 4 - 3 = 1, so this toast shows and no dialog opens.
                            ToastUtils.showShort("已经是最新版本了");
                            return;
                        }
                        UpgradeDialog dialog = UpgradeDialog.setData(type, content, url, version);
                        dialog.show(AboutActivity.this.getSupportFragmentManager(), "'showUpgrade'");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 逐段比较版本号，缺的段按 0
     */
    private static int compareVersion(String v1, String v2) {
        // Returns the first non-zero difference between matching segments, so its sign says which
        // version is newer: "2.3" against "2.3.1" gives 0, 0, then 0 - 1 = -1. Every present
        // segment must parse as an int, or Integer.parseInt throws NumberFormatException.
        String[] a = v1.split("\\."), b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = (i < a.length ? Integer.parseInt(a[i]) : 0) - (i < b.length ? Integer.parseInt(b[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
