/*
 * Generated binder that, when constructed, assigns the fragment's bar chart field from the view
 * with the chart's id in the inflated layout, and nulls that field again on unbind.
 * findRequiredViewAsType fails if that view is missing or is not a BarChart. unbind can run only
 * once, because it clears target and a second call throws IllegalStateException.
 */
package com.project.education.wisdom.fragment.staticsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.project.education.wisdom.R;

public class AppReadInterestFragment_ViewBinding implements Unbinder {
  private AppReadInterestFragment target;

  @UiThread
  public AppReadInterestFragment_ViewBinding(AppReadInterestFragment target, View source) {
    this.target = target;

    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.padinfo_readinterest_fragment_barchart, "field 'mBarChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppReadInterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarChart = null;
  }
}
