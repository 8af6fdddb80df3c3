/*
 * Connects ShoppingCartActivity's annotated fields to the matching views under a root view. It
 * routes taps on the back, edit, checkout, delete and select-all views to the activity's
 * onViewClicked. Those five views are also kept in fields so that unbind can later detach their
 * listeners. unbind then nulls every bound field and can succeed only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A later unbind call uses that null value to detect that the bindings
   * were already cleared.
   */
  private ShoppingCartActivity target;

  /**
   * The view fields below exist only so unbind can remove the click listeners it attached.
   */
  private View shoppingCartLlBackView;

  private View shoppingCartTvEditView;

  private View shoppingCartTvCloseView;

  private View shoppingCartTvDeleteView;

  private View shoppingCartCheckView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Binds against the activity window's decor view, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method when the id is absent, instead of leaving a
    // null field behind.
    view = Utils.findRequiredView(source, R.id.shopping_cart_ll_back, "field 'shoppingCartLlBack' and method 'onViewClicked'");
    // Checks that the found view is a LinearLayout before assigning it, reporting the field name
    // if the type is wrong.
    target.shoppingCartLlBack = Utils.castView(view, R.id.shopping_cart_ll_back, "field 'shoppingCartLlBack'", LinearLayout.class);
    shoppingCartLlBackView = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding the tapped view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_tv_edit, "field 'shoppingCartTvEdit' and method 'onViewClicked'");
    target.shoppingCartTvEdit = Utils.castView(view, R.id.shopping_cart_tv_edit, "field 'shoppingCartTvEdit'", TextView.class);
    shoppingCartTvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call, and no reference is
    // kept for unbind.
    target.shoppingCartTvJifen = Utils.findRequiredViewAsType(source, R.id.shopping_cart_tv_jifen, "field 'shoppingCartTvJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping_cart_tv_close, "field 'shoppingCartTvClose' and method 'onViewClicked'");
    target.shoppingCartTvClose = Utils.castView(view, R.id.shopping_cart_tv_close, "field 'shoppingCartTvClose'", TextView.class);
    shoppingCartTvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shoppingCartLlClose = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll_close, "field 'shoppingCartLlClose'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shopping_cart_tv_delete, "field 'shoppingCartTvDelete' and method 'onViewClicked'");
    target.shoppingCartTvDelete = Utils.castView(view, R.id.shopping_cart_tv_delete, "field 'shoppingCartTvDelete'", TextView.class);
    shoppingCartTvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shoppingCartLlDelete = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll_delete, "field 'shoppingCartLlDelete'", LinearLayout.class);
    target.shoppingCartLlBottom = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll_bottom, "field 'shoppingCartLlBottom'", LinearLayout.class);
    target.shoppingCartListview = Utils.findRequiredViewAsType(source, R.id.shopping_cart_listview, "field 'shoppingCartListview'", ListView.class);
    // The select-all CheckBox is bound for clicks, not for check-state changes. onViewClicked
    // therefore sees the box's state after the tap has toggled it.
    view = Utils.findRequiredView(source, R.id.shopping_cart_check, "field 'shoppingCartCheck' and method 'onViewClicked'");
    target.shoppingCartCheck = Utils.castView(view, R.id.shopping_cart_check, "field 'shoppingCartCheck'", CheckBox.class);
    shoppingCartCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shoppingCartTvNodata = Utils.findRequiredViewAsType(source, R.id.shopping_cart_tv_nodata, "field 'shoppingCartTvNodata'", TextView.class);
    target.shoppingCartLoadinglayout = Utils.findRequiredViewAsType(source, R.id.shopping_cart_loadinglayout, "field 'shoppingCartLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second unbind call reaches this line and throws, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the binder stops referencing the
    // activity even if a later step fails.
    this.target = null;

    target.shoppingCartLlBack = null;
    target.shoppingCartTvEdit = null;
    target.shoppingCartTvJifen = null;
    target.shoppingCartTvClose = null;
    target.shoppingCartLlClose = null;
    target.shoppingCartTvDelete = null;
    target.shoppingCartLlDelete = null;
    target.shoppingCartLlBottom = null;
    target.shoppingCartListview = null;
    target.shoppingCartCheck = null;
    target.shoppingCartTvNodata = null;
    target.shoppingCartLoadinglayout = null;

    // Removing each listener drops the anonymous listener, and with it its reference to the
    // activity, from the view.
    shoppingCartLlBackView.setOnClickListener(null);
    shoppingCartLlBackView = null;
    shoppingCartTvEditView.setOnClickListener(null);
    shoppingCartTvEditView = null;
    shoppingCartTvCloseView.setOnClickListener(null);
    shoppingCartTvCloseView = null;
    shoppingCartTvDeleteView.setOnClickListener(null);
    shoppingCartTvDeleteView = null;
    shoppingCartCheckView.setOnClickListener(null);
    shoppingCartCheckView = null;
  }
}
