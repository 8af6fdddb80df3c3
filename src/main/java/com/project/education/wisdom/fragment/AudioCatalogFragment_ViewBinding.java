/*
 * Looks up the fragment's four views by id in the inflated root and assigns them to its fields,
 * then clears those fields again on unbind. An instance is made by ButterKnife.bind in
 * onCreateViewLazy and holds the fragment until unbind.
 */
package com.project.education.wisdom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;

public class AudioCatalogFragment_ViewBinding implements Unbinder {
  private AudioCatalogFragment target;

  @UiThread
  public AudioCatalogFragment_ViewBinding(AudioCatalogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time instead of later.
    target.audioCatalogListView = Utils.findRequiredViewAsType(source, R.id.audio_catalog_listview, "field 'audioCatalogListView'", InnerListview.class);
    target.catalogMoreTv = Utils.findRequiredViewAsType(source, R.id.audio_catalog_findmore_tv, "field 'catalogMoreTv'", TextView.class);
    target.catalogMoreLinear = Utils.findRequiredViewAsType(source, R.id.audio_catalog_findmore_ll, "field 'catalogMoreLinear'", LinearLayout.class);
    target.childScrollview = Utils.findRequiredViewAsType(source, R.id.audio_catalog_scrollview_child, "field 'childScrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioCatalogFragment target = this.target;
    // After the first unbind the target is null, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioCatalogListView = null;
    target.catalogMoreTv = null;
    target.catalogMoreLinear = null;
    target.childScrollview = null;
  }
}
