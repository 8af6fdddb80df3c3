/*
 * Finds the activity's four bound views by id under a root view, assigns them to its fields and
 * clears them again in unbind. It attaches no listeners, so the activity sets the close button's
 * listener itself. The one-argument form searches the window's decor view.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class DaTiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. unbind sets it to null, and a second call then throws.
   */
  private DaTiActivity target;

  @UiThread
  public DaTiActivity_ViewBinding(DaTiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaTiActivity_ViewBinding(DaTiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a mismatched
    // layout fails at bind time rather than at first use.
    target.daTiWebview = Utils.findRequiredViewAsType(source, R.id.dati_webview, "field 'daTiWebview'", WebView.class);
    target.parentLinear = Utils.findRequiredViewAsType(source, R.id.dati_parent_linear, "field 'parentLinear'", LinearLayout.class);
    target.closeTv = Utils.findRequiredViewAsType(source, R.id.title_close, "field 'closeTv'", TextView.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context_dati, "field 'titleContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaTiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daTiWebview = null;
    target.parentLinear = null;
    target.closeTv = null;
    target.titleContext = null;
  }
}
