/*
 * The app's start and home tab on the stand-in server: the server list, the kindergarten (with its intro
 * page), the home modules it has switched on, the launch pages and their click count, the ads by placement,
 * the latest app version (its APK is a served file), the text-message code and the forgotten password.
 * No text message can be sent from here: the code is kept in Store.codes (which device binding and the
 * password reset check) and printed.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

import static standin.server.UserRoutes.str;

public class StartRoutes {
    private static final Random RANDOM = new Random();

    static void register(KgServer s) {
        s.api("getiplist", r -> Req.ok(Store.array(r.store.table("servers"))));
        s.api("getkindergarten", StartRoutes::kindergarten);
        s.api("getmodel", r -> {
            r.user();
            JsonObject modules = r.store.find("kindergarten_modules", "kindergarten_id", r.need("kindergarten_id"));
            if (modules == null) {
                throw Req.refuse(404, "暂无数据");
            }
            return Req.ok(modules);
        });
        s.api("getlaunchconf", StartRoutes::launchConf);
        s.api("launchconfmaits", r -> {
            JsonObject page = r.store.find("launch_confs", "id", r.need("id"));
            if (page == null) {
                throw Req.refuse(404, "没有这个启动页");
            }
            page.addProperty("clicks", page.has("clicks") ? page.get("clicks").getAsInt() + 1 : 1);
            return Req.ok("");
        });
        s.api("getadvlist", StartRoutes::advList);
        s.api("getversion", r -> {
            List<JsonObject> versions = r.store.table("versions");
            if (versions.isEmpty()) {
                throw Req.refuse(404, "暂无数据");
            }
            return Req.ok(versions.get(versions.size() - 1));
        });
        s.api("sentmessage", r -> {
            String tel = r.need("tel");
            if (r.store.find("accounts", "account", tel) == null) {
                throw Req.refuse(40003, "账号不存在");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            r.store.codes.put(tel, code);
            System.out.println("text message to " + tel + ": verification code " + code);
            return Req.ok("");
        });
        s.api("forgetpsw", r -> {
            String tel = r.need("tel");
            JsonObject user = r.store.find("accounts", "account", tel);
            if (user == null) {
                throw Req.refuse(40003, "账号不存在");
            }
            if (!r.need("code").equals(r.store.codes.get(tel))) {
                throw Req.refuse(40005, "验证码错误");
            }
            r.store.codes.remove(tel);
            user.addProperty("password_md5", r.need("password"));
            return Req.ok("");
        });
    }

    /** A served file's address on this server, for a key; full URLs stay. */
    static String fileUrl(Req r, String key) {
        return key.startsWith("http") ? key : r.server.url() + "files/" + key;
    }

    static JsonObject kindergarten(Req r) {
        r.user();
        JsonObject kg = r.store.find("kindergartens", "id", r.need("kindergarten_id"));
        if (kg == null) {
            throw Req.refuse(404, "没有这个幼儿园");
        }
        JsonObject d = kg.deepCopy();
        d.addProperty("url", fileUrl(r, "kindergarten/" + str(kg, "id") + ".html"));
        return Req.ok(d);
    }

    /** The kindergarten's launch pages, their links as full addresses; none answers 404. */
    static JsonObject launchConf(Req r) {
        r.user();
        JsonArray pages = new JsonArray();
        for (JsonObject row : r.store.select("launch_confs", p -> str(p, "kindergarten_id").equals(r.param("kindergarten_id")))) {
            JsonObject page = row.deepCopy();
            page.addProperty("pic_link", fileUrl(r, str(row, "pic_link")));
            pages.add(page);
        }
        if (pages.size() == 0) {
            throw Req.refuse(404, "暂无数据");
        }
        return Req.ok(pages);
    }

    /** The ads of the user's kindergarten, one list per placement (AdvModel.data). */
    static JsonObject advList(Req r) {
        JsonObject kid = r.store.find("kids", "id", str(r.user(), "kid_id"));
        String kg = kid == null ? "" : str(kid, "kindergarten_id");
        JsonObject data = new JsonObject();
        for (JsonObject ad : r.store.select("advs", a -> str(a, "kindergarten_id").equals(kg))) {
            String place = str(ad, "place");
            if (!data.has(place)) {
                data.add(place, new JsonArray());
            }
            data.getAsJsonArray(place).add(ad);
        }
        return Req.ok(data);
    }
}
