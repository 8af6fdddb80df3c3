/*
 * Connects AnimateLibraryDetailActivity's annotated fields to their views by id and routes clicks
 * on seven views to its single onViewClicked method. The constructor finds each required view,
 * casts it to the field's type, stores it on the activity, and for clickable views attaches a
 * DebouncingOnClickListener that passes the tapped view on so onViewClicked can tell which one was
 * pressed. Each clickable view is also kept in a field of this class, because unbind needs it to
 * remove the listener after the activity's own fields have been set to null. The binding can be
 * cleared only once.
 */
package com.project.education.wisdom.ui.animateLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;

public class AnimateLibraryDetailActivity_ViewBinding implements Unbinder {
  private AnimateLibraryDetailActivity target;

  /**
   * These seven fields hold the views that received click listeners, one per listener, and exist
   * only so unbind can detach them.
   */
  private View view2131297830;

  private View view2131296517;

  private View view2131296516;

  private View view2131296518;

  private View view2131297822;

  private View view2131297821;

  private View view2131297834;

  @UiThread
  public AnimateLibraryDetailActivity_ViewBinding(AnimateLibraryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimateLibraryDetailActivity_ViewBinding(final AnimateLibraryDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the activity's field,
    // saved for unbind, and then given a listener.
    View view;
    target.videoDetailsVideoplayerview = Utils.findRequiredViewAsType(source, R.id.video_details_videoplayerview, "field 'videoDetailsVideoplayerview'", VideoPlayerView.class);
    target.videoDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.video_details_tv_title, "field 'videoDetailsTvTitle'", TextView.class);
    // The message names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.video_details_tv_more, "field 'videoDetailsTvMore' and method 'onViewClicked'");
    target.videoDetailsTvMore = Utils.castView(view, R.id.video_details_tv_more, "field 'videoDetailsTvMore'", TextView.class);
    view2131297830 = view;
    // The listener forwards the tapped view itself, so one onViewClicked handles all seven
    // clickable views by checking which view arrived; rapid repeated taps are collapsed into one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoDetailsListview = Utils.findRequiredViewAsType(source, R.id.video_details_listview, "field 'videoDetailsListview'", InnerListview.class);
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
    target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentLayoutImgBookRack = Utils.findRequiredViewAsType(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
    target.commentLayoutImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
    target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoDetailsTvIntroduce = Utils.findRequiredViewAsType(source, R.id.video_details_tv_introduce, "field 'videoDetailsTvIntroduce'", TextView.class);
    target.videoDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.video_details_tv_comment_num, "field 'videoDetailsTvCommentNum'", TextView.class);
    target.videoDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.video_details_ll_bottom, "field 'videoDetailsLlBottom'", LinearLayout.class);
    target.videoDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.video_details_ll_top, "field 'videoDetailsLlTop'", CustomRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.video_details_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
    target.buyVipTv = Utils.castView(view, R.id.video_details_buyvip_tv, "field 'buyVipTv'", TextView.class);
    view2131297822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_details_buyvideo_tv, "field 'buyVideoTv' and method 'onViewClicked'");
    target.buyVideoTv = Utils.castView(view, R.id.video_details_buyvideo_tv, "field 'buyVideoTv'", TextView.class);
    view2131297821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipLogoIv = Utils.findRequiredViewAsType(source, R.id.video_details_viplogo, "field 'vipLogoIv'", ImageView.class);
    // This view is bound only for its click and has no matching field on the activity, so only
    // this class keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.video_title_left, "method 'onViewClicked'");
    view2131297834 = view;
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
    AnimateLibraryDetailActivity target = this.target;
    // A second unbind throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released along with the activity, even if
    // the binding object is still referenced.
    target.videoDetailsVideoplayerview = null;
    target.videoDetailsTvTitle = null;
    target.videoDetailsTvMore = null;
    target.videoDetailsListview = null;
    target.commentLayoutEdittext = null;
    target.commentLayoutImgPraise = null;
    target.commentLayoutImgBookRack = null;
    target.commentLayoutImgCollection = null;
    target.commentLayoutImgShare = null;
    target.videoDetailsTvIntroduce = null;
    target.videoDetailsTvCommentNum = null;
    target.videoDetailsLlBottom = null;
    target.videoDetailsLlTop = null;
    target.buyVipTv = null;
    target.buyVideoTv = null;
    target.vipLogoIv = null;

    // The listeners hold the activity through target, so each one is removed from its view before
    // the view reference is dropped.
    view2131297830.setOnClickListener(null);
    view2131297830 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131297822.setOnClickListener(null);
    view2131297822 = null;
    view2131297821.setOnClickListener(null);
    view2131297821 = null;
    view2131297834.setOnClickListener(null);
    view2131297834 = null;
  }
}
