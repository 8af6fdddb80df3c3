package com.project.education.wisdom.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.project.education.wisdom.ServerTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import wisdomserver.WisdomServer;

/**
 * Support for the tests of the library, reader, audio and search screens: starts a screen with
 * the Intent its caller sends and reads and taps its rows as a user would.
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
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    protected void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The row at position of a RecyclerView, laid out so it exists. */
    protected View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String text(View view, int textId) {
        return ((TextView) view.findViewById(textId)).getText().toString();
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
