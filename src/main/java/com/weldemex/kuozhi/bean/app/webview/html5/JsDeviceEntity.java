/*
 * Collects device details through setters only. With no getters, any code that reads the values
 * must go through the fields directly, as a JSON serializer does.
 */
package com.weldemex.kuozhi.bean.app.webview.html5;

/**
 * Device info handed back to the H5 page.
 */
public class JsDeviceEntity {

    private String platform;
    private String version;
    private String device;
    private String appVersion;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
