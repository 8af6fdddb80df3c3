// Stand-in for the umeng share SDK (com.umeng.socialize), which no registry here serves: a share
// hands on to Android's ACTION_SEND chooser with the title, text and link it was given, then reports
// to the UMShareListener: onStart, then onResult for the platform set, or for open(), the first of
// the display list (onError if no chooser can be started).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private UMImage image;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /** Shares through the chooser, reported for the first platform of the display list. */
    public void open() {
        send(displayList.length > 0 ? displayList[0] : null);
    }

    /** Shares through the chooser, reported for the platform set. */
    public void share() {
        send(platform);
    }

    private void send(SHARE_MEDIA target) {
        Intent send = new Intent(Intent.ACTION_SEND);
        String title = null;
        if (web != null) {
            title = web.getTitle();
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            String description = web.getDescription();
            send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(description) ? web.toUrl() : description + "\n" + web.toUrl());
        } else {
            // the app shares an image only as a Bitmap, which has no address to hand on
            send.setType("image/*");
        }
        if (callback != null) {
            callback.onStart(target);
        }
        try {
            activity.startActivity(Intent.createChooser(send, TextUtils.isEmpty(title) ? "分享" : title));
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(target, e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(target);
        }
    }
}
