/*
 * Binds the video details screen's player, title, description, comment list, comment bar icons and
 * purchase views from a root view into fields of SearchHomefragmentVideoDetailsActivity. Clicks on
 * more, praise, collection, share, both purchase views and the title-left view all go to the
 * single onViewClicked, which tells them apart by the clicked view. Every clickable view is also
 * kept in a private field so unbind can remove its listener. unbind clears the fields and
 * listeners and may run only once per instance.
 */
package com.project.education.wisdom.ui.politics;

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

public class SearchHomefragmentVideoDetailsActivity_ViewBinding implements Unbinder {
  private SearchHomefragmentVideoDetailsActivity target;

  private View view2131297830;

  private View view2131296517;

  private View view2131296516;

  private View view2131296518;

  private View view2131297822;

  private View view2131297821;

  private View view2131297834;

  @UiThread
  public SearchHomefragmentVideoDetailsActivity_ViewBinding(
      SearchHomefragmentVideoDetailsActivity target) {
    // Searches the window's decor view, so the activity's layout must be in place before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHomefragmentVideoDetailsActivity_ViewBinding(
      final SearchHomefragmentVideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing ID or a wrong view type throws during construction,
    // and no field is left null.
    target.videoDetailsVideoplayerview = Utils.findRequiredViewAsType(source, R.id.video_details_videoplayerview, "field 'videoDetailsVideoplayerview'", VideoPlayerView.class);
    target.videoDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.video_details_tv_title, "field 'videoDetailsTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_details_tv_more, "field 'videoDetailsTvMore' and method 'onViewClicked'");
    target.videoDetailsTvMore = Utils.castView(view, R.id.video_details_tv_more, "field 'videoDetailsTvMore'", TextView.class);
    view2131297830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, the comment input and several other views are bound as fields only and get no
    // click listener.
    target.videoDetailsListview = Utils.findRequiredViewAsType(source, R.id.video_details_listview, "field 'videoDetailsListview'", InnerListview.class);
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    // Praise, collection and share each get their own listener, yet all call the same
    // onViewClicked with the tapped view.
    view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
    target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
    target.commentLayoutImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bookrack icon is bound without a listener, so taps on it never reach onViewClicked.
    target.commentLayoutImgBookRack = Utils.findRequiredViewAsType(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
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
    // Both purchase views forward to onViewClicked like the rest, so the activity's ID switch
    // decides what each tap does.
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
    // This view has a click handler but no field on the activity, so the private field here is its
    // only kept reference.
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
    SearchHomefragmentVideoDetailsActivity target = this.target;
    // Once target is null, a second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields makes any access after unbind fail, rather than touching views
    // from a torn-down layout.
    target.videoDetailsVideoplayerview = null;
    target.videoDetailsTvTitle = null;
    target.videoDetailsTvMore = null;
    target.videoDetailsListview = null;
    target.commentLayoutEdittext = null;
    target.commentLayoutImgPraise = null;
    target.commentLayoutImgCollection = null;
    target.commentLayoutImgBookRack = null;
    target.commentLayoutImgShare = null;
    target.videoDetailsTvIntroduce = null;
    target.videoDetailsTvCommentNum = null;
    target.videoDetailsLlBottom = null;
    target.videoDetailsLlTop = null;
    target.buyVipTv = null;
    target.buyVideoTv = null;
    target.vipLogoIv = null;

    // Each listener is removed through its stored view, including the title-left one, which has no
    // activity field to clear.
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
