/*
 * Binds MessageActivity's 2 view fields from its layout. unbind() nulls them again and may run only
 * once.
 */
package com.project.education.wisdom.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the decor view as the source, so it only works once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class, and the
    // quoted field name appears in the message.
    target.messageRecycleview = Utils.findRequiredViewAsType(source, R.id.message_recycleview, "field 'messageRecycleview'", RecyclerView.class);
    target.messageLoadinglayout = Utils.findRequiredViewAsType(source, R.id.message_loadinglayout, "field 'messageLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Nulling target first makes any repeat call throw here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that touches these fields must expect null.
    target.messageRecycleview = null;
    target.messageLoadinglayout = null;
  }
}
