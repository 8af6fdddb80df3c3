/*
 * Generated binder that, when constructed, assigns the fragment's pie chart field from the view
 * with the pie chart id, and nulls that field on unbind. findRequiredViewAsType fails if that view
 * is missing or is not a PieChart. A second unbind throws IllegalStateException, because the first
 * call cleared target.
 */
package com.project.education.wisdom.fragment.staticsinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.project.education.wisdom.R;

public class AppReadTimeFragment_ViewBinding implements Unbinder {
  private AppReadTimeFragment target;

  @UiThread
  public AppReadTimeFragment_ViewBinding(AppReadTimeFragment target, View source) {
    this.target = target;

    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.padinfo_readtime_fragment_piechart, "field 'mPieChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppReadTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieChart = null;
  }
}
