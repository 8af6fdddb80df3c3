/*
 * Binds the book fragment's views through ButterKnife. The constructor looks up the grid, refresh
 * layout and loading layout by id in the given root view and assigns them to the fragment's
 * fields, and unbind sets those fields back to null. The fields are therefore set from
 * ButterKnife.bind until unbind.
 */
package com.project.education.wisdom.fragment.resource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResourceBookFragment_ViewBinding implements Unbinder {
  private ResourceBookFragment target;

  @UiThread
  public ResourceBookFragment_ViewBinding(ResourceBookFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted text names the field in that message.
    target.fgCollectBookGridview = Utils.findRequiredViewAsType(source, R.id.fg_collect_book_gridview, "field 'fgCollectBookGridview'", GridView.class);
    target.fgCollectBookRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_collect_book_refreshLayout, "field 'fgCollectBookRefreshLayout'", SmartRefreshLayout.class);
    target.fgCollectBookLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_collect_book_loadinglayout, "field 'fgCollectBookLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceBookFragment target = this.target;
    // Target is cleared on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgCollectBookGridview = null;
    target.fgCollectBookRefreshLayout = null;
    target.fgCollectBookLoadinglayout = null;
  }
}
