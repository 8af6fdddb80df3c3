/*
 * Connects QandAActivity's two view fields to the views in its layout and sets them back to null
 * on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws when a view is missing or of the wrong type, naming the field in
 * the message.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class QandAActivity_ViewBinding implements Unbinder {
  private QandAActivity target;

  @UiThread
  public QandAActivity_ViewBinding(QandAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QandAActivity_ViewBinding(QandAActivity target, View source) {
    this.target = target;

    target.shareIv = Utils.findRequiredViewAsType(source, R.id.qanda_title_share, "field 'shareIv'", ImageView.class);
    target.backRelative = Utils.findRequiredViewAsType(source, R.id.qanda_title_left, "field 'backRelative'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QandAActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareIv = null;
    target.backRelative = null;
  }
}
