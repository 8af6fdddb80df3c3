/*
 * Assigns BookrackActivity's annotated view fields from a root view and routes clicks on the
 * delete bar to onViewClicked; unbind clears those fields and the listener.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookrackActivity_ViewBinding implements Unbinder {
  private BookrackActivity target;

  private View bookrackLlDeleteView;

  @UiThread
  public BookrackActivity_ViewBinding(BookrackActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookrackActivity_ViewBinding(final BookrackActivity target, View source) {
    this.target = target;

    target.bookrackRecycleview = Utils.findRequiredViewAsType(source, R.id.bookrack_recycleview, "field 'bookrackRecycleview'", RecyclerView.class);
    target.bookrackRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bookrack_refreshLayout, "field 'bookrackRefreshLayout'", SmartRefreshLayout.class);
    target.bookrackLoadinglayout = Utils.findRequiredViewAsType(source, R.id.bookrack_loadinglayout, "field 'bookrackLoadinglayout'", LoadingLayout.class);
    target.bookrackImgDelete = Utils.findRequiredViewAsType(source, R.id.bookrack_img_delete, "field 'bookrackImgDelete'", ImageView.class);
    target.bookrackTvDelete = Utils.findRequiredViewAsType(source, R.id.bookrack_tv_delete, "field 'bookrackTvDelete'", TextView.class);
    View view;
    // The delete bar is looked up once and used both for the field and for the click listener; it
    // is kept in bookrackLlDeleteView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.bookrack_ll_delete, "field 'bookrackLlDelete' and method 'onViewClicked'");
    target.bookrackLlDelete = Utils.castView(view, R.id.bookrack_ll_delete, "field 'bookrackLlDelete'", LinearLayout.class);
    bookrackLlDeleteView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so one burst of taps opens a
    // single delete dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bookrackTvNum = Utils.findRequiredViewAsType(source, R.id.bookrack_tv_num, "field 'bookrackTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookrackActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookrackRecycleview = null;
    target.bookrackRefreshLayout = null;
    target.bookrackLoadinglayout = null;
    target.bookrackImgDelete = null;
    target.bookrackTvDelete = null;
    target.bookrackLlDelete = null;
    target.bookrackTvNum = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    bookrackLlDeleteView.setOnClickListener(null);
    bookrackLlDeleteView = null;
  }
}
