// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The child's events, time table, newsletters and handbook files, from data/calendar.json,
 * timetable.json, newsletter.json and handbook.json. Every path is {route}/{uid}/{child nid}?username=&password=.
 */
public class CalendarRoutes {

    public static void register(SchoolServer s) {
        // calendar/{uid}/{nid}[&timestamp=]: an object of events keyed by event_id, or [] when there are none
        s.route("calendar", req -> {
            s.authenticate(req);
            List<JsonObject> rows = s.rows("calendar", req.segment(1), req);
            if (rows.isEmpty()) {
                return Response.json("[]");
            }
            JsonObject o = new JsonObject();
            for (JsonObject row : rows) {
                o.add(row.get("event_id").getAsString(), row);
            }
            return Response.json(o);
        });

        // timetable/{uid}/{nid}[&timestamp=]: {"tt_count": n, "0": {...}, ...}
        s.route("timetable", req -> {
            s.authenticate(req);
            return Response.json(counted("tt_count", s.rows("timetable", req.segment(1), req)));
        });

        // newsletter/{uid}/{nid}[&timestamp=]: {"nl_count": n, "0": {...}, ...}
        s.route("newsletter", req -> {
            s.authenticate(req);
            return Response.json(counted("nl_count", s.rows("newsletter", req.segment(1), req)));
        });

        // handbook/{uid}/{nid}: every file, in order (the food menu second); the app's "timeStamp"
        // param is not the server's "timestamp", so a refresh gets the whole list too
        s.route("handbook", req -> {
            s.authenticate(req);
            return Response.json(counted(null, s.rows("handbook", req.segment(1))));
        });
    }

    private static JsonObject counted(String countKey, List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        if (countKey != null) {
            o.addProperty(countKey, rows.size());
        }
        for (JsonObject row : rows) {
            o.add(String.valueOf(o.size() - (countKey == null ? 0 : 1)), row);
        }
        return o;
    }
}
