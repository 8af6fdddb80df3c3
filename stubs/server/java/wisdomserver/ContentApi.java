// Part of the replacement server standing in for the app's backend: the reading content — columns
// and item lists of every library, details, chapters and page images, home, boutique, audio, news,
// banners and searches. Lists page by pageIndex/pageSize and filter by the caller's parameters.
package wisdomserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static wisdomserver.Views.*;

final class ContentApi {

    private ContentApi() {
    }

    static void register(WisdomServer s) {
        // columns of the libraries
        s.on(columns("comic"), "/app/consulateInfo/findAllComicColumnInfo");
        s.on(columns("audio"), "/app/consulateInfo/findAllAudioColumnInfo");
        s.on(columns("teach"), "/app/consulateInfo/findAllTeachMaterialColumnInfo");
        s.on(columns("paint"), "/app/consulateInfo/findAllPaintColumnInfo");
        s.on(columns("periodical"), "/app/consulateInfo/findAllPeriodicalColumnInfo");
        s.on(columns("library"), "/app/libraryInfo/findAllLibraryColumnInfo");
        s.on(columns("outside"), "/app/outside/listOutsideColumnInfo");
        s.on(columns("masterwork"), "/app/masterworkInfo/listOutMasterworkColumnInfo");
        s.on(columns("subject"), "/app/readClass/findCategory");
        s.on(list("columns", "author", "authorName", "~authorName"), "/app/consulateInfo/listAuthorColumnInfo");
        s.on(list("columns", "subject", "grade", "grade"), "/app/readClass/findGradeSubjectInfoByGrade");
        // items of a column
        s.on(list("items", "comic", "ComicColumnInfo.id", "column"), "/app/consulateInfo/listComicInfo");
        s.on(list("items", "teach", "TeachMaterialColumnInfo.id", "column"), "/app/consulateInfo/listTeachMaterialInfo");
        s.on(list("items", "library", "libraryColumnInfo.id", "column"), "/app/libraryInfo/listLibraryInfo");
        s.on(list("items", "author", "AuthorColumnInfo.id", "column"), "/app/consulateInfo/listAuthorInfo");
        s.on(list("items", "paint", "PaintColumnInfo.id", "column"), "/app/consulateInfo/listPaintInfo");
        s.on(list("items", "periodical", "PeriodicalColumnInfo.id", "column"), "/app/consulateInfo/listPeriodicalInfo");
        s.on(list("items", "outside", "outsideColumnInfo.id", "column", "name", "~name"), "/app/outside/listOutsideInfo");
        s.on(list("items", "courseware", "gradeSubjectInfo.id", "column", "type", "type", "name", "~name"),
                "/app/readClass/listCoursewareInfo");
        s.on(list("items", "quality", "qualityEducationColumnInfo.id", "column"), "/app/qualityEducationInfo/listQualityEducationInfo");
        s.on(list("items", "article", "qualityArticleSeries.id", "column"), "/app/articleInfo/moreArticleInfo");
        s.on(list("items", "audio", "audioColumnInfo.id", "column"), "/app/consulateInfo/listAudioDetailInfo");
        s.on(list("items", "recommend"), "/app/recommendBook/listRecommendBookInfo");
        s.on(list("items", "electronic"), "/app/ElectronicBookInfo/listElectronicBookInfo");
        s.on(list("videos", null, "name", "~name"), "/app/qualityEducationInfo/listVideoInfo");
        s.on(list("books", null, "name", "~name"), "/app/qualityEducationInfo/listBookInfo");
        s.on(list("banners", null, "type", "type"), "/app/findAllBanner");
        s.on(list("news", null, "columnInfo.id", "column", "isRecommend", "isRecommend", "title", "~title"),
                "/app/information/listInformationInfo");
        s.on(r -> ok(r.page(tracks(r, r.p("audioDetailInfo.id")))), "/app/consulateInfo/listAudioInfo");
        // home sections and boutique series, each with its items
        s.on(r -> ok(sections(r.store, "quality", "qualityEducationInfoDTOList")),
                "/app/qualityEducationInfo/findAllQualityEducationColumnInfo");
        s.on(r -> ok(sections(r.store, "article", "articleDTOList")), "/app/articleInfo/qualityActicleHomePage");
        // details
        s.on(ContentApi::detail, "/app/recommendBook/findRecommendBookInfo", "/app/consulateInfo/findPeriodicalInfo",
                "/app/consulateInfo/findAuthorInfo", "/app/readClass/findCoursewareInfo",
                "/app/consulateInfo/findTeachMaterialInfo", "/app/consulateInfo/findPaintInfo",
                "/app/outside/findOutsideInfo", "/app/libraryInfo/findLibraryInfo", "/app/articleInfo/qualityArticleDetail",
                "/app/qualityEducationInfo/findQualityEducationInfo", "/app/consulateInfo/findComicInfo",
                "/app/information/findInformationInfoDetail");
        s.on(r -> flat(r, "bookInfo", r.p("id")), "/app/readClass/findBookInfo");
        s.on(r -> flat(r, "videoInfo", r.p("id")), "/app/readClass/findVideoInfo");
        s.on(r -> {
            Map<String, Object> v = r.store.where("videos", x -> s(x, "bookNumber").equals(r.p("bookNumber"))
                    && !r.p("bookNumber").isEmpty()).stream().findFirst().orElse(null);
            return v == null ? WisdomServer.FAIL : flat(r, "videoInfo", s(v, "id"));
        }, "/app/readClass/findVideoInfoByBookNumber");
        s.on(r -> {
            Map<String, Object> a = r.store.find("atlases", r.p("atlasInfo.id"));
            return a == null ? WisdomServer.FAIL : ok(atlas(r.store, s(a, "id")));
        }, "/app/homeEducationInfo/findPhotoManageInfo");
        // chapters and pages
        s.on(r -> ok(r.page(chapters(r.store, bookOf(r.store, first(r.p("bookInfo.id"), r.p("bookInfo.Id")))))),
                "/app/readClass/listBookCatalogInfo");
        s.on(ContentApi::pages, "/app/readClass/listBookImageInfo");
        s.on(r -> neighbour(r, 1), "/app/readClass/findBookCatalogInfoNext");
        s.on(r -> neighbour(r, -1), "/app/readClass/findBookCatalogInfoLast");
        s.on(r -> {
            Map<String, Object> c = r.store.find("chapters", r.p("id"));
            return c == null ? MediaApi.page("暂无内容", "<p>没有这个章节。</p>")
                    : MediaApi.page(s(c, "sortName") + " " + s(c, "name"), "<p>" + s(c, "text").replace("\n", "</p><p>") + "</p>");
        }, "/app/readClass/findBookCatalogInfo");
        s.on(r -> {
            Map<String, Object> n = r.store.find("news", r.p("id"));
            return n == null ? MediaApi.page("资讯", "<p>没有这条资讯。</p>")
                    : MediaApi.page(s(n, "title"), "<p>" + s(n, "createTime") + "</p><p>" + s(n, "content") + "</p>");
        }, "/app/information/findInformationInfo");
    }

