package com.project.education.wisdom;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.project.education.wisdom.utils.OkHttpUtil;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import wisdomserver.WisdomServer;

/**
 * Shared support for the app's tests: runs the replacement server in-process and points the app at
 * it through the proxy setting, as a run does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /** The user keys LoginActivity stores from the login answer. */
    private static final String[] USER_KEYS = {"id", "province", "address", "integral", "isAuthStatus", "isPayPassword",
            "money", "nickName", "phone", "photo", "realName", "sex", "isNewUser", "isBuyVip"};

    protected WisdomServer server;
    /** Requests earlier tests left open (the app's client outlives a test): cancelled, not waited for. */
    private final List<Call> leftover = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = WisdomServer.start(0);
        leftover.addAll(calls().runningCalls());
        leftover.addAll(calls().queuedCalls());
        calls().cancelAll();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // ButterKnife ignores clicks until the main looper runs after the last one, and that switch
        // is static: a test that ended right after a click would leave the next test's clicks off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Runs the main looper and waits until cond holds; fails after about 10 s. */
    protected void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until every request the app sent through OkHttpUtil is answered and what
     * the answers started has run (answers that send further requests included).
     */
    protected void waitForAnswers() {
        Dispatcher calls = calls();
        waitUntil(() -> Stream.concat(calls.runningCalls().stream(), calls.queuedCalls().stream()).allMatch(leftover::contains)
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The dispatcher of the requests the app sends through OkHttpUtil. */
    protected static Dispatcher calls() {
        try {
            Field client = OkHttpUtil.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and runs what the click posted (ButterKnife re-enables clicks that way). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** The view of that id once the screen shows it (pages and tabs come after their data). */
    protected <V extends View> V view(Activity screen, int id) {
        waitUntil(() -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    /** The row view at position i of a RecyclerView once it has that many rows, laid out as on screen. */
    protected View row(RecyclerView list, int i) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps row i of a ListView or GridView once it has rows. */
    protected void tap(AdapterView<?> list, int i) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    protected static String text(View parent, int textId) {
        return ((TextView) parent.findViewById(textId)).getText().toString();
    }

    /** Drags the content of a pull-to-refresh layout by dy pixels (down if positive) and lets go. */
    protected static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], 100, 300 + dy * i / 2f, 0));
        }
    }

    /** How many rows of a server table have that value under that key. */
    protected long rows(String table, String key, String value) {
        return server.store().table(table).stream().filter(r -> value.equals(String.valueOf(r.get(key)))).count();
    }

    /**
     * Logs the phone in with the code the server made (creating the user on first login) and
     * stores the user as LoginActivity does; returns the login answer's result.
     */
    protected JSONObject loginAs(String phone) throws Exception {
        call("/app/user/sendMsg?phone=" + phone, null);
        JSONObject body = new JSONObject().put("phone", phone).put("codeRandom", server.smsCode(phone)).put("deviceType", "1");
        JSONObject user = new JSONObject(call("/app/user/login", body.toString())).getJSONObject("result");
        // the preferences file of utils.DefaultShared
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("wisdom_default_shared", Context.MODE_PRIVATE).edit();
        for (String key : USER_KEYS) prefs.putString(key, user.getString(key));
        prefs.putString("isFirst", user.getString("phone")).commit();
        return user;
    }

    /** A direct request to the server: GET, or POST of a JSON body. */
    protected String call(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) bytes.write(b);
            return bytes.toString("UTF-8");
        }
    }
}
