/*
 * Popup that shows the share layout across the whole screen over a translucent black backdrop,
 * anchored at the bottom of the activity's window. ctx must be an Activity, because its decor view
 * serves as the anchor.
 */
package top.rentelio.libshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

public class ShareWindow extends PopupWindow {

    View view;

    public void show(Context ctx) {
        view = LayoutInflater.from(ctx).inflate(R.layout.activity_share, null);
        // Together with the background drawable and focus set below, this lets a touch outside the
        // content dismiss the popup.
        setOutsideTouchable(true);
        setContentView(view);
        setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        setWidth(RadioGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        showAtLocation(((Activity) ctx).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
