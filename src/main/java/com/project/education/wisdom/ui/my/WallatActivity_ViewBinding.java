/*
 * Binds WallatActivity's six widget fields to their layout views. Clicks on the back row and on
 * the three detail, buy and points links go to the activity's single onViewClicked(View), which
 * dispatches on the clicked view's id. The two number TextViews are bound as fields only and get
 * no listener. Each clickable view is also stored here so that unbind can clear its listener.
 * unbind nulls the activity's fields and can succeed only once.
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

public class WallatActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private WallatActivity target;

  private View wallatLlBackView;

  private View wallatTvZbDetailView;

  private View wallatTvZbBuyView;

  private View wallatTvJifenDetailsView;

  @UiThread
  public WallatActivity_ViewBinding(WallatActivity target) {
    // Uses the window decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallatActivity_ViewBinding(final WallatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks that the view is a
    // LinearLayout. Each error message names the field.
    view = Utils.findRequiredView(source, R.id.wallat_ll_back, "field 'wallatLlBack' and method 'onViewClicked'");
    target.wallatLlBack = Utils.castView(view, R.id.wallat_ll_back, "field 'wallatLlBack'", LinearLayout.class);
    wallatLlBackView = view;
    // The debouncing listener drops a click that arrives straight after another debounced click,
    // so a quick double tap does not open two screens. p0 is the clicked view, and onViewClicked
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A display-only field, bound by type with no click listener, so unbind has no listener to
    // detach for it.
    target.wallatTvZbNum = Utils.findRequiredViewAsType(source, R.id.wallat_tv_zb_num, "field 'wallatTvZbNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallat_tv_zb_detail, "field 'wallatTvZbDetail' and method 'onViewClicked'");
    target.wallatTvZbDetail = Utils.castView(view, R.id.wallat_tv_zb_detail, "field 'wallatTvZbDetail'", TextView.class);
    wallatTvZbDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallat_tv_zb_buy, "field 'wallatTvZbBuy' and method 'onViewClicked'");
    target.wallatTvZbBuy = Utils.castView(view, R.id.wallat_tv_zb_buy, "field 'wallatTvZbBuy'", TextView.class);
    wallatTvZbBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wallatTvJifen = Utils.findRequiredViewAsType(source, R.id.wallat_tv_jifen, "field 'wallatTvJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallat_tv_jifen_details, "field 'wallatTvJifenDetails' and method 'onViewClicked'");
    target.wallatTvJifenDetails = Utils.castView(view, R.id.wallat_tv_jifen_details, "field 'wallatTvJifenDetails'", TextView.class);
    wallatTvJifenDetailsView = view;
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
    WallatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallatLlBack = null;
    target.wallatTvZbNum = null;
    target.wallatTvZbDetail = null;
    target.wallatTvZbBuy = null;
    target.wallatTvJifen = null;
    target.wallatTvJifenDetails = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // just above.
    wallatLlBackView.setOnClickListener(null);
    wallatLlBackView = null;
    wallatTvZbDetailView.setOnClickListener(null);
    wallatTvZbDetailView = null;
    wallatTvZbBuyView.setOnClickListener(null);
    wallatTvZbBuyView = null;
    wallatTvJifenDetailsView.setOnClickListener(null);
    wallatTvJifenDetailsView = null;
  }
}
