/*
 * Fills the five @BindView fields of ARListActivity from its layout and clears them again. The
 * one-argument constructor searches from the window's decor view, and the two-argument one finds
 * each view by id and checks its type. A missing view or a wrong type fails right away with the
 * field name in the error message. The ids and types here must match the activity's annotations,
 * or the casts fail at bind time.
 */
package com.project.education.wisdom.ui.arLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ARListActivity_ViewBinding implements Unbinder {
  private ARListActivity target;

  @UiThread
  public ARListActivity_ViewBinding(ARListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ARListActivity_ViewBinding(ARListActivity target, View source) {
    this.target = target;

    target.educationWebview = Utils.findRequiredViewAsType(source, R.id.education_webview, "field 'educationWebview'", WebView.class);
    target.educationGridview = Utils.findRequiredViewAsType(source, R.id.education_gridview, "field 'educationGridview'", InnerListview.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.education_loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.education_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ARListActivity target = this.target;
    // Nulling the target first makes a repeated unbind throw instead of repeating the work, and it
    // also releases the activity from this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.educationWebview = null;
    target.educationGridview = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.tv_title = null;
  }
}
