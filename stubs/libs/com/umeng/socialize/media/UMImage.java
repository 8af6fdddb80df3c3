// Stand-in for the umeng share SDK (com.umeng.socialize), which no registry here serves: an image to
// share, or a thumbnail for a shared link: from a URL, a drawable resource or a Bitmap.
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final Uri uri;
    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.uri = url != null ? Uri.parse(url) : null;
        this.bitmap = null;
    }

    public UMImage(Context context, int resId) {
        this.uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.uri = null;
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Where the image is, or null for an image given as a Bitmap. */
    public Uri asUri() {
        return uri;
    }
}
