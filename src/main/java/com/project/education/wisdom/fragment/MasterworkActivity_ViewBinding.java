/*
 * Binds MasterworkActivity's four annotated view fields to their views by id and clears them again
 * on unbind; ButterKnife.bind(this) in that activity looks up this class by its name.
 */
package com.project.education.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class MasterworkActivity_ViewBinding implements Unbinder {
  private MasterworkActivity target;

  @UiThread
  public MasterworkActivity_ViewBinding(MasterworkActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterworkActivity_ViewBinding(MasterworkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.fgClassOutTablayout = Utils.findRequiredViewAsType(source, R.id.fg_mastrwork_tablayout, "field 'fgClassOutTablayout'", TabLayout.class);
    target.fgClassOutViewPage = Utils.findRequiredViewAsType(source, R.id.fg_mastrwork_viewPage, "field 'fgClassOutViewPage'", ViewPager.class);
    target.fgClassOutLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_mastrwork_loadinglayout, "field 'fgClassOutLoadinglayout'", LoadingLayout.class);
    target.master_image = Utils.findRequiredViewAsType(source, R.id.master_image, "field 'master_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterworkActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgClassOutTablayout = null;
    target.fgClassOutViewPage = null;
    target.fgClassOutLoadinglayout = null;
    target.master_image = null;
  }
}
