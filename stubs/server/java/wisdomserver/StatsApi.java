// Part of the replacement server standing in for the app's backend: reading statistics (app and
// pad), computed from the reading time the app reports (ReadingRecordInfo/addReadingRecordInfo),
// per museum (the library kinds of the "museum" columns) and per column.
package wisdomserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static wisdomserver.Views.*;

final class StatsApi {

    private StatsApi() {
    }

    static void register(WisdomServer s) {
        s.on(r -> ok(perMuseum(r, r.i("showType", 3))), "/app/readingTime/findAllMuseumReadInfo");
        s.on(r -> ok(perMuseum(r, r.i("type", 3))), "/app/readingTime/findAllReadTimeInfo");
        s.on(r -> ok(perMuseum(r, r.i("timeInterval", 3))), "/app/ReadingRecordInfo/findReadingRecordInfoByUserId");
        s.on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            perColumn(r, r.p("museumType"), 3).forEach((name, min) -> out.add(m("name", name, "readingTime", String.valueOf(min))));
            return ok(out);
        }, "/app/readingTime/listKindReadInfo");
        s.on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : museums(r)) out.add(m("museumType", s(c, "type"), "name", s(c, "name")));
            return ok(out);
        }, "/app/readingTime/listMuseumReadInfo");
        s.on(r -> {
            Map<String, Object> u = r.store.find("users", r.uid());
            return u == null ? WisdomServer.FAIL : ok(m("dimensional", s(u, "latitude"), "longitude", s(u, "longitude")));
        }, "/app/readingTime/getlocation");
    }

    private static List<Map<String, Object>> museums(Req r) {
        return r.store.where("columns", c -> s(c, "lib").equals("museum"));
    }

    /** Interval 1 = today, 2 = the last 7 days, else the last 30 days. */
    private static List<Map<String, Object>> readings(Req r, String museumType, int interval) {
        String since = interval == 1 ? Store.now().substring(0, 10)
                : Store.time(new Date(System.currentTimeMillis() - (interval == 2 ? 7 : 30) * 86400000L));
        return r.store.where("readings", x -> s(x, "user").equals(r.uid()) && s(x, "type").equals(museumType)
                && s(x, "createTime").compareTo(since) >= 0);
    }

    /** Whole minutes (rounded up) per column name. */
    private static Map<String, Integer> perColumn(Req r, String museumType, int interval) {
        Map<String, Integer> secs = new LinkedHashMap<>();
        for (Map<String, Object> x : readings(r, museumType, interval)) {
            Map<String, Object> c = r.store.find("columns", s(x, "columnId"));
            secs.merge(c == null ? "其他" : s(c, "name"), Integer.parseInt(s(x, "readingTime")), Integer::sum);
        }
        secs.replaceAll((k, v) -> (v + 59) / 60);
        return secs;
    }

    private static List<Map<String, Object>> perMuseum(Req r, int interval) {
        List<Map<String, Object>> out = new ArrayList<>();
        int total = 0;
        for (Map<String, Object> c : museums(r)) {
            List<Map<String, Object>> cols = new ArrayList<>();
            int minutes = 0;
            for (Map.Entry<String, Integer> e : perColumn(r, s(c, "type"), interval).entrySet()) {
                cols.add(m("columnName", e.getKey(), "totalTime", String.valueOf(e.getValue())));
                minutes += e.getValue();
            }
            total += minutes;
            out.add(m("name", s(c, "name"), "museumType", s(c, "type"), "readingTime", String.valueOf(minutes), "listUserInterestTime", cols));
        }
        for (Map<String, Object> x : out) {
            int min = Integer.parseInt(s(x, "readingTime"));
            x.put("percent", String.format(java.util.Locale.ROOT, "%.1f%%", total == 0 ? 0.0 : 100.0 * min / total));
        }
        return out;
    }
}
