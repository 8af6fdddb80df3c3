/*
 * Binds the activity's refresh layout and loading layout fields to their views, and clears both
 * fields again in unbind.
 */
package com.project.education.wisdom.ui.periodicalLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PeriodicalCustomActivity_ViewBinding implements Unbinder {
    private PeriodicalCustomActivity target;

    @UiThread
    public PeriodicalCustomActivity_ViewBinding(PeriodicalCustomActivity target) {
        // Uses the window's decor view as the root, so the activity must have set its content view
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeriodicalCustomActivity_ViewBinding(PeriodicalCustomActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.animRefreshLayout = Utils.findRequiredViewAsType(source, R.id.paint_custom_refreshLayout, "field 'animRefreshLayout'", SmartRefreshLayout.class);
        target.animLoadinglayout = Utils.findRequiredViewAsType(source, R.id.paint_custom_loadinglayout, "field 'animLoadinglayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PeriodicalCustomActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, the activity no longer holds references to these views.
        target.animRefreshLayout = null;
        target.animLoadinglayout = null;
    }
}
