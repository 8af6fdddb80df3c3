/*
 * Attaches the fragment's annotated view fields to views found by id in the given root view. It
 * wires the shop title click to `onViewClicked` through a debouncing listener. `unbind` later
 * nulls those fields and detaches the listener, and it may be called only once per binding.
 */
package com.project.education.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassInFragment_ViewBinding implements Unbinder {
  private ClassInFragment target;

  private View fgClassInTitleShopView;

  @UiThread
  public ClassInFragment_ViewBinding(final ClassInFragment target, View source) {
    this.target = target;

    // Each required lookup fails if no view with that id exists in `source` or if it is not of the
    // requested type, so the layout must contain all six ids.
    target.fgClassInRecycleview = Utils.findRequiredViewAsType(source, R.id.fg_class_in_recycleview, "field 'fgClassInRecycleview'", InnerListview.class);
    target.fgClassInRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_class_in_refreshLayout, "field 'fgClassInRefreshLayout'", SmartRefreshLayout.class);
    target.fgClassInLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_class_in_loadinglayout, "field 'fgClassInLoadinglayout'", LoadingLayout.class);
    target.fgClassInMenuRecycleview = Utils.findRequiredViewAsType(source, R.id.fg_class_in_menu_recycleview, "field 'fgClassInMenuRecycleview'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.fg_class_in_title_shop, "field 'fgClassInTitleShop' and method 'onViewClicked'");
    target.fgClassInTitleShop = Utils.castView(view, R.id.fg_class_in_title_shop, "field 'fgClassInTitleShop'", TextView.class);
    // The shop view is kept in its own field so `unbind` can still detach its listener after the
    // target's fields have been set to null.
    fgClassInTitleShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.classInBackIv = Utils.findRequiredViewAsType(source, R.id.class_in_back_iv, "field 'classInBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassInFragment target = this.target;
    // Nulling `this.target` first makes a second `unbind` call fail here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgClassInRecycleview = null;
    target.fgClassInRefreshLayout = null;
    target.fgClassInLoadinglayout = null;
    target.fgClassInMenuRecycleview = null;
    target.fgClassInTitleShop = null;
    target.classInBackIv = null;

    fgClassInTitleShopView.setOnClickListener(null);
    fgClassInTitleShopView = null;
  }
}
