package com.project.education.wisdom.utils.permissions;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Outcome of one PermissionsManager request: onGranted once every permission asked for is held,
 * or onDenied for the first one refused (or one the manifest does not declare). Either is called
 * once, on the main thread.
 */
public abstract class PermissionsResultAction {

    private static final String TAG = "PermissionsResult";
    private final Set<String> mPermissions = new HashSet<>();
    private boolean mDone;

    public PermissionsResultAction() {
    }

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    synchronized void registerPermissions(String[] permissions) {
        Collections.addAll(mPermissions, permissions);
    }

    synchronized boolean isDone() {
        return mDone;
    }

    /**
     * Records one permission's result; returns true once the action has reported.
     */
    synchronized boolean onResult(String permission, Permissions result) {
        if (mDone) {
            return true;
        }
        mPermissions.remove(permission);
        if (result == Permissions.GRANTED) {
            if (mPermissions.isEmpty()) {
                mDone = true;
                onGranted();
            }
        } else {
            if (result == Permissions.NOT_FOUND) {
                Log.w(TAG, permission + " is not declared in the manifest");
            }
            mDone = true;
            onDenied(permission);
        }
        return mDone;
    }
}
