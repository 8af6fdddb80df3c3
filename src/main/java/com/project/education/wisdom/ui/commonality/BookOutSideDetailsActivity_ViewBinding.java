/*
 * Binds BookOutSideDetailsActivity's 21 view fields from its layout and sends clicks on 10 views to
 * onViewClicked(View). unbind() nulls the fields, removes the listeners and may run only once.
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

public class BookOutSideDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor, cleared at the start of unbind; null here means the binding was
   * already undone.
   */
  private BookOutSideDetailsActivity target;

  /**
   * Ten stored views follow, one per click listener, declared in the order the constructor binds
   * them; unbind detaches them in that same order.
   */
  private View view2131296419;

  private View view2131296518;

  private View view2131296517;

  private View view2131296516;

  private View view2131296515;

  private View view2131296410;

  private View view2131296414;

  private View view2131296428;

  private View view2131296431;

  private View view2131296426;

  @UiThread
  public BookOutSideDetailsActivity_ViewBinding(BookOutSideDetailsActivity target) {
    // Uses the window's decor view as lookup root; call it only after setContentView, since all 21
    // field lookups and 10 listener lookups are required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookOutSideDetailsActivity_ViewBinding(final BookOutSideDetailsActivity target, View source) {
    // If any lookup below throws, the constructor fails part-way: fields already assigned stay
    // set, their listeners stay attached, and no Unbinder exists to clear them.
    this.target = target;

    View view;
    // Top area typed as the project's CustomRelativeLayout; a different view class under this id
    // makes binding throw IllegalStateException.
    target.bookDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.book_details_ll_top, "field 'bookDetailsLlTop'", CustomRelativeLayout.class);
    target.bookDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content, "field 'bookDetailsContentTv'", TextView.class);
    // The cost text is both a field and a click source, so it is found once as a View, kept for
    // unbind and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv' and method 'onViewClicked'");
    target.bookDetailsCostTv = Utils.castView(view, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv'", TextView.class);
    view2131296419 = view;
    // Every listener in this file forwards to the same onViewClicked with the tapped view, so that
    // method must branch on the view's id to tell the ten sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is typed as InnerListview, another project view; only an instance of that class or
    // a subclass passes the cast.
    target.bookDetailsListview = Utils.findRequiredViewAsType(source, R.id.book_details_listview, "field 'bookDetailsListview'", InnerListview.class);
    // From here to the share icon the lookups fill display fields only and attach no listeners.
    target.bookDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.book_details_ll_bottom, "field 'bookDetailsLlBottom'", LinearLayout.class);
    target.bookDetailsAuthor = Utils.findRequiredViewAsType(source, R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
    target.bookDetailsName = Utils.findRequiredViewAsType(source, R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
    target.bookDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
    target.bookDetailsCountCollectionTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_countcollection_tv, "field 'bookDetailsCountCollectionTv'", TextView.class);
    // Share icon: field and click source; its stored copy lets unbind detach the listener after
    // the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
    target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookDetailsBrowseNumberTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_browseNumber_tv, "field 'bookDetailsBrowseNumberTv'", TextView.class);
    // The comment input is bound as an EditText field with no listener of its own.
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    // Praise, collection and bookrack icons are bound one after another, each with its own
    // listener object that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
    target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
    view2131296517 = view;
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
    view = Utils.findRequiredView(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack' and method 'onViewClicked'");
    target.commentLayoutImgBookRack = Utils.castView(view, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The read-book text is a field and a click source, handled the same way as the cost text.
    view = Utils.findRequiredView(source, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv' and method 'onViewClicked'");
    target.bookDetailsReadbookTv = Utils.castView(view, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv'", TextView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share text and comment-count text are display fields only; taps on the share text reach no
    // handler from this binding.
    target.bookDetailsShareTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_share_tv, "field 'bookDetailsShareTv'", TextView.class);
    target.bookDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.book_details_tv_comment_num, "field 'bookDetailsTvCommentNum'", TextView.class);
    // buyVipTv and entityBookCostTv below both get fields and listeners.
    view = Utils.findRequiredView(source, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
    target.buyVipTv = Utils.castView(view, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv' and method 'onViewClicked'");
    target.entityBookCostTv = Utils.castView(view, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv'", TextView.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vipLogo is a field only and receives no taps through this binding.
    target.vipLogo = Utils.findRequiredViewAsType(source, R.id.book_details_vip_logo, "field 'vipLogo'", ImageView.class);
    // Click-only: no activity field takes this view, so it is used untyped and kept only in the
    // binding for unbind.
    view = Utils.findRequiredView(source, R.id.book_title_left, "method 'onViewClicked'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second click-only view; like book_title_left it has no field to null in unbind, only a
    // listener to remove.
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
    BookOutSideDetailsActivity target = this.target;
    // A repeat call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 activity fields are cleared; code in the activity that runs after unbind must not
    // rely on any of them.
    target.bookDetailsLlTop = null;
    target.bookDetailsContentTv = null;
    target.bookDetailsCostTv = null;
    target.bookDetailsListview = null;
    target.bookDetailsLlBottom = null;
    target.bookDetailsAuthor = null;
    target.bookDetailsName = null;
    target.bookDetailsPhoto = null;
    target.bookDetailsCountCollectionTv = null;
    target.commentLayoutImgShare = null;
    target.bookDetailsBrowseNumberTv = null;
    target.commentLayoutEdittext = null;
    target.commentLayoutImgPraise = null;
    target.commentLayoutImgCollection = null;
    target.commentLayoutImgBookRack = null;
    target.bookDetailsReadbookTv = null;
    target.bookDetailsShareTv = null;
    target.bookDetailsTvCommentNum = null;
    target.buyVipTv = null;
    target.entityBookCostTv = null;
    target.vipLogo = null;

    // Ten listeners are removed through the binding's copies, which also drops each anonymous
    // listener's capture of the activity.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    // The two click-only views are cleared here too, since their listeners were set just like the
    // others.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
