/*
 * Fills WelcomeOldActivity's skip label and splash video fields with Butter Knife. unbind() nulls
 * them again and may run only once.
 */
package com.project.education.wisdom.ui.commonality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class WelcomeOldActivity_ViewBinding implements Unbinder {
  private WelcomeOldActivity target;

  @UiThread
  public WelcomeOldActivity_ViewBinding(WelcomeOldActivity target) {
    // Searches the window's decor view, so it only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeOldActivity_ViewBinding(WelcomeOldActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has a different type.
    target.welcomeToGuide = Utils.findRequiredViewAsType(source, R.id.welcome_skip, "field 'welcomeToGuide'", TextView.class);
    target.vvSplash = Utils.findRequiredViewAsType(source, R.id.welcome_video, "field 'vvSplash'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeOldActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeToGuide = null;
    target.vvSplash = null;
  }
}
