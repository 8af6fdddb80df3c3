/*
 * Binds a VideoDetailsActivity to its views: the constructor looks up each required view by id
 * under the source view, casts it and stores it in the activity's field, and for eight clickable
 * views also keeps the view here and attaches a debouncing listener that forwards to
 * target.onViewClicked. unbind reverses all of this: it drops the target, nulls every activity
 * field, detaches each listener and releases the kept views. Binding needs the activity's views to
 * exist already, and unbind may run only once, since a second call throws.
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
import com.project.education.wisdom.view.LoadingLayout;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; set to null by the first unbind, which is
   * how a repeated unbind is detected.
   */
  private VideoDetailsActivity target;

  /**
   * This field and the seven like it hold the clickable views so unbind can detach their
   * listeners, including the title-bar left view, which has no field in the activity.
   */
  private View videoDetailsTvTitleView;

  private View videoDetailsTvMoreView;

  private View commentLayoutImgPraiseView;

  private View commentLayoutImgCollectionView;

  private View commentLayoutImgShareView;

  private View buyVipTvView;

  private View buyVideoTvView;

  private View videoTitleLeftView;

  /**
   * Searches the whole window by using the decor view as the root, so the activity's content view
   * must already be set when this runs.
   */
  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.videoDetailsVideoplayerview = Utils.findRequiredViewAsType(source, R.id.video_details_videoplayerview, "field 'videoDetailsVideoplayerview'", VideoPlayerView.class);
    // The view is fetched once and then cast, so the same instance gets both the activity field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.video_details_tv_title, "field 'videoDetailsTvTitle' and method 'onViewClicked'");
    target.videoDetailsTvTitle = Utils.castView(view, R.id.video_details_tv_title, "field 'videoDetailsTvTitle'", TextView.class);
    videoDetailsTvTitleView = view;
    // The debouncing listener ignores further clicks until a runnable it posts to the main thread
    // re-enables it, so a quick double tap reaches onViewClicked once; all eight listeners call
    // that same method, which must tell the views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.video_details_loading, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.video_details_tv_more, "field 'videoDetailsTvMore' and method 'onViewClicked'");
    target.videoDetailsTvMore = Utils.castView(view, R.id.video_details_tv_more, "field 'videoDetailsTvMore'", TextView.class);
    videoDetailsTvMoreView = view;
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
    commentLayoutImgPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentLayoutImgBookRack = Utils.findRequiredViewAsType(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
    target.commentLayoutImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
    commentLayoutImgCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
    target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
    commentLayoutImgShareView = view;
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
    buyVipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_details_buyvideo_tv, "field 'buyVideoTv' and method 'onViewClicked'");
    target.buyVideoTv = Utils.castView(view, R.id.video_details_buyvideo_tv, "field 'buyVideoTv'", TextView.class);
    buyVideoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipLogoIv = Utils.findRequiredViewAsType(source, R.id.video_details_viplogo, "field 'vipLogoIv'", ImageView.class);
    // The left title view is bound only to the click handler, so this class holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.video_title_left, "method 'onViewClicked'");
    videoTitleLeftView = view;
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
    // The target is copied and the field nulled before any clearing, so a second call fails fast
    // with IllegalStateException instead of clearing twice.
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so activity code that runs after
    // unbind and touches them gets a NullPointerException.
    target.videoDetailsVideoplayerview = null;
    target.videoDetailsTvTitle = null;
    target.loadingLayout = null;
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

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    videoDetailsTvTitleView.setOnClickListener(null);
    videoDetailsTvTitleView = null;
    videoDetailsTvMoreView.setOnClickListener(null);
    videoDetailsTvMoreView = null;
    commentLayoutImgPraiseView.setOnClickListener(null);
    commentLayoutImgPraiseView = null;
    commentLayoutImgCollectionView.setOnClickListener(null);
    commentLayoutImgCollectionView = null;
    commentLayoutImgShareView.setOnClickListener(null);
    commentLayoutImgShareView = null;
    buyVipTvView.setOnClickListener(null);
    buyVipTvView = null;
    buyVideoTvView.setOnClickListener(null);
    buyVideoTvView = null;
    videoTitleLeftView.setOnClickListener(null);
    videoTitleLeftView = null;
  }
}
