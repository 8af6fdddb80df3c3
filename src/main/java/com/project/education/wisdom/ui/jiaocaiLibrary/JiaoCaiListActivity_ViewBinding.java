/*
 * Connects the activity's refresh layout and loading layout fields to views found by id under a
 * root view; unbind sets both fields back to null.
 */
package com.project.education.wisdom.ui.jiaocaiLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiaoCaiListActivity_ViewBinding implements Unbinder {
  private JiaoCaiListActivity target;

  @UiThread
  public JiaoCaiListActivity_ViewBinding(JiaoCaiListActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaoCaiListActivity_ViewBinding(JiaoCaiListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type throws, using the field
    // description in the message.
    target.fgLibraryRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_library_refreshLayout, "field 'fgLibraryRefreshLayout'", SmartRefreshLayout.class);
    target.fgLibraryLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_library_loadinglayout, "field 'fgLibraryLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoCaiListActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgLibraryRefreshLayout = null;
    target.fgLibraryLoadinglayout = null;
  }
}
