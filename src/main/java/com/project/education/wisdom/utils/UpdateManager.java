package com.project.education.wisdom.utils;

import android.content.Context;
import android.util.Log;

/**
 * App update check. The app knows no update service (no endpoint names a latest version or an
 * APK to fetch), so there is nothing to compare the running version with: the check records the
 * running version and offers no update.
 */
public class UpdateManager {

    private static final String TAG = "UpdateManager";
    private final Context mContext;

    public UpdateManager(Context context) {
        mContext = context;
    }

    /**
     * @param versionName the running version (may be null when the package is not found)
     */
    public void checkUpdate(String versionName) {
        Log.i(TAG, "running version " + versionName + " of " + mContext.getPackageName()
                + "; no update source, nothing to install");
    }
}
