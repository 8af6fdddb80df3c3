/*
 * Binds OrderFragment's 3 view fields from the view it is bound to. unbind() nulls them again and
 * may run only once.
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

/**
 * Holds the fragment only between construction and unbind(); the target field doubles as the flag
 * that unbind() has already run.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in the quoted text, when the id
    // is absent from source or the view has another type, so a layout without these ids fails at
    // bind time rather than later with a null.
    target.refreshClassRecycleview = Utils.findRequiredViewAsType(source, R.id.refresh_class_recycleview, "field 'refreshClassRecycleview'", RecyclerView.class);
    target.refreshClassRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_refreshLayout, "field 'refreshClassRefreshLayout'", SmartRefreshLayout.class);
    target.refreshClassLoadinglayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_loadinglayout, "field 'refreshClassLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the check above instead of nulling the
    // fields again.
    this.target = null;

    target.refreshClassRecycleview = null;
    target.refreshClassRefreshLayout = null;
    target.refreshClassLoadinglayout = null;
  }
}
