// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Classwork and assignments, from data/classwork.json ({"child nid": [rows]}).
 * classwork/{uid}/{nid}?username=&password=[&timestamp=] and the multipart upload
 * post_classwork/{uid}/{nid}?username=&password=&cwa_nid=, which marks the assignment submitted.
 */
public class ClassworkRoutes {

    /** Fields holding comma-separated file lists; each "/files/..." item becomes an absolute URL. */
    private static final String[] FILE_LISTS = {"attachment", "submit_attachment", "return_attachment", "answer_key_attachment"};

    public static void register(SchoolServer s) {
        s.route("classwork", req -> {
            s.authenticate(req);
            List<JsonObject> rows = s.rows("classwork", req.segment(1), req);
            JsonObject o = new JsonObject();
            o.addProperty("cw_count", String.valueOf(rows.size()));
            for (JsonObject row : rows) {
                for (String field : FILE_LISTS) {
                    row.addProperty(field, urls(s, row.get(field).getAsString()));
                }
                o.add(String.valueOf(o.size() - 1), row);
            }
            return Response.json(o);
        });

        s.route("post_classwork", req -> {
            s.authenticate(req);
            if (!"POST".equals(req.method)) {
                return Response.json(405, Response.status("failure", "POST only"));
            }
            String cwaNid = req.param("cwa_nid");
            Request.Multipart body = req.multipart();
            JsonObject row = assignment(s, req.segment(1), cwaNid);
            if (row == null) {
                return Response.json(404, Response.status("failure", "No assignment " + cwaNid));
            }
            List<String> files = new ArrayList<>();
            List<String> types = new ArrayList<>();
            for (Request.Part part : body.files) {
                if ("attachment".equals(part.name) && part.filename != null && !part.filename.isEmpty()) {
                    files.add(s.keepFile("/files/classwork/submitted/" + cwaNid + "/" + part.filename, part.bytes));
                    int dot = part.filename.lastIndexOf('.');
                    types.add(dot < 0 ? "file" : part.filename.substring(dot + 1).toLowerCase());
                }
            }
            if (files.isEmpty()) {
                return Response.json(400, Response.status("failure", "No file attached"));
            }
            row.addProperty("submit_status", "1");
            row.addProperty("submit_attachment", String.join(",", files));
            row.addProperty("submit_attachment_type", String.join(",", types));
            row.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return Response.json(Response.status("success", files.size() + " file(s) submitted"));
        });
    }

    /** The child's live assignment row with that cw_nid, or null. */
    private static JsonObject assignment(SchoolServer s, String nid, String cwNid) {
        JsonElement file = s.data("classwork");
        if (file == null || !file.getAsJsonObject().has(nid)) {
            return null;
        }
        JsonArray rows = file.getAsJsonObject().getAsJsonArray(nid);
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("cw_nid").getAsString().equals(cwNid) && "1".equals(row.get("assignment_status").getAsString())) {
                return row;
            }
        }
        return null;
    }

    private static String urls(SchoolServer s, String list) {
        List<String> out = new ArrayList<>();
        for (String item : list.split(",", -1)) {
            out.add(item.startsWith("/files/") ? s.url(item) : item);
        }
        return String.join(",", out);
    }
}
