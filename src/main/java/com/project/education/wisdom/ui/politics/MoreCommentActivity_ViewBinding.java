/*
 * Wires MoreCommentActivity's view fields to the views in its layout and routes clicks on the
 * praise, collection and share icons to onViewClicked. The constructor looks up each view by id,
 * checks its type and assigns it to the target; the three clickable views are also kept in this
 * object so unbind can detach their listeners. unbind nulls every bound field and listener and may
 * run only once.
 */
package com.project.education.wisdom.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreCommentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; nulling it there is what makes a second unbind call throw.
   */
  private MoreCommentActivity target;

  /**
   * Kept separately from the target's fields because unbind clears those fields before it detaches
   * these listeners.
   */
  private View commentLayoutImgPraiseView;
  private View commentLayoutImgCollectionView;
  private View commentLayoutImgShareView;

  @UiThread
  public MoreCommentActivity_ViewBinding(MoreCommentActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the
    // activity's entire window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCommentActivity_ViewBinding(final MoreCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view is not of the expected type, so a layout change surfaces here at bind time.
    target.moreCommentTvNum = Utils.findRequiredViewAsType(source, R.id.more_comment_tv_num, "field 'moreCommentTvNum'", TextView.class);
    target.moreCommentRecycleview = Utils.findRequiredViewAsType(source, R.id.more_comment_recycleview, "field 'moreCommentRecycleview'", RecyclerView.class);
    target.moreCommentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_comment_refreshLayout, "field 'moreCommentRefreshLayout'", SmartRefreshLayout.class);
    target.moreCommentLoadinglayout = Utils.findRequiredViewAsType(source, R.id.more_comment_loadinglayout, "field 'moreCommentLoadinglayout'", LoadingLayout.class);
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    // Fetched as a plain View first so the same reference can be stored, cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
    target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
    commentLayoutImgPraiseView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released on the main thread, so a rapid double tap calls onViewClicked once.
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
    // The bookrack icon is bound as a field only; it has no click handler.
    target.commentLayoutImgRack = Utils.findRequiredViewAsType(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgRack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
    target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
    commentLayoutImgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreCommentRlBottom = Utils.findRequiredViewAsType(source, R.id.more_comment_rl_bottom, "field 'moreCommentRlBottom'", RelativeLayout.class);
    target.moreCommentRlTop = Utils.findRequiredViewAsType(source, R.id.more_comment_rl_top, "field 'moreCommentRlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCommentActivity target = this.target;
    // A second call, or a call after the target was cleared, fails here instead of dereferencing
    // the stored views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreCommentTvNum = null;
    target.moreCommentRecycleview = null;
    target.moreCommentRefreshLayout = null;
    target.moreCommentLoadinglayout = null;
    target.commentLayoutEdittext = null;
    target.commentLayoutImgPraise = null;
    target.commentLayoutImgCollection = null;
    target.commentLayoutImgRack = null;
    target.commentLayoutImgShare = null;
    target.moreCommentRlBottom = null;
    target.moreCommentRlTop = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it after unbind.
    commentLayoutImgPraiseView.setOnClickListener(null);
    commentLayoutImgPraiseView = null;
    commentLayoutImgCollectionView.setOnClickListener(null);
    commentLayoutImgCollectionView = null;
    commentLayoutImgShareView.setOnClickListener(null);
    commentLayoutImgShareView = null;
  }
}
