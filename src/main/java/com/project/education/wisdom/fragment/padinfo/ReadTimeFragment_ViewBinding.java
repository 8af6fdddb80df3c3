/*
 * Links ReadTimeFragment's mPieChart field to the PieChart with id
 * padinfo_readtime_fragment_piechart in the given root view; unbind clears that field again.
 */
package com.project.education.wisdom.fragment.padinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.project.education.wisdom.R;

public class ReadTimeFragment_ViewBinding implements Unbinder {
  private ReadTimeFragment target;

  @UiThread
  public ReadTimeFragment_ViewBinding(ReadTimeFragment target, View source) {
    this.target = target;

    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.padinfo_readtime_fragment_piechart, "field 'mPieChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTimeFragment target = this.target;
    // The first unbind sets target to null, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieChart = null;
  }
}
