// Stand-in for the QQ SDK's UiError (the QQ SDK is not served by Maven Central)
package com.tencent.tauth;

public class UiError {
}
