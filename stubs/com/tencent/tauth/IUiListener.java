// Stand-in for the QQ SDK's IUiListener (the QQ SDK is not served by Maven Central)
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}
