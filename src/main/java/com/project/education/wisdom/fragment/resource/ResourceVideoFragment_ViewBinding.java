/*
 * Binds the video fragment's views through ButterKnife. The constructor looks up the RecyclerView,
 * refresh layout and loading layout by id in the given root view and assigns them to the
 * fragment's fields, and unbind sets them back to null. The fields are therefore set from
 * ButterKnife.bind until unbind.
 */
package com.project.education.wisdom.fragment.resource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResourceVideoFragment_ViewBinding implements Unbinder {
  private ResourceVideoFragment target;

  @UiThread
  public ResourceVideoFragment_ViewBinding(ResourceVideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the quoted
    // field name appears in that error.
    target.refreshClassRecycleview = Utils.findRequiredViewAsType(source, R.id.refresh_class_recycleview, "field 'refreshClassRecycleview'", RecyclerView.class);
    target.refreshClassRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_refreshLayout, "field 'refreshClassRefreshLayout'", SmartRefreshLayout.class);
    target.refreshClassLoadinglayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_loadinglayout, "field 'refreshClassLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceVideoFragment target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshClassRecycleview = null;
    target.refreshClassRefreshLayout = null;
    target.refreshClassLoadinglayout = null;
  }
}
