/*
 * Forwards common network calls to a CommonDaoImpl. For image uploads it picks one of two upload
 * endpoints and turns the newer endpoint's JSON reply into the same string map the older one
 * returns, so callers read a single result format.
 */
package com.weldemex.kuozhi.module.common.service;

import com.weldemex.kuozhi.module.common.dao.CommonDaoImpl;
import com.weldemex.kuozhi.module.common.dao.ICommonDao;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.CompatibleUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public class CommonServiceImpl implements ICommonService {

    /**
     * Each service instance builds its own DAO; nothing is injected, so changing the backend means
     * editing this line.
     */
    private ICommonDao mCommonDao = new CommonDaoImpl();

    @Override
    public Observable<ResponseBody> requestUrl(String url) {
        return mCommonDao.requestUrl(url);
    }

    @Override
    public Observable<String> requestUrlToString(String url) {
        return mCommonDao.requestUrlToString(url);
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url, Map<String, String> params) {
        return mCommonDao.requestUrl(url, params);
    }

    /**
     * @param file 要上传的图片
     * @return 返回的HashMap的value均为String类型
     * code:返回code为“200”表示成功
     * message:返回图片完整路径
     * id:返回的id，不一定所有版本都有
     */

    @Override
    public Observable<HashMap<String, String>> uploadImage(File file, String token) {
        // This check chooses the upload endpoint. The newer DAO call takes the token before the
        // file and the older one takes the file before the token; both branches send
        // WeldemexApp.app.token.
        if (CompatibleUtils.isSupportVersion(6)){
            return mCommonDao.uploadImage_v3(WeldemexApp.app.token, file).flatMap(jsonObject -> {
                HashMap<String, String> map = new HashMap<>();
                // A reply that carries "id" counts as success: code becomes "200" and "uri" is
                // copied into both "message" and "url", a key only this path adds. Any other reply
                // yields only code "-1". For example, {"id":5,"uri":"a/b.png"} becomes id "5",
                // code "200", and message and url "a/b.png".
                if(jsonObject.get("id") !=null) {
                    map.put("id",jsonObject.get("id").getAsString());
                    map.put("code","200");
                    String uri=jsonObject.get("uri").getAsString();
                    map.put("message",uri);
                    map.put("url",uri);
                }else{
                    map.put("code", "-1");
                }
                return Observable.just(map);
            });
        }
        return mCommonDao.uploadImage(file, WeldemexApp.app.token);
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url, Map<String, String> params, Map<String, String> headers) {
        return mCommonDao.requestUrl(url, params, headers);
    }


    @Override
    public Observable<ResponseBody> uploadQiuniu(String url, RequestBody body,String cookie) {
        return mCommonDao.uploadQiuniu(url, body,cookie);
    }

    @Override
    public Observable<JsonObject> uploadCourseImage(String url, File file) {
        return mCommonDao.uploadCourseImage( url,  file);
    }
}
