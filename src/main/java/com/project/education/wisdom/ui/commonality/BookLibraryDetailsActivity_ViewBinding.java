/*
 * Connects a BookLibraryDetailsActivity to its layout through ButterKnife. It binds a subset of
 * the view ids used by BookDetailsActivity_ViewBinding, omitting the loading layout, the star
 * images, the star text and the content row, and several views go into fields with other names
 * such as mEditText and mListview. The constructor finds each required view in a source view and
 * casts it into the activity's field. It also gives ten views a DebouncingOnClickListener that
 * calls the activity's onViewClicked(View). unbind, allowed once, nulls those fields and detaches
 * the listeners, in that order.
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

public class BookLibraryDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being populated. It is set once by the constructor and reset by unbind, whose
     * null check relies on it.
     */
    private BookLibraryDetailsActivity target;

    /**
     * Views given a click listener, held only so unbind can detach each one. Views bound without a
     * handler are not stored here.
     */
    private View view2131296414;
    private View view2131296428;
    private View view2131296419;
    private View view2131296410;
    private View view2131296517;
    private View view2131296515;
    private View view2131296516;
    private View view2131296518;
    private View view2131296431;
    private View view2131296426;

    /**
     * Uses the window's decor view as root, so the activity's content must be set before binding,
     * or the first required lookup throws.
     */
    @UiThread
    public BookLibraryDetailsActivity_ViewBinding(BookLibraryDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so the source tree must contain each id below with a compatible
     * class. A missing id throws IllegalStateException naming the quoted field, and a mismatched
     * class fails in the cast. A caller may pass a subtree instead of the window.
     */
    @UiThread
    public BookLibraryDetailsActivity_ViewBinding(final BookLibraryDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'mEditText'", EditText.class);
        target.bookDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
        target.bookDetailsName = Utils.findRequiredViewAsType(source, R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
        target.bookDetailsAuthor = Utils.findRequiredViewAsType(source, R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
        // Found untyped and then cast, since this one lookup serves the typed buyVipTv field, the
        // stored view and the listener.
        view = Utils.findRequiredView(source, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
        target.buyVipTv = Utils.castView(view, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
        view2131296414 = view;
        // Every listener forwards to the single onViewClicked and passes the clicked view, so the
        // activity has to distinguish the sources by that view. The debouncing base class drops a
        // click that arrives before the previous one has been processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bookDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content, "field 'bookDetailsContentTv'", TextView.class);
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
        // Bound as the project's InnerListview class, so the layout must declare that class at
        // this id for the cast to succeed.
        target.mListview = Utils.findRequiredViewAsType(source, R.id.book_details_listview, "field 'mListview'", InnerListview.class);
        target.bookDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.book_details_tv_comment_num, "field 'bookDetailsTvCommentNum'", TextView.class);
        target.bookDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.book_details_ll_bottom, "field 'bookDetailsLlBottom'", LinearLayout.class);
        target.bookDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.book_details_ll_top, "field 'bookDetailsLlTop'", CustomRelativeLayout.class);
        target.bookDetailsBrowseNumberTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_browseNumber_tv, "field 'bookDetailsBrowseNumberTv'", TextView.class);
        target.bookDetailsCountCollectionTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_countcollection_tv, "field 'bookDetailsCountCollectionTv'", TextView.class);
        target.bookDetailsShareTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_share_tv, "field 'bookDetailsShareTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'mImgPraise' and method 'onViewClicked'");
        target.mImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'mImgPraise'", ImageView.class);
        view2131296517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout_img_bookrack, "field 'mImgBookRack' and method 'onViewClicked'");
        target.mImgBookRack = Utils.castView(view, R.id.comment_layout_img_bookrack, "field 'mImgBookRack'", ImageView.class);
        view2131296515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'mImgCollection' and method 'onViewClicked'");
        target.mImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'mImgCollection'", ImageView.class);
        view2131296516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'mImgShare' and method 'onViewClicked'");
        target.mImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'mImgShare'", ImageView.class);
        view2131296518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vipLogo = Utils.findRequiredViewAsType(source, R.id.book_details_vip_logo, "field 'vipLogo'", ImageView.class);
        // The title back view and the more link are wired only for clicks. No activity field
        // receives them, so the stored view fields are the binding's only hold on them.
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

    /**
     * Clears the target first, so a repeated call hits the check below, then nulls the activity
     * fields, then detaches the listeners. The listeners captured the activity, so leaving them in
     * place would keep the activity reachable from its views and let clicks reach onViewClicked
     * after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
        BookLibraryDetailsActivity target = this.target;
        // Guards the listener removal below, which would otherwise dereference view fields that an
        // earlier unbind already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Exactly the fields the constructor assigned are cleared here. A binding added above
        // needs a line here too, or the activity keeps a reference to that view.
        target.mEditText = null;
        target.bookDetailsPhoto = null;
        target.bookDetailsName = null;
        target.bookDetailsAuthor = null;
        target.buyVipTv = null;
        target.bookDetailsContentTv = null;
        target.entityBookCostTv = null;
        target.bookDetailsCostTv = null;
        target.bookDetailsReadbookTv = null;
        target.mListview = null;
        target.bookDetailsTvCommentNum = null;
        target.bookDetailsLlBottom = null;
        target.bookDetailsLlTop = null;
        target.bookDetailsBrowseNumberTv = null;
        target.bookDetailsCountCollectionTv = null;
        target.bookDetailsShareTv = null;
        target.mImgPraise = null;
        target.mImgBookRack = null;
        target.mImgCollection = null;
        target.mImgShare = null;
        target.vipLogo = null;

        // All ten view fields are non-null on the first call, because the constructor either sets
        // each one or throws before returning.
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
