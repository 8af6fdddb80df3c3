/*
 * Connects ImagePagerActivity's annotated fields to views found by id under a root view and sends
 * clicks on three of them to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root, so it must run after setContentView. Each lookup throws if its view is
 * missing or has another type. unbind clears the fields and listeners and can run only once.
 */
package com.project.education.wisdom.ui.bigphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private ImagePagerActivity target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View imgDetailsPagerImgLeftView;
  private View commentLayoutImgPraiseView;
  private View commentLayoutImgCollectionView;

  @UiThread
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePagerActivity_ViewBinding(final ImagePagerActivity target, View source) {
    this.target = target;

    View view;
    target.imgDetailsViewpager = Utils.findRequiredViewAsType(source, R.id.img_details_viewpager, "field 'imgDetailsViewpager'", HackyViewPager.class);
    target.imgDetailsPagerTvContext = Utils.findRequiredViewAsType(source, R.id.img_details_pager_tv_context, "field 'imgDetailsPagerTvContext'", TextView.class);
    target.imgDetailsPagerIndicator = Utils.findRequiredViewAsType(source, R.id.img_details_pager_indicator, "field 'imgDetailsPagerIndicator'", TextView.class);
    // The untyped lookup keeps the view for attaching the listener; castView then checks that it
    // is an ImageView before storing it in the field.
    view = Utils.findRequiredView(source, R.id.img_details_pager_img_left, "field 'imgDetailsPagerImgLeft' and method 'onViewClicked'");
    target.imgDetailsPagerImgLeft = Utils.castView(view, R.id.img_details_pager_img_left, "field 'imgDetailsPagerImgLeft'", ImageView.class);
    imgDetailsPagerImgLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgDetailsPagerLayoutHead = Utils.findRequiredViewAsType(source, R.id.img_details_pager_layout_head, "field 'imgDetailsPagerLayoutHead'", FrameLayout.class);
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
    target.imageDetailsFl = Utils.findRequiredViewAsType(source, R.id.image_details_fl, "field 'imageDetailsFl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePagerActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetailsViewpager = null;
    target.imgDetailsPagerTvContext = null;
    target.imgDetailsPagerIndicator = null;
    target.imgDetailsPagerImgLeft = null;
    target.imgDetailsPagerLayoutHead = null;
    target.commentLayoutEdittext = null;
    target.commentLayoutImgPraise = null;
    target.commentLayoutImgCollection = null;
    target.imageDetailsFl = null;

    // Removes the listeners so these views no longer reach the activity through onViewClicked.
    imgDetailsPagerImgLeftView.setOnClickListener(null);
    imgDetailsPagerImgLeftView = null;
    commentLayoutImgPraiseView.setOnClickListener(null);
    commentLayoutImgPraiseView = null;
    commentLayoutImgCollectionView.setOnClickListener(null);
    commentLayoutImgCollectionView = null;
  }
}
