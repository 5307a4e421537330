/*
 * The kid playground on the stand-in server. For the Ximalaya SDK stand-in (api/xmly/...), the content
 * service: a category's tags (table "xmly_tags"), a tag's albums ("xmly_albums": hottest, newest or as
 * seeded, in pages) and an album's tracks ("xmly_tracks": by their order either way, in pages; their
 * small audio files are served from data/files/kid), in the SDK's shapes. For the app: the articles of
 * the six categories ("kid_articles", by group and category), a category's videos ("kid_videos", newest
 * first, in pages) and the addresses of the two content services.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import static standin.server.UserRoutes.str;

public class KidRoutes {

    static void register(KgServer s) {
        s.api("xmly/tags", r -> {
            String category = r.need("category_id");
            JsonArray tags = new JsonArray();
            for (JsonObject t : r.store.select("xmly_tags", t -> str(t, "category_id").equals(category))) {
                JsonObject o = new JsonObject();
                o.addProperty("tag_name", str(t, "tag_name"));
                tags.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("tag_list", tags);
            return o;
        });
        s.api("xmly/albums", KidRoutes::albums);
        s.api("xmly/tracks", KidRoutes::tracks);
        s.api("kidplaytext", KidRoutes::articles);
        s.api("kidplayvideo", KidRoutes::videos);
        s.api("xmalayaurl", r -> Req.ok(r.server.url() + "api/xmly/"));
        s.api("youkuurl", r -> Req.ok(r.server.url() + "api/kidplayvideo"));
    }

    static String url(Req r, String key) {
        return r.server.url() + "files/" + key;
    }

    /** calc_dimension 1: most played first, 2: newest first, else as seeded. */
    static JsonObject albums(Req r) {
        String category = r.need("category_id");
        String tag = r.param("tag_name");
        List<JsonObject> rows = r.store.select("xmly_albums",
                a -> str(a, "category_id").equals(category) && (tag.isEmpty() || str(a, "tag_name").equals(tag)));
        String dimension = r.param("calc_dimension");
        String by = dimension.equals("1") ? "play_count" : dimension.equals("2") ? "updated_at" : null;
        if (by != null) {
            rows.sort(Comparator.comparingLong(a -> -a.get(by).getAsLong()));
        }
        return page(r, rows, "albums", a -> album(r, a));
    }

    static JsonObject tracks(Req r) {
        JsonObject album = r.store.find("xmly_albums", "id", r.need("album_id"));
        if (album == null) {
            throw Req.refuse(404, "没有这个专辑");
        }
        int sign = r.param("sort").equals("desc") ? -1 : 1;
        List<JsonObject> rows = r.store.select("xmly_tracks", t -> str(t, "album_id").equals(str(album, "id")));
        rows.sort(Comparator.comparingInt(t -> sign * t.get("order_num").getAsInt()));
        return page(r, rows, "tracks", t -> {
            JsonObject o = t.deepCopy();
            o.addProperty("data_id", t.get("id").getAsLong());
            o.addProperty("kind", "track");
            o.addProperty("cover_url_middle", url(r, str(album, "cover")));
            o.addProperty("cover_url_large", url(r, str(album, "cover")));
            o.addProperty("play_url32", url(r, str(t, "audio")));
            o.add("announcer", announcer(r, album));
            return o;
        });
    }

    static JsonObject album(Req r, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("cover_url_middle", url(r, str(a, "cover")));
        o.addProperty("cover_url_large", url(r, str(a, "cover")));
        o.add("announcer", announcer(r, a));
        return o;
    }

    static JsonObject announcer(Req r, JsonObject album) {
        JsonObject a = album.getAsJsonObject("announcer");
        JsonObject o = new JsonObject();
        o.addProperty("nickname", str(a, "nickname"));
        o.addProperty("avatar_url", url(r, str(a, "avatar")));
        return o;
    }

    /** Page "page" (from 1) of "count" rows (20 when not given), with the page count. */
    static JsonObject page(Req r, List<JsonObject> rows, String name, Function<JsonObject, JsonObject> show) {
        int count = Math.max(1, r.intParam("count", 20));
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * count).limit(count).map(show).forEach(list::add);
        JsonObject o = new JsonObject();
        o.add(name, list);
        o.addProperty("current_page", page);
        o.addProperty("total_count", rows.size());
        o.addProperty("total_page", (rows.size() + count - 1) / count);
        return o;
    }

    /** KidPlayTextModel.data: group -> category -> its articles. */
    static JsonObject articles(Req r) {
        JsonObject data = new JsonObject();
        for (JsonObject a : r.store.table("kid_articles")) {
            if (!data.has(str(a, "group"))) {
                data.add(str(a, "group"), new JsonObject());
            }
            JsonObject group = data.getAsJsonObject(str(a, "group"));
            if (!group.has(str(a, "category"))) {
                group.add(str(a, "category"), new JsonArray());
            }
            JsonObject o = new JsonObject();
            o.addProperty("lesson_id", str(a, "lesson_id"));
            o.addProperty("article_title", str(a, "article_title"));
            o.addProperty("article_summary", str(a, "article_summary"));
            o.addProperty("article_cover_url", url(r, str(a, "cover")));
            group.getAsJsonArray(str(a, "category")).add(o);
        }
        if (data.size() == 0) {
            throw Req.refuse(404, "暂无数据");
        }
        return Req.ok(data);
    }

    /** HomeKidplayVideoModel: a page of the category's videos and their total; an empty page is state 404. */
    static JsonObject videos(Req r) {
        String tag = r.need("tag");
        List<JsonObject> rows = r.store.select("kid_videos", v -> str(v, "category").equals(tag)).stream()
                .sorted(Comparator.comparing((JsonObject v) -> str(v, "published")).reversed())
                .map(v -> {
                    JsonObject o = v.deepCopy();
                    o.addProperty("thumbnail", url(r, str(v, "thumbnail")));
                    return o;
                }).collect(Collectors.toList());
        JsonObject o = Req.page(rows, r.intParam("page", 1), Math.max(1, r.intParam("count", 10)), 404);
        o.add("videos", o.remove("data"));
        return o;
    }
}
