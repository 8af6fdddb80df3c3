// Part of the replacement server standing in for the app's backend: users — SMS login, profile,
// invitations, redeem codes, messages, advice, uploads, sign-in, points, cashback/withdrawal,
// addresses and the newest app version (the last row of "versions").
package wisdomserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static wisdomserver.Views.*;

final class UserApi {

    private UserApi() {
    }

    static void register(WisdomServer s) {
        s.on(r -> {
            s.newSmsCode(r.p("phone"));
            return ok("发送成功");
        }, "/app/user/sendMsg");
        s.on(r -> {
            String phone = r.p("phone");
            if (phone.isEmpty() || !r.p("codeRandom").equals(s.smsCode(phone))) return WisdomServer.FAIL;
            Map<String, Object> u = r.store.where("users", x -> s(x, "phone").equals(phone)).stream().findFirst().orElse(null);
            if (u == null) {
                u = r.store.insert("users", m("phone", phone, "nickName", "书友" + phone.substring(Math.max(0, phone.length() - 4)),
                        "isNewUser", "1", "inviteCode", String.valueOf(100001 + r.store.table("users").size())));
                if (!r.p("nickName").isEmpty()) u.put("nickName", r.p("nickName"));
                if (!r.p("photo").isEmpty()) u.put("photo", r.p("photo"));
            }
            if (!r.p("openId").isEmpty()) u.put("openId", r.p("openId"));
            u.put("deviceToken", r.p("deviceToken"));
            return m("errorCode", "0", "result", new LinkedHashMap<>(u));
        }, "/app/user/login");
        s.on(r -> {
            Map<String, Object> u = r.store.where("users", x -> !r.p("openId").isEmpty() && s(x, "openId").equals(r.p("openId")))
                    .stream().findFirst().orElse(null);
            return u == null ? WisdomServer.FAIL : m("errorCode", "0", "result", new LinkedHashMap<>(u));
        }, "/app/user/weixinLogin");
        s.on(r -> {
            Map<String, Object> u = r.store.find("users", r.p("id"));
            return u == null ? WisdomServer.FAIL : ok(new LinkedHashMap<>(u));
        }, "/app/user/refreshUserInfo");
        s.on(r -> {
            Map<String, Object> u = r.store.find("users", r.p("id"));
            if (u == null) return WisdomServer.FAIL;
            // only the fields the profile editors and the device token send: VIP, points and money have their own calls
            for (String k : new String[]{"nickName", "sex", "age", "address", "addressDetails", "school", "hobby", "grade", "photo",
                    "deviceToken", "deviceType"}) {
                if (r.params.containsKey(k)) u.put(k, r.params.get(k));
            }
            return ok("修改成功");
        }, "/app/user/updateDevice", "/app/user/updateUserInfo");
        s.on(r -> {
            Map<String, Object> u = r.store.find("users", r.p("id"));
            if (u == null || !r.p("codeRandom").equals(s.smsCode(r.p("phone")))) return WisdomServer.FAIL;
            u.put("phone", r.p("phone"));
            return ok("修改成功");
        }, "/app/user/updateUserInfoByPhone");
        s.on(r -> {
            Map<String, Object> u = r.store.find("users", r.p("userId"));
            if (u == null) return WisdomServer.FAIL;
            int earned = 0;
            for (Map<String, Object> x : r.store.where("points", x -> s(x, "user").equals(s(u, "id")) && s(x, "resourceType").equals("4"))) {
                earned += Integer.parseInt(s(x, "integral"));
            }
            long invited = r.store.table("users").stream().filter(x -> s(x, "referee").equals(s(u, "id"))).count();
            return ok(m("userIntegral", String.valueOf(earned), "userNumber", String.valueOf(invited), "refereeNumber", s(u, "inviteCode")));
        }, "/app/user/findByReferee");
        s.on(r -> {
            Map<String, Object> u = r.store.find("users", r.p("id"));
            Map<String, Object> inviter = r.store.where("users", x -> s(x, "inviteCode").equals(r.p("refereeNumber")))
                    .stream().findFirst().orElse(null);
            if (u == null || inviter == null || inviter == u || !s(u, "referee").isEmpty()) return WisdomServer.FAIL;
            u.put("referee", s(inviter, "id"));
            points(r.store, s(inviter, "id"), 50, "4");
            points(r.store, s(u, "id"), 20, "5");
            return ok("邀请成功");
        }, "/app/user/refereeUser");
        s.on(r -> redeem(r, "redeemCodes", r.p("redeemCode")), "/app/user/updateRedeemCodeInfoVip");
        s.on(r -> redeem(r, "vipQrCodes", r.p("id")), "/app/vipQr/updateQrCodeInfoVip");
        s.on(r -> {
            r.store.insert("padLogins", m("phone", r.p("phone")));
            return ok("登录成功");
        }, "/app/user/saomaLoginInfo");
        s.on(r -> ok(r.store.where("messages", x -> s(x, "user").isEmpty() || s(x, "user").equals(r.uid()))),
                "/app/user/findSysMessageListByUserInfo");
        s.on(r -> ok(r.store.table("versions").get(r.store.table("versions").size() - 1)), "/app/version/latest");
        s.on(r -> {
            r.store.insert("advice", m("user", r.uid(), "content", r.p("content"), "photo", r.p("photo")));
            return ok("提交成功");
        }, "/app/userAdviceInfo/addUserAdviceInfo");
        s.on(r -> {
            r.store.insert("monitors", new LinkedHashMap<>(r.params));
            return ok("操作成功");
        }, "/app/pictureMonitor/addMonitorInfo", "/app/rightCopyWorksInfo/addRightCopyWordsInfo");
        s.on(UserApi::upload, "/app/fileUpload");

        // sign-in: one a day, 5 points each
        s.on(r -> {
            String today = Store.now().substring(0, 10), month = today.substring(0, 7);
            List<Map<String, Object>> mine = r.store.where("signs", x -> s(x, "user").equals(r.uid()));
            String createTime = mine.stream().map(x -> s(x, "createTime")).filter(t -> t.startsWith(today)).findFirst().orElse("");
            long inMonth = mine.stream().filter(x -> s(x, "createTime").startsWith(month)).count();
            return ok(m("createTime", createTime, "signNumberMonth", String.valueOf(inMonth)));
        }, "/app/order/findUserSignInfoByDay");
        s.on(r -> {
            Calendar c = Calendar.getInstance();
            String month = Store.now().substring(0, 8);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                String day = month + (d < 10 ? "0" : "") + d;
                boolean signed = !r.store.where("signs", x -> s(x, "user").equals(r.uid()) && s(x, "createTime").startsWith(day)).isEmpty();
                out.add(m("day", day, "isSign", signed ? "1" : "0"));
            }
            return ok(out);
        }, "/app/order/findUserSignInfoByMonth");
        s.on(r -> {
            Map<String, Object> u = r.store.find("users", r.uid());
            String today = Store.now().substring(0, 10);
            if (u == null || !r.store.where("signs", x -> s(x, "user").equals(r.uid()) && s(x, "createTime").startsWith(today)).isEmpty()) {
                return WisdomServer.FAIL;
            }
            r.store.insert("signs", m("user", r.uid(), "integral", "5"));
            u.put("signDays", String.valueOf(Integer.parseInt("0" + s(u, "signDays")) + 1));
            points(r.store, r.uid(), 5, "2");
            return ok("签到成功");
        }, "/app/order/addUserSignInfo");
        s.on(r -> ok(r.page(reversed(r.store.where("signs", x -> s(x, "user").equals(r.uid()))))), "/app/order/findAllUserSignInfo");

