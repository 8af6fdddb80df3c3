/*
 * Binds OldStudyImageActivity's 9 view fields from its layout and sends clicks on 4 views to
 * onViewClicked(View). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.classout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class OldStudyImageActivity_ViewBinding implements Unbinder {
  private OldStudyImageActivity target;

  /**
   * The four clickable views are kept in fields of this class, because unbind() must still reach
   * them to detach listeners after the activity's own fields are nulled.
   */
  private View view2131297713;

  private View view2131297536;

  private View view2131297488;

  private View view2131297512;

  @UiThread
  public OldStudyImageActivity_ViewBinding(OldStudyImageActivity target) {
    // Used when binding an activity directly: the window's decor view is the search root, so ids
    // anywhere in the content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldStudyImageActivity_ViewBinding(final OldStudyImageActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped and then cast, because the same View is needed both for
    // the typed field and for the listener; a missing id or a view that is not a TextView throws
    // IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.study_title_context, "field 'studyTitleContext' and method 'onViewClicked'");
    target.studyTitleContext = Utils.castView(view, R.id.study_title_context, "field 'studyTitleContext'", TextView.class);
    view2131297713 = view;
    // The debouncing listener drops clicks on any such view until the main thread runs a reset it
    // posts after the first, so a fast double tap reaches onViewClicked once; the listener
    // captures target, which is why unbind() detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clicks reach one method with the clicked view, so the activity tells them apart
        // itself.
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding use the one-step typed lookup.
    target.imgDetailsViewpager = Utils.findRequiredViewAsType(source, R.id.img_details_viewpager, "field 'imgDetailsViewpager'", ViewPager.class);
    target.readDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'readDlSlide'", DrawerLayout.class);
    target.mReadAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mReadAblTopMenu'", AppBarLayout.class);
    target.mReadLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mReadLlBottomMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.read_tv_pre_chapter, "field 'readTvPreChapter' and method 'onViewClicked'");
    target.readTvPreChapter = Utils.castView(view, R.id.read_tv_pre_chapter, "field 'readTvPreChapter'", TextView.class);
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_category, "field 'readTvCategory' and method 'onViewClicked'");
    target.readTvCategory = Utils.castView(view, R.id.read_tv_category, "field 'readTvCategory'", TextView.class);
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_next_chapter, "field 'readTvNextChapter' and method 'onViewClicked'");
    target.readTvNextChapter = Utils.castView(view, R.id.read_tv_next_chapter, "field 'readTvNextChapter'", TextView.class);
    view2131297512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToVideoIv = Utils.findRequiredViewAsType(source, R.id.tovideo_iv, "field 'mToVideoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldStudyImageActivity target = this.target;
    // A second unbind() throws rather than passing silently, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyTitleContext = null;
    target.imgDetailsViewpager = null;
    target.readDlSlide = null;
    target.mReadAblTopMenu = null;
    target.mReadLlBottomMenu = null;
    target.readTvPreChapter = null;
    target.readTvCategory = null;
    target.readTvNextChapter = null;
    target.mToVideoIv = null;

    // Removing the listeners drops the views' references to the anonymous listeners and through
    // them to the activity; the cached views are then nulled so nothing here still points into the
    // old layout.
    view2131297713.setOnClickListener(null);
    view2131297713 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
  }
}
