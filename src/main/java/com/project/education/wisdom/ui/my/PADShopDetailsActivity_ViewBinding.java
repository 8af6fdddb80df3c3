/*
 * Connects PADShopDetailsActivity's view fields and its click handler to the views of its layout,
 * and undoes that on unbind. The constructor looks up each id in the source view, checks its type
 * and stores it on the target. The four clickable views are also kept here so unbind can remove
 * their listeners. ButterKnife.bind(this) in the activity's onCreate creates this binding, so that
 * call must follow setContentView.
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

public class PADShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private PADShopDetailsActivity target;

  /**
   * Kept only so unbind can clear its click listener; the same holds for the three view fields
   * below.
   */
  private View shopDetailsLlBackView;

  private View shopDetailsImgCarView;

  private View shopDetailsTvJiaruView;

  private View shopDetailsTvDuihuanView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole content set by
   * setContentView.
   */
  @UiThread
  public PADShopDetailsActivity_ViewBinding(PADShopDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PADShopDetailsActivity_ViewBinding(final PADShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.shop_details_ll_back, "field 'shopDetailsLlBack' and method 'onViewClicked'");
    // castView throws if the view is not a LinearLayout, so the layout and field types must match.
    target.shopDetailsLlBack = Utils.castView(view, R.id.shop_details_ll_back, "field 'shopDetailsLlBack'", LinearLayout.class);
    shopDetailsLlBackView = view;
    // All four clickable views go to the single onViewClicked, which switches on the view id. The
    // debouncing listener shares one enabled flag and drops clicks until it re-enables itself on
    // the next main-thread post, so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_details_img_car, "field 'shopDetailsImgCar' and method 'onViewClicked'");
    target.shopDetailsImgCar = Utils.castView(view, R.id.shop_details_img_car, "field 'shopDetailsImgCar'", ImageView.class);
    shopDetailsImgCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single step.
    target.shopDetailsBanner = Utils.findRequiredViewAsType(source, R.id.shop_details_banner, "field 'shopDetailsBanner'", Banner.class);
    target.shopDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_title, "field 'shopDetailsTvTitle'", TextView.class);
    target.shopDetailsTvJifen = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_jifen, "field 'shopDetailsTvJifen'", TextView.class);
    target.shopDetailsTvDiyong = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_diyong, "field 'shopDetailsTvDiyong'", TextView.class);
    target.shopDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_price, "field 'shopDetailsTvPrice'", TextView.class);
    target.shopDetailsTvNum = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_num, "field 'shopDetailsTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_details_tv_jiaru, "field 'shopDetailsTvJiaru' and method 'onViewClicked'");
    target.shopDetailsTvJiaru = Utils.castView(view, R.id.shop_details_tv_jiaru, "field 'shopDetailsTvJiaru'", TextView.class);
    shopDetailsTvJiaruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_details_tv_duihuan, "field 'shopDetailsTvDuihuan' and method 'onViewClicked'");
    target.shopDetailsTvDuihuan = Utils.castView(view, R.id.shop_details_tv_duihuan, "field 'shopDetailsTvDuihuan'", TextView.class);
    shopDetailsTvDuihuanView = view;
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
    PADShopDetailsActivity target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    shopDetailsLlBackView.setOnClickListener(null);
    shopDetailsLlBackView = null;
    shopDetailsImgCarView.setOnClickListener(null);
    shopDetailsImgCarView = null;
    shopDetailsTvJiaruView.setOnClickListener(null);
    shopDetailsTvJiaruView = null;
    shopDetailsTvDuihuanView.setOnClickListener(null);
    shopDetailsTvDuihuanView = null;
  }
}
