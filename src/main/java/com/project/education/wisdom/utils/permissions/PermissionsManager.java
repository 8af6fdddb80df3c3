/*
 * A single shared instance sorts the requested permissions three ways: not declared in the
 * manifest, already held, or still to ask. The first two kinds are reported at once through the
 * action's onResult. The rest go out in one system request, while the action waits in
 * mPendingActions. notifyPermissionsChange later feeds the system's answers to each waiting action
 * and drops those whose isDone is true. Both public methods are synchronized on the one instance.
 */
package com.project.education.wisdom.utils.permissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions only when they are not held yet, and tells the waiting
 * PermissionsResultAction the outcome. The Activity must hand its onRequestPermissionsResult to
 * notifyPermissionsChange, otherwise the answer of the system dialog never arrives.
 */
public class PermissionsManager {

    private static final String TAG = "PermissionsManager";
    /**
     * The one request code used for every system request made here.
     */
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager sInstance;

    /**
     * Actions that are waiting for the system dialog's answer. Each stays until isDone reports
     * true.
     */
    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsManager();
        }
        return sInstance;
    }

    private PermissionsManager() {
    }

    /**
     * Reports at once for permissions already held or not declared in the manifest; asks the
     * system for the rest, and reports when notifyPermissionsChange brings the answer.
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                   PermissionsResultAction action) {
        if (activity == null || permissions == null) {
            return;
        }
        if (action != null) {
            // The action learns the full set it waits for before any result reaches it.
            action.registerPermissions(permissions);
        }
        Set<String> declared = declaredPermissions(activity);
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            Permissions state;
            // A permission missing from the manifest is reported as NOT_FOUND and never asked for.
            if (!declared.contains(permission)) {
                state = Permissions.NOT_FOUND;
            } else if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                state = Permissions.GRANTED;
            } else {
                toAsk.add(permission);
                continue;
            }
            // An onResult of true ends the call at once: later permissions are neither reported
            // nor asked, and the action is not queued.
            if (action != null && action.onResult(permission, state)) {
                return;
            }
        }
        // With nothing left to ask, no dialog opens and the action is not kept.
        if (toAsk.isEmpty()) {
            return;
        }
        if (action != null) {
            mPendingActions.add(action);
        }
        ActivityCompat.requestPermissions(activity, toAsk.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Passes the system's answer to every action still waiting.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        if (permissions == null || results == null) {
            return;
        }
        // Walking only the shorter length keeps mismatched arrays from going out of bounds.
        int size = Math.min(permissions.length, results.length);
        Iterator<PermissionsResultAction> iterator = mPendingActions.iterator();
        while (iterator.hasNext()) {
            PermissionsResultAction action = iterator.next();
            // Each action sees the answers in order until its onResult returns true. With answers
            // [granted, denied], an action that stops at the first never sees the denial.
            for (int i = 0; i < size; i++) {
                Permissions state = results[i] == PackageManager.PERMISSION_GRANTED
                        ? Permissions.GRANTED : Permissions.DENIED;
                if (action.onResult(permissions[i], state)) {
                    break;
                }
            }
            // Actions that are not yet done stay queued for later answers.
            if (action.isDone()) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns the permissions named in the manifest. An empty set, when the package info is
     * missing, makes every permission NOT_FOUND.
     */
    private static Set<String> declaredPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return new HashSet<>(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "own package not found", e);
        }
        return new HashSet<>();
    }
}
