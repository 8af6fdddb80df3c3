/*
 * Binds EditInfoActivity's 2 view fields from its layout and sends clicks on one view to
 * onViewClicked(). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private EditInfoActivity target;

  /**
   * Holds edit_info_btn only so unbind can clear its listener.
   */
  private View view2131296542;

  /**
   * The decor view is the root, so the layout must be set before binding.
   */
  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is final because the button listener captures it.
   */
  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    target.editInfoEt = Utils.findRequiredViewAsType(source, R.id.edit_info_et, "field 'editInfoEt'", EditText.class);
    // One lookup feeds both the Button field and the listener; a missing id throws, naming both.
    view = Utils.findRequiredView(source, R.id.edit_info_btn, "field 'editInfoBtn' and method 'onViewClicked'");
    target.editInfoBtn = Utils.castView(view, R.id.edit_info_btn, "field 'editInfoBtn'", Button.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed, because the handler takes no argument and has this
        // single source.
        target.onViewClicked();
      }
    });
  }

  /**
   * Call once; it nulls both fields, then removes the listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInfoEt = null;
    target.editInfoBtn = null;

    // Removing the listener drops its captured reference to the activity.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
