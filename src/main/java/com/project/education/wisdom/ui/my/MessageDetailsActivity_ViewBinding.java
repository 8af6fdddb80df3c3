/*
 * Binds MessageDetailsActivity's title text, time text and web view from its layout into the
 * activity's fields, with no click handlers. Each lookup throws if the id is missing or the view
 * has another type. unbind nulls the three fields and throws if the binding was already cleared.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

/**
 * 消息详情
 */
public class MessageDetailsActivity_ViewBinding implements Unbinder {
    private MessageDetailsActivity target;

    @UiThread
    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
        this.target = target;

        target.msgDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.msg_details_tv_title, "field 'msgDetailsTvTitle'", TextView.class);
        target.msgDetailsTvTime = Utils.findRequiredViewAsType(source, R.id.msg_details_tv_time, "field 'msgDetailsTvTime'", TextView.class);
        target.msgDetailsWebviewContent = Utils.findRequiredViewAsType(source, R.id.msg_details_webview_content, "field 'msgDetailsWebviewContent'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msgDetailsTvTitle = null;
        target.msgDetailsTvTime = null;
        target.msgDetailsWebviewContent = null;
    }
}
