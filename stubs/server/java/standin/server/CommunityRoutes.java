/*
 * The kindergarten's community feed on the stand-in server: posts (table "community_posts": author
 * account, "school" or "class" circle, text, media keys, music), their praises ("community_praises") and
 * comments ("community_comments"). A user sees the school circle of the kid's kindergarten and the
 * circle of the kid's class. Authors are parents ("accounts") or teachers ("teachers", by account_id).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.server.UserRoutes.str;

/**
 * Binds the community API names to handlers on the server after adding a share page for each
 * stored post. Each handler gets the user through r.user() and the post through visiblePost, which
 * refuses with 404 unless the post belongs to the kid's kindergarten and is either a school post
 * or a post of the kid's class. A user can praise a post once: a second praise and an unpraise
 * without a praise are refused. Deleting a post, allowed only to its author, also removes its
 * praises and comments from the shared store. list and getcommunitycomment enrich copies of the
 * rows through post, comments and person, so the stored rows are not changed.
 */
public class CommunityRoutes {

    static void register(KgServer s) {
        for (JsonObject p : s.store.table("community_posts")) {
            GrowRoutes.sharePage(s, p, "community-share", str(p, "content"));
        }
        s.api("getcommunitynewlist", CommunityRoutes::list);
        s.api("addcommunitypraise", r -> {
            JsonObject user = r.user();
            JsonObject post = visiblePost(r, user);
            if (praiseOf(r.store, post, user) != null) {
                throw Req.refuse(40020, "已经赞过了");
            }
            JsonObject praise = new JsonObject();
            praise.addProperty("group_id", str(post, "id"));
            praise.addProperty("account_id", str(user, "id"));
            return Req.ok(r.store.insert("community_praises", praise).get("id"));
        });
        s.api("delcommunitypraise", r -> {
            JsonObject user = r.user();
            JsonObject praise = praiseOf(r.store, visiblePost(r, user), user);
            if (praise == null) {
                throw Req.refuse(40021, "还没有赞过");
            }
            r.store.delete("community_praises", p -> p == praise);
            return Req.ok("取消成功");
        });
        s.api("delcommunity", r -> {
            JsonObject user = r.user();
            JsonObject post = visiblePost(r, user);
            if (!str(post, "account_id").equals(str(user, "id"))) {
                throw Req.refuse(40022, "只能删除自己的动态");
            }
            String id = str(post, "id");
            r.store.delete("community_posts", p -> p == post);
            r.store.delete("community_praises", p -> str(p, "group_id").equals(id));
            r.store.delete("community_comments", c -> str(c, "group_id").equals(id));
            return Req.ok("删除成功");
        });
        s.api("addcommunitycomment", r -> {
            JsonObject user = r.user();
            JsonObject post = visiblePost(r, user);
            JsonObject c = new JsonObject();
            c.addProperty("group_id", str(post, "id"));
            c.addProperty("account_id", str(user, "id"));
            c.addProperty("content", r.need("content"));
            String to = r.param("reply_to_account_id");
            c.addProperty("reply_to_account_id", to.isEmpty() ? "0" : to);
            c.addProperty("replyer_type", "parent");
            c.addProperty("replyer_to_type", r.param("replyer_to_type"));
            c.addProperty("add_time_i", String.valueOf(System.currentTimeMillis() / 1000));
            return Req.ok(r.store.insert("community_comments", c));
        });
        s.api("delcommunitycomment", r -> {
            JsonObject user = r.user();
            JsonObject c = r.store.find("community_comments", "id", r.need("comment_id"));
            if (c == null || !str(c, "account_id").equals(str(user, "id"))) {
                throw Req.refuse(404, "评论不存在");
            }
            r.store.delete("community_comments", x -> x == c);
            return Req.ok("删除成功");
        });
        s.api("getcommunitycomment", r -> {
            JsonObject post = visiblePost(r, r.user());
            return Req.page(comments(r.store, post), r.intParam("page", 1), 20, 404);
        });
    }

    /** The user's feed, newest first, page_size posts a page. */
    static JsonObject list(Req r) {
        JsonObject user = r.user();
        JsonObject kid = kid(r.store, user);
        List<JsonObject> posts = r.store.select("community_posts", p -> visible(p, kid));
        posts.sort(Comparator.comparingLong((JsonObject p) -> Long.parseLong(str(p, "add_time_i"))).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : posts) {
            rows.add(post(r, p, user));
        }
        return Req.page(rows, r.intParam("page", 1), Math.max(1, r.intParam("page_size", 10)), 404);
    }

