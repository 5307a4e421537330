/*
 * The "more" tab on the stand-in server: the user's profile, the kid's profile, the kid's parents
 * (accounts with the same kid) and relatives, password changes, feedback threads with their replies.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static standin.server.UserRoutes.str;

/**
 * Handles the "more" tab calls against the Store. User and kid profile edits change the stored
 * rows in place and answer fresh views. It also covers the parents list (accounts sharing the
 * caller's kid_id) and relatives, the baby album built from GrowRoutes' post views, password
 * changes, and feedback threads. Kid birthdays are kept as epoch seconds and shown as y-M-d, and
 * stamp() gives feedback rows and replies both a text time and an epoch-seconds time. Access
 * checks compare kid_id or account_id with the caller's row and refuse with an error code
 * otherwise.
 */
public class MoreRoutes {
    static final String[] USER_FIELDS = {"headerpic", "nickname", "realname", "contact_address", "sex", "birthday", "tel",
            "shipping_address", "sms_tel"};

    static void register(KgServer s) {
        s.api("updatauser", MoreRoutes::updataUser);
        s.api("kidinfo", r -> Req.ok(kidInfo(r.store, r.user())));
        s.api("updatakid", MoreRoutes::updataKid);
        s.api("kidparentlist", MoreRoutes::parentList);
        s.api("kidparentinfo", MoreRoutes::parentInfo);
        s.api("kidfriendlist", MoreRoutes::friendList);
        s.api("getalbum", MoreRoutes::album);
        s.api("changepsw", MoreRoutes::changePsw);
        s.api("feedbacklist", MoreRoutes::feedbackList);
        s.api("addfeedback", MoreRoutes::addFeedback);
        s.api("feedbackreply", MoreRoutes::feedbackReply);
        s.api("addfeedbackreply", MoreRoutes::addFeedbackReply);
    }

    /** Changes the fields given (an empty one stays); answers the user info as login gives it. */
    static JsonObject updataUser(Req r) {
        JsonObject user = r.user();
        for (String f : USER_FIELDS) {
            if (!r.param(f).isEmpty()) {
                user.addProperty(f, r.param(f));
            }
        }
        return Req.ok(UserRoutes.userData(r.store, user, r.param("token")));
    }

    static JsonObject kid(Req r, JsonObject user) {
        JsonObject kid = r.store.find("kids", "id", str(user, "kid_id"));
        if (kid == null) {
            throw Req.refuse(404, "还没有绑定孩子");
        }
        return kid;
    }

    static List<JsonObject> parents(Store store, JsonObject user) {
        return store.select("accounts", a -> str(a, "kid_id").equals(str(user, "kid_id")));
    }

    static List<JsonObject> friends(Store store, JsonObject user) {
        return store.select("kid_friends", f -> str(f, "kid_id").equals(str(user, "kid_id")));
    }

    /** KidInfoModel.data: the kid (birthday as y-M-d; the store keeps epoch seconds), its school, the user's relation. */
    static JsonObject kidInfo(Store store, JsonObject user) {
        JsonObject kid = store.find("kids", "id", str(user, "kid_id"));
        if (kid == null) {
            throw Req.refuse(404, "还没有绑定孩子");
        }
        JsonObject d = new JsonObject();
        for (String f : new String[]{"name", "sex", "headerpic"}) {
            d.addProperty(f, str(kid, f));
        }
        String birthday = str(kid, "birthday");
        d.addProperty("birthday", birthday.isEmpty() ? "" : new SimpleDateFormat("yyyy-M-d").format(new Date(Long.parseLong(birthday) * 1000)));
        d.addProperty("relation", str(user, "relation"));
        JsonObject kg = store.find("kindergartens", "id", str(kid, "kindergarten_id"));
        d.addProperty("kindergarten", kg == null ? "" : str(kg, "name"));
        JsonObject cls = store.find("classes", "id", str(kid, "class_id"));
        d.addProperty("class_name", cls == null ? "" : str(cls, "name"));
        d.addProperty("parents", String.valueOf(parents(store, user).size()));
        d.addProperty("friends", String.valueOf(friends(store, user).size()));
        return d;
    }

    static JsonObject updataKid(Req r) {
        JsonObject user = r.user();
        JsonObject kid = kid(r, user);
        String birthday = r.param("birthday");
        if (!birthday.isEmpty()) {
            try {
                kid.addProperty("birthday", String.valueOf(new SimpleDateFormat("yyyy-M-d").parse(birthday).getTime() / 1000));
            } catch (ParseException e) {
                throw Req.refuse(40001, "生日格式不对");
            }
        }
        for (String f : new String[]{"name", "sex", "headerpic"}) {
            if (!r.param(f).isEmpty()) {
                kid.addProperty(f, r.param(f));
            }
        }
        if (!r.param("relation").isEmpty()) {
            user.addProperty("relation", r.param("relation"));
        }
        return Req.ok(kidInfo(r.store, user));
    }

    static String name(JsonObject account) {
        return str(account, "realname").isEmpty() ? str(account, "nickname") : str(account, "realname");
    }

