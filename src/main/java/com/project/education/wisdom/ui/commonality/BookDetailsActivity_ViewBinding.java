/*
 * Connects a BookDetailsActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id in a source view, casts it to the field's type and assigns it to the
 * activity. For ten clickable views it also attaches a DebouncingOnClickListener that forwards the
 * click to the activity's single onViewClicked(View) handler. Those ten views are kept in the view
 * fields so that unbind can detach their listeners later. Binding happens once, in the
 * constructor, and unbind may run once afterwards; both are marked for the UI thread.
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
import com.project.education.wisdom.view.LoadingLayout;

public class BookDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being populated. It is non-null from construction until unbind, which relies on
     * null here to detect a repeated call.
     */
    private BookDetailsActivity target;

    /**
     * Each of these holds one view that received a click listener, kept only so unbind can remove
     * it. Views bound without a handler, such as the edit text, are not stored here.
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
     * Binds against the window's decor view, so the lookups search the whole activity window. The
     * content view must already be inflated, or the first required lookup throws.
     */
    @UiThread
    public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view. It holds the view untyped so that the
        // same object can be cast into a field, stored and given a listener.
        View view;
        target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
        target.bookDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.book_details_loading, "field 'loadingLayout'", LoadingLayout.class);
        target.bookDetailsName = Utils.findRequiredViewAsType(source, R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
        target.bookDetailsAuthor = Utils.findRequiredViewAsType(source, R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
        // Clickable views are found as plain View first and cast separately, because this one
        // lookup feeds both the typed field and the stored listener view. The message names both
        // the field and the method, so a missing id points at both.
        view = Utils.findRequiredView(source, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
        target.buyVipTv = Utils.castView(view, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
        view2131296414 = view;
        // The debouncing base class ignores a click that arrives before the previous one has been
        // processed, so a quick double tap reaches onViewClicked once. Every listener calls the
        // same handler and passes the clicked view, so the handler has to tell the sources apart
        // from that view.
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
        target.bookDetailsBrowseNumberTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_browseNumber_tv, "field 'bookDetailsBrowseNumberTv'", TextView.class);
        target.bookDetailsCountCollectionTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_countcollection_tv, "field 'bookDetailsCountCollectionTv'", TextView.class);
        target.bookDetailsShareTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_share_tv, "field 'bookDetailsShareTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv' and method 'onViewClicked'");
        target.bookDetailsReadbookTv = Utils.castView(view, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv'", TextView.class);
        view2131296410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list is bound as the project's InnerListview class, so the layout must declare that
        // class at this id for the cast to succeed.
        target.bookDetailsListview = Utils.findRequiredViewAsType(source, R.id.book_details_listview, "field 'bookDetailsListview'", InnerListview.class);
        target.bookDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.book_details_tv_comment_num, "field 'bookDetailsTvCommentNum'", TextView.class);
        target.bookDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.book_details_ll_bottom, "field 'bookDetailsLlBottom'", LinearLayout.class);
        target.bookDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.book_details_ll_top, "field 'bookDetailsLlTop'", CustomRelativeLayout.class);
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
        target.star_4 = Utils.findRequiredViewAsType(source, R.id.star_4, "field 'star_4'", ImageView.class);
        target.star_5 = Utils.findRequiredViewAsType(source, R.id.star_5, "field 'star_5'", ImageView.class);
        target.starTv = Utils.findRequiredViewAsType(source, R.id.star_tv, "field 'starTv'", TextView.class);

        target.mContentLinear = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content_linear, "field 'mContentLinear'", LinearLayout.class);
        target.mContentIv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content_iv, "field 'mContentIv'", ImageView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content_tv, "field 'mContentTv'", TextView.class);

        // The back title view and the more link are bound only for their clicks. No activity field
        // is set, so the stored view fields are the binding's only references to them.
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
     * Tears down in three steps: clear the target so a second call fails, null every activity
     * field assigned in the constructor, then detach each listener and drop its view. Detaching
     * matters because every listener captured the activity. A view that outlived the activity
     * would otherwise keep it reachable and could still call onViewClicked after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
        BookDetailsActivity target = this.target;
        // Reached on a repeated unbind. Throwing here stops the code from calling
        // setOnClickListener on view fields that the earlier call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared, including the three content views bound
        // last, so the activity holds no view after unbind. A field added to the constructor needs
        // a matching line here.
        target.commentLayoutEdittext = null;
        target.bookDetailsPhoto = null;
        target.loadingLayout = null;
        target.bookDetailsName = null;
        target.bookDetailsAuthor = null;
        target.buyVipTv = null;
        target.bookDetailsContentTv = null;
        target.entityBookCostTv = null;
        target.bookDetailsCostTv = null;
        target.bookDetailsBrowseNumberTv = null;
        target.bookDetailsCountCollectionTv = null;
        target.bookDetailsShareTv = null;
        target.bookDetailsReadbookTv = null;
        target.bookDetailsListview = null;
        target.bookDetailsTvCommentNum = null;
        target.bookDetailsLlBottom = null;
        target.bookDetailsLlTop = null;
        target.commentLayoutImgPraise = null;
        target.commentLayoutImgBookRack = null;
        target.commentLayoutImgCollection = null;
        target.commentLayoutImgShare = null;
        target.vipLogo = null;
        target.star_4 = null;
        target.star_5 = null;
        target.starTv = null;

        target.mContentLinear = null;
        target.mContentIv = null;
        target.mContentTv = null;

        // On the first call all ten view fields are set. The constructor either completes every
        // lookup or throws before returning, so none of them can be null here.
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
