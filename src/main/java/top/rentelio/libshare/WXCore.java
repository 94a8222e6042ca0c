/*
 * Singleton bridge to the WeChat OpenSDK for sharing web pages and logging in. Init creates the
 * one instance and registers the app; every static entry point goes through inst_, so calling one
 * before Init throws a NullPointerException. Login sends an auth request and registers a
 * Transaction whose future waits for the answer. ParseIntent feeds WeChat's callback intent to
 * onResp, which removes the transaction by id and completes its future once the returned code has
 * been exchanged for an access token. Shares are sent without a transaction.
 */
package top.rentelio.libshare;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.common.util.concurrent.SettableFuture;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.rentelio.libshare.wxapi.WXApi;

/**
 * Implements the SDK event handler so that handleIntent can call onReq and onResp on this
 * instance.
 */
class WXCore implements IWXAPIEventHandler {

    public static final String TAG = WXCore.class.getName();

    private static WXCore inst_;

    private IWXAPI api;

    private String appId = "YOUR_WECHAT_APP_ID";

    private String appSecret = "YOUR_WECHAT_APP_SECRET";

    /**
     * Pairs a request id with the future handed back to the login caller.
     */
    static class Transaction {

        String id;
        SettableFuture<Map<String, String>> future;
    }

    /**
     * Keyed by transaction id. An entry lives from regTransaction until the matching onResp
     * removes it, so a response that never arrives leaves its entry behind.
     */
    final Map<String, Transaction> transctions = new HashMap<>();

