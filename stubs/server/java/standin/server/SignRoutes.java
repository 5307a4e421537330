/*
 * Attendance on the stand-in server: the kindergarten's teachers (leave approvers, reminder targets).
 */
package standin.server;

import static standin.server.UserRoutes.str;

import com.google.gson.JsonObject;

import java.util.List;

public class SignRoutes {
    static void register(KgServer s) {
        s.api("getteacherlist", SignRoutes::teachers);
    }

    /** The kid of the account the token names. */
    static JsonObject kid(Req r) {
        JsonObject kid = r.store.find("kids", "id", str(r.user(), "kid_id"));
        if (kid == null) {
            throw Req.refuse(40020, "没有绑定孩子");
        }
        return kid;
    }

    /** The teachers of the kid's class and those of the whole kindergarten (no class). */
    static JsonObject teachers(Req r) {
        JsonObject kid = kid(r);
        List<JsonObject> rows = r.store.select("teachers", t -> str(t, "kindergarten_id").equals(str(kid, "kindergarten_id"))
                && (str(t, "class_id").isEmpty() || str(t, "class_id").equals(str(kid, "class_id"))));
        return Req.page(rows, 1, rows.size() + 1, 404);
    }
}
