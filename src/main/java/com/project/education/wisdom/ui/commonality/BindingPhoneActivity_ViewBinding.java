/*
 * Binds BindingPhoneActivity's 6 view fields from its layout and sends clicks on 4 views to
 * onClick(View). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.commonality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  /**
   * Five stored views back the five click listeners, so that unbind can detach every one.
   */
  private View view2131297269;

  private View view2131297124;

  private View view2131297172;

  private View view2131297148;

  /**
   * The agreement text view has no field on the activity, so this copy is the only reference
   * unbind has for removing its listener.
   */
  private View viewLoginTvAgree;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Looks views up in the window's decor view, which works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Field only, no listener; throws IllegalStateException if the view under this id is not an
    // EditText.
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    // The code view goes to onClick like the rest; all five listeners here share that one method,
    // which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.login_tv_code, "field 'loginTvCode' and method 'onClick'");
    target.loginTvCode = Utils.castView(view, R.id.login_tv_code, "field 'loginTvCode'", TextView.class);
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginEtCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'loginEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onClick'");
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The select image gets a field but no listener, so it reports no taps through this binding.
    target.loginImgSelect = Utils.findRequiredViewAsType(source, R.id.login_img_select, "field 'loginImgSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_ll_agree, "field 'loginLlAgree' and method 'onClick'");
    target.loginLlAgree = Utils.castView(view, R.id.login_ll_agree, "field 'loginLlAgree'", LinearLayout.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only: the description names just the method, and no activity field receives the view,
    // so no cast is needed.
    view = Utils.findRequiredView(source, R.id.login_img_wechat, "method 'onClick'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_agree, "method 'onClick'");
    viewLoginTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // Checked before any field is touched, so a repeated call throws instead of failing on the
    // nulled view copies.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only six fields are cleared, since the two click-only views were never assigned to the
    // activity.
    target.loginEtPhone = null;
    target.loginTvCode = null;
    target.loginEtCode = null;
    target.loginBtnLogin = null;
    target.loginImgSelect = null;
    target.loginLlAgree = null;

    // All five listeners are removed, including those of the two click-only views.
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    viewLoginTvAgree.setOnClickListener(null);
    viewLoginTvAgree = null;
  }
}
