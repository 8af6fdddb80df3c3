/*
 * Binds ReadOutFirstPhotoActivity's 3 view fields from its layout and sends clicks on 2 views to
 * onViewClicked(View). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.classout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ReadOutFirstPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null first thing in unbind; finding it already null is how
   * unbind detects a second call.
   */
  private ReadOutFirstPhotoActivity target;

  /**
   * Copy of the left view kept by the binding itself, so unbind can still detach its listener
   * after the activity's field has been nulled.
   */
  private View view2131297051;

  private View view2131297075;

  @UiThread
  public ReadOutFirstPhotoActivity_ViewBinding(ReadOutFirstPhotoActivity target) {
    // Searches the window's decor view, so this form needs setContentView to have run first;
    // before that the required views are not found and binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadOutFirstPhotoActivity_ViewBinding(final ReadOutFirstPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting the description string, if the layout has no such id
    // or the view is not an ImageView.
    target.letterPhotoImg = Utils.findRequiredViewAsType(source, R.id.letter_photo_img, "field 'letterPhotoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.letter_photo_view_left, "field 'letterPhotoViewLeft' and method 'onViewClicked'");
    target.letterPhotoViewLeft = view;
    view2131297051 = view;
    // Both listeners pass the tapped view to the one onViewClicked method, so the activity must
    // tell left from right by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.letter_photo_view_right, "field 'letterPhotoViewRight' and method 'onViewClicked'");
    target.letterPhotoViewRight = view;
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadOutFirstPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterPhotoImg = null;
    target.letterPhotoViewLeft = null;
    target.letterPhotoViewRight = null;

    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
  }
}
