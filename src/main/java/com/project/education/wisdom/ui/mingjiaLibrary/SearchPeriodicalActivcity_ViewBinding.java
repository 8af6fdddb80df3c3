/*
 * Sends clicks on 2 views of SearchPeriodicalActivcity's layout to onViewClicked(View); no fields
 * are bound. unbind() removes the listeners and may run only once.
 */
package com.project.education.wisdom.ui.mingjiaLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class SearchPeriodicalActivcity_ViewBinding implements Unbinder {
  /**
   * Set at construction and cleared by unbind; null here marks a binding that has already been
   * released.
   */
  private SearchPeriodicalActivcity target;

  /**
   * With no fields bound on the activity, this and the next field are the only references unbind
   * has to the two clickable views.
   */
  private View view2131297561;

  private View view2131297569;

  /**
   * Roots the lookups at the window's decor view, so the layout must already be set.
   */
  @UiThread
  public SearchPeriodicalActivcity_ViewBinding(SearchPeriodicalActivcity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * search_img_back and search_tv_search must both exist under source, or the lookups below throw.
   */
  @UiThread
  public SearchPeriodicalActivcity_ViewBinding(final SearchPeriodicalActivcity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_img_back, "method 'onViewClicked'");
    view2131297561 = view;
    // Both listeners pass the clicked view to onViewClicked, which must tell back and search apart
    // by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_search, "method 'onViewClicked'");
    view2131297569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Removes only listeners, because no fields were bound; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchPeriodicalActivcity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching matters because each listener captures target.
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
  }
}
