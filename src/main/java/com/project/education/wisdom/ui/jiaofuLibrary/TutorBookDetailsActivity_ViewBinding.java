/*
 * Binds the book details screen's views onto fields of a TutorBookDetailsActivity and sends clicks
 * on ten of them to its single onViewClicked handler, using ButterKnife's helpers. The constructor
 * looks up each id under one root view, casts it and assigns it to the activity. For each
 * clickable view it also keeps a private reference, so that unbind can later detach that view's
 * listener. unbind undoes all of this exactly once: it clears the activity's fields and every
 * listener, and a second call throws. Both constructors must run on the UI thread after the layout
 * has been inflated, or the required lookups fail.
 */
package com.project.education.wisdom.ui.jiaofuLibrary;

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

public class TutorBookDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: it is non-null from construction until unbind, and unbind checks
     * it to refuse a second call.
     */
    private TutorBookDetailsActivity target;

    /**
     * These fields exist only so unbind can remove listeners. bookTitleLeftView and
     * bookDetailsTvMoreView have no matching activity field, so this class holds the only
     * reference to them.
     */
    private View buyVipTvView;
    private View entityBookCostTvView;
    private View bookDetailsCostTvView;
    private View bookDetailsReadbookTvView;
    private View commentLayoutImgPraiseView;
    private View commentLayoutImgBookRackView;
    private View commentLayoutImgCollectionView;
    private View commentLayoutImgShareView;
    private View bookTitleLeftView;
    private View bookDetailsTvMoreView;

    @UiThread
    public TutorBookDetailsActivity_ViewBinding(TutorBookDetailsActivity target) {
        // Uses the window's decor view as the search root, so any id anywhere in the window is
        // found. setContentView must already have run, or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TutorBookDetailsActivity_ViewBinding(final TutorBookDetailsActivity target, View source) {
        // Stored before any lookup so unbind can later read it and know what to clear.
        this.target = target;

        // Reused scratch variable for each view that needs both a field and a listener.
        View view;
        // ButterKnife's required lookup throws if the id is absent or the view is not of the given
        // class. The quoted description is used in that error message.
        target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
        target.bookDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
        target.bookDetailsName = Utils.findRequiredViewAsType(source, R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
        target.bookDetailsAuthor = Utils.findRequiredViewAsType(source, R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
        // Clickable views are found and cast in two steps, because the uncast view is also needed
        // for the listener and for the private field that unbind uses.
        view = Utils.findRequiredView(source, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
        target.buyVipTv = Utils.castView(view, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
        buyVipTvView = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same handler with the clicked view, so onViewClicked
                // must tell the buttons apart by p0's id.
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
        // The requested class must match the view's real type in the layout, here the project's
        // own InnerListview, or the cast check throws.
        target.bookDetailsListview = Utils.findRequiredViewAsType(source, R.id.book_details_listview, "field 'bookDetailsListview'", InnerListview.class);
        target.bookDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.book_details_tv_comment_num, "field 'bookDetailsTvCommentNum'", TextView.class);
        target.bookDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.book_details_ll_bottom, "field 'bookDetailsLlBottom'", LinearLayout.class);
        // The top bar is bound as CustomRelativeLayout, so the layout must declare that exact type
        // or a subclass of it.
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
        view = Utils.findRequiredView(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack' and method 'onViewClicked'");
        target.commentLayoutImgBookRack = Utils.castView(view, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
        commentLayoutImgBookRackView = view;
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
        // Bound only for its click: the description names just the method, and the activity
        // receives no field for this view.
        view = Utils.findRequiredView(source, R.id.book_title_left, "method 'onViewClicked'");
        bookTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same as above. Because this view has no activity field, unbind reaches it only through
        // bookDetailsTvMoreView.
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
        // The field is copied to a local and cleared before any other work, so a repeated call
        // always hits the exception on the next line.
        TutorBookDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so any activity code that touches them
        // after unbind gets a NullPointerException.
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
        target.commentLayoutImgBookRack = null;
        target.commentLayoutImgCollection = null;
        target.commentLayoutImgShare = null;
        target.vipLogo = null;

        // Each anonymous listener captures target, so clearing the listeners stops the views from
        // keeping the activity reachable. The private references are then dropped too.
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
        commentLayoutImgBookRackView.setOnClickListener(null);
        commentLayoutImgBookRackView = null;
        commentLayoutImgCollectionView.setOnClickListener(null);
        commentLayoutImgCollectionView = null;
        commentLayoutImgShareView.setOnClickListener(null);
        commentLayoutImgShareView = null;
        bookTitleLeftView.setOnClickListener(null);
        bookTitleLeftView = null;
        bookDetailsTvMoreView.setOnClickListener(null);
        bookDetailsTvMoreView = null;
    }
}
