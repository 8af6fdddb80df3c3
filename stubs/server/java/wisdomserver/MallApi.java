// Part of the replacement server standing in for the app's backend: the points mall (commodities,
// cart, orders) and every purchase — book/video buy records, VIP and top-up orders, payment order
// strings. Orders that need money stay unpaid: no wallet app answers here, and getOrderStr only
// hands out an order string. Points-only purchases complete here when the user has the points.
package wisdomserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static wisdomserver.Views.*;

final class MallApi {

    private MallApi() {
    }

    static void register(WisdomServer s) {
        s.on(ContentApi.list("columns", "commodity"), "/app/commodity/listCommodityClass");
        s.on(ContentApi.list("commodities", null, "commodityClass.id", "class"), "/app/commodity/listCommodityInfo");
        s.on(r -> {
            Map<String, Object> c = r.store.find("commodities", r.p("id"));
            return c == null ? MediaApi.page("礼品详情", "<p>没有这件礼品。</p>") : MediaApi.page(s(c, "name"),
                    "<p>" + s(c, "title") + "</p><p>" + s(c, "specification") + "</p><p>" + s(c, "integral") + "积分</p>");
        }, "/app/commodity/findCommodityInfoDetail");

        // cart: the number sent is the row's new quantity
        s.on(r -> {
            if (r.store.find("commodities", r.p("commodityInfo.id")) == null) return WisdomServer.FAIL;
            Map<String, Object> row = cartRow(r, r.p("commodityInfo.id"));
            if (row == null) row = r.store.insert("cart", m("user", r.uid(), "commodity", r.p("commodityInfo.id")));
            row.put("commodityNumber", String.valueOf(Math.max(1, r.i("commodityNumber", 1))));
            return ok("加入成功");
        }, "/app/commodity/addShoppingCartInfo");
        s.on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : reversed(r.store.where("cart", x -> s(x, "user").equals(r.uid())))) {
                out.add(m("id", s(x, "id"), "commodityNumber", s(x, "commodityNumber"), "commodityInfo", row(r.store, "commodities", s(x, "commodity"))));
            }
            return ok(r.page(out));
        }, "/app/commodity/listShoppingCartInfo");
        s.on(r -> {
            r.store.table("cart").removeIf(x -> split(r.p("ids")).contains(s(x, "id")) || split(r.p("ids")).contains(s(x, "commodity")));
            return ok("删除成功");
        }, "/app/commodity/deleteShoppingCartInfo");

        // checkout and orders
        s.on(r -> {
            Map<String, Object> u = r.store.find("users", r.uid());
            List<Map<String, Object>> goods = goods(r);
            if (u == null || goods.isEmpty()) return WisdomServer.FAIL;
            return ok(m("totalIntegral", String.valueOf(total(goods)), "commodityInfoBackDTOList", goods,
                    "userInfoDTO", m("id", s(u, "id"), "integral", s(u, "integral"))));
        }, "/app/commodity/findCommodityInfoAndUserInfo");
        s.on(MallApi::addOrder, "/app/commodity/addCommodityOrderInfo");
        s.on(r -> {
            Map<String, Object> o = r.store.find("orders", r.p("id"));
            if (o == null || !s(o, "orderStatus").equals("1") || Double.parseDouble(s(o, "money")) > 0) return WisdomServer.FAIL;
            int cost = Integer.parseInt(s(o, "consumeIntegral"));
            Map<String, Object> u = r.store.find("users", s(o, "user"));
            if (u == null || Double.parseDouble(s(u, "integral")) < cost) return WisdomServer.FAIL;
            UserApi.points(r.store, s(u, "id"), -cost, "3");
            o.put("orderStatus", "2");
            return ok("兑换成功");
        }, "/app/commodity/payCommodityOrderInfo");
        s.on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : reversed(r.store.where("orders", o -> s(o, "user").equals(r.uid())
                    && (r.p("orderStatus").isEmpty() || s(o, "orderStatus").equals(r.p("orderStatus")))))) {
                Map<String, Object> v = new java.util.LinkedHashMap<>(o);
                v.put("userAddressInfo", row(r.store, "addresses", s(o, "address")));
                List<Map<String, Object>> lines = new ArrayList<>();
                for (Object g : (List<?>) o.get("goods")) {
                    Map<?, ?> line = (Map<?, ?>) g;
                    lines.add(m("commodityNumber", line.get("commodityNumber"), "commodityInfo", row(r.store, "commodities", String.valueOf(line.get("id")))));
                }
                v.put("orderCommodityInfoResponDTOList", lines);
                out.add(v);
            }
            return ok(r.page(out));
        }, "/app/commodity/listCommodityOrderInfo");
        s.on(r -> {
            Map<String, Object> o = r.store.find("orders", r.p("id"));
            if (o == null) return WisdomServer.FAIL;
            o.put("orderStatus", r.p("orderStatus"));
            return ok("操作成功");
        }, "/app/commodity/updateCommodityOrderInfoStatus");

        // books and videos
        s.on(r -> ok(m("id", r.store.insert("buyRecords", buyRecord(r)).get("id"))), "/app/order/addUserBuyRecordsInfo");
        s.on(r -> {
            java.util.Set<String> want = related(r.store, r.p("buyRecordsId"));
            boolean bought = paid(r.store, r.uid(), "").stream().anyMatch(b -> !s(b, "buyRecordsType").equals("3") &&
                    related(r.store, s(b, "bookInfo.id") + s(b, "videoInfo.id")).stream().anyMatch(want::contains));
            return ok(m("paymentStatus", bought ? "1" : "0"));
        }, "/app/order/findUserBuyRecordsInfo");
        s.on(r -> {
            Map<String, Object> rec = buyRecord(r);
            String id = s(rec, "bookInfo.id") + s(rec, "videoInfo.id");
            Map<String, Object> res = any(r.store, id);
            Map<String, Object> u = r.store.find("users", r.uid());
            if (res == null || u == null) return WisdomServer.FAIL;
            @SuppressWarnings("unchecked") Map<String, Object> priced = (Map<String, Object>) (s(rec, "videoInfo.id").isEmpty() ? res.get("bookInfo") : res.get("videoInfo"));
            int cost = (int) Double.parseDouble("0" + s(priced, "price")) * 100;
            if (Double.parseDouble(s(u, "integral")) < cost) return WisdomServer.FAIL;
            UserApi.points(r.store, s(u, "id"), -cost, "3");
            rec.put("paymentStatus", "1");
            r.store.insert("buyRecords", rec);
            return ok("兑换成功");
        }, "/app/order/allIntegralExchange");

        // VIP and top-up
        s.on(r -> ok(r.store.where("vipPlans", p -> !s(p, "firstOnly").equals("1") || r.p("isBuyVip").equals("0"))),
                "/app/order/findVipOrderMoneyInfoAll");
        s.on(r -> order(r, "vipOrders"), "/app/order/addVipOrderInfo");
        s.on(r -> order(r, "rechargeOrders"), "/app/order/addRechargeOrderInfo");
        s.on(r -> ok(r.page(r.store.table("rechargePlans"))), "/app/order/findAllRechargeGiveInfo");
        s.on(r -> {
            Map<String, Object> u = r.store.find("users", r.uid());
            int days = r.i("vipDays", 0), cost = days * 100;
            if (u == null || days <= 0 || Double.parseDouble(s(u, "integral")) < cost) return WisdomServer.FAIL;
            UserApi.points(r.store, s(u, "id"), -cost, "3");
            grantVip(u, days);
            return ok("兑换成功");
        }, "/app/order/addIntegralVipOrderInfo");

        s.on(MallApi::orderString, "/payment/getOrderStr");
    }

    /** Paid buy records of the user that name a resource under that key ("" = any). */
    static List<Map<String, Object>> paid(Store st, String uid, String key) {
        return st.where("buyRecords", b -> s(b, "user").equals(uid) && s(b, "paymentStatus").equals("1")
                && (key.isEmpty() || !s(b, key).isEmpty()));
    }

    static void grantVip(Map<String, Object> u, int days) {
        Calendar c = Calendar.getInstance();
        u.put("isVip", "1");
        u.put("isBuyVip", "1");
        c.add(Calendar.DAY_OF_YEAR, days);
        u.put("endTime", Store.time(c.getTime()));
    }

    private static Map<String, Object> buyRecord(Req r) {
        Map<String, Object> rec = m("user", r.uid(), "paymentStatus", "0", "buyRecordsName", r.p("buyRecordsName"),
                "buyRecordsType", r.p("buyRecordsType"));
        for (String k : new String[]{"bookInfo", "videoInfo"}) {
            String id = r.p(k + ".id").isEmpty() ? r.p(k + ".Id") : r.p(k + ".id");
            if (!id.isEmpty()) rec.put(k + ".id", id);
            for (String f : new String[]{"price", "discount", "entityPrice", "entityDiscount"}) {
                if (!r.p(k + "." + f).isEmpty()) rec.put(k + "." + f, r.p(k + "." + f));
            }
        }
        return rec;
    }

    private static Object order(Req r, String table) {
        if (r.store.find("users", r.uid()) == null) return WisdomServer.FAIL;
        Map<String, Object> o = r.store.insert(table, new java.util.LinkedHashMap<>(r.params));
        o.put("user", r.uid());
        o.put("paymentStatus", "0");
        return ok(m("id", s(o, "id")));
    }

    private static Map<String, Object> cartRow(Req r, String commodity) {
        return r.store.where("cart", x -> s(x, "user").equals(r.uid()) && s(x, "commodity").equals(commodity))
                .stream().findFirst().orElse(null);
    }

    /** The commodity lines of a postJson body: commodityInfoBackDTOList or orderCommodityInfoList. */
    private static List<Map<String, Object>> goods(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object back = r.json.get("commodityInfoBackDTOList"), lines = r.json.get("orderCommodityInfoList");
        for (Object o : lines instanceof List ? (List<?>) lines : back instanceof List ? (List<?>) back : new ArrayList<>()) {
            Map<?, ?> line = (Map<?, ?>) o;
            Object id = line.get("commodityInfo") instanceof Map ? ((Map<?, ?>) line.get("commodityInfo")).get("id") : line.get("id");
            Map<String, Object> c = r.store.find("commodities", String.valueOf(id));
            if (c == null) continue;
            Map<String, Object> g = new java.util.LinkedHashMap<>(c);
            g.put("commodityNumber", String.valueOf(Math.max(1, Integer.parseInt(String.valueOf(line.get("commodityNumber"))))));
            out.add(g);
        }
        return out;
    }

    private static int total(List<Map<String, Object>> goods) {
        int sum = 0;
        for (Map<String, Object> g : goods) sum += (int) Double.parseDouble(s(g, "integral")) * Integer.parseInt(s(g, "commodityNumber"));
        return sum;
    }

    /** Creates (or, with an id, updates) an unpaid order; points pay what the money does not (100 = ¥1). */
    private static Object addOrder(Req r) {
        List<Map<String, Object>> goods = goods(r);
        Object addr = r.json.get("userAddressInfo");
        String address = addr instanceof Map ? String.valueOf(((Map<?, ?>) addr).get("id")) : "";
        if (r.store.find("users", r.uid()) == null || goods.isEmpty() || r.store.find("addresses", address) == null) {
            return WisdomServer.FAIL;
        }
        int total = total(goods), money = Math.max(0, (int) Double.parseDouble("0" + r.p("money")));
        Map<String, Object> o = r.store.find("orders", r.p("id"));
        if (o == null) o = r.store.insert("orders", m("user", r.uid(), "orderNumber", "DD" + System.currentTimeMillis(), "orderStatus", "1"));
        List<Map<String, Object>> lines = new ArrayList<>();
        int count = 0;
        for (Map<String, Object> g : goods) {
            lines.add(m("id", s(g, "id"), "commodityNumber", s(g, "commodityNumber")));
            count += Integer.parseInt(s(g, "commodityNumber"));
        }
        o.put("goods", lines);
        o.put("commodityNumber", String.valueOf(count));
        o.put("address", address);
        o.put("money", String.valueOf(Math.min(money, total / 100)));
        o.put("consumeIntegral", String.valueOf(Math.max(0, total - money * 100)));
        return ok(m("id", s(o, "id")));
    }

    /** An Alipay order string or the WeChat pay fields for a stored, unpaid order; paying is up to the wallet. */
    private static Object orderString(Req r) {
        Map<String, Object> o = null;
        for (String t : new String[]{"buyRecords", "orders", "vipOrders", "rechargeOrders"}) {
            if (o == null) o = r.store.find(t, r.p("id"));
        }
        if (o == null) return WisdomServer.FAIL;
        String nonce = Long.toHexString(System.nanoTime()), ts = String.valueOf(System.currentTimeMillis() / 1000);
        if (r.p("Paytype").equals("2")) {
            // The sign is only a Java string hash of the order id and nonce, and appid and
            // partnerid are fixed values. WeChat Pay instead expects the prepay fields to be
            // signed with the merchant's key.
            return ok(m("appid", "wx0000000000000000", "partnerid", "1000000000", "prepayid", "wx" + s(o, "id"),
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", Integer.toHexString((s(o, "id") + nonce).hashCode())));
        }
        String biz = String.format(Locale.ROOT, "{\"out_trade_no\":\"%s\",\"subject\":\"wisdom\",\"type\":\"%s\"}", s(o, "id"), r.p("type"));
        // Although sign_type says RSA2, the sign parameter here is just the nonce and not an RSA2
        // signature over the other parameters, which Alipay's app payment expects.
        return ok(m("result", "app_id=2019000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + ts
                + "&biz_content=" + java.net.URLEncoder.encode(biz) + "&sign_type=RSA2&sign=" + nonce));
    }
}
