// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** What a route handler answers: status, body bytes and content type. */
public class Response {

    public final int status;
    public final byte[] body;
    public final String contentType;

    public Response(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    /** HTTP 200 with the body as JSON (a JsonElement, a String already in JSON, or anything Gson writes). */
    public static Response json(Object body) {
        return json(200, body);
    }

    public static Response json(int status, Object body) {
        String text = body instanceof String ? (String) body : SchoolServer.GSON.toJson(body);
        return new Response(status, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    public static Response bytes(byte[] body, String contentType) {
        return new Response(200, body, contentType);
    }

    /** {"status":status,"message":message} */
    public static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }
}
