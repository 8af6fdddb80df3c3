/*
 * Connects SignInDetailsActivity's annotated fields to views in its layout and wires the back
 * row's click to onViewClicked; unbind undoes both. Each lookup fails with the given description
 * if the id is missing or the view has another type. Only the back row's view is kept in its own
 * field, because it is the one view with a listener to remove.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignInDetailsActivity_ViewBinding implements Unbinder {
  private SignInDetailsActivity target;

  private View integralLlBackView;

  @UiThread
  public SignInDetailsActivity_ViewBinding(SignInDetailsActivity target) {
    // The decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInDetailsActivity_ViewBinding(final SignInDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.integral_ll_back, "field 'integralLlBack' and method 'onViewClicked'");
    target.integralLlBack = Utils.castView(view, R.id.integral_ll_back, "field 'integralLlBack'", LinearLayout.class);
    integralLlBackView = view;
    // Debounced so that quick repeated taps on the back row reach onViewClicked once and finish is
    // called a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.integralRecycleview = Utils.findRequiredViewAsType(source, R.id.integral_recycleview, "field 'integralRecycleview'", RecyclerView.class);
    target.integralRefreshLayout = Utils.findRequiredViewAsType(source, R.id.integral_refreshLayout, "field 'integralRefreshLayout'", SmartRefreshLayout.class);
    target.integralLoadinglayout = Utils.findRequiredViewAsType(source, R.id.integral_loadinglayout, "field 'integralLoadinglayout'", LoadingLayout.class);
    target.integralTvTitle = Utils.findRequiredViewAsType(source, R.id.integral_tv_title, "field 'integralTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDetailsActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralLlBack = null;
    target.integralRecycleview = null;
    target.integralRefreshLayout = null;
    target.integralLoadinglayout = null;
    target.integralTvTitle = null;

    // Removing the listener drops the view's reference to the activity held through the forwarding
    // callback.
    integralLlBackView.setOnClickListener(null);
    integralLlBackView = null;
  }
}
