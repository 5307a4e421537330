/*
 * One request to the stand-in server: its form parameters, the account its token names, and the
 * answer envelopes the app parses ({"state":200,"msg":..,"data":..} on success, another state on error).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

public class Req {
    /** Thrown to answer at once with an error envelope. */
    public static class Refused extends RuntimeException {
        final JsonObject answer;

        Refused(int state, String msg) {
            super(msg);
            answer = error(state, msg);
        }
    }

    public final KgServer server;
    public final Store store;
    public final Map<String, String> params;

    Req(KgServer server, Map<String, String> params) {
        this.server = server;
        this.store = server.store;
        this.params = params;
    }

    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** A parameter that must be present and not empty. */
    public String need(String name) {
        String v = param(name);
        if (v.isEmpty()) {
            throw refuse(40001, "缺少参数 " + name);
        }
        return v;
    }

    public int intParam(String name, int dflt) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The account row the token belongs to; refused with 40010 without a valid token. */
    public JsonObject user() {
        String account = store.tokens.get(param("token"));
        JsonObject user = account == null ? null : store.find("accounts", "account", account);
        if (user == null) {
            throw refuse(40010, "登录已失效，请重新登录");
        }
        return user;
    }

    public static Refused refuse(int state, String msg) {
        return new Refused(state, msg);
    }

    public static JsonObject error(int state, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        o.addProperty("data", "");
        return o;
    }

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", 200);
        o.addProperty("msg", "成功");
        if (data instanceof JsonElement) {
            o.add("data", (JsonElement) data);
        } else if (data != null) {
            o.add("data", new JsonPrimitive(String.valueOf(data)));
        }
        return o;
    }

    /**
     * One page of a list, newest rows as given; an empty page answers state 404 (with emptyState
     * where a screen tests another).
     */
    public static JsonObject page(List<JsonObject> rows, int page, int pageSize, int emptyState) {
        int from = Math.max(0, (page - 1) * pageSize);
        if (from >= rows.size()) {
            throw refuse(emptyState, "暂无数据");
        }
        JsonObject o = ok(Store.array(rows.subList(from, Math.min(rows.size(), from + pageSize))));
        o.addProperty("total", rows.size());
        return o;
    }
}
