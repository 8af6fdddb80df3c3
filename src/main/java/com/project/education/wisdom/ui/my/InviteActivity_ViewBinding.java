/*
 * Binds InviteActivity's 9 view fields from its layout and sends clicks on 6 views to
 * onViewClicked(View) and onViewClicked(). unbind() nulls the fields, removes the listeners and may
 * run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction; unbind nulls it and uses that null to reject a second call.
   */
  private InviteActivity target;

  /**
   * This and the next five fields keep the six click sources so unbind can clear their listeners.
   */
  private View view2131296930;

  private View view2131296954;

  private View view2131296978;

  private View view2131296906;

  private View view2131297003;

  private View view2131297027;

  /**
   * Binds under the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is final because all six listeners capture it.
   */
  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // The number label, code input and code label get fields but no listener.
    target.inviteTvNum = Utils.findRequiredViewAsType(source, R.id.invite_tv_num, "field 'inviteTvNum'", TextView.class);
    target.inviteEtCode = Utils.findRequiredViewAsType(source, R.id.invite_et_code, "field 'inviteEtCode'", EditText.class);
    target.inviteTvCode = Utils.findRequiredViewAsType(source, R.id.invite_tv_code, "field 'inviteTvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_img_qq, "field 'inviteImgQq' and method 'onViewClicked'");
    target.inviteImgQq = Utils.castView(view, R.id.invite_img_qq, "field 'inviteImgQq'", ImageView.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_img_wx, "field 'inviteImgWx' and method 'onViewClicked'");
    target.inviteImgWx = Utils.castView(view, R.id.invite_img_wx, "field 'inviteImgWx'", ImageView.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_img_wxpyq, "field 'inviteImgWxpyq' and method 'onViewClicked'");
    target.inviteImgWxpyq = Utils.castView(view, R.id.invite_img_wxpyq, "field 'inviteImgWxpyq'", ImageView.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // invite_fl_xl is wired to both onViewClicked overloads, as its description string records.
    view = Utils.findRequiredView(source, R.id.invite_fl_xl, "field 'inviteFlXl', method 'onViewClicked', and method 'onViewClicked'");
    target.inviteFlXl = Utils.castView(view, R.id.invite_fl_xl, "field 'inviteFlXl'", FrameLayout.class);
    view2131296906 = view;
    // One click on this view runs two handlers, in order: first the one given the view, then the
    // one without arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        // Runs only if the call above returns normally; an exception there skips it.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_ll_back, "field 'inviteLlBack' and method 'onViewClicked'");
    target.inviteLlBack = Utils.castView(view, R.id.invite_ll_back, "field 'inviteLlBack'", LinearLayout.class);
    view2131297003 = view;
    // The back control and the activate label route to onViewClicked(View) like the three image
    // views, so that handler must tell five sources apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_tv_activate, "field 'inviteTvActivate' and method 'onViewClicked'");
    target.inviteTvActivate = Utils.castView(view, R.id.invite_tv_activate, "field 'inviteTvActivate'", TextView.class);
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once on the UI thread; afterwards the nine view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // Example: the first call clears target on the next line, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled, including the three that had no listener.
    target.inviteTvNum = null;
    target.inviteEtCode = null;
    target.inviteTvCode = null;
    target.inviteImgQq = null;
    target.inviteImgWx = null;
    target.inviteImgWxpyq = null;
    target.inviteFlXl = null;
    target.inviteLlBack = null;
    target.inviteTvActivate = null;

    // Six listeners are removed, each of which captured target.
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
  }
}
