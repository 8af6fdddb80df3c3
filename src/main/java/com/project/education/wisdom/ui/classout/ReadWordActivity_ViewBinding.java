/*
 * Binds ReadWordActivity's 4 view fields from its layout and sends clicks on 3 views to
 * onViewClicked(View). unbind() nulls the fields, removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.classout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ReadWordActivity_ViewBinding implements Unbinder {
  private ReadWordActivity target;

  /**
   * The three stored views match the three click listeners; unbind reaches them through these
   * fields, not through the activity's.
   */
  private View view2131297696;

  private View view2131297679;

  private View view2131297730;

  @UiThread
  public ReadWordActivity_ViewBinding(ReadWordActivity target) {
    // Uses the whole window as the lookup root, so it must run after setContentView or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadWordActivity_ViewBinding(final ReadWordActivity target, View source) {
    // Stored before any lookup; if a lookup below throws, the constructor fails, no Unbinder is
    // returned, and fields already assigned stay set on the activity.
    this.target = target;

    View view;
    target.readWordWebview = Utils.findRequiredViewAsType(source, R.id.read_word_webview, "field 'readWordWebview'", WebView.class);
    // Looked up once as a plain View, which the listener needs, then cast for the typed field;
    // castView throws IllegalStateException if the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.study_fl_pre, "field 'studyFlPre' and method 'onViewClicked'");
    target.studyFlPre = Utils.castView(view, R.id.study_fl_pre, "field 'studyFlPre'", FrameLayout.class);
    view2131297696 = view;
    // ButterKnife's debouncing shares one enabled flag among all its listeners, so a second tap on
    // this or another bound view is dropped if it lands before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_fl_next, "field 'studyFlNext' and method 'onViewClicked'");
    target.studyFlNext = Utils.castView(view, R.id.study_fl_next, "field 'studyFlNext'", FrameLayout.class);
    view2131297679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_tv_catalog, "field 'studyTvCatalog' and method 'onViewClicked'");
    target.studyTvCatalog = Utils.castView(view, R.id.study_tv_catalog, "field 'studyTvCatalog'", TextView.class);
    view2131297730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadWordActivity target = this.target;
    // Clearing the reference before touching any view means a repeat call throws here instead of
    // failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readWordWebview = null;
    target.studyFlPre = null;
    target.studyFlNext = null;
    target.studyTvCatalog = null;

    view2131297696.setOnClickListener(null);
    view2131297696 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;
    view2131297730.setOnClickListener(null);
    view2131297730 = null;
  }
}
