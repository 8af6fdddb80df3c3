package com.project.education.wisdom.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.project.education.wisdom.ServerTestBase;

import java.lang.reflect.Field;

import org.junit.Before;

/**
 * Clicks as a user makes them: ButterKnife ignores a click until the main looper has run after the
 * previous one, and its switch is static, so each test starts with clicks on.
 */
abstract class ScreenTest extends ServerTestBase {

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }
}
