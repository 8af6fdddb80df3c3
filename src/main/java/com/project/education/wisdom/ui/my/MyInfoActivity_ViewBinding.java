/*
 * Binds MyInfoActivity's profile screen. For each profile item there is a text view and a
 * clickable row, and every row's click goes to one shared method, onViewClicked(View). Because all
 * clicks go through that one method with the clicked view as its argument, the activity has to
 * tell the items apart by the view it receives. The constructor looks up and casts each view; a
 * missing id or wrong type throws with the quoted field description. unbind nulls every field on
 * the activity and detaches every listener. It can run only once per binding.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, cleared by unbind. Its being null marks the binding as already released.
   */
  private MyInfoActivity target;

  /**
   * One field is kept for every view that received a click listener, so unbind can detach each
   * listener later. Plain display views need no such field.
   */
  private View myInfoRlPhotoView;

  private View myInfoRlNicknameView;

  private View myInfoGradeView;

  private View myInfoRlSexView;

  private View myInfoRlAgeView;

  private View myInfoRlPhoneView;

  private View myInfoRlAddressView;

  private View myInfoRlAddressDetailsView;

  private View myInfoRlSchoolView;

  private View myInfoRlHobbyView;

  private View myInfoCvImageView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // The decor view is the search root here, so the activity's layout must already be in place
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The photo view is only stored on the activity. It gets no click listener, so taps on it do
    // nothing unless the activity adds one itself.
    target.myInfoCvPhoto = Utils.findRequiredViewAsType(source, R.id.my_info_cv_photo, "field 'myInfoCvPhoto'", CircleImageView.class);
    // The same local `view` variable is reused for each clickable row. Each value is copied into
    // its own field before the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.my_info_rl_photo, "field 'myInfoRlPhoto' and method 'onViewClicked'");
    target.myInfoRlPhoto = Utils.castView(view, R.id.my_info_rl_photo, "field 'myInfoRlPhoto'", RelativeLayout.class);
    myInfoRlPhotoView = view;
    // The debouncing listener ignores a repeat click arriving immediately after the first, so one
    // tap opens one handler run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which is how the single onViewClicked can tell which
        // row was tapped.
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvNickname = Utils.findRequiredViewAsType(source, R.id.my_info_tv_nickname, "field 'myInfoTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_nickname, "field 'myInfoRlNickname' and method 'onViewClicked'");
    target.myInfoRlNickname = Utils.castView(view, R.id.my_info_rl_nickname, "field 'myInfoRlNickname'", RelativeLayout.class);
    myInfoRlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row's id and field drop the "rl" part the other rows use. The code binds it the same
    // way regardless.
    target.myInfoTvGrade = Utils.findRequiredViewAsType(source, R.id.my_info_tv_grade, "field 'myInfoTvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_grade, "field 'myInfoGrade' and method 'onViewClicked'");
    target.myInfoGrade = Utils.castView(view, R.id.my_info_grade, "field 'myInfoGrade'", RelativeLayout.class);
    myInfoGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvSex = Utils.findRequiredViewAsType(source, R.id.my_info_tv_sex, "field 'myInfoTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_sex, "field 'myInfoRlSex' and method 'onViewClicked'");
    target.myInfoRlSex = Utils.castView(view, R.id.my_info_rl_sex, "field 'myInfoRlSex'", RelativeLayout.class);
    myInfoRlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvAge = Utils.findRequiredViewAsType(source, R.id.my_info_tv_age, "field 'myInfoTvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_age, "field 'myInfoRlAge' and method 'onViewClicked'");
    target.myInfoRlAge = Utils.castView(view, R.id.my_info_rl_age, "field 'myInfoRlAge'", RelativeLayout.class);
    myInfoRlAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvPhone = Utils.findRequiredViewAsType(source, R.id.my_info_tv_phone, "field 'myInfoTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_phone, "field 'myInfoRlPhone' and method 'onViewClicked'");
    target.myInfoRlPhone = Utils.castView(view, R.id.my_info_rl_phone, "field 'myInfoRlPhone'", RelativeLayout.class);
    myInfoRlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address row and the address-details row below are separate views with separate
    // listeners, both still ending in the same handler.
    target.myInfoTvAddress = Utils.findRequiredViewAsType(source, R.id.my_info_tv_address, "field 'myInfoTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_address, "field 'myInfoRlAddress' and method 'onViewClicked'");
    target.myInfoRlAddress = Utils.castView(view, R.id.my_info_rl_address, "field 'myInfoRlAddress'", RelativeLayout.class);
    myInfoRlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvAddressDetails = Utils.findRequiredViewAsType(source, R.id.my_info_tv_address_details, "field 'myInfoTvAddressDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_address_details, "field 'myInfoRlAddressDetails' and method 'onViewClicked'");
    target.myInfoRlAddressDetails = Utils.castView(view, R.id.my_info_rl_address_details, "field 'myInfoRlAddressDetails'", RelativeLayout.class);
    myInfoRlAddressDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myInfoTvSchool = Utils.findRequiredViewAsType(source, R.id.my_info_tv_school, "field 'myInfoTvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_school, "field 'myInfoRlSchool' and method 'onViewClicked'");
    target.myInfoRlSchool = Utils.castView(view, R.id.my_info_rl_school, "field 'myInfoRlSchool'", RelativeLayout.class);
    myInfoRlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the paired items: after the hobby text and row, only the click-only image view
    // remains.
    target.myInfoTvHobby = Utils.findRequiredViewAsType(source, R.id.my_info_tv_hobby, "field 'myInfoTvHobby'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_info_rl_hobby, "field 'myInfoRlHobby' and method 'onViewClicked'");
    target.myInfoRlHobby = Utils.castView(view, R.id.my_info_rl_hobby, "field 'myInfoRlHobby'", RelativeLayout.class);
    myInfoRlHobbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only: no activity field is assigned, so unbind has no activity field to
    // null for it and only detaches its listener.
    view = Utils.findRequiredView(source, R.id.my_info_cv_image, "method 'onViewClicked'");
    myInfoCvImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure partway through still leaves the binding
    // marked as released.
    this.target = null;

    // Every assigned activity field is nulled. The activity then holds no references to these
    // views.
    target.myInfoCvPhoto = null;
    target.myInfoRlPhoto = null;
    target.myInfoTvNickname = null;
    target.myInfoRlNickname = null;
    target.myInfoTvGrade = null;
    target.myInfoGrade = null;
    target.myInfoTvSex = null;
    target.myInfoRlSex = null;
    target.myInfoTvAge = null;
    target.myInfoRlAge = null;
    target.myInfoTvPhone = null;
    target.myInfoRlPhone = null;
    target.myInfoTvAddress = null;
    target.myInfoRlAddress = null;
    target.myInfoTvAddressDetails = null;
    target.myInfoRlAddressDetails = null;
    target.myInfoTvSchool = null;
    target.myInfoRlSchool = null;
    target.myInfoTvHobby = null;
    target.myInfoRlHobby = null;

    // Each listener is detached before its stored view reference is dropped, so no view keeps a
    // path back to the activity.
    myInfoRlPhotoView.setOnClickListener(null);
    myInfoRlPhotoView = null;
    myInfoRlNicknameView.setOnClickListener(null);
    myInfoRlNicknameView = null;
    myInfoGradeView.setOnClickListener(null);
    myInfoGradeView = null;
    myInfoRlSexView.setOnClickListener(null);
    myInfoRlSexView = null;
    myInfoRlAgeView.setOnClickListener(null);
    myInfoRlAgeView = null;
    myInfoRlPhoneView.setOnClickListener(null);
    myInfoRlPhoneView = null;
    myInfoRlAddressView.setOnClickListener(null);
    myInfoRlAddressView = null;
    myInfoRlAddressDetailsView.setOnClickListener(null);
    myInfoRlAddressDetailsView = null;
    myInfoRlSchoolView.setOnClickListener(null);
    myInfoRlSchoolView = null;
    myInfoRlHobbyView.setOnClickListener(null);
    myInfoRlHobbyView = null;
    // Cleared like the rows, even though this view has no matching activity field.
    myInfoCvImageView.setOnClickListener(null);
    myInfoCvImageView = null;
  }
}
