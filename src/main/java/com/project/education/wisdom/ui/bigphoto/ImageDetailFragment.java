/*
 * Shows one photo with its caption in a zoomable view: newInstance stores the photo address and
 * caption in the fragment arguments, and onCreateView reads them back, completes a relative
 * address and has Glide load it into the PhotoView, with a spinner shown until the load succeeds
 * or fails.
 */
package com.project.education.wisdom.ui.bigphoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.project.education.wisdom.R;

import uk.co.senab.photoview.PhotoView;

/**
 * 单张图片显示: one atlas photo, zoomable by pinch and double tap (PhotoView), with its caption.
 */
public class ImageDetailFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreateView; changing one side alone leaves the
     * photo unloaded and the caption blank.
     */
    private static final String ARG_URL = "url";
    private static final String ARG_DESCRIBE = "describe";
    /** The atlas JSON gives photo paths relative to the media store. */
    private static final String MEDIA_BASE = "http://media.example/";

    /**
     * Values go through arguments rather than fields so they survive the fragment being recreated
     * by the system.
     */
    public static Fragment newInstance(String url, String describe) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_DESCRIBE, describe);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        PhotoView image = v.findViewById(R.id.image_detail_photo);
        final ProgressBar progressBar = v.findViewById(R.id.image_detail_loading);
        TextView describeTv = v.findViewById(R.id.image_detail_describe);

        // A fragment built without newInstance has no arguments; both values are then null and the
        // caption is set to an empty string.
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        String describe = getArguments() == null ? null : getArguments().getString(ARG_DESCRIBE);
        describeTv.setText(describe == null ? "" : describe);
        // Any address not starting with "http" is prefixed, so "pics/1.jpg" becomes MEDIA_BASE +
        // "pics/1.jpg"; an address starting with "https" also matches and stays unchanged.
        if (url != null && !url.startsWith("http")) {
            url = MEDIA_BASE + url;
        }
        // No cross-fade: PhotoView needs the final drawable to size its zoom matrix.
        Glide.with(this).load(url).dontAnimate()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false in both callbacks leaves Glide to handle the result as
                        // usual, so the loaded drawable still reaches the PhotoView; only the
                        // spinner is handled here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(image);
        return v;
    }
}
