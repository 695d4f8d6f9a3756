// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The diary: entries (data/diary.json), their comment threads (data/diary_comment.json), replies and
 * posts to the diary, which are kept and returned by the next read.
 */
public class DiaryRoutes {

    public static void register(SchoolServer s) {
        // diary/{uid}/{nid}?username=&password=[&timestamp=] : {"diarycount": n, "0": entry, ...}
        s.route("diary", req -> {
            s.authenticate(req);
            List<JsonObject> rows = s.rows("diary", req.segment(1), req);
            JsonObject o = new JsonObject();
            o.addProperty("diarycount", rows.size());
            for (int i = 0; i < rows.size(); i++) {
                o.add(String.valueOf(i), rows.get(i));
            }
            return Response.json(o);
        });

        // getcomment/{uid}/{nid}/{diary_nid}?username=&password=[&timestamp=] : [comment, ...] or []
        s.route("getcomment", req -> {
            s.authenticate(req);
            JsonArray comments = new JsonArray();
            for (String store : COMMENT_STORES) {
                for (JsonObject row : s.rows(store, req.segment(1), req)) {
                    if (row.get("nid").getAsString().equals(req.segment(2))) {
                        comments.add(row);
                    }
                }
            }
            return Response.json(comments.size() == 0 ? "[]" : comments);
        });

        // postcomment/{uid}/{nid}?username=&password=&comment_body=&nid={diary_nid}, an optional
        // multipart file part "attachment"
        s.route("postcomment", req -> {
            Parent p = s.authenticate(req);
            Request.Part file = req.multipart().file("attachment");
            String body = req.param("comment_body");
            if ((body == null || body.trim().isEmpty()) && file == null) {
                return Response.json(Response.status("failure", "Comment is empty"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("nid", req.param("nid"));
            row.addProperty("cid", String.valueOf(7100 + count(s.data("diary_comment")) + count(s.data("drs_comment"))));
            row.addProperty("body", body == null ? "" : body);
            row.addProperty("posted_on", today());
            row.addProperty("pcommid", "0");
            row.addProperty("file", file == null ? "null"
                    : s.keepFile("/files/diary/comments/" + row.get("cid").getAsString() + "/" + file.filename, file.bytes));
            row.addProperty("filename", file == null ? "null" : file.filename);
            row.addProperty("author", p.username());
            s.add(isDailyReport(s, req.segment(1), req.param("nid")) ? "drs_comment" : "diary_comment", req.segment(1), row);
            return Response.json(Response.status("success", "Comment posted successfully"));
        });

        // post_diary/{uid}/{nid}?username=&password=&diary_post=&diary_classification=, an optional
        // multipart file part "attachment"
        s.route("post_diary", req -> {
            s.authenticate(req);
            Request.Part file = req.multipart().file("attachment");
            String classification = req.param("diary_classification");
            JsonObject row = new JsonObject();
            row.addProperty("diary_nid", String.valueOf(9500 + count(s.data("diary"))));
            row.addProperty("diary_title", classification == null || classification.isEmpty() ? "Diary" : classification);
            row.addProperty("diary_body", req.param("diary_post") == null ? "" : req.param("diary_post"));
            row.addProperty("posted_on", today());
            row.addProperty("due_date", "null");
            row.addProperty("attachment", file == null ? "null"
                    : s.keepFile("/files/diary/uploads/" + row.get("diary_nid").getAsString() + "/" + file.filename, file.bytes));
            row.addProperty("attachment_type", file == null ? "null" : extension(file.filename));
            row.addProperty("response", "0");
            row.addProperty("response_options", "null");
            row.addProperty("child_nid", req.segment(1));
            s.add("diary", req.segment(1), row);
            return Response.json(Response.status("success", "Diary has been posted"));
        });
    }

    /** Comments on diary entries and on daily reports: one comment path serves both. */
    private static final String[] COMMENT_STORES = {"diary_comment", "drs_comment"};

    private static boolean isDailyReport(SchoolServer s, String childNid, String itemNid) {
        for (JsonObject report : s.rows("daily_report", childNid)) {
            if (report.get("drs_nid").getAsString().equals(itemNid)) {
                return true;
            }
        }
        return false;
    }

    /** Rows of all children in a data file. */
    private static int count(JsonElement file) {
        int n = 0;
        if (file != null) {
            for (String nid : file.getAsJsonObject().keySet()) {
                n += file.getAsJsonObject().getAsJsonArray(nid).size();
            }
        }
        return n;
    }

    private static String today() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date());
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "file" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
