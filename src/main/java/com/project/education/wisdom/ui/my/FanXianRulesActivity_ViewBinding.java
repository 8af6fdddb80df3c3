/*
 * Connects FanXianRulesActivity's agreementWebview field to the agreement_webview view, and clears
 * that field on unbind.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class FanXianRulesActivity_ViewBinding implements Unbinder {
  private FanXianRulesActivity target;

  @UiThread
  public FanXianRulesActivity_ViewBinding(FanXianRulesActivity target) {
    // Uses the window's decor view as the root for finding the activity's views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanXianRulesActivity_ViewBinding(FanXianRulesActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view is not a WebView.
    target.agreementWebview = Utils.findRequiredViewAsType(source, R.id.agreement_webview, "field 'agreementWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanXianRulesActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreementWebview = null;
  }
}
