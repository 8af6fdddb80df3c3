/*
 * Binds LibraryActivity's one view field from its layout. unbind() nulls it again and may run only
 * once.
 */
package com.project.education.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;

public class LibraryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; a null here tells unbind that the bindings are
   * already cleared.
   */
  private LibraryActivity target;

  @UiThread
  public LibraryActivity_ViewBinding(LibraryActivity target) {
    // When only the activity is given, its window's decor view is the root that is searched for
    // the bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibraryActivity_ViewBinding(LibraryActivity target, View source) {
    this.target = target;

    // Throws if source has no view with this id or that view is not an InnerListview, so a layout
    // that does not match fails at bind time.
    target.mTsgListView = Utils.findRequiredViewAsType(source, R.id.fg_tsg_listviews, "field 'mTsgListView'", InnerListview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a second unbind hits the null check even though the list view
    // field is already null.
    this.target = null;

    target.mTsgListView = null;
  }
}
