/*
 * Binds the views of a DiscoveryFragment layout to the fragment's fields and clears them again.
 * The constructor looks up each id in the given root view and assigns the result to the fragment.
 * unbind then sets every one of those fields to null and drops the fragment reference. The object
 * holds the fragment only between those two calls, so unbind runs once per binding, and the
 * fragment's view fields cannot be used after it.
 */
package com.weldemex.kuozhi.ui.app.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coolindicator.sdk.CoolIndicator;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.ESNoticeView;
import com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.EasyRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private DiscoveryFragment target;

  /**
   * Each lookup is required. If an id is missing from source, or its view is not of the stated
   * class, the ButterKnife helper throws and uses the quoted field name in its message. A layout
   * change that drops or retypes one of these views therefore fails at bind time rather than
   * later.
   */
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.esNoticeView = Utils.findRequiredViewAsType(source, R.id.es_noticeView, "field 'esNoticeView'", ESNoticeView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rvHead, "field 'rvHead'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.llFilterFirst = Utils.findRequiredViewAsType(source, R.id.ll_filter_first, "field 'llFilterFirst'", LinearLayout.class);
    target.tvFilterFirst = Utils.findRequiredViewAsType(source, R.id.tv_filter_first, "field 'tvFilterFirst'", TextView.class);
    target.ivFilterFirst1 = Utils.findRequiredViewAsType(source, R.id.iv_filter_first1, "field 'ivFilterFirst1'", ImageView.class);
    target.ivFilterFirst2 = Utils.findRequiredViewAsType(source, R.id.iv_filter_first2, "field 'ivFilterFirst2'", ImageView.class);
    target.llFilterSecond = Utils.findRequiredViewAsType(source, R.id.ll_filter_second, "field 'llFilterSecond'", LinearLayout.class);
    target.tvFilterSecond = Utils.findRequiredViewAsType(source, R.id.tv_filter_second, "field 'tvFilterSecond'", TextView.class);
    target.ivFilterSecond1 = Utils.findRequiredViewAsType(source, R.id.iv_filter_second1, "field 'ivFilterSecond1'", ImageView.class);
    target.ivFilterSecond2 = Utils.findRequiredViewAsType(source, R.id.iv_filter_second2, "field 'ivFilterSecond2'", ImageView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.tvList1 = Utils.findRequiredViewAsType(source, R.id.tv_list1, "field 'tvList1'", TextView.class);
    target.tvList2 = Utils.findRequiredViewAsType(source, R.id.tv_list2, "field 'tvList2'", TextView.class);
    target.tvList3 = Utils.findRequiredViewAsType(source, R.id.tv_list3, "field 'tvList3'", TextView.class);
    // mView is looked up without a type, so a view of any class with this id is accepted.
    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CoolIndicator.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
  }

  /**
   * The target is copied to a local before the field is cleared. The nulling below still reaches
   * the fragment, while the binding itself already reads as cleared.
   */
  @Override
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here. A field added there must also be cleared
    // here, or the fragment keeps a reference to the old view.
    target.mTabLayout = null;
    target.easyRecyclerView = null;
    target.esNoticeView = null;
    target.llMain = null;
    target.rvHead = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.llFilter = null;
    target.llFilterFirst = null;
    target.tvFilterFirst = null;
    target.ivFilterFirst1 = null;
    target.ivFilterFirst2 = null;
    target.llFilterSecond = null;
    target.tvFilterSecond = null;
    target.ivFilterSecond1 = null;
    target.ivFilterSecond2 = null;
    target.mSwitch = null;
    target.llList = null;
    target.tvList1 = null;
    target.tvList2 = null;
    target.tvList3 = null;
    target.mView = null;
    target.llEmpty = null;
    target.webView = null;
    target.indicator = null;
    target.llWeb = null;
  }
}
