/*
 * Wires MoneyDetailsActivity's annotated fields to views looked up by id, and routes clicks on the
 * back row to onViewClicked. The constructor performs every lookup and assignment. unbind reverses
 * them: it nulls the fields and detaches the back row's listener. Any required view missing from
 * the layout makes the constructor throw, with the quoted field description in the message.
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

public class MoneyDetailsActivity_ViewBinding implements Unbinder {
  private MoneyDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View integralLlBackView;

  @UiThread
  public MoneyDetailsActivity_ViewBinding(MoneyDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyDetailsActivity_ViewBinding(final MoneyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, because this one view
    // serves both.
    view = Utils.findRequiredView(source, R.id.integral_ll_back, "field 'integralLlBack' and method 'onViewClicked'");
    target.integralLlBack = Utils.castView(view, R.id.integral_ll_back, "field 'integralLlBack'", LinearLayout.class);
    integralLlBackView = view;
    // The debouncing listener drops a second click arriving right after the first, so a fast
    // double tap calls finish once.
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
    MoneyDetailsActivity target = this.target;
    // A second unbind call fails, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralLlBack = null;
    target.integralRecycleview = null;
    target.integralRefreshLayout = null;
    target.integralLoadinglayout = null;
    target.integralTvTitle = null;

    // Removing the listener stops the view's anonymous listener from keeping a reference to the
    // activity.
    integralLlBackView.setOnClickListener(null);
    integralLlBackView = null;
  }
}
