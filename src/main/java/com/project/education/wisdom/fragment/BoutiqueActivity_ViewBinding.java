/*
 * Connects BoutiqueActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the fanhui view to onViewClicked. The one-argument constructor uses the
 * window's decor view as that source. unbind reverses every assignment and may be called only
 * once.
 */
package com.project.education.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.banner.Banner;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BoutiqueActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it becomes null after unbind.
   */
  private BoutiqueActivity target;

  /**
   * Kept so unbind can remove the click listener added in the constructor.
   */
  private View fanhuiView;

  @UiThread
  public BoutiqueActivity_ViewBinding(BoutiqueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoutiqueActivity_ViewBinding(final BoutiqueActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist and have the given type. The string names the field
    // in the error raised otherwise.
    target.fgClasshomeListviews2 = Utils.findRequiredViewAsType(source, R.id.fg_boutique_listviews, "field 'fgClasshomeListviews2'", InnerListview.class);
    target.fgClasshomeLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_boutique_loadinglayout, "field 'fgClasshomeLoadinglayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.boutique_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // fanhui is looked up once as a plain View because it serves both the mFanhui field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.fanhui, "field 'mFanhui' and method 'onViewClicked'");
    target.mFanhui = Utils.castView(view, R.id.fanhui, "field 'mFanhui'", RelativeLayout.class);
    fanhuiView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.fg_boutique_banner, "field 'banner'", Banner.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.fg_boutique_banner_relative, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoutiqueActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgClasshomeListviews2 = null;
    target.fgClasshomeLoadinglayout = null;
    target.refreshLayout = null;
    target.mFanhui = null;
    target.banner = null;
    target.relativeLayout = null;

    // Removing the listener drops the activity reference that the anonymous listener holds.
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
