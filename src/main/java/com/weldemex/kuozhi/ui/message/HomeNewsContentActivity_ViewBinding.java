/*
 * Wires HomeNewsContentActivity's title, date and WebView fields by id and sends share icon taps
 * through a debouncing listener to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the root. unbind reverses both steps.
 */
package com.weldemex.kuozhi.ui.message;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weldemex.kuozhi.R;

public class HomeNewsContentActivity_ViewBinding implements Unbinder {
  private HomeNewsContentActivity target;

  /**
   * The share view is kept so that unbind can detach its listener.
   */
  private View view7f0a027f;

  public HomeNewsContentActivity_ViewBinding(HomeNewsContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeNewsContentActivity_ViewBinding(final HomeNewsContentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view7f0a027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeNewsContentActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.webContent = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    view7f0a027f.setOnClickListener(null);
    view7f0a027f = null;
  }
}
