/*
 * Connects SignInActvity's annotated fields and click handler to the views of its layout, and
 * later disconnects them. The constructor looks up each id in the source view and assigns the
 * result to the activity's field; it fails if a required view is missing or has the wrong type.
 * The back, day and details views also get a debounced listener that forwards to onViewClicked.
 * Those three views are kept in fields only so that unbind can remove their listeners.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.SignView;

public class SignInActvity_ViewBinding implements Unbinder {
  private SignInActvity target;

  private View signImgBackView;

  private View signTvDayView;

  private View signTvDetailsView;

  @UiThread
  public SignInActvity_ViewBinding(SignInActvity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActvity_ViewBinding(final SignInActvity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is absent from the layout or
    // the view has another type.
    view = Utils.findRequiredView(source, R.id.sign_img_back, "field 'signImgBack' and method 'onViewClicked'");
    target.signImgBack = Utils.castView(view, R.id.sign_img_back, "field 'signImgBack'", ImageView.class);
    signImgBackView = view;
    // DebouncingOnClickListener makes quick repeated taps reach onViewClicked once, so a double
    // tap on the day label does not send two sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signTvMonth = Utils.findRequiredViewAsType(source, R.id.sign_tv_month, "field 'signTvMonth'", TextView.class);
    target.signSignview = Utils.findRequiredViewAsType(source, R.id.sign_signview, "field 'signSignview'", SignView.class);
    view = Utils.findRequiredView(source, R.id.sign_tv_day, "field 'signTvDay' and method 'onViewClicked'");
    target.signTvDay = Utils.castView(view, R.id.sign_tv_day, "field 'signTvDay'", TextView.class);
    signTvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_tv_details, "field 'signTvDetails' and method 'onViewClicked'");
    target.signTvDetails = Utils.castView(view, R.id.sign_tv_details, "field 'signTvDetails'", TextView.class);
    signTvDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActvity target = this.target;
    // The first call clears target, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signImgBack = null;
    target.signTvMonth = null;
    target.signSignview = null;
    target.signTvDay = null;
    target.signTvDetails = null;
    target.jifen = null;

    // Listeners are removed as well as the fields, so these views no longer hold a callback that
    // refers back to the activity.
    signImgBackView.setOnClickListener(null);
    signImgBackView = null;
    signTvDayView.setOnClickListener(null);
    signTvDayView = null;
    signTvDetailsView.setOnClickListener(null);
    signTvDetailsView = null;
  }
}
