// Part of the replacement server standing in for the app's backend: the book circle — posts, their
// comments and likes, follows, and the author ranking computed from them.
package wisdomserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static wisdomserver.Views.*;

final class CircleApi {

    private CircleApi() {
    }

    static void register(WisdomServer s) {
        // newest first; type 0 all posts, 1 all with the chosen ones first, 2 my own, 3 those of the users I follow
        s.on(r -> {
            String uid = r.uid(), type = r.p("type");
            List<Map<String, Object>> posts = reversed(r.store.where("posts", p -> type.equals("2") ? s(p, "user").equals(uid)
                    : !type.equals("3") || follows(r.store, uid, s(p, "user"))));
            if (type.equals("1")) posts.sort(Comparator.comparing(p -> !s(p, "isChoice").equals("1")));
            return ok(r.page(posts).stream().map(p -> post(r.store, p, uid)).collect(Collectors.toList()));
        }, "/app/bookCircle/bookCircleHomePage");
        s.on(r -> {
            if (r.store.find("users", r.uid()) == null) return WisdomServer.FAIL;
            List<Map<String, Object>> photos = new ArrayList<>();
            for (String f : split(r.p("files"))) photos.add(m("photo", f.replace("\"", "")));
            r.store.insert("posts", m("user", r.uid(), "bookCircleContent", r.p("bookCircleContent"), "isChoice", "0", "photos", photos));
            return ok("发表成功");
        }, "/app/bookCircle/releaseBookCircle");
        s.on(r -> {
            if (r.store.find("posts", r.p("bookCircleInfo.id")) == null) return WisdomServer.FAIL;
            r.store.insert("circleComments", m("post", r.p("bookCircleInfo.id"), "user", r.uid(), "content", r.p("content")));
            return ok("评论成功");
        }, "/app/bookCircle/saveCommentInfo");
        s.on(r -> ok(reversed(r.store.table("circleComments"))), "/app/bookCircle/gainCommentInfoList");
        s.on(r -> {
            String post = r.p("bookCircleInfo.id"), uid = r.uid();
            if (r.store.find("posts", post) == null) return WisdomServer.FAIL;
            if (r.store.table("thumbs").removeIf(t -> s(t, "post").equals(post) && s(t, "user").equals(uid))) return ok("取消成功");
            r.store.insert("thumbs", m("post", post, "user", uid));
            return ok("点赞成功");
        }, "/app/bookCircle/circleThumbsClick");
        s.on(r -> {
            String follow = r.p("followUser.id"), fans = r.p("fansUser.id");
            if (r.store.find("users", follow) == null || r.store.find("users", fans) == null) return WisdomServer.FAIL;
            if (r.store.table("follows").removeIf(f -> s(f, "follow").equals(follow) && s(f, "fans").equals(fans))) return ok("取消关注成功");
            r.store.insert("follows", m("follow", follow, "fans", fans));
            return ok("关注成功");
        }, "/app/bookCircle/changeFollowFans");
        s.on(r -> {
            List<Map<String, Object>> rank = ranking(r.store);
            Map<String, Object> me = rank.stream().filter(x -> s(x, "id").equals(r.p("id"))).findFirst().orElse(null);
            return me == null ? WisdomServer.FAIL : ok(me);
        }, "/app/bookCircle/authorRankInfo");
        s.on(r -> ok(r.page(ranking(r.store))), "/app/bookCircle/authorRankListInfo");
    }

    private static boolean follows(Store st, String fans, String follow) {
        return !st.where("follows", f -> s(f, "fans").equals(fans) && s(f, "follow").equals(follow)).isEmpty();
    }

    private static Map<String, Object> post(Store st, Map<String, Object> p, String uid) {
        Map<String, Object> v = new java.util.LinkedHashMap<>(p);
        v.put("userInfo", who(st, s(p, "user")));
        v.put("photoList", p.get("photos"));
        v.put("isFollow", follows(st, uid, s(p, "user")) ? "1" : "0");
        v.put("isThumbs", st.where("thumbs", t -> s(t, "post").equals(s(p, "id")) && s(t, "user").equals(uid)).isEmpty() ? "0" : "1");
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> c : st.where("circleComments", c -> s(c, "post").equals(s(p, "id")))) {
            Map<String, Object> author = who(st, s(c, "user"));
            comments.add(m("id", s(c, "id"), "content", s(c, "content"), "createTime", s(c, "createTime"), "userInfo", author,
                    "bookCircleInfo", m("id", s(p, "id"), "userInfo", author)));
        }
        v.put("commentInfoList", comments);
        return v;
    }

    /** Users ranked by likes on their posts, then by number of posts. */
    private static List<Map<String, Object>> ranking(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : st.table("users")) {
            String id = s(u, "id");
            List<Map<String, Object>> posts = st.where("posts", p -> s(p, "user").equals(id));
            long thumbs = st.where("thumbs", t -> posts.stream().anyMatch(p -> s(p, "id").equals(s(t, "post")))).size();
            out.add(m("id", id, "nickName", s(u, "nickName"), "photo", s(u, "photo"),
                    "thumbs", String.valueOf(thumbs), "worksNum", String.valueOf(posts.size()), "articleNum", String.valueOf(posts.size()),
                    "fans", String.valueOf(st.where("follows", f -> s(f, "follow").equals(id)).size()),
                    "follow", String.valueOf(st.where("follows", f -> s(f, "fans").equals(id)).size())));
        }
        out.sort(Comparator.<Map<String, Object>>comparingLong(x -> -Long.parseLong(s(x, "thumbs")))
                .thenComparingLong(x -> -Long.parseLong(s(x, "worksNum"))));
        for (int i = 0; i < out.size(); i++) {
            out.get(i).put("rank", String.valueOf(i + 1));
            out.get(i).put("positions", String.valueOf(i + 1));
        }
        return out;
    }
}
