/*
 * Binds AdviceActivity's 3 view fields from its layout and sends clicks on one view to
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
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  /**
   * Holds advice_btn only so unbind can clear its listener.
   */
  private View view2131296307;

  /**
   * The decor view is the lookup root, so the content view must be set first.
   */
  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is final because the button listener below captures it.
   */
  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    target.adviceEdittext = Utils.findRequiredViewAsType(source, R.id.advice_edittext, "field 'adviceEdittext'", EditText.class);
    // One lookup gives both the adviceBtn field (cast to Button) and the click source; a missing
    // id throws with both names in the message.
    view = Utils.findRequiredView(source, R.id.advice_btn, "field 'adviceBtn' and method 'onViewClicked'");
    target.adviceBtn = Utils.castView(view, R.id.advice_btn, "field 'adviceBtn'", Button.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked() takes no argument; this one button
        // is its only source.
        target.onViewClicked();
      }
    });
    // castView checks the found view against the project's AddPicLayout type, so a different view
    // class under this id fails at bind time.
    target.adviceAddPicLayout = Utils.findRequiredViewAsType(source, R.id.advice_addPicLayout, "field 'adviceAddPicLayout'", AddPicLayout.class);
  }

  /**
   * Call it once: it nulls the three fields, then clears the button listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviceEdittext = null;
    target.adviceBtn = null;
    target.adviceAddPicLayout = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
