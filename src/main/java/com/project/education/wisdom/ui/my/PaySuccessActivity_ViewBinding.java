/*
 * Binds PaySuccessActivity's 3 view fields from its layout and sends clicks on 3 views to
 * onViewClicked(View). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); unbind treats null as already cleared.
   */
  private PaySuccessActivity target;

  /**
   * Each clickable view is also held here, so unbind() can still reach it after the target's
   * fields are nulled.
   */
  private View view2131297415;

  private View view2131297439;

  private View view2131297463;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView then castView splits lookup from the type check, so the same View instance
    // fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.paysuccess_ll_back, "field 'paysuccessLlBack' and method 'onViewClicked'");
    target.paysuccessLlBack = Utils.castView(view, R.id.paysuccess_ll_back, "field 'paysuccessLlBack'", LinearLayout.class);
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward the clicked view to one onViewClicked(View), which has to
        // tell the views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paysuccess_tv_order, "field 'paysuccessTvOrder' and method 'onViewClicked'");
    target.paysuccessTvOrder = Utils.castView(view, R.id.paysuccess_tv_order, "field 'paysuccessTvOrder'", TextView.class);
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the two views above, a view with this id must be a TextView, or binding fails here.
    view = Utils.findRequiredView(source, R.id.paysuccess_tv_shop, "field 'paysuccessTvShop' and method 'onViewClicked'");
    target.paysuccessTvShop = Utils.castView(view, R.id.paysuccess_tv_shop, "field 'paysuccessTvShop'", TextView.class);
    view2131297463 = view;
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
    PaySuccessActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the saved view references still let the listeners be removed
    // afterwards.
    target.paysuccessLlBack = null;
    target.paysuccessTvOrder = null;
    target.paysuccessTvShop = null;

    // Clearing each listener drops its reference to the activity before the view reference itself
    // is released.
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131297463.setOnClickListener(null);
    view2131297463 = null;
  }
}
