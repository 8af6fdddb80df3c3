/*
 * Assigns MyResourcesActivity's tab layout and pager fields from views looked up by id. unbind
 * nulls them again. Neither view gets a listener here: the activity registers its own. A missing
 * view, or one of the wrong type, makes the constructor throw.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class MyResourcesActivity_ViewBinding implements Unbinder {
  private MyResourcesActivity target;

  @UiThread
  public MyResourcesActivity_ViewBinding(MyResourcesActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResourcesActivity_ViewBinding(MyResourcesActivity target, View source) {
    this.target = target;

    // Found and cast in one step. The quoted description names the field in any failure message.
    target.myResourceTablayout = Utils.findRequiredViewAsType(source, R.id.my_resource_tablayout, "field 'myResourceTablayout'", TabLayout.class);
    target.myResourceViewPage = Utils.findRequiredViewAsType(source, R.id.my_resource_viewPage, "field 'myResourceViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResourcesActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myResourceTablayout = null;
    target.myResourceViewPage = null;
  }
}
