package com.project.education.wisdom.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.project.education.wisdom.ServerTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import wisdomserver.WisdomServer;

/**
 * Support for the tests of the library, reader, audio and search screens: starts a screen with
 * the Intent its caller sends and reads its rows as the list draws them.
 */
public abstract class LibraryScreenTestBase extends ServerTestBase {

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    protected int count(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The text of a view of the row at position, as the list's adapter draws it. */
    protected String text(AdapterView<?> list, int position, int textId) {
        return text(list.getAdapter().getView(position, null, list), textId);
    }

    /** Makes the user a VIP in the server's store, as only a test may. */
    protected void makeVip(String userId) {
        server.store().find("users", userId).put("isVip", "1");
    }

    /** Stops the server, so the app's requests fail until {@link #serverBack()}. */
    protected void serverDown() {
        server.stop();
    }

    /** A fresh server (seed data) in its place. */
    protected void serverBack() throws Exception {
        server = WisdomServer.start(0);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }
}
