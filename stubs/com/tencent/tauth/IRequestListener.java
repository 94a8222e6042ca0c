// Stand-in for the QQ SDK's IRequestListener (the QQ SDK is not served by Maven Central)
package com.tencent.tauth;

import com.tencent.open.utils.HttpUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the result of one SDK request: onComplete gets the JSON reply, and each kind of failure
 * has its own method.
 */
public interface IRequestListener {

    void onComplete(JSONObject jsonObject);

    void onHttpStatusException(HttpUtils.HttpStatusException e);

    void onIOException(IOException e);

    void onMalformedURLException(MalformedURLException e);

    void onJSONException(JSONException e);

    void onConnectTimeoutException(ConnectTimeoutException e);

    void onSocketTimeoutException(SocketTimeoutException e);

    void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e);

    void onUnknowException(Exception e);
}
