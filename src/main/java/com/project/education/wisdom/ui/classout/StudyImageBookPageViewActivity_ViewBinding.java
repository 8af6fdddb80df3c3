/*
 * Binds StudyImageBookPageViewActivity's 9 view fields from its layout and sends clicks on 4 views
 * to onViewClicked(View). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.classout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.BookPageView;

public class StudyImageBookPageViewActivity_ViewBinding implements Unbinder {
  private StudyImageBookPageViewActivity target;

  /**
   * These four fields hold the click-listening views in constructor order: title, category,
   * previous chapter, next chapter.
   */
  private View view2131297713;

  private View view2131297488;

  private View view2131297536;

  private View view2131297512;

  @UiThread
  public StudyImageBookPageViewActivity_ViewBinding(StudyImageBookPageViewActivity target) {
    // Binds against the window's decor view; this needs the content view already set, or the first
    // required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyImageBookPageViewActivity_ViewBinding(final StudyImageBookPageViewActivity target, View source) {
    // The listeners below capture the final parameter rather than this field, so unbind must
    // remove them from the views to drop that hold on the activity.
    this.target = target;

    View view;
    // Title text: looked up once, kept untyped for the listener and for unbind, and cast to
    // TextView for the activity's field.
    view = Utils.findRequiredView(source, R.id.study_title_context, "field 'studyTitleContext' and method 'onViewClicked'");
    target.studyTitleContext = Utils.castView(view, R.id.study_title_context, "field 'studyTitleContext'", TextView.class);
    view2131297713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReadAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mReadAblTopMenu'", AppBarLayout.class);
    // Category is bound before the chapter buttons here; the order has no effect on behavior
    // because every listener forwards to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.read_tv_category, "field 'readTvCategory' and method 'onViewClicked'");
    target.readTvCategory = Utils.castView(view, R.id.read_tv_category, "field 'readTvCategory'", TextView.class);
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_pre_chapter, "field 'readTvPreChapter' and method 'onViewClicked'");
    target.readTvPreChapter = Utils.castView(view, R.id.read_tv_pre_chapter, "field 'readTvPreChapter'", TextView.class);
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap on next chapter passes this view as p0; onViewClicked receives the view, not an id,
    // and must compare ids itself.
    view = Utils.findRequiredView(source, R.id.read_tv_next_chapter, "field 'readTvNextChapter' and method 'onViewClicked'");
    target.readTvNextChapter = Utils.castView(view, R.id.read_tv_next_chapter, "field 'readTvNextChapter'", TextView.class);
    view2131297512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four lookups set display fields only, with no listener attached.
    target.mReadLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mReadLlBottomMenu'", LinearLayout.class);
    // The page view must be a BookPageView or a subclass of it; any other class under this id
    // makes binding throw.
    target.mImageDetailsBookPageView = Utils.findRequiredViewAsType(source, R.id.img_details_bookpageview, "field 'mImageDetailsBookPageView'", BookPageView.class);
    target.readDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'readDlSlide'", DrawerLayout.class);
    target.mToVideoIv = Utils.findRequiredViewAsType(source, R.id.tovideo_iv, "field 'mToVideoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyImageBookPageViewActivity target = this.target;
    // A second unbind throws here, before anything is nulled, because the first call already
    // cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyTitleContext = null;
    target.mReadAblTopMenu = null;
    target.readTvCategory = null;
    target.readTvPreChapter = null;
    target.readTvNextChapter = null;
    target.mReadLlBottomMenu = null;
    // Nine fields are cleared; the activity must not read any of them after unbinding.
    target.mImageDetailsBookPageView = null;
    target.readDlSlide = null;
    target.mToVideoIv = null;

    // Each listener is removed through the binding's own copy of its view, because the activity's
    // fields were nulled just above.
    view2131297713.setOnClickListener(null);
    view2131297713 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
  }
}
