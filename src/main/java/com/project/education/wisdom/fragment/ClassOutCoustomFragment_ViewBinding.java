/*
 * Connects ClassOutCoustomFragment's three annotated view fields to the views in its inflated
 * layout and clears them again on unbind.
 */
package com.project.education.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassOutCoustomFragment_ViewBinding implements Unbinder {
  private ClassOutCoustomFragment target;

  @UiThread
  public ClassOutCoustomFragment_ViewBinding(ClassOutCoustomFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the expected type, so
    // the layout must hold all three ids.
    target.fgClassOutGridview = Utils.findRequiredViewAsType(source, R.id.fg_class_out_gridview, "field 'fgClassOutGridview'", GridView.class);
    target.fgClassOutRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_refreshLayout, "field 'fgClassOutRefreshLayout'", SmartRefreshLayout.class);
    target.fgClassOutLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout, "field 'fgClassOutLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOutCoustomFragment target = this.target;
    // unbind works once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgClassOutGridview = null;
    target.fgClassOutRefreshLayout = null;
    target.fgClassOutLoadinglayout = null;
  }
}
