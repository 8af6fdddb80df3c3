/*
 * Binds SelectAddressActivity's 4 view fields from its layout and sends clicks on 2 views to
 * onViewClicked(View). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), where null serves as the cleared marker.
   */
  private SelectAddressActivity target;

  /**
   * Both clickable views are stored so their listeners can be removed in unbind().
   */
  private View view2131297571;

  private View view2131297574;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the LinearLayout field and the click source; castView throws if the
    // view has another type.
    view = Utils.findRequiredView(source, R.id.select_address_ll_back, "field 'selectAddressLlBack' and method 'onViewClicked'");
    target.selectAddressLlBack = Utils.castView(view, R.id.select_address_ll_back, "field 'selectAddressLlBack'", LinearLayout.class);
    view2131297571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onViewClicked(View), passing the tapped view so the target
        // can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // The add button is bound the same way, as a TextView field plus a click source.
    view = Utils.findRequiredView(source, R.id.select_address_tv_add, "field 'selectAddressTvAdd' and method 'onViewClicked'");
    target.selectAddressTvAdd = Utils.castView(view, R.id.select_address_tv_add, "field 'selectAddressTvAdd'", TextView.class);
    view2131297574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the loading view are fields only, with no click handler, so unbind() just nulls
    // them.
    target.selectAddressRecyckeview = Utils.findRequiredViewAsType(source, R.id.select_address_recyckeview, "field 'selectAddressRecyckeview'", RecyclerView.class);
    // LoadingLayout is a project view class, type-checked like any platform widget.
    target.selectAddressLoadinglayout = Utils.findRequiredViewAsType(source, R.id.select_address_loadinglayout, "field 'selectAddressLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAddressLlBack = null;
    target.selectAddressTvAdd = null;
    target.selectAddressRecyckeview = null;
    target.selectAddressLoadinglayout = null;

    // Only the two clickable views have listeners to remove.
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
    view2131297574.setOnClickListener(null);
    view2131297574 = null;
  }
}