        // points log; sharing earns 2 points, once a day
        s.on(r -> ok(r.page(reversed(r.store.where("points", x -> s(x, "user").equals(r.uid()))))),
                "/app/commodity/listIntegralOrderInfo", "/app/userIntegralOrderInfo/listIntegralOrderInfo");
        s.on(r -> {
            String today = Store.now().substring(0, 10);
            if (r.store.find("users", r.p("id")) == null || !r.store.where("points", x -> s(x, "user").equals(r.p("id"))
                    && s(x, "resourceType").equals("6") && s(x, "createTime").startsWith(today)).isEmpty()) {
                return WisdomServer.FAIL;
            }
            points(r.store, r.p("id"), 2, "6");
            return ok("分享成功");
        }, "/app/userIntegralOrderInfo/addIntegralOrderInfo");

        // money: paid orders, cashback income and withdrawals
        s.on(r -> ok(r.page(reversed(r.store.where("moneyOrders", x -> s(x, "user").equals(r.uid()))))), "/app/commodity/listMoneyOrderInfo");
        s.on(r -> ok(r.page(reversed(r.store.where("moneyDetails", x -> s(x, "user").equals(r.uid()))))), "/app/MoneyDetailInfo/listMoneyDetailInfo");
        s.on(r -> {
            Map<String, Object> u = r.store.find("users", r.uid());
            if (u == null) return WisdomServer.FAIL;
            double out = r.store.where("moneyDetails", x -> s(x, "user").equals(r.uid()) && s(x, "orderType").equals("1"))
                    .stream().mapToDouble(x -> Double.parseDouble(s(x, "payMoney"))).sum();
            return ok(m("totalexpenditure", String.format(java.util.Locale.ROOT, "%.2f", out), "userInfo", m("money", s(u, "money"))));
        }, "/app/MoneyDetailInfo/findTotalMoneyByUserId");
        s.on(r -> ok(alipay(r)), "/app/UserAlipayInfo/findUserAlipayInfo");
        s.on(r -> {
            Map<String, Object> a = r.store.find("alipay", s(alipay(r), "id"));
            if (a == null) a = r.store.insert("alipay", m("user", r.uid()));
            a.put("realName", r.p("realName"));
            a.put("account", r.p("account"));
            return ok(m("id", s(a, "id")));
        }, "/app/UserAlipayInfo/updateUserAlipayInfo");
        s.on(r -> {
            Map<String, Object> u = r.store.find("users", r.uid());
            double want;
            try {
                want = Double.parseDouble(r.p("balanceOutMoney").isEmpty() ? r.p("money") : r.p("balanceOutMoney"));
            } catch (NumberFormatException e) {
                return ok("");
            }
            if (u == null || want <= 0 || want > Double.parseDouble(s(u, "money")) || r.store.find("alipay", r.p("userAlipayInfo.id")) == null) {
                return WisdomServer.FAIL;
            }
            u.put("money", String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(s(u, "money")) - want));
            r.store.insert("moneyDetails", m("user", r.uid(), "orderType", "1", "payMoney", String.format(java.util.Locale.ROOT, "%.2f", want), "updateTime", Store.now()));
            return ok("提现申请已提交");
        }, "/app/BalanceOutInfo/addBalanceOutInfo");

        // addresses: the default one first
        s.on(r -> {
            List<Map<String, Object>> mine = r.store.where("addresses", x -> s(x, "user").equals(r.uid()));
            mine.sort((a, b) -> s(b, "isDefault").compareTo(s(a, "isDefault")));
            return ok(r.page(mine));
        }, "/app/commodity/listUserAddressInfo");
        s.on(r -> {
            Map<String, Object> found = r.store.find("addresses", r.p("id"));
            Map<String, Object> a = found != null ? found : r.store.insert("addresses", m("user", r.uid()));
            for (String k : new String[]{"name", "phone", "province", "city", "area", "address", "isDefault"}) a.put(k, r.p(k));
            if (r.p("isDefault").equals("1")) {
                for (Map<String, Object> x : r.store.where("addresses", x -> s(x, "user").equals(r.uid()))) {
                    if (x != a) x.put("isDefault", "0");
                }
            }
            return ok(m("id", s(a, "id")));
        }, "/app/commodity/addUserAddressInfo");
        s.on(r -> {
            r.store.table("addresses").removeIf(x -> s(x, "id").equals(r.p("id")));
            return ok("删除成功");
        }, "/app/commodity/deleteUserAddressInfo");
    }

    /** Adds (or, negative, takes) points and logs it: type "1" earned, "2" spent. */
    static void points(Store st, String uid, int delta, String resourceType) {
        Map<String, Object> u = st.find("users", uid);
        if (u == null) return;
        u.put("integral", String.valueOf((int) Double.parseDouble(s(u, "integral")) + delta));
        st.insert("points", m("user", uid, "integral", String.valueOf(Math.abs(delta)), "type", delta >= 0 ? "1" : "2",
                "resourceType", resourceType, "orderNumber", "JF" + System.currentTimeMillis()));
    }

    /** A redeem or QR code grants VIP only if it stands unused in its table (the seed holds none). */
    private static Object redeem(Req r, String table, String code) {
        Map<String, Object> u = r.store.find("users", r.uid());
        Map<String, Object> c = r.store.where(table, x -> s(x, "code").equals(code) && !s(x, "used").equals("1"))
                .stream().findFirst().orElse(null);
        if (u == null || c == null || code.isEmpty()) return WisdomServer.FAIL;
        c.put("used", "1");
        MallApi.grantVip(u, Integer.parseInt(s(c, "vipDays")));
        return ok("兑换成功");
    }

    private static Map<String, Object> alipay(Req r) {
        return r.store.where("alipay", x -> s(x, "user").equals(r.uid())).stream().findFirst()
                .orElse(m("id", "", "realName", "", "account", ""));
    }

    /** Stores the files; the answer's path is a JSON array of their paths. */
    private static Object upload(Req r) {
        for (String f : r.files) r.store.insert("uploads", m("path", f, "user", r.uid()));
        return ok(m("path", new com.google.gson.Gson().toJson(r.files)));
    }
}
