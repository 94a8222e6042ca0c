package com.weldemex.kuozhi.bean.app;

/**
 * Latest app version as the server reports it. updateInfo can be replaced before it is shown.
 */
public class AppUpdateInfo {

    private String version;
    private int versionCode;
    private String updateInfo;
    private String url;

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getUrl() {
        return url;
    }
}
