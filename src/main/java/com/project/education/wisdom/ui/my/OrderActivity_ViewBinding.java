/*
 * Binds OrderActivity's 2 view fields from its layout and sends clicks on one view to
 * onViewClicked(). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to mark that the bindings are
   * already cleared.
   */
  private OrderActivity target;

  /**
   * Kept only so unbind() can detach the return button's listener.
   */
  private View view2131297747;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class; the quoted text names the field in that error.
    target.orderTablayout = Utils.findRequiredViewAsType(source, R.id.order_tablayout, "field 'orderTablayout'", TabLayout.class);
    target.orderViewPage = Utils.findRequiredViewAsType(source, R.id.order_viewPage, "field 'orderViewPage'", ViewPager.class);
    // The return button has a click handler but no field, so this slot is its only reference.
    view = Utils.findRequiredView(source, R.id.topbar_return, "method 'onViewClicked'");
    view2131297747 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself on the
    // main thread, so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTablayout = null;
    target.orderViewPage = null;

    // The listener holds the activity, so it is detached before the view reference is dropped.
    view2131297747.setOnClickListener(null);
    view2131297747 = null;
  }
}
