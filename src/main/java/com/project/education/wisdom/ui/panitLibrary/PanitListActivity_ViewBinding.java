package com.project.education.wisdom.ui.panitLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type Panit list activity view binding.
 */
public class PanitListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws instead of doing nothing.
   */
  private PanitListActivity target;

  /**
   * Instantiates a new Panit list activity view binding.
   *
   * @param target the target
   */
  @UiThread
  public PanitListActivity_ViewBinding(PanitListActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Instantiates a new Panit list activity view binding.
   *
   * @param target the target
   * @param source the source
   */
  @UiThread
  public PanitListActivity_ViewBinding(PanitListActivity target, View source) {
    this.target = target;

    // Fails at once when a view with this id or this type is missing, so these fields are never
    // null after binding.
    target.fgLibraryRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.fg_library_refreshLayout, "field 'fgLibraryRefreshLayout'", SmartRefreshLayout.class);
    target.fgLibraryLoadinglayout = Utils
        .findRequiredViewAsType(source, R.id.fg_library_loadinglayout, "field 'fgLibraryLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanitListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a second unbind throws even though the fields are nulled in
    // this call.
    this.target = null;

    target.fgLibraryRefreshLayout = null;
    target.fgLibraryLoadinglayout = null;
  }
}
