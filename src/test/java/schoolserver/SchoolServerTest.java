// Tests the stand-in for the school's HTTP server (not the real server).
package schoolserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test runs against a fresh server with a probe route added, so rows added in one test never
 * reach another.
 */
public class SchoolServerTest {

    private SchoolServer server;
    /**
     * HTTP code of the latest get; an assertion on it must follow the get it checks.
     */
    private int status;
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is why URLs are built from baseUrl()
        // rather than a fixed address.
        server = SchoolServer.start("127.0.0.1", 0, new File("stubs/schoolserver/data"));
        // a module route as module routes classes write them
        server.route("probe", req -> {
            server.authenticate(req);
            JsonArray rows = new JsonArray();
            server.rows("probe", req.segment(1), req).forEach(rows::add);
            return Response.json(rows);
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        status = c.getResponseCode();
        // HttpURLConnection throws from getInputStream on error codes, so codes of 400 and up are
        // read from the error stream.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loginEchoesPasswordAndChildrenOnlyForRightPassword() throws Exception {
        // %40 is the encoded @, so the password sent is Rahul@456, which the response echoes back.
        JsonObject ok = JsonParser.parseString(get("user/login?username=rahul.verma&password=Rahul%40456")).getAsJsonObject();
        assertEquals("success", ok.get("status").getAsString());
        assertEquals("Rahul@456", ok.get("password").getAsString());
        assertEquals(2, ok.getAsJsonObject("childs").size());
        // The child's photo path is turned into a full URL on this server, keyed by the child's
        // nid.
        assertEquals(server.baseUrl() + "files/children/5002.png",
                ok.getAsJsonObject("childs").getAsJsonObject("0").get("photo").getAsString());
        JsonObject bad = JsonParser.parseString(get("user/login?username=rahul.verma&password=wrong")).getAsJsonObject();
        // A wrong password at login is still a 200; the failure is only in the body.
        assertEquals(200, status);
        assertEquals("failure", bad.get("status").getAsString());
    }

    @Test
    public void dataRouteRefusesWrongPasswordAndOtherParentsChild() throws Exception {
        get("student_dashboard/101/5001?username=meera.iyer&password=meera123");
        assertEquals(200, status);
        assertTrue(get("student_dashboard/101/5001?username=meera.iyer&password=nope").contains("Invalid username or password"));
        assertEquals(401, status);
        get("student_dashboard/101/5002?username=meera.iyer&password=meera123");
        assertEquals(401, status);
    }

    @Test
    public void postedRowIsReadBackAndTimestampFiltersOlderRows() throws Exception {
        JsonObject old = new JsonObject();
        old.addProperty("timestamp", "1000");
        server.add("probe", "5001", old);
        JsonObject posted = new JsonObject();
        posted.addProperty("title", "New");
        posted.addProperty("timestamp", "2000");
        server.add("probe", "5001", posted);
        String auth = "probe/101/5001?username=meera.iyer&password=meera123";
        // timestamp=null returns every row, here the two just added.
        assertEquals(2, JsonParser.parseString(get(auth + "&timestamp=null")).getAsJsonArray().size());
        // With 1500, the row stamped 1000 is left out and only the one stamped 2000 comes back.
        JsonArray newer = JsonParser.parseString(get(auth + "&timestamp=1500")).getAsJsonArray();
        assertEquals(1, newer.size());
        assertEquals("New", newer.get(0).getAsJsonObject().get("title").getAsString());
    }
}
