/*
 * Connects SearchClassQualityActivcity's annotated fields and its onViewClicked handler to views
 * in the activity's layout. The constructor looks up every view by id and fails with the quoted
 * field description if a view is missing or of the wrong type. It also sets click listeners on the
 * back and search views. unbind reverses all of this once, clearing the fields and listeners; a
 * second call throws.
 */
package com.project.education.wisdom.ui.quality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchClassQualityActivcity_ViewBinding implements Unbinder {
  private SearchClassQualityActivcity target;

  /**
   * view2131297561 and view2131297569 keep the clickable views so unbind can still remove their
   * listeners after the target's fields are nulled.
   */
  private View view2131297561;

  private View view2131297569;

  @UiThread
  public SearchClassQualityActivcity_ViewBinding(SearchClassQualityActivcity target) {
    // The single-argument form uses the window's decor view as the root for every lookup, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchClassQualityActivcity_ViewBinding(final SearchClassQualityActivcity target,
      View source) {
    this.target = target;

    View view;
    target.searchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", EditText.class);
    target.searchRecycleviewVideo = Utils.findRequiredViewAsType(source, R.id.search_recycleview_video, "field 'searchRecycleviewVideo'", RecyclerView.class);
    target.searchRecycleviewBook = Utils.findRequiredViewAsType(source, R.id.search_recycleview_book, "field 'searchRecycleviewBook'", RecyclerView.class);
    target.searchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'searchRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_img_back, "field 'searchImgBack' and method 'onViewClicked'");
    target.searchImgBack = Utils.castView(view, R.id.search_img_back, "field 'searchImgBack'", ImageView.class);
    view2131297561 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one, then
    // forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_search, "field 'searchTvSearch' and method 'onViewClicked'");
    target.searchTvSearch = Utils.castView(view, R.id.search_tv_search, "field 'searchTvSearch'", TextView.class);
    view2131297569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoText = Utils.findRequiredViewAsType(source, R.id.search_video_tv, "field 'videoText'", TextView.class);
    target.videoLine = Utils.findRequiredView(source, R.id.search_video_view, "field 'videoLine'");
    target.bookText = Utils.findRequiredViewAsType(source, R.id.search_book_tv, "field 'bookText'", TextView.class);
    target.bookLine = Utils.findRequiredView(source, R.id.search_book_view, "field 'bookLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchClassQualityActivcity target = this.target;
    // Because target is set to null just below, a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdittext = null;
    target.searchRecycleviewVideo = null;
    target.searchRecycleviewBook = null;
    target.searchRefreshLayout = null;
    target.searchImgBack = null;
    target.searchTvSearch = null;
    target.videoText = null;
    target.videoLine = null;
    target.bookText = null;
    target.bookLine = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which hold
    // target.
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
  }
}
