package com.project.education.wisdom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A list screen's path through OkHttpUtil and LoadingLayout: a failed call and an unreadable
 * answer both end in the error state, retry asks again, and a good answer shows the content; every
 * callback runs on the main thread. The request names a placeholder host and reaches the local
 * server only through the http.proxyHost setting.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilTest {

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void errorStateThenRetryLoadsContent() throws Exception {
        final String[] answers = {null, "not json", "{\"result\":\"ok\"}"}; // null = HTTP 500
        final List<String> paths = java.util.Collections.synchronizedList(new ArrayList<>());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().toString());
            String answer = answers[Math.min(paths.size(), answers.length) - 1];
            byte[] body = (answer == null ? "boom" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

        final LoadingLayout layout = new LoadingLayout(RuntimeEnvironment.getApplication(), null);
        final TextView content = new TextView(RuntimeEnvironment.getApplication());
        layout.addView(content);
        final List<String> calls = new ArrayList<>();
        final View.OnClickListener load = v -> new OkHttpUtil(layout.getContext()).get(
                "http://api.example/app/list?page=1", new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                        calls.add("start");
                        layout.showLoading();
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        assertTrue(Looper.myLooper() == Looper.getMainLooper());
                        content.setText(new JSONObject(data).getString("result"));
                        calls.add("success");
                        layout.showContent();
                    }

                    @Override
                    public void onError(String msg) {
                        assertTrue(Looper.myLooper() == Looper.getMainLooper());
                        calls.add("error");
                        layout.showError();
                    }
                });
        layout.setRetryListener(load);

        load.onClick(null);
        awaitCalls(calls, 2);
        assertEquals(View.VISIBLE, layout.findViewById(R.id.loading_layout_error).getVisibility());
        layout.findViewById(R.id.loading_layout_retry).performClick();
        awaitCalls(calls, 4);
        assertEquals(View.VISIBLE, layout.findViewById(R.id.loading_layout_error).getVisibility());
        layout.findViewById(R.id.loading_layout_retry).performClick();
        awaitCalls(calls, 6);

        assertEquals("[start, error, start, error, start, success]", calls.toString());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.loading_layout_error).getVisibility());
        assertEquals("ok", content.getText().toString());
        assertEquals("http://api.example/app/list?page=1", paths.get(2));
    }

    private static void awaitCalls(List<String> calls, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (calls.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
