/*
 * Looks up five views in an AnimateListActivity layout by id, writes them into the activity's
 * fields, and clears those fields again. The one-argument constructor searches from the window's
 * decor view and passes it to the two-argument constructor. That constructor checks each view's id
 * and type, so a missing or mistyped view fails at bind time with the field name in the error
 * message. unbind releases the activity and its views, and it may run only once per binding.
 */
package com.project.education.wisdom.ui.animateLibrary;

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

public class AnimateListActivity_ViewBinding implements Unbinder {
  private AnimateListActivity target;

  @UiThread
  public AnimateListActivity_ViewBinding(AnimateListActivity target) {
    // The decor view is the root of the whole window, so any view set by setContentView can be
    // found from it; this constructor must therefore run after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnimateListActivity_ViewBinding(AnimateListActivity target, View source) {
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
    AnimateListActivity target = this.target;
    // The target is nulled before the fields, so a second unbind call always throws here instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.educationWebview = null;
    target.educationGridview = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.tv_title = null;
  }
}
