package com.project.education.wisdom.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Side drawer laid over an Activity's content: the menu view slides in from the given edge over
 * a dimmed screen; a tap on the dimmed part closes it. create() attaches it (hidden) to the
 * Activity.
 */
public class XCSlideView extends FrameLayout {

    public enum Positon {
        LEFT, RIGHT
    }

    private static final long DURATION = 200;

    private final Positon mPosition;
    private View mMenuView;
    private int mMenuWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static XCSlideView create(Activity activity, Positon position) {
        XCSlideView slideView = new XCSlideView(activity, position);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(slideView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return slideView;
    }

    private XCSlideView(Context context, Positon position) {
        super(context);
        mPosition = position;
        setBackgroundColor(0x66000000);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The drawer's content; it takes the full height and the width set by setMenuWidth.
     */
    public void setMenuView(Activity activity, View menuView) {
        if (mMenuView != null) {
            removeView(mMenuView);
        }
        mMenuView = menuView;
        menuView.setClickable(true); // taps on the menu do not reach the dimmed part
        addView(menuView, menuParams());
    }

    public void setMenuWidth(int width) {
        mMenuWidth = width;
        if (mMenuView != null) {
            mMenuView.setLayoutParams(menuParams());
        }
    }

    private LayoutParams menuParams() {
        return new LayoutParams(mMenuWidth, ViewGroup.LayoutParams.MATCH_PARENT,
                mPosition == Positon.RIGHT ? Gravity.END : Gravity.START);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        bringToFront();
        setVisibility(VISIBLE);
        if (mMenuView != null) {
            float from = mMenuWidth > 0 ? mMenuWidth : getWidth();
            mMenuView.setTranslationX(mPosition == Positon.RIGHT ? from : -from);
            mMenuView.animate().translationX(0).setDuration(DURATION).start();
        }
    }

    public void dismiss() {
        if (mMenuView != null) {
            mMenuView.animate().cancel();
            mMenuView.setTranslationX(0);
        }
        setVisibility(GONE);
    }
}
