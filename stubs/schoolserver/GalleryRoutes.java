// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Magical moments: the child's albums and one album's photos, from data/gallery.json
 * ({"<child nid>": [{nid, title, body, cover_thumbnail, posted_on, timestamp, photos: [{title, uri}]}]}).
 */
public class GalleryRoutes {

    private static final String[] ALBUM_KEYS = {"title", "body", "cover_thumbnail", "posted_on", "nid", "timestamp"};

    public static void register(SchoolServer s) {
        // mm_albums/{uid}/{nid}?username=&password=[&timestamp=]
        // {"albumcount": "n", "<album nid>": {title, body, cover_thumbnail, posted_on, nid, timestamp}, ...}
        s.route("mm_albums", req -> {
            s.authenticate(req);
            JsonObject o = new JsonObject();
            o.addProperty("albumcount", "0");
            for (JsonObject row : s.rows("gallery", req.segment(1), req)) {
                JsonObject album = new JsonObject();
                for (String key : ALBUM_KEYS) {
                    album.add(key, row.get(key));
                }
                o.add(row.get("nid").getAsString(), album);
            }
            o.addProperty("albumcount", String.valueOf(o.size() - 1));
            return Response.json(o);
        });

        // mm_photos/{uid}/{nid}/{mm_id}?username=&password=
        // {"<mm_id>": {"0": {title, uri}, "1": {title, uri}, ...}}, or {} for an album the child does not have
        s.route("mm_photos", req -> {
            s.authenticate(req);
            JsonObject o = new JsonObject();
            for (JsonObject row : s.rows("gallery", req.segment(1))) {
                if (row.get("nid").getAsString().equals(req.segment(2))) {
                    JsonObject photos = new JsonObject();
                    for (JsonElement photo : row.getAsJsonArray("photos")) {
                        photos.add(String.valueOf(photos.size()), photo);
                    }
                    o.add(req.segment(2), photos);
                }
            }
            return Response.json(o);
        });
    }
}
