// Stand-in for the umeng share SDK (com.umeng.socialize), which no registry here serves. Sign-in
// through a platform account (WeChat, QQ, ...) is a sign-in service that cannot be had here: every
// sign-in request reports onError, and no platform is ever authorised. Sharing is ShareAction's.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Starts a sign-in to read the user's profile; it reports onError (no account here). */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, listener);
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** Nothing is ever authorised here, so this too reports onError. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, listener);
    }

    /** Results of the platforms' screens; the chooser that stands in for them sends none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void refuse(SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, 0, new UnsupportedOperationException("no " + platform + " account can sign in here"));
    }
}
