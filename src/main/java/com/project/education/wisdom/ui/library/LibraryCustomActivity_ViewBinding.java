/*
 * Fills LibraryCustomActivity's two @BindView fields from a view tree and clears them again on
 * unbind; ButterKnife.bind(this) in the activity relies on it.
 */
package com.project.education.wisdom.ui.library;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LibraryCustomActivity_ViewBinding implements Unbinder {
  private LibraryCustomActivity target;

  @UiThread
  public LibraryCustomActivity_ViewBinding(LibraryCustomActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibraryCustomActivity_ViewBinding(LibraryCustomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has another class, so the
    // layout must contain both views.
    target.fgLibraryRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_library_refreshLayout, "field 'fgLibraryRefreshLayout'", SmartRefreshLayout.class);
    target.fgLibraryLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_library_loadinglayout, "field 'fgLibraryLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryCustomActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgLibraryRefreshLayout = null;
    target.fgLibraryLoadinglayout = null;
  }
}
