/*
 * Binds UserAgreementActivity's 2 view fields from its layout and sends clicks on one view to
 * onViewClicked(). unbind() nulls the fields, removes the listeners and may run only once.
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

/**
 * Every bound view is looked up under the source view; both fields on the activity are set here
 * and cleared by unbind().
 */
public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  /**
   * Keeps the clickable view so unbind() can remove its listener after the activity's field has
   * already been nulled.
   */
  private View view2131296358;

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    // Searches the activity's whole decor view, so this must run after setContentView; before that
    // the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then both cast into the field and given the listener; the
    // quoted text ends up in the exception when the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.agree_tv_agree, "field 'agreeTvAgree' and method 'onViewClicked'");
    target.agreeTvAgree = Utils.castView(view, R.id.agree_tv_agree, "field 'agreeTvAgree'", TextView.class);
    view2131296358 = view;
    // ButterKnife's debouncing listener ignores a quick second tap, so one tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.agreementWebview = Utils.findRequiredViewAsType(source, R.id.agreement_webview, "field 'agreementWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // A second unbind() lands here, because the target was nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeTvAgree = null;
    target.agreementWebview = null;

    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}
