// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import com.google.gson.JsonObject;

import java.util.UUID;

/** Login, device registration, the child's dashboard tiles and the password routes. */
public class UserRoutes {

    private static final String[] CHILD_KEYS = {"nid", "name", "gender", "photo", "schoolname", "school_profile_cover", "class"};

    public static void register(SchoolServer s) {
        // user/login?username=&password=
        s.route("user", req -> {
            if (!"login".equals(req.segment(0))) {
                return Response.json(404, Response.status("failure", "Unknown route user/" + req.segment(0)));
            }
            Parent p = s.parent(req.param("username"), req.param("password"));
            if (p == null) {
                return Response.json(Response.status("failure", "Invalid username or password"));
            }
            JsonObject o = Response.status("success", "Login successful");
            o.addProperty("session_id", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("session_name", "SESS" + p.uid());
            o.addProperty("uid", p.uid());
            o.addProperty("username", p.username());
            o.addProperty("password", p.password());
            o.addProperty("email", p.email());
            o.addProperty("role", p.role());
            JsonObject childs = new JsonObject();
            for (String nid : p.childNids()) {
                JsonObject child = s.withUrls(s.child(nid)).getAsJsonObject();
                JsonObject c = new JsonObject();
                for (String key : CHILD_KEYS) {
                    c.add(key, child.get(key));
                }
                childs.add(String.valueOf(childs.size()), c);
            }
            o.add("childs", childs);
            return Response.json(o);
        });

        // device_registration/{uid}/{token}
        s.route("device_registration", req -> {
            if (s.parentByUid(req.segment(0)) == null || req.segment(1) == null) {
                return Response.json(Response.status("failure", "Unknown user"));
            }
            s.setDeviceToken(req.segment(0), req.segment(1));
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            return Response.json(o);
        });

        // student_dashboard/{uid}/{nid}?username=&password=
        s.route("student_dashboard", req -> {
            s.authenticate(req);
            String nid = req.segment(1);
            JsonObject o = new JsonObject();
            o.add(nid, s.withUrls(s.child(nid).get("student_dashboard")));
            return Response.json(o);
        });

        // forgot_password?username=
        s.route("forgot_password", req -> {
            String name = req.param("username") == null ? "" : req.param("username");
            Parent p = s.parentByName(name);
            if (p == null) {
                return Response.json(Response.status("failure", "No account found for that user name"));
            }
            return Response.json(Response.status("success", "Password reset instructions were sent to " + p.email()));
        });

        // change_password/{uid}?username=&password=<old>&new_password=<new>
        s.route("change_password", req -> {
            Parent p = s.parent(req.param("username"), req.param("password"));
            if (p == null || !p.uid().equals(req.segment(0))) {
                return Response.json(Response.status("failure", "Old password is incorrect"));
            }
            String password = req.param("new_password");
            if (password == null || password.isEmpty()) {
                return Response.json(Response.status("failure", "New password is required"));
            }
            p.setPassword(password);
            JsonObject o = Response.status("success", "Password changed");
            o.addProperty("password", password);
            return Response.json(o);
        });
    }
}
