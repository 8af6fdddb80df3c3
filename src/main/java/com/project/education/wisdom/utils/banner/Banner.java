/*
 * Wraps a ViewPager in a FrameLayout with a row of dots drawn over its bottom edge. start() gives
 * the pager a fresh adapter built from a copy of the list, builds the dots and then arms the
 * timer. The single posted runnable turns the page and then re-arms itself through scheduleTurn.
 * That method is also called on attach, on window visibility changes and on touch release, and it
 * is the one place that decides whether a turn stays queued. mTouching, set in dispatchTouchEvent,
 * lets the runnable skip a turn without breaking the chain.
 */
package com.project.education.wisdom.utils.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.project.education.wisdom.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager of the images given to setImages, loaded by the image loader, with
 * dots at the bottom (style CIRCLE_INDICATOR). While it is on screen and holds more than one
 * image, it turns to the next image every DELAY_TIME ms and back to the first after the last; a
 * touch holds it. Configure with the setters, then call start(); start() again shows a new list.
 */
public class Banner extends FrameLayout {

    public static final int CIRCLE_INDICATOR = 1;
    /**
     * The wait in ms before the next turn, counted from the last scheduleTurn call, so releasing a
     * touch restarts the full 3000 ms.
     */
    private static final long DELAY_TIME = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    /**
     * The list last passed to setImages. The adapter gets its own copy at start(), while the dots
     * and the turn task read this list.
     */
    private final List<String> mImageUrls = new ArrayList<>();
    private int mBannerStyle = CIRCLE_INDICATOR;
    private GlideImageLoader mImageLoader = new GlideImageLoader();
    private OnBannerListener mListener;
    /**
     * Set from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. While it is set the task skips the
     * turn but still re-arms itself.
     */
    private boolean mTouching;

    /**
     * Moves one page forward and wraps: with 3 images, position 2 goes to (2 + 1) % 3 = 0. The
     * closing scheduleTurn ends the chain once the view is detached or its window is hidden.
     */
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mImageUrls.size();
            if (count > 1 && !mTouching) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            scheduleTurn();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The pager is added first so the indicator added after it draws on top.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = DensityUtil.dip2px(context, 8);
        addView(mIndicator, indicatorParams);
        // Repaints the dots for both swipes and timed turns, since each page change ends here.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Copies the entries, and null simply clears the list. Nothing changes on screen until
     * start().
     */
    public Banner setImages(List<String> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(GlideImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Shows the images from the first one and starts turning them.
     */
    public Banner start() {
        // A new adapter each call lets start() replace the previous pages, and selectDot(0) marks
        // the first dot to match.
        mViewPager.setAdapter(new ImagePagerAdapter(new ArrayList<>(mImageUrls)));
        buildDots();
        selectDot(0);
        scheduleTurn();
        return this;
    }

    private void buildDots() {
        mIndicator.removeAllViews();
        // Dots are shown only for the circle style with at least two images. Otherwise the row is
        // emptied and hidden, so selectDot finds no children to paint.
        if (mBannerStyle != CIRCLE_INDICATOR || mImageUrls.size() < 2) {
            mIndicator.setVisibility(GONE);
            return;
        }
        mIndicator.setVisibility(VISIBLE);
        int size = DensityUtil.dip2px(getContext(), 6);
        int gap = DensityUtil.dip2px(getContext(), 3);
        for (int i = 0; i < mImageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = gap;
            params.rightMargin = gap;
            mIndicator.addView(dot, params);
        }
    }

    /**
     * Gives every dot a new oval background: white for the selected position, translucent white
     * for the rest.
     */
    private void selectDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(circle);
        }
    }

    /**
     * Removing first means repeated calls never queue two turns. Nothing is posted for fewer than
     * two images, or when the view is detached or its window is not visible.
     */
    private void scheduleTurn() {
        removeCallbacks(mTurnTask);
        if (mImageUrls.size() > 1 && isAttachedToWindow() && getWindowVisibility() == VISIBLE) {
            postDelayed(mTurnTask, DELAY_TIME);
        }
    }

    /**
     * Sees touches before the pages do, so a press anywhere on the banner holds the turning, and
     * the release re-arms the timer.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            scheduleTurn();
        }
        // The event still goes on unchanged, so swipes and page taps keep working.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued turn so no runnable stays posted after the view leaves the window.
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Hiding the window cancels the timer, and showing it again re-arms it, because
        // scheduleTurn checks the visibility.
        scheduleTurn();
    }

    /**
     * Serves the pages from the list copied at start(), independent of later setImages calls.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private final List<String> urls;

        ImagePagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a new view from the loader. The captured position is what a tap
            // reports.
            ImageView imageView = mImageLoader.createImageView(container.getContext());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mImageLoader.displayImage(container.getContext(), urls.get(position), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reports the page's 0-based index in the list given to setImages.
                        mListener.OnBannerClick(position);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page that the pager no longer keeps near the current one.
            container.removeView((View) object);
        }
    }
}
