/*
 * Binds ShopActivity's 7 view fields from its layout and sends clicks on 5 views to
 * onViewClicked(View). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which uses null as its cleared marker.
   */
  private ShopActivity target;

  /**
   * Five stored views, one for each click target, let unbind() detach the listeners.
   */
  private View view2131297628;

  private View view2131297611;

  private View view2131297645;

  private View view2131297662;

  private View view2131297586;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // The tabs, the pager and the number text are fields only, with no click handling.
    target.shopTablayout = Utils.findRequiredViewAsType(source, R.id.shop_tablayout, "field 'shopTablayout'", TabLayout.class);
    target.shopViewPage = Utils.findRequiredViewAsType(source, R.id.shop_viewPage, "field 'shopViewPage'", ViewPager.class);
    // shopTvNumber is bound from shop_jifen_number. The field and the id have different names, and
    // the lookup is by id.
    target.shopTvNumber = Utils.findRequiredViewAsType(source, R.id.shop_jifen_number, "field 'shopTvNumber'", TextView.class);
    // shopLlDingdan comes from shop_ll_jifen_jilu and must be an ImageView; castView throws at
    // bind time if the layout has another type.
    view = Utils.findRequiredView(source, R.id.shop_ll_jifen_jilu, "field 'shopLlDingdan' and method 'onViewClicked'");
    target.shopLlDingdan = Utils.castView(view, R.id.shop_ll_jifen_jilu, "field 'shopLlDingdan'", ImageView.class);
    view2131297628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shopGUize must be a LinearLayout; its clicks also go to onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.shop_jifen_guize, "field 'shopGUize' and method 'onViewClicked'");
    target.shopGUize = Utils.castView(view, R.id.shop_jifen_guize, "field 'shopGUize'", LinearLayout.class);
    view2131297611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shopLlJifen, bound from shop_ll_jifen_mingxi, must be an ImageView.
    view = Utils.findRequiredView(source, R.id.shop_ll_jifen_mingxi, "field 'shopLlJifen' and method 'onViewClicked'");
    target.shopLlJifen = Utils.castView(view, R.id.shop_ll_jifen_mingxi, "field 'shopLlJifen'", ImageView.class);
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shopTvShouye is a TextView field and also a click source.
    view = Utils.findRequiredView(source, R.id.shop_tv_shouye, "field 'shopTvShouye' and method 'onViewClicked'");
    target.shopTvShouye = Utils.castView(view, R.id.shop_tv_shouye, "field 'shopTvShouye'", TextView.class);
    view2131297662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shop_back_iv has only a click handler and no field, so the stored view is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.shop_back_iv, "method 'onViewClicked'");
    view2131297586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to the same onViewClicked(View), so the target
        // must branch on the view's id; a new click target needs both a case there and a removal
        // in unbind().
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The seven fields are nulled first. shop_back_iv has no field, so it is cleared only through
    // its stored view below.
    target.shopTablayout = null;
    target.shopViewPage = null;
    target.shopTvNumber = null;
    target.shopLlDingdan = null;
    target.shopGUize = null;
    target.shopLlJifen = null;
    target.shopTvShouye = null;

    // Listeners are removed before each view reference is dropped, so no view keeps the activity
    // alive.
    view2131297628.setOnClickListener(null);
    view2131297628 = null;
    view2131297611.setOnClickListener(null);
    view2131297611 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
    view2131297662.setOnClickListener(null);
    view2131297662 = null;
    // The back icon's listener is cleared last, like the other four.
    view2131297586.setOnClickListener(null);
    view2131297586 = null;
  }
}
