// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The child's notices (data/notice.json), newer than {@code timestamp} when it is given. */
public class NoticeRoutes {

    public static void register(SchoolServer s) {
        // notice/{uid}/{child nid}?username=&password=[&timestamp=]
        // {"notice_count": n, "0": {nid, title, posted_on, body, attachment, attachment_type, timestamp, child_nid}, ...}
        // attachment and attachment_type: the row's lists joined with ",", or "null" for none.
        s.route("notice", req -> {
            s.authenticate(req);
            List<JsonObject> rows = s.rows("notice", req.segment(1), req);
            JsonObject o = new JsonObject();
            o.addProperty("notice_count", rows.size());
            for (JsonObject row : rows) {
                row.addProperty("attachment", joined(row.get("attachment")));
                row.addProperty("attachment_type", joined(row.get("attachment_type")));
                o.add(String.valueOf(o.size() - 1), row);
            }
            return Response.json(o);
        });
    }

    private static String joined(JsonElement list) {
        if (list == null || list.isJsonNull()) {
            return "null";
        }
        if (!list.isJsonArray()) {
            return list.getAsString();
        }
        List<String> items = new ArrayList<>();
        for (JsonElement item : list.getAsJsonArray()) {
            items.add(item.getAsString());
        }
        return items.isEmpty() ? "null" : String.join(",", items);
    }
}
