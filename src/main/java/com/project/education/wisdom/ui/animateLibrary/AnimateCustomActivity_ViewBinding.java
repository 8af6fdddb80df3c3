/*
 * Connects AnimateCustomActivity's two annotated fields to their views by id and clears them again
 * in unbind.
 */
package com.project.education.wisdom.ui.animateLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class AnimateCustomActivity_ViewBinding implements Unbinder {
  private AnimateCustomActivity target;

  @UiThread
  public AnimateCustomActivity_ViewBinding(AnimateCustomActivity target) {
    // Looks the views up from the window's decor view, so setContentView must already have run
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimateCustomActivity_ViewBinding(AnimateCustomActivity target, View source) {
    this.target = target;

    target.animLoadinglayout = Utils.findRequiredViewAsType(source, R.id.animate_custom_loadinglayout, "field 'animLoadinglayout'", LoadingLayout.class);
    target.animCustomTitleLayout = Utils.findRequiredViewAsType(source, R.id.animate_custom_titlelayout, "field 'animCustomTitleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimateCustomActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animLoadinglayout = null;
    target.animCustomTitleLayout = null;
  }
}
