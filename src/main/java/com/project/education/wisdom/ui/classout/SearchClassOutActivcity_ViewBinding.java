/*
 * Connects SearchClassOutActivcity's view fields and clicks to its layout. The constructor looks
 * up each required view by id under source, assigns it to the target's field, and routes clicks on
 * the back image and the search text to onViewClicked. unbind reverses this by clearing the fields
 * and detaching both listeners; calling it a second time throws IllegalStateException.
 */
package com.project.education.wisdom.ui.classout;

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

public class SearchClassOutActivcity_ViewBinding implements Unbinder {
  private SearchClassOutActivcity target;

  private View searchImgBackView;
  private View searchTvSearchView;

  @UiThread
  public SearchClassOutActivcity_ViewBinding(SearchClassOutActivcity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchClassOutActivcity_ViewBinding(final SearchClassOutActivcity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view has another type; the message names the field.
    target.searchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", EditText.class);
    target.searchRecycleview = Utils.findRequiredViewAsType(source, R.id.search_recycleview, "field 'searchRecycleview'", RecyclerView.class);
    target.searchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'searchRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_img_back, "field 'searchImgBack' and method 'onViewClicked'");
    target.searchImgBack = Utils.castView(view, R.id.search_img_back, "field 'searchImgBack'", ImageView.class);
    // Kept so unbind can detach its listener later.
    searchImgBackView = view;
    // Repeat clicks arriving before this listener re-enables itself after the current click are
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_search, "field 'searchTvSearch' and method 'onViewClicked'");
    target.searchTvSearch = Utils.castView(view, R.id.search_tv_search, "field 'searchTvSearch'", TextView.class);
    searchTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchClassOutActivcity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above.
    this.target = null;

    target.searchEdittext = null;
    target.searchRecycleview = null;
    target.searchRefreshLayout = null;
    target.searchImgBack = null;
    target.searchTvSearch = null;

    searchImgBackView.setOnClickListener(null);
    searchImgBackView = null;
    searchTvSearchView.setOnClickListener(null);
    searchTvSearchView = null;
  }
}
