// Stand-in for the umeng share SDK (com.umeng.socialize), which no registry here serves: an image to
// share, or a thumbnail for a shared link: from a URL, a drawable resource or a Bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public CompressStyle compressStyle = CompressStyle.SCALE;

    /** What the image was made from: its URL, drawable resource id or Bitmap. */
    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
