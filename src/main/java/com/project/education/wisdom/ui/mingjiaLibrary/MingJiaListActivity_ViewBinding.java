/*
 * Fills MingJiaListActivity's refresh layout and loading layout fields by looking up required
 * views of the expected types under a root view, which is the activity's decor view by default.
 * unbind nulls both fields and the stored target.
 */
package com.project.education.wisdom.ui.mingjiaLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MingJiaListActivity_ViewBinding implements Unbinder {
  private MingJiaListActivity target;

  @UiThread
  public MingJiaListActivity_ViewBinding(MingJiaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MingJiaListActivity_ViewBinding(MingJiaListActivity target, View source) {
    this.target = target;

    target.fgLibraryRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_library_refreshLayout, "field 'fgLibraryRefreshLayout'", SmartRefreshLayout.class);
    target.fgLibraryLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_library_loadinglayout, "field 'fgLibraryLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MingJiaListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgLibraryRefreshLayout = null;
    target.fgLibraryLoadinglayout = null;
  }
}
