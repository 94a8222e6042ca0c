/*
 * Lives under the app's wxapi package so the WeChat SDK can deliver callbacks here; all behaviour
 * comes from WXEntryActivityBase.
 */
package com.rentelio.app.wxapi;

import top.rentelio.libshare.WXEntryActivityBase;

public class WXEntryActivity extends WXEntryActivityBase {
}
