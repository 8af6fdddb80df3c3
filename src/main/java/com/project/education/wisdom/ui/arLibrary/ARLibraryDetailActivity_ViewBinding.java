/*
 * Connects an ARLibraryDetailActivity to its video-detail layout: it finds fourteen typed views
 * and attaches click handling to seven of them. Each clickable view is found once, cast into the
 * activity's field where one exists, kept in a private field here, and given a debouncing
 * listener. Every such listener forwards to the activity's single onViewClicked, which must tell
 * the views apart by the one it receives. unbind nulls the activity's fields, then detaches every
 * listener through the views kept here, and may run only once.
 */
package com.project.education.wisdom.ui.arLibrary;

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

public class ARLibraryDetailActivity_ViewBinding implements Unbinder {
  private ARLibraryDetailActivity target;

  /**
   * The clickable views are held here, not read back from the activity, because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View videoDetailsTvMoreView;
  private View commentLayoutImgPraiseView;
  private View commentLayoutImgCollectionView;
  private View commentLayoutImgShareView;
  private View buyVipTvView;
  private View buyVideoTvView;
  private View videoTitleLeftView;

  @UiThread
  public ARLibraryDetailActivity_ViewBinding(ARLibraryDetailActivity target) {
    // Searches from the window's decor view, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ARLibraryDetailActivity_ViewBinding(final ARLibraryDetailActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found untyped first, so the same instance
    // can be both cast into a field and given a listener.
    View view;
    target.videoDetailsVideoplayerview = Utils.findRequiredViewAsType(source, R.id.video_details_videoplayerview, "field 'videoDetailsVideoplayerview'", VideoPlayerView.class);
    target.videoDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.video_details_tv_title, "field 'videoDetailsTvTitle'", TextView.class);
    // The description names both the field and the click method, so a missing view fails here with
    // a message covering both uses.
    view = Utils.findRequiredView(source, R.id.video_details_tv_more, "field 'videoDetailsTvMore' and method 'onViewClicked'");
    target.videoDetailsTvMore = Utils.castView(view, R.id.video_details_tv_more, "field 'videoDetailsTvMore'", TextView.class);
    videoDetailsTvMoreView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a double tap on a view fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields without click handling are bound directly with findRequiredViewAsType, and no
    // reference is kept for unbind.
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
    // This view has no field in the activity, only a click handler, so it is found but never cast.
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
    ARLibraryDetailActivity target = this.target;
    // Clearing this.target first makes any later unbind call throw, even though the listener
    // fields below would still be set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled here; the views stay attached to the layout.
    target.videoDetailsVideoplayerview = null;
    target.videoDetailsTvTitle = null;
    target.videoDetailsTvMore = null;
    target.videoDetailsListview = null;
    target.commentLayoutEdittext = null;
    target.commentLayoutImgPraise = null;
    target.commentLayoutImgCollection = null;
    target.commentLayoutImgShare = null;
    target.videoDetailsTvIntroduce = null;
    target.videoDetailsTvCommentNum = null;
    target.videoDetailsLlBottom = null;
    target.videoDetailsLlTop = null;
    target.buyVipTv = null;
    target.buyVideoTv = null;

    // Removing each listener drops the anonymous class that holds a reference to the activity, so
    // the views no longer reach the released activity.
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
