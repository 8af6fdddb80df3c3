/*
 * Connects PaimingActivity's view fields to views in its layout and clears them again through
 * ButterKnife's Unbinder. The constructors look each id up under a source view, which defaults to
 * the window's decor view, and cast it to the field's type. unbind nulls every field and may be
 * called only once.
 */
package com.project.education.wisdom.yuanchuang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaimingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private PaimingActivity target;

  @UiThread
  public PaimingActivity_ViewBinding(PaimingActivity target) {
    // The decor view contains the whole window, so every id set by setContentView can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaimingActivity_ViewBinding(PaimingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type.
    target.writer_name = Utils.findRequiredViewAsType(source, R.id.ranking_writer_name, "field 'writer_name'", TextView.class);
    target.writer_ranking_number = Utils.findRequiredViewAsType(source, R.id.ranking_writer_ranking_number, "field 'writer_ranking_number'", TextView.class);
    target.writer_like_number = Utils.findRequiredViewAsType(source, R.id.ranking_writer_like_number, "field 'writer_like_number'", TextView.class);
    target.works_number = Utils.findRequiredViewAsType(source, R.id.ranking_works_number, "field 'works_number'", TextView.class);
    target.works_fans = Utils.findRequiredViewAsType(source, R.id.ranking_works_fans, "field 'works_fans'", TextView.class);
    target.works_attention = Utils.findRequiredViewAsType(source, R.id.ranking_works_attention, "field 'works_attention'", TextView.class);
    target.writer_ranking = Utils.findRequiredViewAsType(source, R.id.ranking_writer_ranking, "field 'writer_ranking'", ImageView.class);
    target.fg_return = Utils.findRequiredViewAsType(source, R.id.ranking_return, "field 'fg_return'", ImageView.class);
    target.writer_photo = Utils.findRequiredViewAsType(source, R.id.ranking_writer_photo, "field 'writer_photo'", CircleImageView.class);
    target.ranking_recycle = Utils.findRequiredViewAsType(source, R.id.ranking_recycle, "field 'ranking_recycle'", RecyclerView.class);
    target.ranking_loading_layout = Utils.findRequiredViewAsType(source, R.id.ranking_loading_layout, "field 'ranking_loading_layout'", LoadingLayout.class);
    target.ranking_RefreshLayout = Utils.findRequiredViewAsType(source, R.id.ranking_refreshLayout, "field 'ranking_RefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaimingActivity target = this.target;
    // A second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference keeps this object from holding the activity alive.
    this.target = null;

    // After this, any access to these fields from the activity sees null.
    target.writer_name = null;
    target.writer_ranking_number = null;
    target.writer_like_number = null;
    target.works_number = null;
    target.works_fans = null;
    target.works_attention = null;
    target.writer_ranking = null;
    target.fg_return = null;
    target.writer_photo = null;
    target.ranking_recycle = null;
    target.ranking_loading_layout = null;
    target.ranking_RefreshLayout = null;
  }
}
