/*
 * Finds DelayFragment's three views by id in the given root view and assigns them to its fields;
 * unbind sets those fields back to null. findRequiredViewAsType fails with an exception naming the
 * field when a view is missing or has the wrong type.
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

public class DelayFragment_ViewBinding implements Unbinder {
  private DelayFragment target;

  @UiThread
  public DelayFragment_ViewBinding(DelayFragment target, View source) {
    this.target = target;

    target.refreshClassRecycleview = Utils.findRequiredViewAsType(source, R.id.refresh_class_recycleview, "field 'refreshClassRecycleview'", RecyclerView.class);
    target.refreshClassRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_refreshLayout, "field 'refreshClassRefreshLayout'", SmartRefreshLayout.class);
    target.refreshClassLoadinglayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_loadinglayout, "field 'refreshClassLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelayFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshClassRecycleview = null;
    target.refreshClassRefreshLayout = null;
    target.refreshClassLoadinglayout = null;
  }
}
