/*
 * Binds PaintCustomActivity's title RelativeLayout field from the layout and clears it in unbind.
 * No listeners are attached here, since the activity wires its own clicks through findViewById.
 */
package com.project.education.wisdom.ui.panitLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class PaintCustomActivity_ViewBinding implements Unbinder {
  private PaintCustomActivity target;

  @UiThread
  public PaintCustomActivity_ViewBinding(PaintCustomActivity target) {
    // Using the decor view as the root requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaintCustomActivity_ViewBinding(PaintCustomActivity target, View source) {
    this.target = target;

    target.paintCustomTitleLL = Utils.findRequiredViewAsType(source, R.id.paint_custom_title_rl, "field 'paintCustomTitleLL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintCustomActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paintCustomTitleLL = null;
  }
}
