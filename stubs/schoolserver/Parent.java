// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** A parent account: a view on its live object in school.json's "parents". */
public class Parent {

    public final JsonObject json;

    public Parent(JsonObject json) {
        this.json = json;
    }

    public String uid() {
        return json.get("uid").getAsString();
    }

    public String username() {
        return json.get("username").getAsString();
    }

    public String password() {
        return json.get("password").getAsString();
    }

    public void setPassword(String password) {
        json.addProperty("password", password);
    }

    public String email() {
        return json.get("email").getAsString();
    }

    public String role() {
        return json.get("role").getAsString();
    }

    public List<String> childNids() {
        List<String> nids = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("children")) {
            nids.add(e.getAsString());
        }
        return nids;
    }

    public boolean hasChild(String nid) {
        return childNids().contains(nid);
    }
}
