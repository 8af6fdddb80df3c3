/*
 * Links ReadInterestFragment's mBarChart field to the BarChart with id
 * padinfo_readinterest_fragment_barchart inside the given root view, and unbind clears that field
 * again; ButterKnife.bind in the fragment creates this binding.
 */
package com.project.education.wisdom.fragment.padinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.project.education.wisdom.R;

public class ReadInterestFragment_ViewBinding implements Unbinder {
  private ReadInterestFragment target;

  @UiThread
  public ReadInterestFragment_ViewBinding(ReadInterestFragment target, View source) {
    this.target = target;

    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.padinfo_readinterest_fragment_barchart, "field 'mBarChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadInterestFragment target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarChart = null;
  }
}
