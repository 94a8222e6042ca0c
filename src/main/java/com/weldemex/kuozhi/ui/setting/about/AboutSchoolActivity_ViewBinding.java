/*
 * Butter Knife binding for AboutSchoolActivity. The constructor finds tv_debug_mode and webView in
 * the source view and assigns them to the activity's fields. unbind clears both fields.
 */
package com.weldemex.kuozhi.ui.setting.about;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class AboutSchoolActivity_ViewBinding implements Unbinder {
  private AboutSchoolActivity target;

  public AboutSchoolActivity_ViewBinding(AboutSchoolActivity target) {
    // Without an explicit source view, the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutSchoolActivity_ViewBinding(AboutSchoolActivity target, View source) {
    this.target = target;

    target.tvDebugMode = Utils.findRequiredViewAsType(source, R.id.tv_debug_mode, "field 'tvDebugMode'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutSchoolActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDebugMode = null;
    target.webView = null;
  }
}
