package wisdomserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The replacement server on its own, reached as the app reaches it: through it as a proxy. */
public class WisdomServerTest {

    private final WisdomServer server = start();

    private static WisdomServer start() {
        try {
            return WisdomServer.start(0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    private String call(String url, String type, String body) throws Exception {
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(proxy);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) bytes.write(b);
            return bytes.toString("UTF-8");
        }
    }

    @Test
    public void loginNeedsTheCodeTheServerMadeAndCreatesTheUser() throws Exception {
        call("http://api.example/app/user/sendMsg?phone=13912345678", null, null);
        String json = "application/json";
        assertEquals("-1", call("http://api.example/app/user/login", json, "{\"phone\":\"13912345678\",\"codeRandom\":\"x\"}"));
        String ok = call("http://api.example/app/user/login", json,
                "{\"phone\":\"13912345678\",\"codeRandom\":\"" + server.smsCode("13912345678") + "\"}");
        assertEquals(true, ok.contains("\"errorCode\":\"0\"") && ok.contains("\"isNewUser\":\"1\""));
        assertEquals(4, server.store().table("users").size());
    }

    @Test
    public void listsPageAndWritesShowInLaterReads() throws Exception {
        String form = "application/x-www-form-urlencoded";
        String page2 = call("http://app-server.example/app/outside/listOutsideInfo", form, "outsideColumnInfo.id=mw1&pageIndex=2&pageSize=2");
        assertEquals(1, page2.split("\"lib\":\"outside\"").length - 1);
        assertEquals("-1", call("http://api.example/app//readClass/findBookInfo?id=nosuch&userId=", null, null));
        call("http://api.example/app/userCommentInfo/addUserCommentInfo", form, "commentId=bk05&content=%E5%A5%BD&userInfo.id=u0000000000000000000000000000001");
        String list = call("http://sdxx.example/app/userCommentInfo/listUserCommentInfo", form, "pageIndex=1&pageSize=15&commentId=bk05");
        assertNotEquals(-1, list.indexOf("\"total\":\"1\""));
        assertNotEquals(-1, list.indexOf("\"content\":\"好\""));
    }

    @Test
    public void aProfileUpdateStoresTheProfileButNeverVipOrPoints() throws Exception {
        String id = "u0000000000000000000000000000001";
        call("http://app.example/app/user/updateUserInfo", "application/x-www-form-urlencoded", "id=" + id + "&nickName=x&isVip=1&integral=99999");
        java.util.Map<String, Object> user = server.store().find("users", id);
        assertEquals("x 0 120", user.get("nickName") + " " + user.get("isVip") + " " + user.get("integral"));
    }
}