    /** A post as HomeCommunityListModel.DataEntity: author, counts, the user's praise, praisers, comments. */
    static JsonObject post(Req r, JsonObject p, JsonObject user) {
        JsonObject o = p.deepCopy();
        String id = str(p, "id");
        JsonObject author = person(r.store, str(p, "account_id"));
        JsonObject u = new JsonObject();
        u.addProperty("id", str(p, "account_id"));
        u.addProperty("nickname", str(author, "nickname"));
        u.addProperty("headerpic", str(author, "headerpic"));
        u.addProperty("sex", str(author, "sex").matches("\\d+") ? Integer.parseInt(str(author, "sex")) : 0);
        o.add("user", u);
        JsonArray praisers = new JsonArray();
        for (JsonObject praise : r.store.select("community_praises", x -> str(x, "group_id").equals(id))) {
            JsonObject who = person(r.store, str(praise, "account_id"));
            JsonObject e = new JsonObject();
            e.addProperty("id", str(praise, "account_id"));
            e.addProperty("account", str(who, "account"));
            e.addProperty("nickname", str(who, "nickname"));
            e.addProperty("headerpic", str(who, "headerpic"));
            e.addProperty("easemob_username", str(who, "easemob_username"));
            e.addProperty("praise_id", str(praise, "id"));
            praisers.add(e);
        }
        o.add("praise_list", praisers);
        o.addProperty("praise", String.valueOf(praisers.size()));
        o.addProperty("isPraise", praiseOf(r.store, p, user) == null ? "0" : "1");
        List<JsonObject> comments = comments(r.store, p);
        o.add("comment_list", Store.array(comments));
        o.addProperty("comment", String.valueOf(comments.size()));
        return o;
    }

    /** The post's comments, oldest first, with the names of the commenter and of the one replied to. */
    static List<JsonObject> comments(Store store, JsonObject post) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.select("community_comments", x -> str(x, "group_id").equals(str(post, "id")))) {
            JsonObject o = c.deepCopy();
            JsonObject who = person(store, str(c, "account_id"));
            o.addProperty("nickname", str(who, "nickname"));
            o.addProperty("headerpic", str(who, "headerpic"));
            o.addProperty("easemob_username", str(who, "easemob_username"));
            JsonObject to = person(store, str(c, "reply_to_account_id"));
            o.addProperty("reply_to_account_name", str(to, "nickname"));
            o.addProperty("reply_to_account_easename", str(to, "easemob_username"));
            list.add(o);
        }
        return list;
    }

    /** A parent account, or a teacher (name as nickname); an empty row for nobody. */
    static JsonObject person(Store store, String id) {
        JsonObject a = store.find("accounts", "id", id);
        if (a != null) {
            return a;
        }
        JsonObject o = new JsonObject();
        JsonObject t = id.isEmpty() ? null : store.find("teachers", "account_id", id);
        if (t != null) {
            o.addProperty("nickname", str(t, "name"));
            o.addProperty("headerpic", str(t, "headerpic"));
        }
        return o;
    }

    static JsonObject kid(Store store, JsonObject user) {
        JsonObject kid = store.find("kids", "id", str(user, "kid_id"));
        if (kid == null) {
            throw Req.refuse(404, "没有绑定孩子");
        }
        return kid;
    }

    static boolean visible(JsonObject post, JsonObject kid) {
        return str(post, "kindergarten_id").equals(str(kid, "kindergarten_id"))
                && ("school".equals(str(post, "categ")) || str(post, "class_id").equals(str(kid, "class_id")));
    }

    /** The post named by group_id, if the user may see it. */
    static JsonObject visiblePost(Req r, JsonObject user) {
        JsonObject post = r.store.find("community_posts", "id", r.need("group_id"));
        if (post == null || !visible(post, kid(r.store, user))) {
            throw Req.refuse(404, "动态不存在");
        }
        return post;
    }

    static JsonObject praiseOf(Store store, JsonObject post, JsonObject user) {
        for (JsonObject p : store.table("community_praises")) {
            if (str(p, "group_id").equals(str(post, "id")) && str(p, "account_id").equals(str(user, "id"))) {
                return p;
            }
        }
        return null;
    }
}
