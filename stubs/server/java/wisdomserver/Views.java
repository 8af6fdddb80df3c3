// Part of the replacement server standing in for the app's backend: how stored rows are shown to the
// app. Every resource view carries bookInfo, videoInfo and atlasInfo objects (a blank row with all
// keys where the resource has none), because callers read them with getJSONObject/getString.
package wisdomserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Views {

    /** Tables whose rows the app opens by id. */
    static final String[] RESOURCES = {"items", "books", "videos", "atlases", "news", "tracks"};
    /** The column objects the detail screens read ({id}); every item view carries them all. */
    static final String[] COLUMN_KEYS = {"periodicalColumnInfo", "authorColumnInfo", "teachMaterialColumnInfo",
            "paintColumnInfo", "outsideColumnInfo", "libraryColumnInfo", "qualityEducationColumnInfo", "comicColumnInfo"};

    private Views() {
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object result) {
        return m("result", result);
    }

    static String s(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** A plain copy of the row, or the table's blank row. */
    static Map<String, Object> row(Store st, String table, String id) {
        Map<String, Object> r = id.isEmpty() ? null : st.find(table, id);
        return r == null ? st.blank(table) : new LinkedHashMap<>(r);
    }

    static Map<String, Object> atlas(Store st, String id) {
        Map<String, Object> a = row(st, "atlases", id);
        a.put("content", new Gson().toJson(a.get("photos")));
        return a;
    }

    /** The view of the resource of that id, in whichever table it lives, or null. */
    static Map<String, Object> any(Store st, String id) {
        for (String t : RESOURCES) {
            Map<String, Object> r = id.isEmpty() ? null : st.find(t, id);
            if (r != null) return view(st, t, r);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> view(Store st, String table, Map<String, Object> r) {
        Map<String, Object> v = new LinkedHashMap<>(r);
        if (!Arrays.asList(RESOURCES).contains(table)) return v;
        Map<String, Object> b = table.equals("books") ? new LinkedHashMap<>(r) : row(st, "books", s(r, "book"));
        Map<String, Object> vi = table.equals("videos") ? new LinkedHashMap<>(r) : row(st, "videos", s(r, "video"));
        Map<String, Object> a = atlas(st, table.equals("atlases") ? s(r, "id") : s(r, "atlas"));
        if (table.equals("news") && !s(r, "videoUrl").isEmpty()) {  // a video news item plays as a free video
            vi.putAll(m("id", s(r, "id"), "name", s(r, "title"), "photo", s(r, "photo"), "videoUrl", s(r, "videoUrl")));
        }
        v.put("bookInfo", b);
        v.put("videoInfo", vi);
        v.put("atlasInfo", a);
        v.put("atlasContent", a.get("content"));
        for (Map<String, Object> nested : new Map[]{b, vi, a}) {
            for (String k : new String[]{"name", "photo", "price", "discount", "videoUrl", "content"}) {
                if (s(v, k).isEmpty() && !s(nested, "id").isEmpty() && !(nested == a && k.equals("content"))) v.put(k, s(nested, k));
            }
        }
        if (s(v, "firstPhoto").isEmpty()) v.put("firstPhoto", s(v, "photo"));
        for (String k : COLUMN_KEYS) v.put(k, m("id", s(r, "column")));
        return v;
    }

    /** The ids that mean the same resource: the id itself and the book/video/atlas an item shows. */
    static Set<String> related(Store st, String id) {
        Set<String> ids = new HashSet<>(Arrays.asList(id));
        Map<String, Object> item = st.find("items", id);
        if (item != null) for (String k : new String[]{"book", "video", "atlas"}) ids.add(s(item, k));
        ids.remove("");
        return ids;
    }

    /** Adds the user's collection and bookshelf state of the viewed resource. */
    static Map<String, Object> state(Store st, Map<String, Object> v, String requestedId, String uid) {
        Set<String> ids = related(st, requestedId);
        ids.add(s(v, "id"));
        List<Map<String, Object>> all = st.where("collections", c -> ids.contains(s(c, "collectionId")));
        Map<String, Object> mine = all.stream().filter(c -> s(c, "user").equals(uid)).findFirst().orElse(null);
        v.put("countCollection", String.valueOf(all.size()));
        v.put("isCollection", mine == null ? "0" : "1");
        v.put("collectionId", mine == null ? "" : s(mine, "id"));
        boolean shelf = !st.where("shelf", x -> s(x, "user").equals(uid) && ids.contains(s(x, "book"))).isEmpty();
        v.put("isBookCollection", shelf ? "1" : "0");
        return v;
    }

    /** The short user object shown with comments and posts. */
    static Map<String, Object> who(Store st, String uid) {
        Map<String, Object> u = row(st, "users", uid);
        return m("id", s(u, "id"), "nickName", s(u, "nickName"), "photo", s(u, "photo"));
    }

    static <T> List<T> reversed(List<T> rows) {
        List<T> l = new ArrayList<>(rows);
        java.util.Collections.reverse(l);
        return l;
    }

    static Set<String> split(String csv) {
        Set<String> set = new HashSet<>(Arrays.asList(csv.replace("[", "").replace("]", "").split("\\s*,\\s*")));
        set.remove("");
        return set;
    }
}
