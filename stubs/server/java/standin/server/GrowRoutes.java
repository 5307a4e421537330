/*
 * Growth record on the stand-in server: posts per kid (text, media keys, music, height, weight, likes,
 * comments) in table "grow_posts" and "grow_comments", and the background music list (table "music", its
 * small audio files served from data/files/music). The kid's info is MoreRoutes' "kidinfo".
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static standin.server.UserRoutes.str;

/**
 * Serves the growth-record API from the shared Store: a kid's posts listed newest first with an id
 * cursor, one post's detail, adding a post (which also writes a small share page into the file
 * store), likes, comments, deletes, and the music list with file links. Post-level handlers go
 * through own(), which refuses a post of another kid and, for deletion, one the caller did not
 * write. post() and comment() join account rows to build the answer shapes. Likes sit on the post
 * row as an array of account ids. Comments live in their own table keyed by growup_id, which
 * delgrow clears along with the post.
 */
public class GrowRoutes {

    static void register(KgServer s) {
        for (JsonObject p : s.store.table("grow_posts")) {
            sharePage(s, p, "grow-share", str(p, "content"));
        }
        s.api("getgrowlist", GrowRoutes::list);
        s.api("getgrowdetail", r -> Req.ok(post(r.store, own(r, "id", false), r.user(), true)));
        s.api("addgrow", GrowRoutes::add);
        s.api("praisegrow", GrowRoutes::praise);
        s.api("commentgrow", GrowRoutes::comment);
        s.api("delcommentgrow", GrowRoutes::delComment);
        s.api("delgrow", r -> {
            JsonObject post = own(r, "growup_id", true);
            r.store.delete("grow_posts", p -> p == post);
            r.store.delete("grow_comments", c -> str(c, "growup_id").equals(str(post, "id")));
            return Req.ok("删除成功");
        });
        s.api("getbgmlist", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (JsonObject m : r.store.table("music")) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(m, "name"));
                o.addProperty("url", r.server.url() + "files/" + str(m, "key"));
                list.add(o);
            }
            return Req.ok(list);
        });
    }

    /**
     * The kid's posts, newest first, pageSize of them after the post whose id is the cursor "id" ("" or
     * "0": from the first). total is the id of the page's last post, the next cursor, or "0" on the last page.
     */
    static JsonObject list(Req r) {
        JsonObject user = r.user();
        List<JsonObject> posts = kidPosts(r.store, str(user, "kid_id"));
        long cursor = r.param("id").isEmpty() ? 0 : Long.parseLong(r.param("id"));
        if (cursor > 0) {
            posts.removeIf(p -> id(p) >= cursor);
        }
        int size = Math.max(1, r.intParam("pageSize", 10));
        if (posts.isEmpty()) {
            throw Req.refuse(404, "暂无数据");
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : posts.subList(0, Math.min(size, posts.size()))) {
            data.add(post(r.store, p, user, false));
        }
        JsonObject o = Req.ok(data);
        o.addProperty("total", posts.size() > size ? str(posts.get(size - 1), "id") : "0");
        o.add("kid", kidHeader(r.store.find("kids", "id", str(user, "kid_id"))));
        return o;
    }

    /** The kid above a post list: sex (a number), avatar and name. */
    static JsonObject kidHeader(JsonObject kid) {
        JsonObject k = new JsonObject();
        k.addProperty("sex", Integer.parseInt(str(kid, "sex")));
        k.addProperty("headerpic", str(kid, "headerpic"));
        k.addProperty("name", str(kid, "name"));
        return k;
    }

    /** The kid's posts, newest first. */
    public static List<JsonObject> kidPosts(Store store, String kidId) {
        List<JsonObject> posts = store.select("grow_posts", p -> str(p, "kid_id").equals(kidId));
        posts.sort((a, b) -> Long.compare(id(b), id(a)));
        return posts;
    }

    static long id(JsonObject row) {
        return Long.parseLong(str(row, "id"));
    }

    /** A post as the app reads it (GrowListModel / GrowDetailModel entity), seen by viewer. */
    public static JsonObject post(Store store, JsonObject p, JsonObject viewer, boolean detail) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "account_id", "content", "music_url", "music_name", "height", "weight",
                "add_time_i", "share_url"}) {
            o.addProperty(f, str(p, f));
        }
        o.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(str(p, "add_time_i")) * 1000)));
        JsonObject author = store.find("accounts", "id", str(p, "account_id"));
        JsonObject u = new JsonObject();
        u.addProperty("nickname", author == null ? "" : str(author, "nickname"));
        u.addProperty("headerpic", author == null ? "" : str(author, "headerpic"));
        o.add("user", u);
        JsonArray pics = new JsonArray();
        for (JsonElement res : p.getAsJsonArray("piclist")) {
            JsonObject pic = new JsonObject();
            pic.add("res", res);
            pics.add(pic);
        }
        o.add("piclist", pics);
        JsonArray praise = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("praise")) {
            JsonObject a = store.find("accounts", "id", id.getAsString());
            JsonObject pr = new JsonObject();
            pr.addProperty("nickname", a == null ? "" : str(a, "nickname"));
            pr.addProperty("easemob_username", a == null ? "" : str(a, "account"));
            praise.add(pr);
        }
        o.add("praise", praise);
        o.addProperty("isPraise", p.getAsJsonArray("praise").contains(viewer.get("id")) ? "1" : "0");
        JsonArray comments = new JsonArray();
        for (JsonObject c : store.select("grow_comments", c -> str(c, "growup_id").equals(str(p, "id")))) {
            comments.add(comment(store, c));
        }
        o.add("comment", comments);
        return o;
    }

    static JsonObject comment(Store store, JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject a = store.find("accounts", "id", str(c, "account_id"));
        o.addProperty("nickname", a == null ? "" : str(a, "nickname"));
        o.addProperty("headerpic", a == null ? "" : str(a, "headerpic"));
        o.addProperty("easemob_username", a == null ? "" : str(a, "account"));
        JsonObject to = store.find("accounts", "id", str(c, "reply_to_account_id"));
        o.addProperty("reply_to_account_name", to == null ? "" : str(to, "nickname"));
        return o;
    }

    /** The post named by the parameter, of the user's kid (mine: posted by the user), or refused. */
    static JsonObject own(Req r, String param, boolean mine) {
        JsonObject user = r.user();
        JsonObject post = r.store.find("grow_posts", "id", r.need(param));
        if (post == null || !str(post, "kid_id").equals(str(user, "kid_id"))) {
            throw Req.refuse(404, "记录不存在");
        }
        if (mine && !str(post, "account_id").equals(str(user, "id"))) {
            throw Req.refuse(40033, "只能删除自己发布的记录");
        }
        return post;
    }

    static JsonObject add(Req r) {
        JsonObject user = r.user();
        JsonArray pics = r.param("reslist").isEmpty() ? new JsonArray() : JsonParser.parseString(r.param("reslist")).getAsJsonArray();
        if (r.param("content").isEmpty() && pics.size() == 0) {
            throw Req.refuse(40001, "发点什么吧");
        }
        JsonObject p = new JsonObject();
        p.addProperty("kid_id", str(user, "kid_id"));
        p.addProperty("account_id", str(user, "id"));
        p.addProperty("content", r.param("content"));
        p.add("piclist", pics);
        p.addProperty("res_type", r.param("res_type"));
        p.addProperty("sync_class", r.param("sync_class"));
        p.addProperty("music_url", r.param("music_url"));
        JsonObject music = null;
        for (JsonObject m : r.store.table("music")) {
            if (!r.param("music_url").isEmpty() && r.param("music_url").endsWith("/" + str(m, "key"))) {
                music = m;
            }
        }
        p.addProperty("music_name", music == null ? "" : str(music, "name"));
        p.addProperty("height", r.param("height").isEmpty() ? "0" : r.param("height"));
        p.addProperty("weight", r.param("weight").isEmpty() ? "0" : r.param("weight"));
        p.addProperty("add_time_i", String.valueOf(System.currentTimeMillis() / 1000));
        p.add("praise", new JsonArray());
        r.store.insert("grow_posts", p);
        sharePage(r.server, p, "grow-share", r.param("content"));
        return Req.ok("发布成功");
    }

    /** The row's share link (share_url): a page with the text that the server serves under files/dir/. */
    static void sharePage(KgServer s, JsonObject row, String dir, String text) {
        String page = dir + "/" + str(row, "id") + ".html";
        row.addProperty("share_url", s.url() + "files/" + page);
        try {
            s.store.putFile(page, ("<html><body><p>" + text + "</p></body></html>").getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject praise(Req r) {
        JsonObject user = r.user();
        JsonArray praise = own(r, "growup_id", false).getAsJsonArray("praise");
        if (praise.contains(user.get("id"))) {
            throw Req.refuse(40035, "您已经点赞过了");
        }
        praise.add(user.get("id"));
        return Req.ok("点赞成功");
    }

    static JsonObject comment(Req r) {
        JsonObject user = r.user();
        JsonObject post = own(r, "growup_id", false);
        JsonObject c = new JsonObject();
        c.addProperty("growup_id", str(post, "id"));
        c.addProperty("account_id", str(user, "id"));
        c.addProperty("content", r.need("content"));
        c.addProperty("reply_to_account_id", r.param("reply_account_id").isEmpty() ? "0" : r.param("reply_account_id"));
        c.addProperty("replyer_type", "1");
        c.addProperty("add_time_i", String.valueOf(System.currentTimeMillis() / 1000));
        return Req.ok(comment(r.store, r.store.insert("grow_comments", c)));
    }

    static JsonObject delComment(Req r) {
        JsonObject user = r.user();
        JsonObject c = r.store.find("grow_comments", "id", r.need("comment_id"));
        if (c == null) {
            throw Req.refuse(404, "评论不存在");
        }
        if (!str(c, "account_id").equals(str(user, "id"))) {
            throw Req.refuse(40033, "只能删除自己的评论");
        }
        r.store.delete("grow_comments", x -> x == c);
        return Req.ok("删除成功");
    }
}
