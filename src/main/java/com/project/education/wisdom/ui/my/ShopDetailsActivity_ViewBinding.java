/*
 * Connects ShopDetailsActivity's view fields to the views with matching ids and sends clicks on
 * four of them to onViewClicked, then undoes all of this in unbind. The constructor looks up each
 * required view under the given root, casts it to the field's type and stores it on the target.
 * The four clickable views are also kept here so that unbind can remove their listeners. unbind
 * works once: it drops the target first, so a second call throws IllegalStateException.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.banner.Banner;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the marker that the bindings are
   * still live.
   */
  private ShopDetailsActivity target;

  private View view2131297590;

  private View view2131297589;

  private View view2131297594;

  private View view2131297593;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is absent, using the description text to name the
    // field and method. castView throws too when the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.shop_details_ll_back, "field 'shopDetailsLlBack' and method 'onViewClicked'");
    target.shopDetailsLlBack = Utils.castView(view, R.id.shop_details_ll_back, "field 'shopDetailsLlBack'", LinearLayout.class);
    view2131297590 = view;
    // The debouncing listener ignores a click that arrives before the previous click's posted
    // reset, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_details_img_car, "field 'shopDetailsImgCar' and method 'onViewClicked'");
    target.shopDetailsImgCar = Utils.castView(view, R.id.shop_details_img_car, "field 'shopDetailsImgCar'", ImageView.class);
    view2131297589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step and are not stored here, because
    // unbind only needs to null their fields.
    target.shopDetailsBanner = Utils.findRequiredViewAsType(source, R.id.shop_details_banner, "field 'shopDetailsBanner'", Banner.class);
    target.shopDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_title, "field 'shopDetailsTvTitle'", TextView.class);
    target.shopDetailsTvJifen = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_jifen, "field 'shopDetailsTvJifen'", TextView.class);
    target.shopDetailsTvDiyong = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_diyong, "field 'shopDetailsTvDiyong'", TextView.class);
    target.shopDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_price, "field 'shopDetailsTvPrice'", TextView.class);
    target.shopDetailsTvNum = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_num, "field 'shopDetailsTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_details_tv_jiaru, "field 'shopDetailsTvJiaru' and method 'onViewClicked'");
    target.shopDetailsTvJiaru = Utils.castView(view, R.id.shop_details_tv_jiaru, "field 'shopDetailsTvJiaru'", TextView.class);
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_details_tv_duihuan, "field 'shopDetailsTvDuihuan' and method 'onViewClicked'");
    target.shopDetailsTvDuihuan = Utils.castView(view, R.id.shop_details_tv_duihuan, "field 'shopDetailsTvDuihuan'", TextView.class);
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopDetailsWebview = Utils.findRequiredViewAsType(source, R.id.shop_details_webview, "field 'shopDetailsWebview'", WebView.class);
    target.shopDetailsNeterror = Utils.findRequiredViewAsType(source, R.id.shop_details_neterror, "field 'shopDetailsNeterror'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // Fails fast on a second unbind rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopDetailsLlBack = null;
    target.shopDetailsImgCar = null;
    target.shopDetailsBanner = null;
    target.shopDetailsTvTitle = null;
    target.shopDetailsTvJifen = null;
    target.shopDetailsTvDiyong = null;
    target.shopDetailsTvPrice = null;
    target.shopDetailsTvNum = null;
    target.shopDetailsTvJiaru = null;
    target.shopDetailsTvDuihuan = null;
    target.shopDetailsWebview = null;
    target.shopDetailsNeterror = null;

    // Removing the listeners releases the anonymous classes that capture the activity, so the
    // views no longer keep it reachable.
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131297589.setOnClickListener(null);
    view2131297589 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
  }
}
