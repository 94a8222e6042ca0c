// Stand-in for the QQ SDK's HttpUtils exceptions (the QQ SDK is not served by Maven Central)
package com.tencent.open.utils;

public class HttpUtils {

    public static class HttpStatusException extends Exception {
    }

    public static class NetworkUnavailableException extends Exception {
    }
}
