/*
 * Application subclass that stores itself in a static field so other code can read host, domain
 * and token through WeldemexApp.app. onCreate starts the utility and key-value storage libraries,
 * then sets host, domain and token. Next it installs the default EventBus with the generated
 * subscriber index, and last it opens the local database. Callers of these fields depend on
 * onCreate having run.
 */
package com.weldemex.kuozhi.ui.app;

import android.app.Application;
import android.net.Uri;

import com.rentelio.app.R;
import com.weldemex.kuozhi.ESEventBusIndex;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.util.database.RoomDatabase;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 应用入口，保存当前学校地址和登录用户的 token
 */
public class WeldemexApp extends Application {

    /**
     * Set at the start of onCreate and null before then.
     */
    public static WeldemexApp app;

    /**
     * 学校地址，不以 / 结尾；取自设置 school_host，运行或测试时可用系统属性 rentelio.school.host 指向别处
     */
    public String host;

    /**
     * 学校域名，也是登录密码的加密密钥
     */
    public String domain;

    /**
     * 登录用户的 token，未登录时为空
     */
    public String token = "";

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        com.blankj.utilcode.util.Utils.init(this);
        MMKV.initialize(this);
        // A set system property wins over the resource value.
        host = System.getProperty("rentelio.school.host", getString(R.string.school_host));
        // Keeps only the host part of the address, without scheme, port or path.
        domain = Uri.parse(host).getHost();
        token = ApiTokenUtils.getToken();
        // 订阅方法按 ESEventBusIndex 查找；默认 EventBus 一个进程只能装一次（测试在同一进程里多次创建 Application）
        try {
            EventBus.builder().addIndex(new ESEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException installed) {
        }
        // 本地数据库按当前学校域名打开
        RoomDatabase.init(this);
    }
}
