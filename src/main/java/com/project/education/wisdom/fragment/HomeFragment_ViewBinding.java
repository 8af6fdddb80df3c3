/*
 * Binds HomeFragment's views by id, and routes clicks on the search title and the scan title to
 * HomeFragment.onViewClicked. Both click handlers are DebouncingOnClickListener instances, which
 * ignore rapid repeat clicks. The two clickable views are kept in their own fields so unbind can
 * remove their listeners after nulling every view field on the fragment. Each lookup's description
 * string names the field or method that needs the view, and that text appears in the error when
 * the view is missing.
 */
package com.project.education.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.banner.Banner;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so unbind can remove the click listeners that the constructor sets.
   */
  private View titleSearchView;
  private View titleSaoView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The search title is both a bound field and a click target, so it is found once, cast to
    // TextView, and given a listener.
    view = Utils.findRequiredView(source, R.id.fg_class_home_title_search, "field 'fgClasshomeTitleSearch' and method 'onViewClicked'");
    target.fgClasshomeTitleSearch = Utils.castView(view, R.id.fg_class_home_title_search, "field 'fgClasshomeTitleSearch'", TextView.class);
    titleSearchView = view;
    // Forwards the clicked view to onViewClicked, which tells the two sources apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fgClasshomeBanner = Utils.findRequiredViewAsType(source, R.id.fg_class_home_banner, "field 'fgClasshomeBanner'", Banner.class);
    target.fgClasshomeListviews = Utils.findRequiredViewAsType(source, R.id.fg_class_home_listviews, "field 'fgClasshomeListviews'", InnerListview.class);
    target.fgClasshomeLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_class_home_loadinglayout, "field 'fgClasshomeLoadinglayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.homefragment_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mDongManTv = Utils.findRequiredViewAsType(source, R.id.home_dongman_tv, "field 'mDongManTv'", LinearLayout.class);
    target.mHuiBenTv = Utils.findRequiredViewAsType(source, R.id.home_huiben_tv, "field 'mHuiBenTv'", LinearLayout.class);
    target.mMingJiaTv = Utils.findRequiredViewAsType(source, R.id.home_mingjia_tv, "field 'mMingJiaTv'", LinearLayout.class);
    target.mJiaoCaiTv = Utils.findRequiredViewAsType(source, R.id.home_jiaocai_tv, "field 'mJiaoCaiTv'", LinearLayout.class);
    target.mJinpingTv = Utils.findRequiredViewAsType(source, R.id.home_jinping_tv, "field 'mJinpingTv'", LinearLayout.class);
    target.mMingzhuTv = Utils.findRequiredViewAsType(source, R.id.home_mingzhu_tv, "field 'mMingzhuTv'", LinearLayout.class);
    target.mAudioTv = Utils.findRequiredViewAsType(source, R.id.home_audio_tv, "field 'mAudioTv'", LinearLayout.class);
    target.mShangChengTv = Utils.findRequiredViewAsType(source, R.id.home_shangcheng_tv, "field 'mShangChengTv'", LinearLayout.class);
    target.mOwnRl = Utils.findRequiredViewAsType(source, R.id.own_rl, "field 'mOwnRl'", ImageView.class);
    // The scan title has no field on the fragment; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.fg_class_home_title_sao, "method 'onViewClicked'");
    titleSaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw the exception above.
    this.target = null;

    target.fgClasshomeTitleSearch = null;
    target.fgClasshomeBanner = null;
    target.fgClasshomeListviews = null;
    target.fgClasshomeLoadinglayout = null;
    target.refreshLayout = null;
    target.mDongManTv = null;
    target.mHuiBenTv = null;
    target.mMingJiaTv = null;
    target.mJiaoCaiTv = null;
    target.mJinpingTv = null;
    target.mMingzhuTv = null;
    target.mAudioTv = null;
    target.mShangChengTv = null;
    target.mOwnRl = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listeners after unbind.
    titleSearchView.setOnClickListener(null);
    titleSearchView = null;
    titleSaoView.setOnClickListener(null);
    titleSaoView = null;
  }
}
