/*
 * Connects the book-details screen's views to the fields and click handler of
 * SearchHomefragmentBookDetailsActivity using Butter Knife. The two-argument constructor looks up
 * every required view by id inside a source view and stores it in the activity's fields. It also
 * gives ten of those views a debouncing click listener, and every listener forwards to the
 * activity's single onViewClicked(View) method. References to the clickable views are kept here so
 * that unbind() can clear the activity's fields, detach each listener and drop its own references.
 * Binding happens once; a second unbind() throws.
 */
package com.project.education.wisdom.ui.commonality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;

public class SearchHomefragmentBookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills. It is set to null in unbind(), and that null doubles
   * as the marker that the bindings are already cleared.
   */
  private SearchHomefragmentBookDetailsActivity target;

  /**
   * These ten fields exist only so unbind() can remove their listeners. Two of them,
   * bookTitleLeftView and bookDetailsTvMoreView, have no matching field on the activity.
   */
  private View buyVipTvView;
  private View entityBookCostTvView;
  private View bookDetailsCostTvView;
  private View bookDetailsReadbookTvView;
  private View commentLayoutImgPraiseView;
  private View commentLayoutImgCollectionView;
  private View commentLayoutImgBookRackView;
  private View commentLayoutImgShareView;
  private View bookTitleLeftView;
  private View bookDetailsTvMoreView;

  @UiThread
  public SearchHomefragmentBookDetailsActivity_ViewBinding(
      SearchHomefragmentBookDetailsActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window. This
    // only finds views after the activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHomefragmentBookDetailsActivity_ViewBinding(
      final SearchHomefragmentBookDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType searches source for the id and fails with an exception naming the
    // quoted field if the view is absent or of the wrong type, so the layout must contain every id
    // bound here.
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    target.bookDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
    target.bookDetailsName = Utils.findRequiredViewAsType(source, R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
    target.bookDetailsAuthor = Utils.findRequiredViewAsType(source, R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
    // Clickable views are first fetched as a plain View so the same object can be cast into the
    // typed field, remembered for unbind() and given a listener. The description names both the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
    target.buyVipTv = Utils.castView(view, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
    buyVipTvView = view;
    // The debouncing listener suppresses rapid repeat taps. Like every listener here, it passes
    // the clicked view to onViewClicked, so that method has to tell the ten sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content, "field 'bookDetailsContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv' and method 'onViewClicked'");
    target.entityBookCostTv = Utils.castView(view, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv'", TextView.class);
    entityBookCostTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv' and method 'onViewClicked'");
    target.bookDetailsCostTv = Utils.castView(view, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv'", TextView.class);
    bookDetailsCostTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv' and method 'onViewClicked'");
    target.bookDetailsReadbookTv = Utils.castView(view, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv'", TextView.class);
    bookDetailsReadbookTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // InnerListview and CustomRelativeLayout are the project's own view classes. The lookup only
    // checks that the found view is an instance of them.
    target.bookDetailsListview = Utils.findRequiredViewAsType(source, R.id.book_details_listview, "field 'bookDetailsListview'", InnerListview.class);
    target.bookDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.book_details_tv_comment_num, "field 'bookDetailsTvCommentNum'", TextView.class);
    target.bookDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.book_details_ll_bottom, "field 'bookDetailsLlBottom'", LinearLayout.class);
    target.bookDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.book_details_ll_top, "field 'bookDetailsLlTop'", CustomRelativeLayout.class);
    target.bookDetailsBrowseNumberTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_browseNumber_tv, "field 'bookDetailsBrowseNumberTv'", TextView.class);
    target.bookDetailsCountCollectionTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_countcollection_tv, "field 'bookDetailsCountCollectionTv'", TextView.class);
    target.bookDetailsShareTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_share_tv, "field 'bookDetailsShareTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
    target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
    commentLayoutImgPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
    target.commentLayoutImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
    commentLayoutImgCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack' and method 'onViewClicked'");
    target.commentLayoutImgBookRack = Utils.castView(view, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
    commentLayoutImgBookRackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
    target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
    commentLayoutImgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipLogo = Utils.findRequiredViewAsType(source, R.id.book_details_vip_logo, "field 'vipLogo'", ImageView.class);
    // The back control and the "more" text are bound only for clicks. Nothing is written to the
    // activity for them, so the reference kept here is the only way to detach their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.book_title_left, "method 'onViewClicked'");
    bookTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding in the constructor. If any earlier lookup threw, this line and any listeners
    // after the failure point are never set.
    view = Utils.findRequiredView(source, R.id.book_details_tv_more, "method 'onViewClicked'");
    bookDetailsTvMoreView = view;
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
    SearchHomefragmentBookDetailsActivity target = this.target;
    // Calling unbind() a second time fails here. target is cleared before the fields so a repeat
    // call is caught even if clearing is interrupted.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases its hold on this view hierarchy. Any later
    // access to them through the activity will see null.
    target.commentLayoutEdittext = null;
    target.bookDetailsPhoto = null;
    target.bookDetailsName = null;
    target.bookDetailsAuthor = null;
    target.buyVipTv = null;
    target.bookDetailsContentTv = null;
    target.entityBookCostTv = null;
    target.bookDetailsCostTv = null;
    target.bookDetailsReadbookTv = null;
    target.bookDetailsListview = null;
    target.bookDetailsTvCommentNum = null;
    target.bookDetailsLlBottom = null;
    target.bookDetailsLlTop = null;
    target.bookDetailsBrowseNumberTv = null;
    target.bookDetailsCountCollectionTv = null;
    target.bookDetailsShareTv = null;
    target.commentLayoutImgPraise = null;
    target.commentLayoutImgCollection = null;
    target.commentLayoutImgBookRack = null;
    target.commentLayoutImgShare = null;
    target.vipLogo = null;

    // Each anonymous listener captures the activity. Removing the listeners cuts that link from
    // the views back to the activity, and the local references are then dropped.
    buyVipTvView.setOnClickListener(null);
    buyVipTvView = null;
    entityBookCostTvView.setOnClickListener(null);
    entityBookCostTvView = null;
    bookDetailsCostTvView.setOnClickListener(null);
    bookDetailsCostTvView = null;
    bookDetailsReadbookTvView.setOnClickListener(null);
    bookDetailsReadbookTvView = null;
    commentLayoutImgPraiseView.setOnClickListener(null);
    commentLayoutImgPraiseView = null;
    commentLayoutImgCollectionView.setOnClickListener(null);
    commentLayoutImgCollectionView = null;
    commentLayoutImgBookRackView.setOnClickListener(null);
    commentLayoutImgBookRackView = null;
    commentLayoutImgShareView.setOnClickListener(null);
    commentLayoutImgShareView = null;
    bookTitleLeftView.setOnClickListener(null);
    bookTitleLeftView = null;
    bookDetailsTvMoreView.setOnClickListener(null);
    bookDetailsTvMoreView = null;
  }
}