    static JsonObject parentList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject a : parents(r.store, r.user())) {
            JsonObject p = new JsonObject();
            p.addProperty("id", str(a, "id"));
            p.addProperty("name", name(a));
            list.add(p);
        }
        return Req.ok(list);
    }

    static JsonObject parentInfo(Req r) {
        String id = r.need("parent_id");
        JsonObject parent = parents(r.store, r.user()).stream().filter(a -> str(a, "id").equals(id)).findFirst()
                .orElseThrow(() -> Req.refuse(40030, "没有这位家长"));
        JsonObject d = new JsonObject();
        d.addProperty("account_id", str(parent, "id"));
        d.addProperty("name", name(parent));
        d.addProperty("tel", str(parent, "tel"));
        d.addProperty("relationship", str(parent, "relation"));
        d.add("card_no", SignRoutes.cardNos(r.store, str(parent, "id")));
        return Req.ok(d);
    }

    static JsonObject friendList(Req r) {
        List<JsonObject> rows = friends(r.store, r.user());
        if (rows.isEmpty()) {
            throw Req.refuse(404, "暂无亲友");
        }
        return Req.ok(Store.array(rows));
    }

    /** The baby album: the posts about the kid of the account asked for, newest first, 10 a page, and the kid. */
    static JsonObject album(Req r) {
        JsonObject user = r.user();
        JsonObject owner = r.store.find("accounts", "id", r.need("account_id"));
        if (owner == null) {
            throw Req.refuse(40030, "没有这个账号");
        }
        JsonObject kid = kid(r, owner);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : GrowRoutes.kidPosts(r.store, str(kid, "id"))) {
            posts.add(GrowRoutes.post(r.store, p, user, false));
        }
        JsonObject o = Req.page(posts, r.intParam("page", 1), 10, 404);
        o.add("kid", GrowRoutes.kidHeader(kid));
        return o;
    }

    /** The old password must be the one a login takes now; afterwards only the new one logs in. */
    static JsonObject changePsw(Req r) {
        JsonObject user = r.user();
        String password = r.need("password");
        if (!UserRoutes.loginHash(user).equals(r.need("old_password"))) {
            throw Req.refuse(40006, "旧密码错误");
        }
        user.addProperty("password_md5", password);
        return Req.ok("密码修改成功");
    }

    static void stamp(JsonObject row) {
        long now = System.currentTimeMillis();
        row.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        row.addProperty("add_time_i", String.valueOf(now / 1000));
    }

    /** The user's feedback, newest first, 10 a page; isNext "1" while more pages follow. */
    static JsonObject feedbackList(Req r) {
        String account = str(r.user(), "id");
        List<JsonObject> rows = new ArrayList<>(r.store.select("feedbacks", f -> str(f, "account_id").equals(account)));
        Collections.reverse(rows);
        int page = r.intParam("page", 1);
        JsonObject o = Req.page(rows, page, 10, 404);
        o.addProperty("isNext", page * 10 < rows.size() ? "1" : "0");
        return o;
    }

    static JsonObject addFeedback(Req r) {
        JsonObject row = new JsonObject();
        row.addProperty("account_id", str(r.user(), "id"));
        row.addProperty("content", r.need("content"));
        row.addProperty("phone", r.param("phone"));
        row.addProperty("type", r.param("type"));
        JsonArray res = new JsonArray();
        if (!r.param("reslist").isEmpty()) {
            for (JsonElement key : JsonParser.parseString(r.param("reslist")).getAsJsonArray()) {
                JsonObject o = new JsonObject();
                o.add("res", key);
                res.add(o);
            }
        }
        row.add("res_list", res);
        stamp(row);
        r.store.insert("feedbacks", row);
        return Req.ok("提交成功");
    }

    static JsonObject ownFeedback(Req r, JsonObject user) {
        JsonObject f = r.store.find("feedbacks", "id", r.need("id"));
        if (f == null || !str(f, "account_id").equals(str(user, "id"))) {
            throw Req.refuse(40030, "没有这条反馈");
        }
        return f;
    }

    /** The thread: the feedback itself as detail, its replies in order; none yet is state 404. */
    static JsonObject feedbackReply(Req r) {
        JsonObject f = ownFeedback(r, r.user());
        List<JsonObject> replies = r.store.select("feedback_replies", x -> str(x, "feedback_id").equals(str(f, "id")));
        if (replies.isEmpty()) {
            throw Req.refuse(404, "暂无回复");
        }
        JsonObject o = Req.ok(Store.array(replies));
        o.add("detail", f);
        return o;
    }

    static JsonObject addFeedbackReply(Req r) {
        JsonObject user = r.user();
        JsonObject f = ownFeedback(r, user);
        JsonObject row = new JsonObject();
        row.addProperty("feedback_id", str(f, "id"));
        row.addProperty("account_id", str(user, "id"));
        row.addProperty("account_name", name(user));
        row.addProperty("content", r.need("content"));
        stamp(row);
        r.store.insert("feedback_replies", row);
        return Req.ok("回复成功");
    }
}
