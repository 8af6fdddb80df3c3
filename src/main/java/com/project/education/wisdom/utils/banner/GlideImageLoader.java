/*
 * Creates the ImageView for a Banner page and loads a url into it with Glide, both set to crop and
 * fill the page.
 */
package com.project.education.wisdom.utils.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads a Banner image (a url String) with Glide, cropped to fill the page.
 */
public class GlideImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * String.valueOf accepts any path object, so a null path becomes the text "null".
     */
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Using the Application context ties the load to the app rather than to a screen.
        // DiskCacheStrategy.ALL caches both the source and the resized image.
        Glide.with(context.getApplicationContext())
                .load(String.valueOf(path))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(imageView);
    }
}
