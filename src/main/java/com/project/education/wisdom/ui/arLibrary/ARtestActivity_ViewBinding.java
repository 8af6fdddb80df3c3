/*
 * Wires ARtestActivity's image field to its view and later clears it. The one-argument constructor
 * searches the window's decor view. unbind nulls the target before clearing the field, so a second
 * call throws IllegalStateException.
 */
package com.project.education.wisdom.ui.arLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ARtestActivity_ViewBinding implements Unbinder {
  private ARtestActivity target;

  @UiThread
  public ARtestActivity_ViewBinding(ARtestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ARtestActivity_ViewBinding(ARtestActivity target, View source) {
    this.target = target;

    // Throws if the layout has no artest_iv view or that view is not an ImageView.
    target.arTestIv = Utils.findRequiredViewAsType(source, R.id.artest_iv, "field 'arTestIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ARtestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arTestIv = null;
  }
}
