/*
 * Links AddAddressActvity's annotated fields and click handler to the views of its layout, and
 * undoes that link on request. The constructor finds each view by id under a root view and stores
 * it in the activity's field. For the five clickable views it installs a listener that forwards to
 * onViewClicked, and it keeps those views so unbind can remove the listeners. unbind clears every
 * field and listener and may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class AddAddressActvity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as already
   * cleared.
   */
  private AddAddressActvity target;

  private View viewAddAddressLlBack;
  private View viewAddAddressTvSace;
  private View viewAddAddressEtPhone;
  private View viewAddAddressTvAddress;
  private View viewAddAddressRlDefaute;

  @UiThread
  public AddAddressActvity_ViewBinding(AddAddressActvity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActvity_ViewBinding(final AddAddressActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is absent from
    // the layout, and castView throws when the view has another type. A layout change therefore
    // fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.add_address_ll_back, "field 'addAddressLlBack' and method 'onViewClicked'");
    target.addAddressLlBack = Utils.castView(view, R.id.add_address_ll_back, "field 'addAddressLlBack'", LinearLayout.class);
    viewAddAddressLlBack = view;
    // The debouncing listener ignores rapid repeated clicks before forwarding the view to the
    // shared handler, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_tv_sace, "field 'addAddressTvSace' and method 'onViewClicked'");
    target.addAddressTvSace = Utils.castView(view, R.id.add_address_tv_sace, "field 'addAddressTvSace'", TextView.class);
    viewAddAddressTvSace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and are not kept for unbind.
    target.addAddressEtName = Utils.findRequiredViewAsType(source, R.id.add_address_et_name, "field 'addAddressEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_address_et_phone, "field 'addAddressEtPhone' and method 'onViewClicked'");
    target.addAddressEtPhone = Utils.castView(view, R.id.add_address_et_phone, "field 'addAddressEtPhone'", EditText.class);
    viewAddAddressEtPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_tv_address, "field 'addAddressTvAddress' and method 'onViewClicked'");
    target.addAddressTvAddress = Utils.castView(view, R.id.add_address_tv_address, "field 'addAddressTvAddress'", TextView.class);
    viewAddAddressTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addAddressEtAddressDetails = Utils.findRequiredViewAsType(source, R.id.add_address_et_address_details, "field 'addAddressEtAddressDetails'", EditText.class);
    target.addAddressImgDefaute = Utils.findRequiredViewAsType(source, R.id.add_address_img_defaute, "field 'addAddressImgDefaute'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_address_rl_defaute, "field 'addAddressRlDefaute' and method 'onViewClicked'");
    target.addAddressRlDefaute = Utils.castView(view, R.id.add_address_rl_defaute, "field 'addAddressRlDefaute'", RelativeLayout.class);
    viewAddAddressRlDefaute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addAddressTvTitle = Utils.findRequiredViewAsType(source, R.id.add_address_tv_title, "field 'addAddressTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActvity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAddressLlBack = null;
    target.addAddressTvSace = null;
    target.addAddressEtName = null;
    target.addAddressEtPhone = null;
    target.addAddressTvAddress = null;
    target.addAddressEtAddressDetails = null;
    target.addAddressImgDefaute = null;
    target.addAddressRlDefaute = null;
    target.addAddressTvTitle = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    viewAddAddressLlBack.setOnClickListener(null);
    viewAddAddressLlBack = null;
    viewAddAddressTvSace.setOnClickListener(null);
    viewAddAddressTvSace = null;
    viewAddAddressEtPhone.setOnClickListener(null);
    viewAddAddressEtPhone = null;
    viewAddAddressTvAddress.setOnClickListener(null);
    viewAddAddressTvAddress = null;
    viewAddAddressRlDefaute.setOnClickListener(null);
    viewAddAddressRlDefaute = null;
  }
}
