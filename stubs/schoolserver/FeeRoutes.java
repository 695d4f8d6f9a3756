// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The student profile, the fee card, the fee transactions and the payable fees of a child, from
 * data/studentprofile.json, feecard.json, fee_transactions.json and online_fee_payment.json.
 */
public class FeeRoutes {

    public static void register(SchoolServer s) {
        // studentprofile/{uid}/{nid}?username=&password=
        s.route("studentprofile", req -> {
            s.authenticate(req);
            String nid = req.segment(1);
            JsonObject child = new JsonObject();
            List<JsonObject> rows = s.rows("studentprofile", nid);
            child.add("student_details", rows.isEmpty() ? new JsonObject() : rows.get(0));
            JsonObject o = new JsonObject();
            o.add(nid, child);
            return Response.json(o);
        });

        // feecard/{uid}/{nid}?username=&password=
        s.route("feecard", req -> {
            s.authenticate(req);
            String nid = req.segment(1);
            JsonArray programs = new JsonArray();
            s.rows("feecard", nid).forEach(programs::add);
            JsonObject child = new JsonObject();
            child.add("feecard", programs);
            JsonObject o = new JsonObject();
            o.add(nid, child);
            return Response.json(o);
        });

        // fee_transactions/{uid}/{nid}?username=&password=[&timestamp=]
        s.route("fee_transactions", req -> {
            s.authenticate(req);
            String nid = req.segment(1);
            List<JsonObject> rows = s.rows("fee_transactions", nid, req);
            JsonObject list = new JsonObject();
            list.addProperty("ft_count", String.valueOf(rows.size()));
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty("child_nid", nid);
                list.add(String.valueOf(i), rows.get(i));
            }
            JsonObject o = new JsonObject();
            o.add("fee_transaction", list);
            return Response.json(o);
        });

        // online_fee_payment/{uid}/{nid}?username=&password= : the payment flags, gateway settings and payable fees
        s.route("online_fee_payment", req -> {
            s.authenticate(req);
            String nid = req.segment(1);
            List<JsonObject> rows = s.rows("online_fee_payment", nid);
            JsonObject o = new JsonObject();
            o.add(nid, rows.isEmpty() ? new JsonObject() : rows.get(0));
            return Response.json(o);
        });
    }
}
