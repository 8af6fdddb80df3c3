/*
 * Connects ConvertFragment's three annotated view fields to the views in its layout and clears
 * them again on unbind.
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

public class ConvertFragment_ViewBinding implements Unbinder {
  private ConvertFragment target;

  @UiThread
  public ConvertFragment_ViewBinding(ConvertFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type;
    // ConvertFragment uses the fg_class_out ids of the shared layout, so all three must be
    // present.
    target.fgClassOutGridview = Utils.findRequiredViewAsType(source, R.id.fg_class_out_gridview, "field 'fgClassOutGridview'", GridView.class);
    target.fgClassOutRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_refreshLayout, "field 'fgClassOutRefreshLayout'", SmartRefreshLayout.class);
    target.fgClassOutLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout, "field 'fgClassOutLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertFragment target = this.target;
    // Nulling target before the fields makes unbind one-shot, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgClassOutGridview = null;
    target.fgClassOutRefreshLayout = null;
    target.fgClassOutLoadinglayout = null;
  }
}
