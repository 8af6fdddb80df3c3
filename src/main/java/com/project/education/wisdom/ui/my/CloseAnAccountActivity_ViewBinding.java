/*
 * Looks up views by id under a root view, stores them in the activity's fields, and sends clicks
 * on three of them to the activity's onViewClicked; unbind undoes all of this. The one-argument
 * constructor searches the window's decor view, so it must run after the content view is set. The
 * three clickable views are also kept in this object, because unbind clears the activity's fields
 * before it removes their listeners. A second call to unbind throws IllegalStateException.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;

public class CloseAnAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is how unbind detects that the
   * bindings were already cleared.
   */
  private CloseAnAccountActivity target;

  /**
   * Held here so unbind can still reach the view to remove its listener after the matching
   * activity field has been set to null.
   */
  private View topupLlBackView;
  private View closeLlAddressView;
  private View closeTvPayView;

  @UiThread
  public CloseAnAccountActivity_ViewBinding(CloseAnAccountActivity target) {
    // Delegates with the decor view as the search root, so the layout must already be inflated,
    // e.g. by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseAnAccountActivity_ViewBinding(final CloseAnAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent. The description
    // string names the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.topup_ll_back, "field 'topupLlBack' and method 'onViewClicked'");
    target.topupLlBack = Utils.castView(view, R.id.topup_ll_back, "field 'topupLlBack'", LinearLayout.class);
    topupLlBackView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession. It passes
    // the clicked view on, so onViewClicked must branch on the view's id to tell the three
    // clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_ll_address, "field 'closeLlAddress' and method 'onViewClicked'");
    target.closeLlAddress = Utils.castView(view, R.id.close_ll_address, "field 'closeLlAddress'", RelativeLayout.class);
    closeLlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound by type in a single call. They get no listener and are not kept
    // in this object, so unbind only has to null the activity's field.
    target.closeTvYunfei = Utils.findRequiredViewAsType(source, R.id.close_tv_yunfei, "field 'closeTvYunfei'", TextView.class);
    target.closeTvShopNum = Utils.findRequiredViewAsType(source, R.id.close_tv_shop_num, "field 'closeTvShopNum'", TextView.class);
    target.closeTvMyJifen = Utils.findRequiredViewAsType(source, R.id.close_tv_my_jifen, "field 'closeTvMyJifen'", TextView.class);
    target.closeTvZhibi = Utils.findRequiredViewAsType(source, R.id.close_tv_zhibi, "field 'closeTvZhibi'", TextView.class);
    // This is the third clickable view, wired the same way as the two above, so onViewClicked can
    // receive any of three different views.
    view = Utils.findRequiredView(source, R.id.close_tv_pay, "field 'closeTvPay' and method 'onViewClicked'");
    target.closeTvPay = Utils.castView(view, R.id.close_tv_pay, "field 'closeTvPay'", TextView.class);
    closeTvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.closeTvAddressName = Utils.findRequiredViewAsType(source, R.id.close_tv_address_name, "field 'closeTvAddressName'", TextView.class);
    target.closeTvAddressDetails = Utils.findRequiredViewAsType(source, R.id.close_tv_address_details, "field 'closeTvAddressDetails'", TextView.class);
    target.closeListview = Utils.findRequiredViewAsType(source, R.id.close_listview, "field 'closeListview'", InnerListview.class);
    target.closeTvXiaoji = Utils.findRequiredViewAsType(source, R.id.close_tv_xiaoji, "field 'closeTvXiaoji'", TextView.class);
    // The field name does not follow the id's name. The binding goes only by the id given here.
    target.mBJDZTv = Utils.findRequiredViewAsType(source, R.id.close_tv_address_xiugai, "field 'mBJDZTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAnAccountActivity target = this.target;
    // Reading target into a local first lets the method clear this.target and still null the
    // activity's fields through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topupLlBack = null;
    target.closeLlAddress = null;
    target.closeTvYunfei = null;
    target.closeTvShopNum = null;
    target.closeTvMyJifen = null;
    target.closeTvZhibi = null;
    target.closeTvPay = null;
    target.closeTvAddressName = null;
    target.closeTvAddressDetails = null;
    target.closeListview = null;
    target.closeTvXiaoji = null;
    target.mBJDZTv = null;

    // All three view fields are assigned in the constructor before it returns, so they are
    // non-null on the first unbind.
    topupLlBackView.setOnClickListener(null);
    topupLlBackView = null;
    closeLlAddressView.setOnClickListener(null);
    closeLlAddressView = null;
    closeTvPayView.setOnClickListener(null);
    closeTvPayView = null;
  }
}
