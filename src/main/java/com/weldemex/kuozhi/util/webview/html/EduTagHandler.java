/*
 * Html.fromHtml calls this for each tag it does not handle, on both the opening and the closing
 * tag, and a closing hr adds nothing.
 */
package com.weldemex.kuozhi.util.webview.html;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Html.fromHtml 不认识的标签：hr 换成换行，其余忽略只留文字
 */
public class EduTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening && "hr".equalsIgnoreCase(tag)) {
            output.append('\n');
        }
    }
}
