/*
 * Parses the query part of a URL into a key-value map.
 */
package com.weldemex.kuozhi.ui.app.znew.utils;

import java.util.HashMap;
import java.util.Map;

public class Utils {
    /**
     * For "p?x=1&y&z=" the pieces give x→1, y→"" and z→"" (split drops the trailing empty string).
     * Pieces left empty by "&&" are skipped and values are not URL-decoded. A repeated key keeps
     * its last value, and "a=b=c" maps a to b.
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        /** 截取URL中的参数部分 */
        String strUrlParam = TruncateUrlPage(URL);

        /** 若参数为空,剖析终止 */
        if (strUrlParam == null) {
            return mapRequest;
        }

        /** 将参数按框架符合,存入一个key-value的Map */
        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = strSplit.split("[=]");

            /** 解析出键值 */
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                if (!arrSplitEqual[0].isEmpty()) {
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    /**
     * @param strURL URL地址
     * @return 截取URL中的传参值
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;

        strURL = strURL.trim();
        // Only the text between the first and second '?' is kept; no '?' or nothing after it
        // yields null, which URLRequest turns into an empty map.
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }
}
