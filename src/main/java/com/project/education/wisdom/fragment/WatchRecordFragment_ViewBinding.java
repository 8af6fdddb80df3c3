/*
 * Fills the three annotated view fields of a WatchRecordFragment from its root view and sets them
 * back to null on unbind. WatchRecordFragment reaches it through ButterKnife.bind.
 */
package com.project.education.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WatchRecordFragment_ViewBinding implements Unbinder {
  private WatchRecordFragment target;

  @UiThread
  public WatchRecordFragment_ViewBinding(WatchRecordFragment target, View source) {
    this.target = target;

    // Binding has to finish before initView, which uses these fields at once. A missing id throws
    // here and not later as a null pointer.
    target.refreshClassRecycleview = Utils.findRequiredViewAsType(source, R.id.refresh_class_recycleview, "field 'refreshClassRecycleview'", RecyclerView.class);
    target.refreshClassRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_refreshLayout, "field 'refreshClassRefreshLayout'", SmartRefreshLayout.class);
    target.refreshClassLoadinglayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_loadinglayout, "field 'refreshClassLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchRecordFragment target = this.target;
    // Clearing this.target first makes a repeated unbind fail at once with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshClassRecycleview = null;
    target.refreshClassRefreshLayout = null;
    target.refreshClassLoadinglayout = null;
  }
}
