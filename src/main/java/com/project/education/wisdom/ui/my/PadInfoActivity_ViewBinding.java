/*
 * Connects PadInfoActivity's annotated view fields to the views in its layout and later releases
 * them. The constructor looks up each field's id under the source view and casts the view to the
 * field's declared type. A missing view or a wrong type throws, with the field name in the
 * message. unbind clears every field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.project.education.wisdom.R;

public class PadInfoActivity_ViewBinding implements Unbinder {
  private PadInfoActivity target;

  @UiThread
  public PadInfoActivity_ViewBinding(PadInfoActivity target) {
    // With no explicit root it searches the activity's whole window decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PadInfoActivity_ViewBinding(PadInfoActivity target, View source) {
    this.target = target;

    target.mPadInfoTitleRelative = Utils.findRequiredViewAsType(source, R.id.padinfo_title_rl, "field 'mPadInfoTitleRelative'", RelativeLayout.class);
    target.mPadInfoTitleBack = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mPadInfoTitleBack'", LinearLayout.class);
    target.mReadTimeTabLayout = Utils.findRequiredViewAsType(source, R.id.padinfo_readtime_tablayout, "field 'mReadTimeTabLayout'", TabLayout.class);
    target.mReadInterestTabLayout = Utils.findRequiredViewAsType(source, R.id.padinfo_interest_tablayout, "field 'mReadInterestTabLayout'", TabLayout.class);
    target.mReadTimeViewPage = Utils.findRequiredViewAsType(source, R.id.padinfo_readtime_viewPage, "field 'mReadTimeViewPage'", ViewPager.class);
    target.mReadInterestViewPage = Utils.findRequiredViewAsType(source, R.id.padinfo_interest_viewPage, "field 'mReadInterestViewPage'", ViewPager.class);
    target.mRecentlyHorziontalBarChart = Utils.findRequiredViewAsType(source, R.id.padinfo_recently_horizontal_barchart, "field 'mRecentlyHorziontalBarChart'", HorizontalBarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadInfoActivity target = this.target;
    // target doubles as the bound-state flag: it is non-null only between construction and the
    // first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPadInfoTitleRelative = null;
    target.mPadInfoTitleBack = null;
    target.mReadTimeTabLayout = null;
    target.mReadInterestTabLayout = null;
    target.mReadTimeViewPage = null;
    target.mReadInterestViewPage = null;
    target.mRecentlyHorziontalBarChart = null;
  }
}
