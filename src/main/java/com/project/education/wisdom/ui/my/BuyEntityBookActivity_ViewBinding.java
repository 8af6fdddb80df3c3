/*
 * Connects BuyEntityBookActivity to its layout. Each bound field is looked up by id under a root
 * view, cast to its declared type and stored on the activity, and the three views handled by
 * onViewClicked get click listeners that forward to it. The single-argument constructor uses the
 * window's decor view as root, so the content view must already be set, as onCreate does before
 * ButterKnife.bind. unbind undoes this by clearing fields and listeners, and it may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;

public class BuyEntityBookActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private BuyEntityBookActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View topupLlBackView;
    private View closeLlAddressView;
    private View closeTvPayView;

    @UiThread
    public BuyEntityBookActivity_ViewBinding(BuyEntityBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyEntityBookActivity_ViewBinding(final BuyEntityBookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming this field and method, if the id is missing from the
        // layout, so a layout change that drops the view fails at bind time instead of later.
        view = Utils.findRequiredView(source, R.id.topup_ll_back, "field 'topupLlBack' and method 'onViewClicked'");
        target.topupLlBack = Utils.castView(view, R.id.topup_ll_back, "field 'topupLlBack'", LinearLayout.class);
        topupLlBackView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first one has
        // been handled. This keeps a double tap from, for example, opening the address picker
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_ll_address, "field 'closeLlAddress' and method 'onViewClicked'");
        target.closeLlAddress = Utils.castView(view, R.id.close_ll_address, "field 'closeLlAddress'", LinearLayout.class);
        closeLlAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.closeTvYunfei = Utils.findRequiredViewAsType(source, R.id.close_tv_yunfei, "field 'closeTvYunfei'", TextView.class);
        target.closeTvShopNum = Utils.findRequiredViewAsType(source, R.id.close_tv_shop_num, "field 'closeTvShopNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_tv_pay, "field 'closeTvPay' and method 'onViewClicked'");
        target.closeTvPay = Utils.castView(view, R.id.close_tv_pay, "field 'closeTvPay'", TextView.class);
        closeTvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.closeTvAddressName = Utils.findRequiredViewAsType(source, R.id.close_tv_address_name, "field 'closeTvAddressName'", TextView.class);
        target.closeTvAddressDetails = Utils.findRequiredViewAsType(source, R.id.close_tv_address_details, "field 'closeTvAddressDetails'", TextView.class);
        target.closeListview = Utils.findRequiredViewAsType(source, R.id.close_listview, "field 'closeListview'", InnerListview.class);
        target.closeTvXiaoji = Utils.findRequiredViewAsType(source, R.id.close_tv_xiaoji, "field 'closeTvXiaoji'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyEntityBookActivity target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topupLlBack = null;
        target.closeLlAddress = null;
        target.closeTvYunfei = null;
        target.closeTvShopNum = null;
        target.closeTvPay = null;
        target.closeTvAddressName = null;
        target.closeTvAddressDetails = null;
        target.closeListview = null;
        target.closeTvXiaoji = null;

        // Removing the listeners drops the anonymous objects that hold the activity, so the views
        // no longer keep it reachable.
        topupLlBackView.setOnClickListener(null);
        topupLlBackView = null;
        closeLlAddressView.setOnClickListener(null);
        closeLlAddressView = null;
        closeTvPayView.setOnClickListener(null);
        closeTvPayView = null;
    }
}
