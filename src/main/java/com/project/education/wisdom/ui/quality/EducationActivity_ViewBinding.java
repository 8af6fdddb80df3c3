/*
 * Binds EducationActivity's 4 view fields from its layout. unbind() nulls them again and may run
 * only once.
 */
package com.project.education.wisdom.ui.quality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EducationActivity_ViewBinding implements Unbinder {
  private EducationActivity target;

  @UiThread
  public EducationActivity_ViewBinding(EducationActivity target) {
    // Source is the decor view, so this must run after the activity has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationActivity_ViewBinding(EducationActivity target, View source) {
    this.target = target;

    // All four ids carry the education_ prefix; any missing one throws with the quoted field name.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.education_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field is typed InnerListview, and the cast requires the view under education_gridview to
    // be that class.
    target.educationGridview = Utils.findRequiredViewAsType(source, R.id.education_gridview, "field 'educationGridview'", InnerListview.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.education_loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    target.educationWebview = Utils.findRequiredViewAsType(source, R.id.education_webview, "field 'educationWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationActivity target = this.target;
    // Clearing target first makes a repeat unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, all four fields are null, so the activity must not use them after this.
    target.refreshLayout = null;
    target.educationGridview = null;
    target.loadingLayout = null;
    target.educationWebview = null;
  }
}
