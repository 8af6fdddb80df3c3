/*
 * Binds SettingActivity's 5 view fields from its layout and sends clicks on 3 views to
 * onViewClicked(View). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); null means the bindings are already cleared.
   */
  private SettingActivity target;

  /**
   * Three clickable rows are kept here so unbind() can reach them after the fields are nulled.
   */
  private View view2131297577;

  private View view2131297580;

  private View view2131297583;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root; call this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The clean row is a RelativeLayout field and a click source, found once and cast, so both
    // share one View.
    view = Utils.findRequiredView(source, R.id.setting_rl_clean, "field 'settingRlClean' and method 'onViewClicked'");
    target.settingRlClean = Utils.castView(view, R.id.setting_rl_clean, "field 'settingRlClean'", RelativeLayout.class);
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clean, version and exit views all forward to one onViewClicked(View), which must
        // branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    // The text views inside the rows are bound as plain fields with no listener.
    target.settingTvClean = Utils.findRequiredViewAsType(source, R.id.setting_tv_clean, "field 'settingTvClean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_rl_version, "field 'settingRlVersion' and method 'onViewClicked'");
    target.settingRlVersion = Utils.castView(view, R.id.setting_rl_version, "field 'settingRlVersion'", RelativeLayout.class);
    view2131297580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingTvVersion = Utils.findRequiredViewAsType(source, R.id.setting_tv_version, "field 'settingTvVersion'", TextView.class);
    // The exit view is bound the same way but typed as a TextView; another type in the layout
    // makes castView throw.
    view = Utils.findRequiredView(source, R.id.setting_tv_exit, "field 'settingTvExit' and method 'onViewClicked'");
    target.settingTvExit = Utils.castView(view, R.id.setting_tv_exit, "field 'settingTvExit'", TextView.class);
    view2131297583 = view;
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
    SettingActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are nulled, but only the three clickable views have listeners to clear
    // below.
    target.settingRlClean = null;
    target.settingTvClean = null;
    target.settingRlVersion = null;
    target.settingTvVersion = null;
    target.settingTvExit = null;

    // Listeners are removed so the views stop holding the activity.
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131297580.setOnClickListener(null);
    view2131297580 = null;
    view2131297583.setOnClickListener(null);
    view2131297583 = null;
  }
}
