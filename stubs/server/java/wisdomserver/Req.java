// Part of the replacement server standing in for the app's backend: one request's parameters, read
// from the query string, a form body, a JSON body (postJson callers) or a multipart upload.
package wisdomserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Req {

    final Map<String, String> params = new LinkedHashMap<>();
    /** The parsed body of a postJson call, else empty. */
    Map<String, Object> json = new LinkedHashMap<>();
    /** Media paths (relative to the media root) of uploaded files. */
    final List<String> files = new ArrayList<>();
    final WisdomServer server;
    final Store store;

    @SuppressWarnings("unchecked")
    Req(HttpExchange ex, WisdomServer server) throws IOException {
        this.server = server;
        this.store = server.store();
        parseForm(ex.getRequestURI().getRawQuery(), false);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            Object o = text.trim().isEmpty() ? null : Store.fromJson(text);
            if (o instanceof Map) {
                json = (Map<String, Object>) o;
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    if (e.getValue() instanceof String) params.put(e.getKey(), (String) e.getValue());
                }
            }
        } else {
            parseForm(text, true);
        }
    }

    /** The text of a parameter, "" when absent. */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    int i(String name, int def) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The user this request acts for: userInfo.id, userId or userInfosId, or the id of a userInfo/userInfoDTO body object. */
    String uid() {
        for (String k : new String[]{"userInfo.id", "userId", "userInfosId"}) {
            if (!p(k).isEmpty()) return p(k);
        }
        Object u = json.get("userInfo");
        if (u instanceof Map) return String.valueOf(((Map<?, ?>) u).get("id"));
        u = json.get("userInfoDTO");
        return u instanceof Map ? String.valueOf(((Map<?, ?>) u).get("id")) : "";
    }

    /** One page of rows by pageIndex (1-based) and pageSize; without them, all rows. */
    <T> List<T> page(List<T> rows) {
        int size = i("pageSize", 1000), index = Math.max(1, i("pageIndex", 1));
        int from = Math.min(rows.size(), (index - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private void parseForm(String raw, boolean form) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), form);
            params.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1), form));
        }
    }

    /** Lenient: values arrive as the app concatenated them, so undecodable text stays as it is. */
    private static String decode(String s, boolean form) {
        try {
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String boundary) throws IOException {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null && !filename.isEmpty()) {
                String rel = "upload/" + UUID.randomUUID().toString().replace("-", "").substring(0, 12)
                        + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
                Path out = server.uploads.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.write(out, value.getBytes(StandardCharsets.ISO_8859_1));
                files.add(rel);
            } else if (name != null) {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
