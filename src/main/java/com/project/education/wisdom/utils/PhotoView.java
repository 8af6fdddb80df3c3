package com.project.education.wisdom.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView for book pages. The pinch zoom itself is done by the
 * uk.co.senab.photoview.PhotoViewAttacher the callers attach to this view.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    /**
     * 开启缩放: the page takes touches, so taps and the attacher's zoom gestures reach it.
     */
    public void enable() {
        setClickable(true);
    }
}
