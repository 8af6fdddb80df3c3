// Part of the replacement server standing in for the app's backend (its /app/… API, /payment and
// its media store), which cannot be had. It listens on 127.0.0.1; the app reaches it through the
// JVM proxy setting http.proxyHost=127.0.0.1 / http.proxyPort=<port> and it routes on the path only.
package wisdomserver;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WisdomServer {

    /** One answer handler: returns a Map/List (sent as JSON), {@link #FAIL}, or an {@link Html}. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Body "-1": the failure / "nothing" answer many callers test for. */
    static final String FAIL = "-1";

    /** An HTML page (WebView pages, share pages). */
    static final class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    static final Path HOME = home();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    final Path uploads;

    private WisdomServer(int port) throws IOException {
        store = Store.load(HOME.resolve("data.json"));
        uploads = Files.createTempDirectory("wisdom-uploads");
        UserApi.register(this);
        ContentApi.register(this);
        ActivityApi.register(this);
        CircleApi.register(this);
        MallApi.register(this);
        StatsApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static WisdomServer start(int port) throws IOException {
        return new WisdomServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public Store store() {
        return store;
    }

    /** Makes a fresh 4–6 digit code for the phone and prints it to the log. */
    synchronized String newSmsCode(String phone) {
        int digits = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) code.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
        smsCodes.put(phone, code.toString());
        System.out.println("SMS code for " + phone + ": " + code);
        return code.toString();
    }

    void on(Handler h, String... paths) {
        for (String p : paths) routes.put(p, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/auth/app/")) path = path.substring(5);
            Handler h = routes.get(path);
            Object answer;
            if (h == null && (path.startsWith("/app/") || path.startsWith("/payment/"))) {
                System.out.println("replacement server: no route for " + path);
                answer = FAIL;
            } else if (h == null) {
                MediaApi.serve(ex, path, uploads);
                return;
            } else {
                Req req = new Req(ex, this);
                synchronized (store) {
                    answer = h.handle(req);
                }
            }
            if (answer instanceof Html) {
                send(ex, 200, "text/html; charset=utf-8", ((Html) answer).text.getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof String) {
                send(ex, 200, "text/plain; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                String json = new GsonBuilder().disableHtmlEscaping().create().toJson(answer);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Path home() {
        String prop = System.getProperty("wisdom.server.home");
        return Paths.get(prop == null ? "stubs/server" : prop).toAbsolutePath();
    }

    public static void main(String[] args) throws Exception {
        WisdomServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8585);
        System.out.println("Wisdom replacement server listening on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
