/*
 * Binds MemberActivity's view fields to views in its layout and wires three of them to the
 * activity's onViewClicked. The constructor looks up each id under the given root, casts it to the
 * field's type and assigns it straight to the target's field. The three clickable views are also
 * kept here so that unbind can take their listeners off. unbind nulls every bound field and
 * listener and may be called only once per binding. The fields are set only during construction,
 * so the activity must not read them before this binding is created.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.seekbar.SignSeekBar;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.MyGridView;

/**
 * 会员
 */
public class MemberActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and then serves as its already-unbound check.
     */
    private MemberActivity target;

    /**
     * Held only so unbind can remove their click listeners; views without listeners need no
     * reference here.
     */
    private View memberLlBackView;
    private View memberTvRuleView;
    private View memberTvDredgeView;

    @UiThread
    public MemberActivity_ViewBinding(MemberActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberActivity_ViewBinding(final MemberActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source. The quoted text
        // only names the field and method in that error message. castView then checks that the
        // view really is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.member_ll_back, "field 'memberLlBack' and method 'onViewClicked'");
        target.memberLlBack = Utils.castView(view, R.id.member_ll_back, "field 'memberLlBack'", LinearLayout.class);
        memberLlBackView = view;
        // The anonymous listener captures target, so the view keeps a reference to the activity
        // until unbind removes the listener. The debouncing listener ignores clicks until its
        // re-enable task runs on the main thread, so a rapid double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three listeners call the same onViewClicked, so the activity has to tell
                // them apart by the clicked view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_tv_rule, "field 'memberTvRule' and method 'onViewClicked'");
        target.memberTvRule = Utils.castView(view, R.id.member_tv_rule, "field 'memberTvRule'", TextView.class);
        memberTvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without listeners are found and type-checked in one call and keep no local
        // reference.
        target.memberCvPhoto = Utils.findRequiredViewAsType(source, R.id.member_cv_photo, "field 'memberCvPhoto'", CircleImageView.class);
        target.memberTvName = Utils.findRequiredViewAsType(source, R.id.member_tv_name, "field 'memberTvName'", TextView.class);
        target.memberTvValidity = Utils.findRequiredViewAsType(source, R.id.member_tv_validity, "field 'memberTvValidity'", TextView.class);
        target.memberTvDengjiLast = Utils.findRequiredViewAsType(source, R.id.member_tv_dengji_last, "field 'memberTvDengjiLast'", TextView.class);
        target.memberIvDengjiLast = Utils.findRequiredViewAsType(source, R.id.vip_dengji_iv_last, "field 'memberIvDengjiLast'", ImageView.class);
        target.memberIvDengjiNext = Utils.findRequiredViewAsType(source, R.id.vip_dengji_iv_next, "field 'memberIvDengjiNext'", ImageView.class);
        target.memberSeekbar = Utils.findRequiredViewAsType(source, R.id.member_seekbar, "field 'memberSeekbar'", SignSeekBar.class);
        target.memberTvDengjiNext = Utils.findRequiredViewAsType(source, R.id.member_tv_dengji_next, "field 'memberTvDengjiNext'", TextView.class);
        target.memberTvLeiji = Utils.findRequiredViewAsType(source, R.id.member_tv_leiji, "field 'memberTvLeiji'", TextView.class);
        target.mLevel = Utils.findRequiredViewAsType(source, R.id.vip_dengji_tv, "field 'mLevel'", TextView.class);
        target.mLevelPhoto = Utils.findRequiredViewAsType(source, R.id.vip_dengji_touxiang_iv, "field 'mLevelPhoto'", ImageView.class);
        target.memberGridviewTopup = Utils.findRequiredViewAsType(source, R.id.member_gridview_topup, "field 'memberGridviewTopup'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.member_tv_dredge, "field 'memberTvDredge' and method 'onViewClicked'");
        target.memberTvDredge = Utils.castView(view, R.id.member_tv_dredge, "field 'memberTvDredge'", TextView.class);
        memberTvDredgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.memberGridviewPrivilege = Utils.findRequiredViewAsType(source, R.id.member_gridview_privilege, "field 'memberGridviewPrivilege'", MyGridView.class);
        target.memberFlTitle = Utils.findRequiredViewAsType(source, R.id.member_fl_title, "field 'memberFlTitle'", FrameLayout.class);
        // Bound as a plain View, so no type check or cast is applied.
        target.memberViewTop = Utils.findRequiredView(source, R.id.member_view_top, "field 'memberViewTop'");
        target.memberLlSeekbar = Utils.findRequiredViewAsType(source, R.id.member_ll_seekbar, "field 'memberLlSeekbar'", LinearLayout.class);
        target.memberLlBg = Utils.findRequiredViewAsType(source, R.id.member_ll_bg, "field 'memberLlBg'", LinearLayout.class);
        target.memberTvIsVip = Utils.findRequiredViewAsType(source, R.id.member_tv_isVip, "field 'memberTvIsVip'", TextView.class);
        target.mDengjiTouRl = Utils.findRequiredViewAsType(source, R.id.vip_dengji_touxiang_rl, "field 'mDengjiTouRl'", RelativeLayout.class);
        target.mDengjiRl = Utils.findRequiredViewAsType(source, R.id.vip_dengji_rl, "field 'mDengjiRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberActivity target = this.target;
        // A second call throws instead of clearing fields again; nulling target right after is
        // what arms this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.memberLlBack = null;
        target.memberTvRule = null;
        target.memberCvPhoto = null;
        target.memberTvName = null;
        target.memberTvValidity = null;
        target.memberTvDengjiLast = null;
        target.memberIvDengjiLast = null;
        target.memberIvDengjiNext = null;
        target.memberSeekbar = null;
        target.memberTvDengjiNext = null;
        target.memberTvLeiji = null;
        target.mLevel = null;
        target.mLevelPhoto = null;
        target.memberGridviewTopup = null;
        target.memberTvDredge = null;
        target.memberGridviewPrivilege = null;
        target.memberFlTitle = null;
        target.memberViewTop = null;
        target.memberLlSeekbar = null;
        target.memberLlBg = null;
        target.memberTvIsVip = null;
        target.mDengjiTouRl = null;
        target.mDengjiRl = null;

        // Removing each listener drops the activity reference it captured; nulling the view fields
        // then leaves this binding holding no views.
        memberLlBackView.setOnClickListener(null);
        memberLlBackView = null;
        memberTvRuleView.setOnClickListener(null);
        memberTvRuleView = null;
        memberTvDredgeView.setOnClickListener(null);
        memberTvDredgeView = null;
    }
}
