/*
 * Binds WatchRecordActivity's TabLayout and ViewPager fields to the layout's my_collect ids and
 * nulls them in unbind. No click listeners are attached, so unbind only has fields to clear.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class WatchRecordActivity_ViewBinding implements Unbinder {
  private WatchRecordActivity target;

  @UiThread
  public WatchRecordActivity_ViewBinding(WatchRecordActivity target) {
    // Searches from the window decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchRecordActivity_ViewBinding(WatchRecordActivity target, View source) {
    this.target = target;

    target.myCollectTablayout = Utils.findRequiredViewAsType(source, R.id.my_collect_tablayout, "field 'myCollectTablayout'", TabLayout.class);
    target.myCollectViewPage = Utils.findRequiredViewAsType(source, R.id.my_collect_viewPage, "field 'myCollectViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchRecordActivity target = this.target;
    // A second unbind throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectTablayout = null;
    target.myCollectViewPage = null;
  }
}
