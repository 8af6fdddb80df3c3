/*
 * Looks up four views of a SetBookActivity by resource id and stores them in the activity's
 * fields, then sets those fields back to null in unbind. The one-argument constructor passes the
 * window's decor view as the search root to the two-argument one.
 */
package com.project.education.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class SetBookActivity_ViewBinding implements Unbinder {
  private SetBookActivity target;

  @UiThread
  public SetBookActivity_ViewBinding(SetBookActivity target) {
    // The decor view is the top view of the window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBookActivity_ViewBinding(SetBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.fgClassOutTablayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_tablayout, "field 'fgClassOutTablayout'", TabLayout.class);
    target.fgClassOutViewPage = Utils.findRequiredViewAsType(source, R.id.fg_class_out_viewPage, "field 'fgClassOutViewPage'", ViewPager.class);
    target.fgClassOutLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout, "field 'fgClassOutLoadinglayout'", LoadingLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.library_back2, "field 'back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetBookActivity target = this.target;
    // target also marks whether the binding is live. A second unbind finds it null and throws, so
    // the clearing never runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgClassOutTablayout = null;
    target.fgClassOutViewPage = null;
    target.fgClassOutLoadinglayout = null;
    target.back = null;
  }
}
