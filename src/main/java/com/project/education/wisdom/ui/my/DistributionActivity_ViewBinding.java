/*
 * Binds DistributionActivity's 5 view fields from its layout and sends clicks on 4 views to
 * onViewClicked(View). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class DistributionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it and relies on that null to reject a repeated call.
   */
  private DistributionActivity target;

  /**
   * Holds invite_ll_back so unbind can clear its listener; the next three fields do the same for
   * the image views.
   */
  private View view2131297003;

  private View view2131296978;

  private View view2131296954;

  private View view2131296930;

  /**
   * Uses the decor view as the lookup root, so the content view must already be set.
   */
  @UiThread
  public DistributionActivity_ViewBinding(DistributionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is final because the four listeners capture it.
   */
  @UiThread
  public DistributionActivity_ViewBinding(final DistributionActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception if invite_ll_back is missing, naming both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.invite_ll_back, "field 'inviteLlBack' and method 'onViewClicked'");
    target.inviteLlBack = Utils.castView(view, R.id.invite_ll_back, "field 'inviteLlBack'", LinearLayout.class);
    view2131297003 = view;
    // All four listeners pass the clicked view to one onViewClicked, which must tell them apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // invite_tv_num gets a field only, no listener, so unbind nulls it but has no listener to
    // remove.
    target.inviteTvNum = Utils.findRequiredViewAsType(source, R.id.invite_tv_num, "field 'inviteTvNum'", TextView.class);
    // Each image lookup both sets a field, checked as an ImageView, and registers a click.
    view = Utils.findRequiredView(source, R.id.invite_img_wxpyq, "field 'inviteImgWxpyq' and method 'onViewClicked'");
    target.inviteImgWxpyq = Utils.castView(view, R.id.invite_img_wxpyq, "field 'inviteImgWxpyq'", ImageView.class);
    view2131296978 = view;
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
    view = Utils.findRequiredView(source, R.id.invite_img_qq, "field 'inviteImgQq' and method 'onViewClicked'");
    target.inviteImgQq = Utils.castView(view, R.id.invite_img_qq, "field 'inviteImgQq'", ImageView.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once on the UI thread; after that the five view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DistributionActivity target = this.target;
    // Example: the first call passes this check and nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the five fields drops the activity's references to its views.
    target.inviteLlBack = null;
    target.inviteTvNum = null;
    target.inviteImgWxpyq = null;
    target.inviteImgWx = null;
    target.inviteImgQq = null;

    // Listener removal runs in the same order as binding; each removed listener captured target.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
  }
}
