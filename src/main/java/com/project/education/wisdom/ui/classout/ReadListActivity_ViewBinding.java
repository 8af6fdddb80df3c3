/*
 * Binds ReadListActivity's three annotated view fields by resource id and nulls them again in
 * unbind. The one-argument constructor searches the activity's decor view. A required view that is
 * missing or of the wrong type makes the binding fail. unbind may run only once.
 */
package com.project.education.wisdom.ui.classout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReadListActivity_ViewBinding implements Unbinder {
  private ReadListActivity target;

  @UiThread
  public ReadListActivity_ViewBinding(ReadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadListActivity_ViewBinding(ReadListActivity target, View source) {
    this.target = target;

    target.refreshClassRecycleview = Utils.findRequiredViewAsType(source, R.id.refresh_class_recycleview, "field 'refreshClassRecycleview'", RecyclerView.class);
    target.refreshClassRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_refreshLayout, "field 'refreshClassRefreshLayout'", SmartRefreshLayout.class);
    target.refreshClassLoadinglayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_loadinglayout, "field 'refreshClassLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadListActivity target = this.target;
    // target is cleared before the fields, so any repeated unbind call trips this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshClassRecycleview = null;
    target.refreshClassRefreshLayout = null;
    target.refreshClassLoadinglayout = null;
  }
}
