/*
 * Binds LoginActivity's 10 view fields from its layout and sends clicks on 8 views to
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null here as the sign that it has
   * already run.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the login_back listener; each of the seven similar fields below
   * does the same for its own view.
   */
  private View view2131297100;

  private View view2131297269;

  private View view2131297124;

  private View view2131297172;

  private View view2131297197;

  private View view2131297148;

  private View view2131297221;

  private View view2131297245;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run;
   * otherwise the required lookups below fail as soon as binding starts.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is final because every click listener created below captures it.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing, so a layout
    // without login_back fails here, naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'mBackLinear' and method 'onClick'");
    // castView reuses the view just found and checks that it is a LinearLayout, so one lookup
    // serves both the field and the listener.
    target.mBackLinear = Utils.castView(view, R.id.login_back, "field 'mBackLinear'", LinearLayout.class);
    view2131297100 = view;
    // All eight listeners forward to the same onClick with the clicked view, which is the only
    // thing that tells the eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two edit texts get fields but no listener, so unbind only has to null them.
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.loginEtCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'loginEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_code, "field 'loginTvCode' and method 'onClick'");
    target.loginTvCode = Utils.castView(view, R.id.login_tv_code, "field 'loginTvCode'", TextView.class);
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onClick'");
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_agree, "field 'loginLlAgree' and method 'onClick'");
    target.loginLlAgree = Utils.castView(view, R.id.login_ll_agree, "field 'loginLlAgree'", LinearLayout.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginImgSelect = Utils.findRequiredViewAsType(source, R.id.login_img_select, "field 'loginImgSelect'", ImageView.class);
    target.loginImgSelect2 = Utils.findRequiredViewAsType(source, R.id.login_img_select2, "field 'loginImgSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_ll_agree2, "field 'loginLlAgree2' and method 'onClick'");
    target.loginLlAgree2 = Utils.castView(view, R.id.login_ll_agree2, "field 'loginLlAgree2'", LinearLayout.class);
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_img_wechat, "field 'loginImgWechat' and method 'onClick'");
    target.loginImgWechat = Utils.castView(view, R.id.login_img_wechat, "field 'loginImgWechat'", ImageView.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_tv_agree gets a listener but no field on the activity, so this binding field is the
    // only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.login_tv_agree, "method 'onClick'");
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_agree2, "method 'onClick'");
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call it once, on the UI thread; afterwards all ten view fields of the activity are null and a
   * second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Example: the first call sees a non-null target and continues, while a second call finds the
    // null written on the next line and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a repeated call still stops at the check
    // above.
    this.target = null;

    target.mBackLinear = null;
    target.loginEtPhone = null;
    target.loginEtCode = null;
    target.loginTvCode = null;
    target.loginBtnLogin = null;
    target.loginLlAgree = null;
    target.loginImgSelect = null;
    target.loginImgSelect2 = null;
    target.loginLlAgree2 = null;
    target.loginImgWechat = null;

    // Each removed listener captures target, so leaving it attached would let the view keep
    // reaching the activity after unbind.
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
  }
}
