package com.project.education.wisdom.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.project.education.wisdom.ServerTestBase;
import com.project.education.wisdom.utils.DefaultShared;

import org.robolectric.RuntimeEnvironment;

/**
 * Helpers of the fragment/** tests: taps on list rows and the screen a tap started.
 */
public abstract class PartCTestBase extends ServerTestBase {

    /** The view of that id once the screen shows it (pages and tabs come after their data). */
    protected <V extends View> V view(Activity screen, int id) {
        waitUntil(() -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    /** Taps row i of a ListView or GridView once it has rows. */
    protected void tapRow(AdapterView<?> list, int i) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** The row view at position i of a RecyclerView, laid out as on screen. */
    protected View row(RecyclerView list, int i) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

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

    /** How many rows of a server table have that value under that key. */
    protected long rows(String table, String key, String value) {
        return server.store().table(table).stream().filter(r -> value.equals(String.valueOf(r.get(key)))).count();
    }
}
