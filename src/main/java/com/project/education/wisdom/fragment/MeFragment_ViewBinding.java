/*
 * Binds MeFragment's 13 view fields from the view it is bound to and sends clicks on 16 views to
 * onViewClicked(View). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment is kept so unbind can null its fields; the view fields below keep every view that
   * got a click listener.
   */
  private MeFragment target;

  /**
   * Each of these fields holds one clickable view so unbind can detach its listener later. Views
   * that are only assigned to fragment fields need no such reference.
   */
  private View view2131296639;

  private View view2131296663;

  private View view2131296809;

  private View view2131296566;

  private View view2131296590;

  private View view2131296760;

  private View view2131296736;

  private View view2131296784;

  private View view2131296833;

  private View view2131296615;

  private View view2131296712;

  private View view2131296687;

  private View view2131296857;

  private View view2131296881;

  private View view2131296977;

  private View view2131296905;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, the plain View is kept for the listener,
    // and castView gives the typed fragment field; castView throws if the view's class does not
    // match.
    view = Utils.findRequiredView(source, R.id.fg_me_cv_photo, "field 'fgMeCvPhoto' and method 'onViewClicked'");
    target.fgMeCvPhoto = Utils.castView(view, R.id.fg_me_cv_photo, "field 'fgMeCvPhoto'", CircleImageView.class);
    view2131296639 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the UI thread has run
    // its queued re-enable, and that flag is shared by all its instances, so two quick taps, even
    // on different views here, run onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call the same method, so onViewClicked has to tell the views
        // apart, for example by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_img_xiaoxi, "field 'fgMeImgXiaoxi' and method 'onViewClicked'");
    target.fgMeImgXiaoxi = Utils.castView(view, R.id.fg_me_img_xiaoxi, "field 'fgMeImgXiaoxi'", ImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name and phone are display-only: they get fields but no listener and no stored view
    // reference.
    target.fgMeTvName = Utils.findRequiredViewAsType(source, R.id.fg_me_tv_name, "field 'fgMeTvName'", TextView.class);
    target.fgMeTvPhone = Utils.findRequiredViewAsType(source, R.id.fg_me_tv_phone, "field 'fgMeTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fg_me_tv_zhibi, "field 'fgMeTvZhibi' and method 'onViewClicked'");
    target.fgMeTvZhibi = Utils.castView(view, R.id.fg_me_tv_zhibi, "field 'fgMeTvZhibi'", TextView.class);
    // Kept under its own field and released by that same field in unbind.
    view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_tv_jifen, "field 'fgMeTvJifen' and method 'onViewClicked'");
    target.fgMeTvJifen = Utils.castView(view, R.id.fg_me_tv_jifen, "field 'fgMeTvJifen'", TextView.class);
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_xinxi, "field 'fgMeRlXinxi' and method 'onViewClicked'");
    target.fgMeRlXinxi = Utils.castView(view, R.id.fg_me_rl_xinxi, "field 'fgMeRlXinxi'", RelativeLayout.class);
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as LinearLayout; if the element with this id in the layout has another class, castView
    // throws at bind time.
    view = Utils.findRequiredView(source, R.id.fg_me_btn_qiaodao, "field 'fgMeBtnQiaodao' and method 'onViewClicked'");
    target.fgMeBtnQiaodao = Utils.castView(view, R.id.fg_me_btn_qiaodao, "field 'fgMeBtnQiaodao'", LinearLayout.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_btn_shangcheng, "field 'fgMeBtnShangcheng' and method 'onViewClicked'");
    target.fgMeBtnShangcheng = Utils.castView(view, R.id.fg_me_btn_shangcheng, "field 'fgMeBtnShangcheng'", LinearLayout.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_huiyuan, "field 'fgMeRlHuiyuan' and method 'onViewClicked'");
    target.fgMeRlHuiyuan = Utils.castView(view, R.id.fg_me_rl_huiyuan, "field 'fgMeRlHuiyuan'", LinearLayout.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_fanxian, "field 'fgMeRlFanXian' and method 'onViewClicked'");
    target.fgMeRlFanXian = Utils.castView(view, R.id.fg_me_rl_fanxian, "field 'fgMeRlFanXian'", RelativeLayout.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_shezhi, "field 'fgMeRlShezhi' and method 'onViewClicked'");
    target.fgMeRlShezhi = Utils.castView(view, R.id.fg_me_rl_shezhi, "field 'fgMeRlShezhi'", RelativeLayout.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_yijian, "field 'fgMeRlYijian' and method 'onViewClicked'");
    target.fgMeRlYijian = Utils.castView(view, R.id.fg_me_rl_yijian, "field 'fgMeRlYijian'", RelativeLayout.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only: no fragment field is set, so the stored
    // reference is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.fg_me_btn_shebeiguanli, "method 'onViewClicked'");
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_dingdan, "method 'onViewClicked'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_dati, "method 'onViewClicked'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound the same way as the two before it: a required view, a stored reference and a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.fg_me_rl_yonghuxieyi, "method 'onViewClicked'");
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_me_rl_yonghuyinsi, "method 'onViewClicked'");
    view2131296881 = view;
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
    // The local copy lets the method go on clearing the fragment's fields after this.target has
    // been set to null.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to a view tree that is no longer
    // shown.
    target.fgMeCvPhoto = null;
    target.fgMeImgXiaoxi = null;
    target.fgMeTvName = null;
    target.fgMeTvPhone = null;
    target.fgMeTvZhibi = null;
    target.fgMeTvJifen = null;
    target.fgMeRlXinxi = null;
    target.fgMeBtnQiaodao = null;
    target.fgMeBtnShangcheng = null;
    target.fgMeRlHuiyuan = null;
    target.fgMeRlFanXian = null;
    target.fgMeRlShezhi = null;
    target.fgMeRlYijian = null;

    // Removing each listener drops the anonymous listener, which holds the fragment, from a view
    // that may outlive this binding.
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    // The order of release does not matter; these two views are released last although they were
    // bound third and fourth.
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
  }
}
