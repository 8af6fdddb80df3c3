/*
 * Connects the fragment's three view fields to views in its inflated layout and clears them again
 * on unbind. ButterKnife.bind creates this binding with the fragment's root view. Each lookup
 * throws if the id is absent or the view has another type, so a layout change must keep these ids
 * and types.
 */
package com.project.education.wisdom.fragment.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectBookFragment_ViewBinding implements Unbinder {
  private CollectBookFragment target;

  @UiThread
  public CollectBookFragment_ViewBinding(CollectBookFragment target, View source) {
    this.target = target;

    target.fgCollectBookGridview = Utils.findRequiredViewAsType(source, R.id.fg_collect_book_gridview, "field 'fgCollectBookGridview'", GridView.class);
    target.fgCollectBookRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_collect_book_refreshLayout, "field 'fgCollectBookRefreshLayout'", SmartRefreshLayout.class);
    target.fgCollectBookLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_collect_book_loadinglayout, "field 'fgCollectBookLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectBookFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgCollectBookGridview = null;
    target.fgCollectBookRefreshLayout = null;
    target.fgCollectBookLoadinglayout = null;
  }
}
