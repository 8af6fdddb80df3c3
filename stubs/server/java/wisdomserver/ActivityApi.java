// Part of the replacement server standing in for the app's backend: what a user does with content —
// comments, collections, the bookshelf, watch/reading records, browse counts, owned books and
// videos, reading time. Each write is stored and shows in the later lists and details.
package wisdomserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static wisdomserver.Views.*;

/**
 * Serves the user-activity endpoints over the shared store, each handler keyed to the requesting
 * user through r.uid(). Writes go into per-purpose tables (comments, collections, shelf, records,
 * userBooks, readings), and the list handlers join those rows back to content found by any or row.
 * Lists are taken in reverse store order and then cut to one page by r.page. Where a later add
 * must replace an earlier one (shelf, records), the handler removes the old row before inserting,
 * so one item appears once.
 */
final class ActivityApi {

    private ActivityApi() {
    }

    static void register(WisdomServer s) {
        s.on(r -> {
            r.store.insert("comments", m("commentId", r.p("commentId"), "content", r.p("content"), "user", r.uid(), "type", r.p("type")));
            return ok("评论成功");
        }, "/app/userCommentInfo/addUserCommentInfo");
        s.on(r -> {
            // total counts every comment on the item, not only the page returned.
            List<Map<String, Object>> rows = reversed(r.store.where("comments", c -> s(c, "commentId").equals(r.p("commentId"))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : r.page(rows)) {
                list.add(m("id", s(c, "id"), "commentId", s(c, "commentId"), "content", s(c, "content"),
                        "createTime", s(c, "createTime"), "userInfo", who(r.store, s(c, "user"))));
            }
            return ok(m("total", String.valueOf(rows.size()), "list", list));
        }, "/app/userCommentInfo/listUserCommentInfo");

        s.on(ActivityApi::collect, "/app/userCollectionInfo/addUserCollectionInfo");
        s.on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : reversed(r.store.where("collections", c -> s(c, "user").equals(r.uid())
                    && s(c, "type").equals(r.p("type"))))) {
                // A collection whose content can no longer be found is dropped from the list
                // instead of being returned with empty details.
                Map<String, Object> v = any(r.store, s(c, "collectionId"));
                if (v == null) continue;
                // The one content map is sent under several keys so each client screen reads the
                // key for its type. The audio copy gets isCollection "1" and collectionId set to
                // the collection row's own id, which leaves the stored content map unchanged.
                Map<String, Object> audio = new java.util.LinkedHashMap<>(v);
                audio.put("isCollection", "1");
                audio.put("collectionId", s(c, "id"));
                out.add(m("id", s(c, "id"), "type", s(c, "type"), "classType", s(c, "classType"), "createTime", s(c, "createTime"),
                        "informationInfo", v, "homeEducationInfo", v, "audioInfo", audio,
                        "bookInfo", v.get("bookInfo"), "videoInfo", v.get("videoInfo")));
            }
            return ok(r.page(out));
        }, "/app/userCollectionInfo/listUserCollectionInfo");

        s.on(r -> {
            // The shelf holds book ids, so a collectionId pointing at something else is first
            // resolved to its book.
            String book = ContentApi.bookOf(r.store, r.p("collectionId"));
            Set<String> ids = split(r.p("ids"));
            ids.add(book);
            // Removing the book before inserting it again keeps one shelf row per book and moves a
            // re-added book to the top of the reversed list; addType "2" stops after this removal.
            r.store.table("shelf").removeIf(x -> s(x, "user").equals(r.uid()) && ids.contains(s(x, "book")));
            if (!r.p("addType").equals("2")) {
                r.store.insert("shelf", m("user", r.uid(), "book", book, "classType", r.p("classType")));
            }
            return ok("操作成功");
        }, "/app/userBookCollectionInfo/addUserBookCollectionInfo");
        s.on(r -> {
            Set<String> ids = split(r.p("ids"));
            // An id may name either the book or the shelf row itself; both match.
            r.store.table("shelf").removeIf(x -> s(x, "user").equals(r.uid()) && (ids.contains(s(x, "book")) || ids.contains(s(x, "id"))));
            return ok("删除成功");
        }, "/app/userBookCollectionInfo/deleteUserBookCollectionInfo");
        s.on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : reversed(r.store.where("shelf", x -> s(x, "user").equals(r.uid())))) {
                out.add(m("id", s(x, "id"), "classType", s(x, "classType"), "bookInfo", row(r.store, "books", s(x, "book"))));
            }
            return ok(r.page(out));
        }, "/app/userBookCollectionInfo/listUserBookCollectionInfo");

        s.on(r -> {
            // Dropping the user's earlier record with the same recordId and recordType means a
            // re-opened item appears once, at the top of the list.
            r.store.table("records").removeIf(x -> s(x, "user").equals(r.uid()) && s(x, "recordId").equals(r.p("recordId"))
                    && s(x, "recordType").equals(r.p("recordType")));
            r.store.insert("records", m("user", r.uid(), "type", r.p("type"), "recordType", r.p("recordType"), "recordId", r.p("recordId")));
            return ok("操作成功");
        }, "/app/UserRecordsInfo/addUserRecordsInfo");
        s.on(r -> {
            r.store.table("records").removeIf(x -> s(x, "id").equals(r.p("id")));
            return ok("删除成功");
        }, "/app/UserRecordsInfo/deleteUserRecordsInfo");
        s.on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : reversed(r.store.where("records", x -> s(x, "user").equals(r.uid())
                    && (r.p("recordType").isEmpty() || s(x, "recordType").equals(r.p("recordType")))))) {
                Map<String, Object> v = any(r.store, s(x, "recordId"));
                if (v == null) continue;
                out.add(m("id", s(x, "id"), "type", s(x, "type"), "recordType", s(x, "recordType"), "recordId", s(x, "recordId"),
                        "createTime", s(x, "createTime"), "bookInfo", v.get("bookInfo"), "videoInfo", v.get("videoInfo"),
                        "coursewareInfo", v, "outsideInfo", v, "homeEducationInfo", v));
            }
            return ok(r.page(out));
        }, "/app/UserRecordsInfo/listUserRecordsInfo");

        s.on(r -> {
            // The tables are tried in this order and the first one holding the id gets the count.
            for (String t : new String[]{"items", "books", "videos", "news", "atlases"}) {
                Map<String, Object> row = r.store.find(t, r.p("id"));
                if (row != null) {
                    // Prefixing "0" lets a missing or empty count parse as 0: "" becomes "0", then
                    // 1; "7" becomes "07", then 8.
                    row.put("browseNumber", String.valueOf(Integer.parseInt("0" + s(row, "browseNumber")) + 1));
                    return ok(s(row, "browseNumber"));
                }
            }
            // An id found in none of the tables fails.
            return WisdomServer.FAIL;
        }, "/app/information/addBrowseNumber");

        // books a new user picks for free, and what the user owns
        s.on(r -> {
            // split gives a Set, so an id repeated in one request is claimed once; the same id in
            // a later request is inserted again.
            for (String id : split(r.p("ids"))) {
                r.store.insert("userBooks", m("user", r.uid(), "book", ContentApi.bookOf(r.store, id), "type", r.p("type")));
            }
            Map<String, Object> u = r.store.find("users", r.uid());
            // Claiming clears the new-user flag, so the free pick is offered only until the first
            // claim.
            if (u != null) u.put("isNewUser", "0");
            return ok("领取成功");
        }, "/app/UserBookInfo/addUserBookInfos");
        s.on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : reversed(r.store.where("userBooks", x -> s(x, "user").equals(r.uid())))) {
                out.add(m("id", s(x, "id"), "bookInfo", row(r.store, "books", s(x, "book"))));
            }
            // Paid books follow the claimed ones and are paged together with them; each paid row's
            // bookInfo.id is resolved through bookOf like a claimed id.
            for (Map<String, Object> b : MallApi.paid(r.store, r.uid(), "bookInfo.id")) {
                out.add(m("id", s(b, "id"), "bookInfo", row(r.store, "books", ContentApi.bookOf(r.store, s(b, "bookInfo.id")))));
            }
            return ok(r.page(out));
        }, "/app/UserBookInfo/listUserBookInfo");
        s.on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            // Owned videos come only from paid orders; an order whose video can no longer be found
            // is skipped.
            for (Map<String, Object> b : MallApi.paid(r.store, r.uid(), "videoInfo.id")) {
                Map<String, Object> v = any(r.store, s(b, "videoInfo.id"));
                if (v != null) out.add(m("id", s(b, "id"), "videoInfo", v.get("videoInfo")));
            }
            return ok(r.page(out));
        }, "/app/UserVideoInfo/listUserVideoInfo");

        s.on(r -> {
            r.store.insert("readings", m("user", r.uid(), "type", r.p("type"), "columnId", r.p("columnId"),
                    "detailId", r.p("detailId"), "readingTime", String.valueOf(r.i("readingTime", 0))));
            return ok("操作成功");
        }, "/app/ReadingRecordInfo/addReadingRecordInfo");
    }

    /** Adds (addType "1") or removes (addType "2", by record ids or by the collected id) a collection. */
    private static Object collect(Req r) {
        String uid = r.uid(), target = r.p("collectionId");
        if (r.p("addType").equals("2")) {
            Set<String> ids = split(r.p("ids"));
            // Rows match by their own id or by the collected item; an empty collectionId matches
            // by ids alone, so it cannot remove every row whose collectionId is empty.
            r.store.table("collections").removeIf(c -> s(c, "user").equals(uid)
                    && (ids.contains(s(c, "id")) || (!target.isEmpty() && s(c, "collectionId").equals(target))));
            return ok("取消收藏成功");
        }
        // Any addType other than "2" adds, and collecting unknown content fails.
        if (any(r.store, target) == null) return WisdomServer.FAIL;
        Map<String, Object> c = r.store.where("collections", x -> s(x, "user").equals(uid) && s(x, "collectionId").equals(target))
                .stream().findFirst().orElse(null);
        // Collecting the same item twice reuses the first row, so the call always answers with
        // that one collection id.
        if (c == null) {
            c = r.store.insert("collections", m("user", uid, "type", r.p("type"), "classType", r.p("classType"), "collectionId", target));
        }
        return ok(s(c, "id"));
    }
}
