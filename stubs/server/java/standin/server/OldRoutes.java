/*
 * The older version's server on the stand-in (com.jaltaria.*): its PHP paths under server_url
 * (http://<host>/android/...), the image lists under base_url, the operator's ordering service, and
 * files by path (pictures and the update package). Same store as the /api routes: its accounts, kids,
 * classes and kindergartens, and the old version's own tables (old_*). Answers as the old callers parse
 * them: bare codes ("0" done, "-1".."-5" the screens' errors), JSON objects, the paged list forms
 * P ({"state":"1","data":[..]}, {"state":"0"} when no more) and L (a bare array, "1" when no more).
 * Purchases stay in force: an account is unpaid (isPay "0", cameras not watchable) unless its row says
 * otherwise, which no route changes; ordering the service is always refused; an expired account can't log in.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import static standin.server.UserRoutes.str;

public class OldRoutes {
    interface Route {
        Object handle(Call c) throws Exception;
    }

    /** One request: its form fields and uploaded files. */
    static class Call {
        final Store store;
        final Map<String, String> p;
        final Map<String, byte[]> files;

        Call(Store store, Map<String, String> p, Map<String, byte[]> files) {
            this.store = store;
            this.p = p;
            this.files = files;
        }

        String p(String name) {
            String v = p.get(name);
            return v == null ? "" : v.trim();
        }

        JsonObject account(String idField) {
            return store.find("accounts", "id", p(idField));
        }
    }

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private final KgServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Long> codeSentAt = new HashMap<>();
    private final Random random = new Random();

    OldRoutes(KgServer server) {
        this.server = server;
        routes.put("android/version.php", this::version);
        routes.put("android/lebaoshi/access_token.php", c -> "at." + UUID.randomUUID().toString().replace("-", ""));
        routes.put("android/user/login.php", this::login);
        routes.put("android/user/forget_pwd.php", c -> sendCode(c, true));
        routes.put("android/user/forget_pwd_ok.php", this::forgetPwdOk);
        routes.put("android/user/reg.php", c -> sendCode(c, false));
        routes.put("android/user/reg_ok.php", this::regOk);
        routes.put("android/user/modify_info.php", this::modifyInfo);
        routes.put("android/more/setting/modify_pwd.php", this::modifyPwd);
        routes.put("android/more/feedback.php", this::feedback);
        routes.put("android/kid/user_kid.php", this::userKid);
        routes.put("android/kid/user_kid_list.php", this::userKidList);
        routes.put("android/kid/kid_add.php", this::kidAdd);
        routes.put("android/kid/kid_attention.php", this::kidAttention);
        routes.put("android/kid/kid_get_attention_list.php", this::kidFollowers);
        routes.put("android/kid/kid_modify_attention.php", this::kidModify);
        routes.put("android/kid/kid_cancel.php", this::kidCancel);
        routes.put("android/kindergarten/gonggao.php", this::notice);
        routes.put("android/lebaoshi/camera_list.php", this::cameras);
        routes.put("android/kindergarten/group_list.php", this::groups);
        routes.put("android/kindergarten/group_like.php", this::groupLike);
        routes.put("android/kindergarten/group_comment_list.php", this::groupComments);
        routes.put("android/kindergarten/group_comment.php", this::groupComment);
        routes.put("teacher/android/v1/get_group_img_list.php", c -> imgList(c, "old_groups"));
        routes.put("android/dyna/get_dyna_img_list.php", c -> imgList(c, "old_diaries"));
        routes.put("android/dyna/diary_add.php", this::diaryAdd);
        routes.put("android/dyna/diary_img.php", this::diaryImg);
        routes.put("android/dyna/diary_list.php", this::diaryList);
        routes.put("android/dyna/dyna_add_grewthrecord.php", this::growth);
        // the operator's ordering service (billing): never orders here
        routes.put("app-boss/boss/index.htm", c -> "-1");
    }

    void serve(HttpExchange ex) throws IOException {
        // a target such as //up/x.png (base_url + "/up/x.png") is a path, which URI reads as authority "up"
        java.net.URI uri = ex.getRequestURI();
        String path = normalize((uri.getRawAuthority() == null ? "" : uri.getRawAuthority()) + "/" + uri.getRawPath());
        Route route = routes.get(path);
        byte[] body;
        String type = "text/plain; charset=UTF-8";
        int code = 200;
        if (route == null) {
            byte[] file;
            synchronized (server.store) {
                file = server.store.file(path);
                if (file == null) {
                    file = server.store.file(path.replace("_s.", "."));
                }
            }
            body = file == null ? ("no file " + path).getBytes(StandardCharsets.UTF_8) : file;
            code = file == null ? 404 : 200;
            type = file == null ? type : Store.contentType(path);
        } else {
            Object answer;
            try {
                Map<String, byte[]> files = new HashMap<>();
                Map<String, String> params = form(ex, files);
                synchronized (server.store) {
                    answer = route.handle(new Call(server.store, params, files));
                }
            } catch (Exception e) {
                e.printStackTrace();
                answer = "-1";
            }
            body = (answer instanceof JsonElement ? KgServer.GSON.toJson((JsonElement) answer) : String.valueOf(answer))
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The path without leading slash, doubled slashes and dot segments (as a web server resolves them). */
    static String normalize(String raw) throws IOException {
        Deque<String> segs = new ArrayDeque<>();
        for (String s : java.net.URLDecoder.decode(raw, "UTF-8").split("/")) {
            if (s.equals("..")) {
                segs.pollLast();
            } else if (!s.isEmpty() && !s.equals(".")) {
                segs.addLast(s);
            }
        }
        return String.join("/", segs);
    }

    /** Form fields of the query and body, urlencoded or multipart (files go to files). */
    static Map<String, String> form(HttpExchange ex, Map<String, byte[]> files) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data")) {
            return KgServer.params(ex);
        }
        Map<String, String> params = new HashMap<>();
        byte[] body = KgServer.readAll(ex.getRequestBody());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            byte[] value = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name, value);
            } else {
                params.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone(ZONE));
        return f.format(new Date());
    }

    static JsonObject accountJson(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(user, "id"));
        o.addProperty("nickname", str(user, "nickname"));
        o.addProperty("pic", str(user, "headerpic"));
        o.addProperty("tel", str(user, "account"));
        o.addProperty("isPay", user.has("isPay") ? str(user, "isPay") : "0");
        return o;
    }

    static String sex(String code) {
        return "1".equals(code) ? "男" : "女";
    }

    JsonObject relation(Store store, String userId, String kidId) {
        for (JsonObject r : store.table("old_kid_relations")) {
            if (str(r, "user_id").equals(userId) && str(r, "kid_id").equals(kidId)) {
                return r;
            }
        }
        return null;
    }

    /** The kid as the old Kid model reads it, with this user's relation to it. */
    JsonObject kidJson(Store store, JsonObject kid, String userId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(kid, "id"));
        o.addProperty("pic", str(kid, "headerpic"));
        o.addProperty("name", str(kid, "name"));
        o.addProperty("sex", sex(str(kid, "sex")));
        JsonObject kg = store.find("kindergartens", "id", str(kid, "kindergarten_id"));
        JsonObject cls = store.find("classes", "id", str(kid, "class_id"));
        o.addProperty("school_name", kg == null ? "" : str(kg, "name"));
        o.addProperty("class_name", cls == null ? "" : str(cls, "name"));
        String birth = str(kid, "birthday");
        o.addProperty("birth", birth.isEmpty() ? "" : java.time.Instant.ofEpochSecond(Long.parseLong(birth)).atZone(ZONE).toLocalDate().toString());
        JsonObject rel = relation(store, userId, str(kid, "id"));
        o.addProperty("isWoner", rel == null ? "0" : str(rel, "isWoner"));
        o.addProperty("relationship", rel == null ? "" : str(rel, "relationship"));
        return o;
    }

    /** The kid the user sees: the account's own, else the first it follows. */
    JsonObject currentKid(Store store, JsonObject user) {
        JsonObject kid = store.find("kids", "id", str(user, "kid_id"));
        for (JsonObject r : store.table("old_kid_relations")) {
            if (kid == null && str(r, "user_id").equals(str(user, "id"))) {
                kid = store.find("kids", "id", str(r, "kid_id"));
            }
        }
        return kid;
    }

    static int intOf(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static List<JsonObject> page(Call c, List<JsonObject> rows) {
        int size = Math.max(1, intOf(c.p("pageSize"), 5));
        int from = Math.max(0, (intOf(c.p("curPage"), 1) - 1) * size);
        return from >= rows.size() ? Collections.emptyList() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** Paged list form P. */
    static JsonObject pageP(Call c, List<JsonObject> rows) {
        List<JsonObject> page = page(c, rows);
        JsonObject o = new JsonObject();
        o.addProperty("state", page.isEmpty() ? "0" : "1");
        if (!page.isEmpty()) {
            o.add("data", Store.array(page));
        }
        return o;
    }

    static JsonObject state(String state, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        return o;
    }

    Object version(Call c) {
        List<JsonObject> versions = c.store.table("old_versions");
        JsonObject last = versions.get(versions.size() - 1);
        JsonObject o = new JsonObject();
        o.addProperty("version", str(last, "version"));
        o.addProperty("des", str(last, "des"));
        return o;
    }

    Object login(Call c) {
        if (c.p("txt_username").isEmpty() || c.p("txt_pwd").isEmpty()) {
            return "-1";
        }
        JsonObject user = c.store.find("accounts", "account", c.p("txt_username"));
        if (user == null || !UserRoutes.loginHash(user).equals(c.p("txt_pwd"))) {
            return "-2";
        }
        if ("1".equals(str(user, "frozen"))) {
            return "-3";
        }
        if (!str(user, "expire").isEmpty() && LocalDate.parse(str(user, "expire")).isBefore(LocalDate.now(ZONE))) {
            return "-4";
        }
        return accountJson(user);
    }

    /** A verification code by SMS: for a known account (forgot) or a new number (register). */
    Object sendCode(Call c, boolean mustExist) {
        String tel = c.p("txt_tel");
        if (!tel.matches("1\\d{10}")) {
            return mustExist ? "-5" : "-1";
        }
        if ((c.store.find("accounts", "account", tel) != null) != mustExist) {
            return "-2";
        }
        Long last = codeSentAt.get(tel);
        if (last != null && System.currentTimeMillis() - last < 30000) {
            return "-3";
        }
        String code = String.format("%06d", random.nextInt(1000000));
        c.store.codes.put(tel, code);
        codeSentAt.put(tel, System.currentTimeMillis());
        // Unlike a real SMS service, the code is only printed to the server's standard output, and
        // no message reaches the phone.
        System.out.println("stand-in SMS to " + tel + ": " + code);
        return "0";
    }

    boolean codeOk(Call c) {
        boolean ok = !c.p("txt_code").isEmpty() && c.p("txt_code").equals(c.store.codes.get(c.p("txt_tel")));
        if (ok) {
            c.store.codes.remove(c.p("txt_tel"));
        }
        return ok;
    }

    Object forgetPwdOk(Call c) {
        if (c.p("txt_pwd").isEmpty()) {
            return "-1";
        }
        JsonObject user = c.store.find("accounts", "account", c.p("txt_tel"));
        if (!codeOk(c)) {
            return "-2";
        }
        if (user == null) {
            return "-3";
        }
        user.addProperty("password_md5", c.p("txt_pwd"));
        return "0";
    }

    Object regOk(Call c) {
        String tel = c.p("txt_tel");
        if (!codeOk(c)) {
            return "-2";
        }
        if (c.store.find("accounts", "account", tel) != null || c.p("txt_pwd").isEmpty()) {
            return "-3";
        }
        JsonObject user = new JsonObject();
        for (String f : new String[]{"account", "tel", "sms_tel", "nickname"}) {
            user.addProperty(f, tel);
        }
        user.addProperty("password", "");
        user.addProperty("password_md5", c.p("txt_pwd"));
        user.addProperty("headerpic", "");
        user.addProperty("kid_id", "");
        user.add("devices", new JsonArray());
        c.store.insert("accounts", user);
        return "0";
    }

    Object modifyInfo(Call c) {
        if (c.p("nickname").isEmpty()) {
            return "-1";
        }
        JsonObject user = c.account("userid");
        if (user == null) {
            return "-2";
        }
        user.addProperty("nickname", c.p("nickname"));
        return accountJson(user);
    }

    Object modifyPwd(Call c) {
        if (c.p("oldpwd").isEmpty() || c.p("newpwd").isEmpty()) {
            return "-1";
        }
        JsonObject user = c.store.find("accounts", "account", c.p("username"));
        if (user == null || !UserRoutes.loginHash(user).equals(c.p("oldpwd"))) {
            return "-2";
        }
        user.addProperty("password_md5", c.p("newpwd"));
        return "0";
    }

    Object feedback(Call c) {
        if (c.p("userid").isEmpty()) {
            return "-1";
        }
        if (c.account("userid") == null) {
            return "-2";
        }
        if (c.p("content").isEmpty()) {
            return "-3";
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", c.p("userid"));
        row.addProperty("username", c.p("username"));
        row.addProperty("content", c.p("content"));
        row.addProperty("addtime", now());
        c.store.insert("old_feedback", row);
        return "0";
    }

    Object userKid(Call c) {
        JsonObject user = c.account("userid");
        if (user == null) {
            return "-1";
        }
        JsonObject kid = currentKid(c.store, user);
        return kid == null ? "0" : kidJson(c.store, kid, str(user, "id"));
    }

    Object userKidList(Call c) {
        JsonArray kids = new JsonArray();
        for (JsonObject r : c.store.select("old_kid_relations", r -> str(r, "user_id").equals(c.p("userid")))) {
            JsonObject kid = c.store.find("kids", "id", str(r, "kid_id"));
            if (kid != null) {
                kids.add(kidJson(c.store, kid, c.p("userid")));
            }
        }
        return kids;
    }

    void relate(Store store, String userId, String kidId, String relationship, String owner) {
        JsonObject rel = new JsonObject();
        rel.addProperty("user_id", userId);
        rel.addProperty("kid_id", kidId);
        rel.addProperty("relationship", relationship);
        rel.addProperty("isWoner", owner);
        store.table("old_kid_relations").add(rel);
    }

    Object kidAdd(Call c) {
        if (c.p("name").isEmpty() || c.p("birth").isEmpty()) {
            return "-1";
        }
        if (c.account("userid") == null) {
            return "-2";
        }
        String[] ymd = c.p("birth").split("-");
        JsonObject kid = new JsonObject();
        kid.addProperty("name", c.p("name"));
        kid.addProperty("sex", "男".equals(c.p("sex")) ? "1" : "2");
        kid.addProperty("birthday", String.valueOf(LocalDate.of(intOf(ymd[0], 2000), intOf(ymd[1], 1), intOf(ymd[2], 1))
                .atStartOfDay(ZONE).toEpochSecond()));
        kid.addProperty("headerpic", "");
        kid.addProperty("class_id", "");
        kid.addProperty("kindergarten_id", "");
        String kidId = str(c.store.insert("kids", kid), "id");
        relate(c.store, c.p("userid"), kidId, c.p("relationship"), "1");
        JsonObject code = new JsonObject();
        code.addProperty("kid_id", kidId);
        code.addProperty("sn", "K" + kidId);
        c.store.table("old_kid_codes").add(code);
        return "0";
    }

    Object kidAttention(Call c) {
        if (c.p("sn").isEmpty() || c.p("userid").isEmpty()) {
            return "-1";
        }
        if (c.account("userid") == null) {
            return "-2";
        }
        JsonObject code = c.store.find("old_kid_codes", "sn", c.p("sn"));
        if (code == null || c.store.find("kids", "id", str(code, "kid_id")) == null) {
            return "-3";
        }
        if (relation(c.store, c.p("userid"), str(code, "kid_id")) != null) {
            return "-4";
        }
        relate(c.store, c.p("userid"), str(code, "kid_id"), "其他", "0");
        return "0";
    }

    Object kidFollowers(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : c.store.select("old_kid_relations", r -> str(r, "kid_id").equals(c.p("kid_id")) && "0".equals(str(r, "isWoner")))) {
            JsonObject user = c.store.find("accounts", "id", str(r, "user_id"));
            if (user != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(user, "id"));
                o.addProperty("pic", str(user, "headerpic"));
                o.addProperty("name", str(user, "nickname"));
                o.addProperty("sex", sex(str(user, "sex")));
                o.addProperty("relationship", str(r, "relationship"));
                rows.add(o);
            }
        }
        List<JsonObject> page = page(c, rows);
        return page.isEmpty() ? "1" : Store.array(page);
    }

    /** The checks of changing or ending a follow: "-1".."-4", or null when the relation may change. */
    String followCheck(Call c) {
        if (c.p("userid").isEmpty() || c.p("kid_id").isEmpty()) {
            return "-1";
        }
        if (c.store.find("kids", "id", c.p("kid_id")) == null) {
            return "-2";
        }
        if (c.account("userid") == null) {
            return "-3";
        }
        JsonObject rel = relation(c.store, c.p("userid"), c.p("kid_id"));
        return rel == null || !"0".equals(str(rel, "isWoner")) ? "-4" : null;
    }

    Object kidModify(Call c) {
        String error = followCheck(c);
        if (error != null || c.p("relationship").isEmpty()) {
            return error == null ? "-4" : error;
        }
        relation(c.store, c.p("userid"), c.p("kid_id")).addProperty("relationship", c.p("relationship"));
        return kidJson(c.store, c.store.find("kids", "id", c.p("kid_id")), c.p("userid"));
    }

    Object kidCancel(Call c) {
        String error = followCheck(c);
        if (error != null) {
            return error;
        }
        c.store.table("old_kid_relations").remove(relation(c.store, c.p("userid"), c.p("kid_id")));
        return "0";
    }

    Object notice(Call c) {
        JsonObject kid = c.store.find("kids", "id", c.p("kid_id"));
        if (kid == null) {
            return "-2";
        }
        if (c.store.find("kindergartens", "id", str(kid, "kindergarten_id")) == null) {
            return "-4";
        }
        List<JsonObject> notices = c.store.select("old_notices", n -> str(n, "kindergarten_id").equals(str(kid, "kindergarten_id")));
        return notices.isEmpty() ? "-3" : notices.get(notices.size() - 1);
    }

    Object cameras(Call c) {
        JsonObject user = c.account("user_id");
        if (user == null) {
            return state("-1", "用户不存在");
        }
        JsonObject kid = currentKid(c.store, user);
        String kg = kid == null ? "" : str(kid, "kindergarten_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cam : c.store.select("old_cameras", cam -> str(cam, "kindergarten_id").equals(kg))) {
            JsonObject o = cam.deepCopy();
            o.addProperty("isCanWatch", "1".equals(str(user, "isPay")) ? "1" : "0");
            rows.add(o);
        }
        return pageP(c, rows);
    }

    JsonObject groupRow(Store store, JsonObject g) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "pic", "nickname", "des", "dotime", "user_id"}) {
            o.addProperty(f, str(g, f));
        }
        JsonArray imgs = new JsonArray();
        for (JsonElement img : g.getAsJsonArray("imgs")) {
            JsonObject i = new JsonObject();
            i.addProperty("pic", str(img.getAsJsonObject(), "pic"));
            i.addProperty("no", str(img.getAsJsonObject(), "no"));
            imgs.add(i);
        }
        o.add("imgs", imgs);
        JsonObject cls = store.find("classes", "id", str(g, "class_id"));
        o.addProperty("class_name", cls == null ? "" : str(cls, "name"));
        o.addProperty("like", store.select("old_group_likes", l -> str(l, "group_id").equals(str(g, "id"))).size());
        o.addProperty("comment", store.select("old_group_comments", l -> str(l, "group_id").equals(str(g, "id"))).size());
        return o;
    }

    /** Class circle: posts of the user's kid's class; school circle: of its kindergarten. Newest first. */
    Object groups(Call c) {
        JsonObject user = c.account("user_id");
        JsonObject kid = user == null ? null : currentKid(c.store, user);
        if (kid == null) {
            return state("-1", "没有孩子信息");
        }
        boolean school = "school".equals(c.p("categ"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : c.store.table("old_groups")) {
            boolean mine = school ? "school".equals(str(g, "categ")) && str(g, "kindergarten_id").equals(str(kid, "kindergarten_id"))
                    : "class".equals(str(g, "categ")) && str(g, "class_id").equals(str(kid, "class_id"));
            if (mine) {
                rows.add(0, groupRow(c.store, g));
            }
        }
        return pageP(c, rows);
    }

    Object groupLike(Call c) {
        if (c.store.find("old_groups", "id", c.p("group_id")) == null || c.account("user_id") == null) {
            return state("-1", "该条信息不存在");
        }
        if (!c.store.select("old_group_likes", l -> str(l, "group_id").equals(c.p("group_id")) && str(l, "user_id").equals(c.p("user_id"))).isEmpty()) {
            return state("0", "您已经赞过了");
        }
        JsonObject like = new JsonObject();
        like.addProperty("group_id", c.p("group_id"));
        like.addProperty("user_id", c.p("user_id"));
        c.store.insert("old_group_likes", like);
        return state("1", "点赞成功");
    }

    Object groupComments(Call c) {
        JsonObject g = c.store.find("old_groups", "id", c.p("group_id"));
        if (g == null) {
            return state("-1", "该条信息不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cm : c.store.select("old_group_comments", x -> str(x, "group_id").equals(c.p("group_id")))) {
            JsonObject user = c.store.find("accounts", "id", str(cm, "user_id"));
            JsonObject o = cm.deepCopy();
            o.addProperty("pic", user == null ? "" : str(user, "headerpic"));
            o.addProperty("nickname", user == null ? "" : str(user, "nickname"));
            o.addProperty("school_id", str(g, "kindergarten_id"));
            o.addProperty("class_id", str(g, "class_id"));
            rows.add(0, o);
        }
        return pageP(c, rows);
    }

    Object groupComment(Call c) {
        if (c.store.find("old_groups", "id", c.p("group_id")) == null || c.account("user_id") == null) {
            return state("-1", "该条信息不存在");
        }
        if (c.p("content").isEmpty()) {
            return state("0", "评论内容不能为空");
        }
        JsonObject cm = new JsonObject();
        cm.addProperty("group_id", c.p("group_id"));
        cm.addProperty("user_id", c.p("user_id"));
        cm.addProperty("content", c.p("content"));
        cm.addProperty("dotime", now());
        c.store.insert("old_group_comments", cm);
        return state("1", "评论成功");
    }

    /** The pictures of one picture group (a post's or a diary's), by its number. */
    Object imgList(Call c, String table) {
        JsonArray info = new JsonArray();
        for (JsonObject row : c.store.table(table)) {
            for (JsonElement img : row.getAsJsonArray("imgs")) {
                if (str(img.getAsJsonObject(), "no").equals(c.p("no"))) {
                    info.add(img);
                }
            }
        }
        if (info.size() == 0) {
            return "-1";
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageCount", 1);
        o.add("info", info);
        return o;
    }

    Object diaryAdd(Call c) {
        if (c.account("user_id") == null || c.store.find("kids", "id", c.p("kid_id")) == null || c.p("txt_no").isEmpty()) {
            return "-1";
        }
        JsonObject d = new JsonObject();
        d.addProperty("kid_id", c.p("kid_id"));
        d.addProperty("user_id", c.p("user_id"));
        d.addProperty("no", c.p("txt_no"));
        d.addProperty("content", c.p("txt_des"));
        String date = c.p("doDate");
        d.addProperty("doDate", date.contains(" ") ? date : date + " 00:00:00");
        d.addProperty("emot", c.p("emot"));
        d.addProperty("ftime", c.p("ftime"));
        d.addProperty("showRange", c.p("range"));
        d.addProperty("addTime", now());
        d.add("imgs", new JsonArray());
        c.store.insert("old_diaries", d);
        return "0";
    }

    Object diaryImg(Call c) {
        JsonObject d = c.store.find("old_diaries", "no", c.p("no"));
        byte[] pic = c.files.get("pic");
        if (d == null || pic == null) {
            return "-1";
        }
        JsonArray imgs = d.getAsJsonArray("imgs");
        String key = "up/dyna/" + c.p("no") + "_" + (imgs.size() + 1) + ".jpg";
        c.store.putFile(key, pic);
        JsonObject img = new JsonObject();
        img.addProperty("id", key);
        img.addProperty("pic", "/" + key);
        img.addProperty("no", c.p("no"));
        imgs.add(img);
        return "0";
    }

    /** The kid's diaries, newest first, as DynaListItemDatas reads them. */
    Object diaryList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : c.store.select("old_diaries", d -> str(d, "kid_id").equals(c.p("kid_id")))) {
            JsonObject user = c.store.find("accounts", "id", str(d, "user_id"));
            JsonObject o = d.deepCopy();
            o.addProperty("state", "1");
            o.addProperty("categ", "0");
            o.addProperty("tar_id", "0");
            o.addProperty("username", user == null ? "" : str(user, "account"));
            o.addProperty("nickname", user == null ? "" : str(user, "nickname"));
            o.addProperty("userpic", user == null ? "" : str(user, "headerpic"));
            o.add("zans", new JsonArray());
            o.add("comments", new JsonArray());
            rows.add(0, o);
        }
        return Store.array(rows);
    }

    Object growth(Call c) {
        if (c.p("sg").isEmpty() && c.p("tz").isEmpty() && c.p("tw").isEmpty()) {
            return "-1";
        }
        if (c.account("user_id") == null) {
            return "-2";
        }
        if (c.store.find("kids", "id", c.p("kid_id")) == null) {
            return "-3";
        }
        JsonObject g = new JsonObject();
        for (String f : new String[]{"kid_id", "user_id", "sg", "tz", "tw", "doDate"}) {
            g.addProperty(f, c.p(f));
        }
        c.store.insert("old_growth", g);
        return "0";
    }
}
