/*
 * Binds GradeSelectActivity's one view field from its layout. unbind() nulls it again and may run
 * only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class GradeSelectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which then refuses a second call.
   */
  private GradeSelectActivity target;

  @UiThread
  public GradeSelectActivity_ViewBinding(GradeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is not final here because no listener captures it.
   */
  @UiThread
  public GradeSelectActivity_ViewBinding(GradeSelectActivity target, View source) {
    this.target = target;

    // A missing recycleview id or a view that is not a RecyclerView throws here.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeSelectActivity target = this.target;
    // Example: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The only cleanup needed, since no listeners were set.
    target.recycleview = null;
  }
}
