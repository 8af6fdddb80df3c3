/*
 * Connects StatisticsInfoActivity's six view fields to views by id and clears them again. The
 * one-argument constructor searches the activity's decor view, and unbind nulls the fields and may
 * run only once.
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

import com.project.education.wisdom.R;

public class StatisticsInfoActivity_ViewBinding implements Unbinder {
  private StatisticsInfoActivity target;

  @UiThread
  public StatisticsInfoActivity_ViewBinding(StatisticsInfoActivity target) {
    // The decor view holds the whole window's content, so every id from setContentView can be
    // found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsInfoActivity_ViewBinding(StatisticsInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted field name says which binding failed.
    target.mPadInfoTitleRelative = Utils.findRequiredViewAsType(source, R.id.padinfo_title_rl, "field 'mPadInfoTitleRelative'", RelativeLayout.class);
    target.mPadInfoTitleBack = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mPadInfoTitleBack'", LinearLayout.class);
    target.mReadTimeTabLayout = Utils.findRequiredViewAsType(source, R.id.padinfo_readtime_tablayout, "field 'mReadTimeTabLayout'", TabLayout.class);
    target.mReadInterestTabLayout = Utils.findRequiredViewAsType(source, R.id.padinfo_interest_tablayout, "field 'mReadInterestTabLayout'", TabLayout.class);
    target.mReadTimeViewPage = Utils.findRequiredViewAsType(source, R.id.padinfo_readtime_viewPage, "field 'mReadTimeViewPage'", ViewPager.class);
    target.mReadInterestViewPage = Utils.findRequiredViewAsType(source, R.id.padinfo_interest_viewPage, "field 'mReadInterestViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsInfoActivity target = this.target;
    // The first unbind clears target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mPadInfoTitleRelative = null;
    target.mPadInfoTitleBack = null;
    target.mReadTimeTabLayout = null;
    target.mReadInterestTabLayout = null;
    target.mReadTimeViewPage = null;
    target.mReadInterestViewPage = null;
  }
}