    private static String first(String a, String b) {
        return a.isEmpty() ? b : a;
    }

    static WisdomServer.Handler columns(String lib) {
        return list("columns", lib);
    }

    /**
     * Rows of a table (of one lib when given), shown as resource views, filtered by the caller's
     * parameters: pairs of parameter name and field ("~field" = the field contains the text); an
     * absent or empty parameter does not filter.
     */
    static WisdomServer.Handler list(String table, String lib, String... filters) {
        return r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : r.store.table(table)) {
                if (lib != null && !s(row, "lib").equals(lib)) continue;
                Map<String, Object> v = view(r.store, table, row);
                boolean keep = true;
                for (int i = 0; i < filters.length; i += 2) {
                    String want = r.p(filters[i]), field = filters[i + 1].replace("~", "");
                    if (want.isEmpty()) continue;
                    keep &= filters[i + 1].startsWith("~") ? s(v, field).contains(want) : s(v, field).equals(want);
                }
                if (keep) out.add(v);
            }
            return ok(r.page(out));
        };
    }

    private static List<Map<String, Object>> sections(Store st, String lib, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.where("columns", c -> s(c, "lib").equals(lib))) {
            Map<String, Object> v = new java.util.LinkedHashMap<>(c);
            v.put(key, st.where("items", i -> s(i, "column").equals(s(c, "id"))).stream()
                    .map(i -> view(st, "items", i)).collect(Collectors.toList()));
            out.add(v);
        }
        return out;
    }

    private static List<Map<String, Object>> tracks(Req r, String album) {
        return r.store.where("tracks", t -> s(t, "album").equals(album)).stream()
                .map(t -> state(r.store, view(r.store, "tracks", t), s(t, "id"), r.uid())).collect(Collectors.toList());
    }

    /** The wrapped detail of an item (or any resource) with the user's collection/shelf state. */
    static Object detail(Req r) {
        String id = r.p("id").isEmpty() || r.p("id").equals("null") ? r.p("videoInfo.id") : r.p("id");
        Map<String, Object> v = any(r.store, id);
        return v == null ? WisdomServer.FAIL : ok(state(r.store, v, id, r.uid()));
    }

    /** A flat book or video detail: the nested object's keys at the top, with the user's state. */
    @SuppressWarnings("unchecked")
    private static Object flat(Req r, String key, String id) {
        Map<String, Object> v = any(r.store, id);
        if (v == null) return WisdomServer.FAIL;
        Map<String, Object> f = view(r.store, key.equals("bookInfo") ? "books" : "videos", (Map<String, Object>) v.get(key));
        f.put("id", id);
        return ok(state(r.store, f, id, r.uid()));
    }

    /** The book an id means: an item's book, else the id itself. */
    static String bookOf(Store st, String id) {
        Map<String, Object> item = st.find("items", id);
        return item == null || s(item, "book").isEmpty() ? id : s(item, "book");
    }

    private static List<Map<String, Object>> chapters(Store st, String book) {
        return st.where("chapters", c -> s(c, "book").equals(book)).stream()
                .sorted(Comparator.comparingInt(c -> Integer.parseInt(s(c, "number")))).collect(Collectors.toList());
    }

    private static Object pages(Req r) {
        Map<String, Object> c = r.store.find("chapters", r.p("bookCatalogInfo.id"));
        if (c == null) return WisdomServer.FAIL;
        List<Map<String, Object>> out = new ArrayList<>();
        int n = 0;
        for (String photo : s(c, "pages").split(";")) {
            if (!photo.isEmpty()) out.add(m("id", s(c, "id") + "-" + ++n, "number", String.valueOf(n), "photo", photo, "bookCatalogInfo", c));
        }
        return ok(r.page(out));
    }

    private static Object neighbour(Req r, int step) {
        Map<String, Object> c = r.store.find("chapters", r.p("id"));
        if (c == null) return WisdomServer.FAIL;
        String want = String.valueOf(Integer.parseInt(s(c, "number")) + step);
        return chapters(r.store, s(c, "book")).stream().filter(x -> s(x, "number").equals(want)).findFirst()
                .<Object>map(Views::ok).orElse(WisdomServer.FAIL);
    }
}
