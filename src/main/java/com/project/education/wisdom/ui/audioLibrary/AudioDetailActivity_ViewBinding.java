/*
 * Binds the ten annotated view fields of AudioDetailActivity to views found under a root and
 * clears them on unbind. The single-argument constructor uses the window's decor view as that
 * root, so it must run after setContentView. Each lookup throws, naming the field, if the id is
 * absent or the view has a different type. unbind nulls the target before clearing the fields, so
 * a second call throws IllegalStateException.
 */
package com.project.education.wisdom.ui.audioLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.AutofitViewPager;
import com.project.education.wisdom.view.CustomRelativeLayout;

public class AudioDetailActivity_ViewBinding implements Unbinder {
  private AudioDetailActivity target;

  @UiThread
  public AudioDetailActivity_ViewBinding(AudioDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioDetailActivity_ViewBinding(AudioDetailActivity target, View source) {
    this.target = target;

    // Checked against CustomRelativeLayout, so the layout must use that class for this id.
    target.audioDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.audio_details_ll_top, "field 'audioDetailsLlTop'", CustomRelativeLayout.class);
    target.parentScrollView = Utils.findRequiredViewAsType(source, R.id.audio_details_scrollview_parent, "field 'parentScrollView'", ScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fg_audio_tablayout, "field 'tabLayout'", TabLayout.class);
    // Checked against AutofitViewPager rather than a plain ViewPager, so the layout must use that
    // class for this id.
    target.catalogTableViewPage = Utils.findRequiredViewAsType(source, R.id.fg_audio_viewPage, "field 'catalogTableViewPage'", AutofitViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.audio_title_tv, "field 'titleTv'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.audio_title_left, "field 'titleBack'", LinearLayout.class);
    target.audioPhotoIv = Utils.findRequiredViewAsType(source, R.id.audio_details_simple_iv, "field 'audioPhotoIv'", ImageView.class);
    target.audioNameTv = Utils.findRequiredViewAsType(source, R.id.audio_details_simple_name, "field 'audioNameTv'", TextView.class);
    target.audioAuthorTv = Utils.findRequiredViewAsType(source, R.id.audio_details_simple_author, "field 'audioAuthorTv'", TextView.class);
    target.startPlayAll = Utils.findRequiredViewAsType(source, R.id.audio_details_simple_playall_tv, "field 'startPlayAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order they were bound above.
    target.audioDetailsLlTop = null;
    target.parentScrollView = null;
    target.tabLayout = null;
    target.catalogTableViewPage = null;
    target.titleTv = null;
    target.titleBack = null;
    target.audioPhotoIv = null;
    target.audioNameTv = null;
    target.audioAuthorTv = null;
    target.startPlayAll = null;
  }
}
