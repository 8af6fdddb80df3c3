/*
 * Binds the views of the paint library book details screen onto the fields of a
 * PaintLibraryDetailsActivity and routes their clicks to it. The constructor looks up each view by
 * id under a source view, casts it, and stores it on the activity. For every clickable view it
 * also keeps the view locally and attaches a listener that calls target.onViewClicked. unbind
 * reverses this: it clears the activity's fields, then removes each stored listener. The two must
 * run in that order, once each, on the same instance.
 */
package com.project.education.wisdom.ui.panitLibrary;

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

/**
 * The type Paint library details activity view binding.
 */
public class PaintLibraryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and set back to null by unbind, so null means
   * the bindings are already cleared.
   */
  private PaintLibraryDetailsActivity target;

  /**
   * This field and the nine after it hold the clickable views, so unbind can detach their
   * listeners even for views that have no field on the activity.
   */
  private View view2131296414;

  private View view2131296428;

  private View view2131296419;

  private View view2131296410;

  private View view2131296517;

  private View view2131296515;

  private View view2131296516;

  private View view2131296518;

  /**
   * This field and the next hold views bound only for their click, with no matching field on the
   * activity, so these fields are their only reference.
   */
  private View view2131296431;

  private View view2131296426;

  /**
   * Instantiates a new Paint library details activity view binding.
   *
   * @param target the target
   */
  @UiThread
  public PaintLibraryDetailsActivity_ViewBinding(PaintLibraryDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be found; a missing id makes findRequiredView throw, so this must run after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Instantiates a new Paint library details activity view binding.
   *
   * @param target the target
   * @param source the source
   */
  @UiThread
  public PaintLibraryDetailsActivity_ViewBinding(final PaintLibraryDetailsActivity target,
                                                 View source) {
    this.target = target;

    // Reused for each clickable view, because the raw view is needed both for the cast onto the
    // activity field and for attaching the listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted description is only used to
    // build the error message when the id is absent or the type does not match.
    target.commentLayoutEdittext = Utils
        .findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    target.bookDetailsPhoto = Utils
        .findRequiredViewAsType(source, R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
    target.bookDetailsName = Utils
        .findRequiredViewAsType(source, R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
    target.bookDetailsAuthor = Utils
        .findRequiredViewAsType(source, R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
    // For clickable views the lookup and cast are split, and the description names both the field
    // and the method, so a failure message points at both bindings.
    view = Utils.findRequiredView(source, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
    target.buyVipTv = Utils.castView(view, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
    // Stored before the listener is attached so that unbind can later find and clear this exact
    // view.
    view2131296414 = view;
    // DebouncingOnClickListener filters rapid repeat clicks and calls doClick instead of onClick,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked, which has to tell the sources apart
        // by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.bookDetailsContentTv = Utils
        .findRequiredViewAsType(source, R.id.book_details_simple_content, "field 'bookDetailsContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv' and method 'onViewClicked'");
    target.entityBookCostTv = Utils.castView(view, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv'", TextView.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv' and method 'onViewClicked'");
    target.bookDetailsCostTv = Utils.castView(view, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv'", TextView.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv' and method 'onViewClicked'");
    target.bookDetailsReadbookTv = Utils.castView(view, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv'", TextView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as the custom InnerListview type, so the layout must declare that class for this id or
    // the cast fails.
    target.bookDetailsListview = Utils.findRequiredViewAsType(source, R.id.book_details_listview, "field 'bookDetailsListview'", InnerListview.class);
    target.bookDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.book_details_tv_comment_num, "field 'bookDetailsTvCommentNum'", TextView.class);
    target.bookDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.book_details_ll_bottom, "field 'bookDetailsLlBottom'", LinearLayout.class);
    target.bookDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.book_details_ll_top, "field 'bookDetailsLlTop'", CustomRelativeLayout.class);
    target.bookDetailsBrowseNumberTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_browseNumber_tv, "field 'bookDetailsBrowseNumberTv'", TextView.class);
    target.bookDetailsCountCollectionTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_countcollection_tv, "field 'bookDetailsCountCollectionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
    target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack' and method 'onViewClicked'");
    target.commentLayoutImgBookRack = Utils.castView(view, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
    target.commentLayoutImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
    target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipLogo = Utils.findRequiredViewAsType(source, R.id.book_details_vip_logo, "field 'vipLogo'", ImageView.class);
    // This back button is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.book_title_left, "method 'onViewClicked'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_details_tv_more, "method 'onViewClicked'");
    view2131296426 = view;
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
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    PaintLibraryDetailsActivity target = this.target;
    if (target == null) {
      // A second call to unbind fails here instead of clearing the fields again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls all twenty fields set in the constructor, so the activity holds no views after
    // unbinding.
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
    target.commentLayoutImgPraise = null;
    target.commentLayoutImgBookRack = null;
    target.commentLayoutImgCollection = null;
    target.commentLayoutImgShare = null;
    target.vipLogo = null;

    // Each anonymous listener captures the activity, so detaching the listeners keeps the views
    // from holding the activity after unbind.
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
