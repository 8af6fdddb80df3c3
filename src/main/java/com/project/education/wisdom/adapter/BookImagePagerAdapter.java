/*
 * Feeds a ViewPager with zoomable full-size book photos, one PhotoView page per BookImage in the
 * supplied list. instantiateItem builds each page, starts a Glide load for its photo URL and
 * records the page in a holder set. destroyItem cancels the load and drops the holder, so the set
 * holds only pages that are currently attached. getPageViewPosition reads that set to map a live
 * page back to its index, and taps on any page go to the PagerListener.
 */
package com.project.education.wisdom.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.BookImage;
import com.project.education.wisdom.ui.helper.GracePagerAdapter;
import com.project.education.wisdom.utils.PhotoView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * <p/>
 * 图书大图照片 - 适配器
 */
public class BookImagePagerAdapter extends GracePagerAdapter {

    /**
     * Backs getCount and the per-page URL lookup; the list is kept by reference, not copied.
     */
    private List<BookImage> mLoadedImages;
    /**
     * Holders are added on instantiateItem and removed on destroyItem.
     */
    private Set<PageViewHolder> mViewHolders = new HashSet<>();
    /**
     * Must be non-null, because every page click calls it without a check.
     */
    private PagerListener mListener;

    public BookImagePagerAdapter(List<BookImage> loadedImages, PagerListener listener) {
        this.mLoadedImages = loadedImages;
        this.mListener = listener;
    }

    @Override
    public int getPageViewPosition(View pageView) {
        // Linear scan of the live pages; a view that was destroyed, or never created here, yields
        // -1.
        for (PageViewHolder viewItemHolder : mViewHolders) {
            if (viewItemHolder.mItemView == pageView) {
                return viewItemHolder.mPosition;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mLoadedImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final PhotoView itemView = new PhotoView(container.getContext());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onImageClick(v);
            }
        });
        itemView.enable();
        itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The attacher supplies pinch zoom. It is refreshed once the image arrives, so its scaling
        // is recomputed for the real drawable instead of the placeholder.
        final PhotoViewAttacher attachView = new PhotoViewAttacher(itemView);
        loadImage(itemView, mLoadedImages.get(position).getPhotoUrl(), new OnResourceReadyListener() {
            @Override
            public void onResourceReady() {
                attachView.update();
            }
        });
        // Recorded before returning so getPageViewPosition can find this page while it stays
        // attached.
        mViewHolders.add(new PageViewHolder(position, itemView));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        PhotoView photoView = (PhotoView) object ;
        // Cancels any pending Glide request on this view so a late result cannot land on a removed
        // page.
        Glide.clear(photoView);
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // set.
        for (Iterator<PageViewHolder> it = mViewHolders.iterator(); it.hasNext(); ) {
            if (it.next().mItemView == object) {
                it.remove();
            }
        }
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // While the data set is changing, POSITION_NONE makes the ViewPager destroy and rebuild
        // every page on notifyDataSetChanged; otherwise existing pages are kept as they are.
        return isDataSetChanging() ? POSITION_NONE : POSITION_UNCHANGED;
    }

    /**
     * Caches both source and resized images on disk, and shows the same gray image while loading
     * and on error.
     */
    private void loadImage(ImageView imageView, String photoUrl, final OnResourceReadyListener listener) {
        Glide.with(imageView.getContext())
                .load(photoUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.loading_gray_720)
                .error(R.mipmap.loading_gray_720)
                .crossFade()
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // super sets the drawable on the view first, so the listener's attacher
                        // update sees the loaded image.
                        super.onResourceReady(resource, animation);
                        listener.onResourceReady();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
    }

    private class PageViewHolder {
        private int mPosition;
        private View mItemView;

        PageViewHolder(int position, View itemView) {
            this.mPosition = position;
            this.mItemView = itemView;
        }
    }

    private interface OnResourceReadyListener {
        void onResourceReady();
    }

    public interface PagerListener {
        void onImageClick(View view);
    }

}
