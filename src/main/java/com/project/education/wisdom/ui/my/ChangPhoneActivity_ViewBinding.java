/*
 * Binds the views of ChangPhoneActivity for ButterKnife. The constructor looks up the phone and
 * code inputs, the code text view and the button under the given root view, and stores them in the
 * activity's fields. It also routes clicks on the last two views to the activity's onViewClicked.
 * unbind reverses all of this once, must follow the constructor, and throws if called again.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ChangPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value here is how a repeated unbind is detected.
   */
  private ChangPhoneActivity target;

  /**
   * Kept so unbind can detach the click listener from the code text view without looking it up
   * again.
   */
  private View view2131296486;

  private View view2131296483;

  @UiThread
  public ChangPhoneActivity_ViewBinding(ChangPhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangPhoneActivity_ViewBinding(final ChangPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.changPhoneEtPhone = Utils.findRequiredViewAsType(source, R.id.chang_phone_et_phone, "field 'changPhoneEtPhone'", EditText.class);
    target.changPhoneEtCode = Utils.findRequiredViewAsType(source, R.id.chang_phone_et_code, "field 'changPhoneEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chang_phone_tv_code, "field 'changPhoneTvCode' and method 'onViewClicked'");
    target.changPhoneTvCode = Utils.castView(view, R.id.chang_phone_tv_code, "field 'changPhoneTvCode'", TextView.class);
    view2131296486 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chang_phone_btn, "field 'changPhoneBtn' and method 'onViewClicked'");
    target.changPhoneBtn = Utils.castView(view, R.id.chang_phone_btn, "field 'changPhoneBtn'", Button.class);
    view2131296483 = view;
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
    ChangPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changPhoneEtPhone = null;
    target.changPhoneEtCode = null;
    target.changPhoneTvCode = null;
    target.changPhoneBtn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // reference the activity.
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
  }
}
