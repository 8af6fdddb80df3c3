/*
 * Binds MainActivity's 10 view fields from its layout and sends clicks on 5 views to
 * onViewClicked(View). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.commonality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to reject a second call.
   */
  private MainActivity target;

  /**
   * Holds the main_tab_class_read view only so unbind can remove its listener; the next four
   * fields do the same for the other tab views.
   */
  private View view2131297391;

  private View view2131297318;

  private View view2131297294;

  private View view2131297366;

  private View view2131297342;

  /**
   * Roots the lookups at the window's decor view, so the activity's content view must be set
   * before this runs.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is final because the five click listeners below capture it.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The ten tab icons and labels only get fields; clicks come from the separate container views
    // bound below.
    target.mainTabClassTvReadImage = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_read_image, "field 'mainTabClassTvReadImage'", ImageView.class);
    target.mainTabClassTvRead = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_read, "field 'mainTabClassTvRead'", TextView.class);
    target.mainTabClassTvInImage = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_in_image, "field 'mainTabClassTvInImage'", ImageView.class);
    target.mainTabClassTvIn = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_in, "field 'mainTabClassTvIn'", TextView.class);
    target.mainTabClassTvHomeImage = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_home_image, "field 'mainTabClassTvHomeImage'", ImageView.class);
    target.mainTabClassTvHome = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_home, "field 'mainTabClassTvHome'", TextView.class);
    target.mainTabClassTvPoliticsImage = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_politics_image, "field 'mainTabClassTvPoliticsImage'", ImageView.class);
    target.mainTabClassTvPolitics = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_politics, "field 'mainTabClassTvPolitics'", TextView.class);
    target.mainTabClassTvMeImage = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_me_image, "field 'mainTabClassTvMeImage'", ImageView.class);
    target.mainTabClassTvMe = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_me, "field 'mainTabClassTvMe'", TextView.class);
    // main_tab_class_read is bound only for its click and has no field on the activity, so a
    // missing id fails here with the handler named in the message.
    view = Utils.findRequiredView(source, R.id.main_tab_class_read, "method 'onViewClicked'");
    view2131297391 = view;
    // Each of the five tab listeners forwards the clicked view to onViewClicked, which is how one
    // handler tells the tabs apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_class_in, "method 'onViewClicked'");
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_class_home, "method 'onViewClicked'");
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_class_politics, "method 'onViewClicked'");
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_class_me, "method 'onViewClicked'");
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call it once on the UI thread, after which the activity's ten view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Example: the first call finds target set and clears it on the next line, so a second call
    // reaches this check with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its tab views.
    target.mainTabClassTvReadImage = null;
    target.mainTabClassTvRead = null;
    target.mainTabClassTvInImage = null;
    target.mainTabClassTvIn = null;
    target.mainTabClassTvHomeImage = null;
    target.mainTabClassTvHome = null;
    target.mainTabClassTvPoliticsImage = null;
    target.mainTabClassTvPolitics = null;
    target.mainTabClassTvMeImage = null;
    target.mainTabClassTvMe = null;

    // Listeners are detached because each one captures target and would otherwise keep the
    // activity reachable from its views.
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
  }
}
