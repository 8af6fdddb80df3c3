package com.project.education.wisdom.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.utils.DefaultShared;

import org.robolectric.RuntimeEnvironment;

/**
 * Helpers of the fragment/** tests: the screen a tap started and the app's stored preferences.
 */
public abstract class FragmentTestBase extends ServerTestBase {

    /** The next activity the given one started, checked to be of the given class. */
    protected Intent started(Activity from, Class<?> target) {
        shadowOf(Looper.getMainLooper()).idle(); // also lets ButterKnife take the next click
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) { // permission requests
            intent = shadowOf(from).getNextStartedActivity();
        }
        org.junit.Assert.assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected String pref(String key) {
        return DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), key, "");
    }

    protected void setPref(String key, String value) {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), key, value);
    }
}
