package replacement.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Rules of the replacement server that the app's jobs rest on, over plain HTTP. */
public class ReplacementServerTest {

    private ReplacementServer server;

    @Before
    public void setUp() throws IOException {
        server = new ReplacementServer().start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerNeedsTheIssuedCodeAndLoginGivesATokenLaterCallsCheck() throws IOException {
        form("v2/user/createverify?", "mobile=13700137000&type=register");
        String code = server.issuedCode("13700137000", "register");
        String wrong = code.equals("000000") ? "111111" : "000000";
        String register = "mobile=13700137000&password=abc123&repassword=abc123&code=";
        assertEquals(1006, form("v2/user/register?", register + wrong).get("error_code").getAsInt());
        assertEquals(0, form("v2/user/register?", register + code).get("error_code").getAsInt());
        assertEquals(1003, form("v2/user/register?", register + code).get("error_code").getAsInt());

        JsonObject login = form("v2/user/login?", "mobile=13700137000&password=abc123");
        String token = login.get("access_token").getAsString();
        assertTrue(login.get("expire").getAsInt() > 0);
        JsonObject info = get("v2/user/getUserInfo?access_token=" + token, null);
        assertEquals("13700137000", info.getAsJsonObject("info").get("mobile").getAsString());
        assertEquals("", info.getAsJsonObject("info").get("avatar").getAsString());
        assertEquals(1009, get("v2/user/getUserInfo?access_token=nottoken", null).get("error_code").getAsInt());
        assertEquals(1007, form("v2/user/login?", "mobile=13700137000&password=wrong1").get("error_code").getAsInt());
    }

    @Test
    public void discussionsArePagedByLinksNextAndHiddenOnesLeaveTheList() throws IOException {
        String token = form("v2/user/login?", "mobile=13800138000&password=123456").get("access_token").getAsString();
        String list = "api/discussions?include=startUser,startPost,tags&filter%5Bq%5D=-is:hidden&page%5Blimit%5D=2&cuid=x";
        JsonObject first = get(list, token);
        assertEquals(2, first.getAsJsonArray("data").size());
        String next = first.getAsJsonObject("links").get("next").getAsString();
        assertTrue(next.startsWith(server.baseUrl()));
        JsonObject second = get(next.substring(server.baseUrl().length()) + "&cuid=x", token);
        assertEquals(1, second.getAsJsonArray("data").size());
        assertNull(second.getAsJsonObject("links").get("next"));

        // discussion 3 is the signed-in user's, 2 is someone else's
        String hide = "{\"data\":{\"type\":\"discussions\",\"id\":\"%s\",\"attributes\":{\"isHidden\":\"true\"}}}";
        assertEquals(403, status("PUT", "api/discussions/2?", String.format(hide, "2"), token));
        assertEquals(200, status("PUT", "api/discussions/3?", String.format(hide, "3"), token));
        JsonArray left = get(list.replace("%5D=2", "%5D=20"), token).getAsJsonArray("data");
        assertEquals(2, left.size());
        for (JsonElement d : left) {
            assertFalse(d.getAsJsonObject().get("id").getAsString().equals("3"));
        }
    }

    @Test
    public void uploadedImagesAreServedBackAndCensoredByTheirDigest() throws IOException {
        byte[] sexy = bytes(server.baseUrl() + "files/censor-sexy.png");
        HttpURLConnection c = open("POST", "upload?", "multipart/form-data; boundary=XyZ", null);
        String head = "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n\r\n";
        write(c, (head + new String(sexy, StandardCharsets.ISO_8859_1) + "\r\n--XyZ--\r\n").getBytes(StandardCharsets.ISO_8859_1));
        String url = parse(c).getAsJsonArray("urls").get(0).getAsString();
        assertEquals(Store.md5(sexy), Store.md5(bytes(url)));

        JsonObject token = form("oauth/2.0/token", "grant_type=client_credentials&client_id=k&client_secret=s");
        String censor = "rest/2.0/solution/v1/img_censor/user_defined?access_token=";
        assertEquals(110, form(censor + "bad", "imgUrl=" + url).get("error_code").getAsInt());
        censor += token.get("access_token").getAsString();
        assertEquals("疑似", form(censor, "imgUrl=" + url).get("conclusion").getAsString());
        assertEquals("合规", form(censor, "imgUrl=" + server.baseUrl() + "files/cover1.png").get("conclusion").getAsString());
    }

    private JsonObject form(String path, String body) throws IOException {
        HttpURLConnection c = open("POST", path, "application/x-www-form-urlencoded", null);
        write(c, body.getBytes(StandardCharsets.UTF_8));
        return parse(c);
    }

    private JsonObject get(String path, String token) throws IOException {
        return parse(open("GET", path, null, token));
    }

    private int status(String method, String path, String json, String token) throws IOException {
        HttpURLConnection c = open(method, path, "application/json", token);
        write(c, json.getBytes(StandardCharsets.UTF_8));
        return c.getResponseCode();
    }

    private HttpURLConnection open(String method, String path, String type, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (type != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
        }
        if (token != null) {
            c.setRequestProperty("Authorization", "Token " + token);
        }
        return c;
    }

    private static void write(HttpURLConnection c, byte[] body) throws IOException {
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
    }

    private static JsonObject parse(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(ReplacementServer.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static byte[] bytes(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return ReplacementServer.readAll(in);
        }
    }
}
