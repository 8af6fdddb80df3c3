/*
 * Binds DelayActivity's tab layout, view pager and loading layout fields by id from a root view,
 * and sets them back to null on unbind.
 */
package com.project.education.wisdom.ui.classin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class DelayActivity_ViewBinding implements Unbinder {
  private DelayActivity target;

  @UiThread
  public DelayActivity_ViewBinding(DelayActivity target) {
    // The one-argument form uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelayActivity_ViewBinding(DelayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent or the view is not of
    // the given class; the string names the field in that message.
    target.delayTablayout = Utils.findRequiredViewAsType(source, R.id.delay_tablayout, "field 'delayTablayout'", TabLayout.class);
    target.delayViewPage = Utils.findRequiredViewAsType(source, R.id.delay_viewPage, "field 'delayViewPage'", ViewPager.class);
    target.delayFgLlLoadinglayout = Utils.findRequiredViewAsType(source, R.id.delay_fg_ll_loadinglayout, "field 'delayFgLlLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelayActivity target = this.target;
    // Unbinding works only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delayTablayout = null;
    target.delayViewPage = null;
    target.delayFgLlLoadinglayout = null;
  }
}
