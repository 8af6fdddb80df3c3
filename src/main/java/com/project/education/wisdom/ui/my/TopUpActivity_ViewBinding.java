/*
 * Links TopUpActivity's annotated view fields to the views found under a source view. Clicks on
 * the back, Alipay, WeChat and pay views are routed to onViewClicked through debouncing listeners.
 * unbind clears every field and listener, and it may be called only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class TopUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private TopUpActivity target;

  /**
   * These four fields keep the clickable views so that unbind can detach their listeners. There is
   * one field per click id.
   */
  private View view2131297764;

  private View view2131297766;

  private View view2131297765;

  private View view2131297768;

  @UiThread
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.topup_ll_back, "field 'topupLlBack' and method 'onViewClicked'");
    target.topupLlBack = Utils.castView(view, R.id.topup_ll_back, "field 'topupLlBack'", LinearLayout.class);
    view2131297764 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap on Pay starts only one order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are only looked up and cast to their declared type.
    target.topupTvYue = Utils.findRequiredViewAsType(source, R.id.topup_tv_yue, "field 'topupTvYue'", TextView.class);
    target.topupEtCustom = Utils.findRequiredViewAsType(source, R.id.topup_et_custom, "field 'topupEtCustom'", EditText.class);
    target.topupImgZfbSelect = Utils.findRequiredViewAsType(source, R.id.topup_img_zfb_select, "field 'topupImgZfbSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topup_ll_zfb, "field 'topupLlZfb' and method 'onViewClicked'");
    target.topupLlZfb = Utils.castView(view, R.id.topup_ll_zfb, "field 'topupLlZfb'", LinearLayout.class);
    view2131297766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topupImgWxSelect = Utils.findRequiredViewAsType(source, R.id.topup_img_wx_select, "field 'topupImgWxSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topup_ll_wx, "field 'topupLlWx' and method 'onViewClicked'");
    target.topupLlWx = Utils.castView(view, R.id.topup_ll_wx, "field 'topupLlWx'", LinearLayout.class);
    view2131297765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topup_tv_pay, "field 'topupTvPay' and method 'onViewClicked'");
    target.topupTvPay = Utils.castView(view, R.id.topup_tv_pay, "field 'topupTvPay'", TextView.class);
    view2131297768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topupGridview = Utils.findRequiredViewAsType(source, R.id.topup_gridview, "field 'topupGridview'", GridView.class);
    target.topupTvGive = Utils.findRequiredViewAsType(source, R.id.topup_tv_give, "field 'topupTvGive'", TextView.class);
    target.topupLl = Utils.findRequiredViewAsType(source, R.id.topup_ll, "field 'topupLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topupLlBack = null;
    target.topupTvYue = null;
    target.topupEtCustom = null;
    target.topupImgZfbSelect = null;
    target.topupLlZfb = null;
    target.topupImgWxSelect = null;
    target.topupLlWx = null;
    target.topupTvPay = null;
    target.topupGridview = null;
    target.topupTvGive = null;
    target.topupLl = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    view2131297764.setOnClickListener(null);
    view2131297764 = null;
    view2131297766.setOnClickListener(null);
    view2131297766 = null;
    view2131297765.setOnClickListener(null);
    view2131297765 = null;
    view2131297768.setOnClickListener(null);
    view2131297768 = null;
  }
}
