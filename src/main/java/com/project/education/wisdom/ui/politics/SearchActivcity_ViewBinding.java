/*
 * Connects SearchActivcity's annotated view fields to views found under a root view, and routes
 * clicks on the back and search views to the activity's onViewClicked. The constructor must run
 * before the activity touches those fields. unbind reverses everything once: it nulls the fields
 * and detaches the two click listeners, whose views are kept in the private fields for that
 * purpose.
 */
package com.project.education.wisdom.ui.politics;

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

public class SearchActivcity_ViewBinding implements Unbinder {
  private SearchActivcity target;

  private View view2131297561;

  private View view2131297569;

  @UiThread
  public SearchActivcity_ViewBinding(SearchActivcity target) {
    // With no explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivcity_ViewBinding(final SearchActivcity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the ID is missing from the layout or the view has a different
    // type.
    target.searchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", EditText.class);
    target.searchRecycleview = Utils.findRequiredViewAsType(source, R.id.search_recycleview, "field 'searchRecycleview'", RecyclerView.class);
    target.searchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'searchRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_img_back, "field 'searchImgBack' and method 'onViewClicked'");
    target.searchImgBack = Utils.castView(view, R.id.search_img_back, "field 'searchImgBack'", ImageView.class);
    view2131297561 = view;
    // The debouncing listener drops clicks that follow too closely, so a double tap on search
    // starts one query rather than two.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivcity target = this.target;
    // Binding is single-use: a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdittext = null;
    target.searchRecycleview = null;
    target.searchRefreshLayout = null;
    target.searchImgBack = null;
    target.searchTvSearch = null;

    // Detaching the listeners stops the views from keeping a reference that reaches the activity
    // after unbind.
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
  }
}
