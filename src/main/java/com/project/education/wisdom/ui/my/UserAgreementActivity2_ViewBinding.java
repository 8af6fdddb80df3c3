/*
 * Connects UserAgreementActivity2's agree TextView and WebView fields to views in the inflated
 * layout, sends clicks on the agree text to onViewClicked through a debouncing listener, and
 * undoes both in unbind. The one-argument constructor searches from the window decor view, so the
 * layout must already be set. A missing id or a wrong view type fails when the binding is
 * constructed.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class UserAgreementActivity2_ViewBinding implements Unbinder {
  private UserAgreementActivity2 target;

  /**
   * Kept so that unbind can still detach the click listener after it has dropped the target
   * reference.
   */
  private View agreeTvAgreeView;

  @UiThread
  public UserAgreementActivity2_ViewBinding(UserAgreementActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementActivity2_ViewBinding(final UserAgreementActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.agree_tv_agree2, "field 'agreeTvAgree' and method 'onViewClicked'");
    target.agreeTvAgree = Utils.castView(view, R.id.agree_tv_agree2, "field 'agreeTvAgree'", TextView.class);
    agreeTvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.agreementWebview = Utils.findRequiredViewAsType(source, R.id.agreement_webview2, "field 'agreementWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity2 target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeTvAgree = null;
    target.agreementWebview = null;

    agreeTvAgreeView.setOnClickListener(null);
    agreeTvAgreeView = null;
  }
}