    private void init(Activity context) {

        // The true argument asks the SDK to check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        // 将该app注册到微信
        api.registerApp(appId);

        // 将应用的appId注册到微信
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                                        // Runs on WeChat's refresh broadcast. The receiver is
                                        // registered on the application context, so it outlives
                                        // the Activity passed to Init.
                                        @Override
                                        public void onReceive(Context context, Intent intent) {
                                            // 将该app注册到微信
                                            api.registerApp(appId);
                                        }
                                    },
            new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }

    /**
     * Later calls return early, so the first Activity passed in wins and the API object is never
     * rebuilt.
     */
    public static void Init(Activity context) {

        if (inst_ != null) {
            return;
        }
        inst_ = new WXCore();
        inst_.init(context);
    }

    /**
     * Takes the intent WeChat delivers to the entry activity; the SDK then calls onReq or onResp
     * on inst_.
     */
    public static void ParseIntent(Intent intent) {

        inst_.api.handleIntent(intent, inst_);
    }

    @Override
    public void onReq(BaseReq baseReq) {

        // A request whose id is not a registered transaction is ignored.
        final String id = baseReq.transaction;
        Log.d(TAG, "onReq: transaction = " + id);
        final Transaction req = transctions.get(id);
        if (req == null) {
            return;
        }

        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            onShowReqMessage((ShowMessageFromWX.Req)baseReq);
        }
    }

    void onShowReqMessage(ShowMessageFromWX.Req req) {

        WXMediaMessage msg = req.message;
        if (msg.mediaObject instanceof WXMusicVideoObject) {
            WXMusicVideoObject obj = (WXMusicVideoObject) msg.mediaObject;
            String identification = obj.identification;
            String extInfo = msg.messageExt;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // A null id cannot match a registered entry, so the method returns before logging.
        final String id = baseResp.transaction;
        if (id == null) {
            return;
        }
        Log.d(TAG, "onResp: transaction = " + id + ", errCode=" + baseResp.errCode + ", errMsg=" + baseResp.errStr);
        // The entry is removed before the result is checked, so each transaction completes at most
        // once. Shares never register an entry, so their responses stop at the warning below.
        final Transaction trans = transctions.remove(id);
        if (trans == null) {
            // 已被移除或无传输数据
            Log.w(TAG, "Unregistered transaction = " + id);
            return;
        }
        Log.d(TAG, "transaction已移除。");

        // Any non-zero errCode fails the future. For example, a response with code -2 and no
        // errStr fails with "errCode=-2".
        if (baseResp.errCode != 0) {
            // 认证失败
            String msg;
            if (baseResp.errStr != null) {
                msg = baseResp.errStr;
            } else {
                msg = "errCode=" + baseResp.errCode;
            }
            trans.future.setException(new Exception(msg));
            return;
        }

        final int respType = baseResp.getType();
        // Only login registers transactions, so a successful response that reaches this point is
        // an auth response.
        if (respType == ConstantsAPI.COMMAND_SENDAUTH) {
            onAuthResp(trans, (SendAuth.Resp) baseResp);
        }
    }

    /**
     * Exchanges the one-time code for a token through WXApi. The future succeeds with the whole
     * response map only when the map holds both access_token and openid. Otherwise it fails with
     * "(errcode)errmsg", which reads "(null)null" when neither key is present.
     */
    void onAuthResp(final Transaction trans, final SendAuth.Resp resp) {

        CreateApi()
                .accessToken(resp.code)
                .subscribe(new Observer<Map<String, String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        trans.future.setException(e);
                    }

                    @Override
                    public void onNext(Map<String, String> map) {

                        String accessToken = map.get("access_token");
                        String openId = map.get("openid");
                        if (accessToken == null || openId == null) {

                            trans.future.setException(new Exception(
                                    String.format("(%s)%s", map.get("errcode"), map.get("errmsg"))));
                            return;
                        }

                        trans.future.set(map);
                    }
                });
    }

    /**
     * Encodes the bitmap as JPEG at quality 90. Closing a ByteArrayOutputStream has no effect, so
     * the bytes are complete before close.
     */
    public static byte[] MakeThumbFromBitmap(Bitmap bmp) throws IOException {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, output);
        byte[] result = output.toByteArray();
        output.close();
        return result;
    }

    /**
     * The decoded bitmap is recycled once its bytes are taken, because only the thumbnail bytes
     * are kept.
     */
    public static byte[] MakeThumbFromPath(String path) throws IOException {

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        byte[] result = MakeThumbFromBitmap(bitmap);
        bitmap.recycle();
        return result;
    }

    /**
     * A random UUID keeps request ids distinct, so each one can key the transaction map.
     */
    static String MakeTransactionId() {

        return UUID.randomUUID().toString();
    }

    /**
     * Builds a web-page message. The thumbnail comes from imagePath when it is set, otherwise from
     * imageUrl after a download, otherwise there is none.
     */
    void share(ShareData share) throws IOException {

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = share.url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = share.title;
        msg.description = share.text;
        if (share.imagePath != null) {
            msg.thumbData = MakeThumbFromPath(share.imagePath);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = MakeTransactionId();
        req.message = msg;
        // WeiChat goes to a chat session; any other target, which from ShareUtils means
        // WeiChatMoments, goes to the Moments timeline.
        req.scene = share.target == ShareTarget.WeiChat ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        if (share.imagePath == null && share.imageUrl != null) {
            // A remote image is fetched off the main thread; without it the share goes out thumbless.
            Observable.fromCallable(() -> MakeThumbFromBitmap(BitmapFactory.decodeStream(new URL(share.imageUrl).openStream())))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(thumb -> {
                        // msg is the message held by req, so setting thumbData here changes what
                        // sendReq sends. Each outcome of the download sends exactly once.
                        msg.thumbData = thumb;
                        api.sendReq(req);
                    }, e -> api.sendReq(req));
            return;
        }
        api.sendReq(req);
    }

    SettableFuture<Map<String, String>> login(LoginData data) {

        final SendAuth.Req req = new SendAuth.Req();
        // Transaction and state both hold the new id, so onResp can find the entry through
        // baseResp.transaction. The fields of LoginData are not read.
        req.transaction = req.state = MakeTransactionId();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);

        return regTransaction(req.transaction).future;
    }

    /**
     * Replaces any entry that has the same id; UUID ids make a clash unlikely.
     */
    Transaction regTransaction(String id) {

        final Transaction trans = new Transaction();
        trans.id = id;
        trans.future = SettableFuture.create();
        transctions.put(id, trans);

        return trans;
    }

    public static void Share(ShareData shareData) throws IOException {

        inst_.share(shareData);
    }

    public static SettableFuture<Map<String, String>> Login(LoginData data) {

        return inst_.login(data);
    }

    /**
     * Builds a token API client from this instance's app id and secret.
     */
    static WXApi CreateApi() {

        return WXApi.Create(inst_.appId, inst_.appSecret);
    }

    /**
     * Asks the SDK whether WeChat is installed; this needs Init to have run.
     */
    public static boolean IsInstalled() {

        return inst_.api.isWXAppInstalled();
    }
}
