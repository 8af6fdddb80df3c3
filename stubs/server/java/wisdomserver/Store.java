// Part of the replacement server standing in for the app's backend: its store. Every server
// instance loads a fresh copy of the seed file (stubs/server/data.json); writes stay in memory.
// Rows are maps of text values (plus lists where a row holds several things).
package wisdomserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Per table, the value of every key a row leaves out. */
    private final Map<String, Map<String, Object>> defaults = new LinkedHashMap<>();
    private long seq = 1000;

    @SuppressWarnings("unchecked")
    static Store load(Path file) throws IOException {
        Map<String, Object> seed = (Map<String, Object>) fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        Store s = new Store();
        ((Map<String, Object>) seed.get("defaults")).forEach((t, d) -> s.defaults.put(t, (Map<String, Object>) d));
        ((Map<String, Object>) seed.get("tables")).forEach((t, rows) -> {
            for (Object row : (List<Object>) rows) s.insert(t, (Map<String, Object>) row);
        });
        return s;
    }

    /** The live rows of a table (created empty when unknown). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The row of that id, or null. */
    public synchronized Map<String, Object> find(String table, String id) {
        for (Map<String, Object> row : table(table)) {
            if (row.get("id").equals(id)) return row;
        }
        return null;
    }

    /** Adds a row after filling in its table's defaults, a fresh id and createTime if missing. */
    synchronized Map<String, Object> insert(String table, Map<String, Object> values) {
        Map<String, Object> row = blank(table);
        row.putAll(values);
        if ("".equals(row.get("id"))) row.put("id", newId());
        row.putIfAbsent("createTime", now());
        table(table).add(row);
        return row;
    }

    /** A row of the table's defaults with every value empty where no default is set. */
    synchronized Map<String, Object> blank(String table) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", "");
        row.putAll(defaults.getOrDefault(table, new LinkedHashMap<>()));
        return row;
    }

    synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    synchronized String newId() {
        return "2c9" + Long.toHexString(System.currentTimeMillis()) + Long.toHexString(++seq);
    }

    static String now() {
        return time(new Date());
    }

    static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** JSON text to Maps, Lists and Strings (numbers become their text, whole numbers without ".0"). */
    static Object fromJson(String text) {
        return convert(JsonParser.parseString(text));
    }

    private static Object convert(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(en -> m.put(en.getKey(), convert(en.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(convert(x)));
            return l;
        }
        if (e.isJsonNull()) return "";
        String s = e.getAsString();
        if (e.getAsJsonPrimitive().isNumber() && s.endsWith(".0")) s = s.substring(0, s.length() - 2);
        return s;
    }
}
