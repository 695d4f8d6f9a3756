// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Learning plans, the library, daily reports and the comments on a daily report. Data files: learningplan.json,
 * library.json (one summary row per child), daily_report.json and drs_comment.json (rows keyed by report nid).
 */
public class LearningPlanRoutes {

    public static void register(SchoolServer s) {
        // learningplan/{uid}/{nid}?username=&password=[&timestamp=] -> {"lp_count":"n","0":{...},...}
        s.route("learningplan", req -> {
            s.authenticate(req);
            List<JsonObject> rows = s.rows("learningplan", req.segment(1), req);
            JsonObject o = new JsonObject();
            o.addProperty("lp_count", String.valueOf(rows.size()));
            for (int i = 0; i < rows.size(); i++) {
                o.add(String.valueOf(i), rows.get(i));
            }
            return Response.json(o);
        });

        // library/{uid}/{nid}?username=&password= -> {timestamp, most_read_book, repeat_book, currently_reading, most_recommended_book}
        s.route("library", req -> {
            s.authenticate(req);
            List<JsonObject> rows = s.rows("library", req.segment(1));
            if (!rows.isEmpty()) {
                return Response.json(rows.get(0));
            }
            JsonObject o = new JsonObject();
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            for (String key : new String[]{"most_read_book", "repeat_book", "currently_reading", "most_recommended_book"}) {
                o.add(key, new JsonArray());
            }
            return Response.json(o);
        });

        // daily_report/{uid}/{nid}?username=&password=[&timestamp=] -> {"food_menu": newest report's menu, "daily_report": [...]}
        s.route("daily_report", req -> {
            s.authenticate(req);
            List<JsonObject> all = s.rows("daily_report", req.segment(1));
            JsonObject o = new JsonObject();
            JsonObject newest = null;
            for (JsonObject row : all) {
                if (newest == null || row.get("timestamp").getAsLong() > newest.get("timestamp").getAsLong()) {
                    newest = row;
                }
            }
            o.addProperty("food_menu", newest == null ? "null" : newest.get("foodmenu").getAsString());
            JsonArray reports = new JsonArray();
            for (JsonObject row : SchoolServer.newer(all, req.param("timestamp"))) {
                reports.add(row);
            }
            o.add("daily_report", reports);
            return Response.json(o);
        });
    }
}
