/*
 * Course plans, food menus and parent-child tasks on the stand-in server.
 * Course plans per class: a day's morning/afternoon ("course_days") and the week's remark and images
 * ("course_weeks", week = its Monday). Food menus per kindergarten: a day's five meals with images
 * ("food_days") or the week's notice with images ("food_weeks"). Tasks per class ("homeworks"), the
 * hand-ins per account with their media keys ("homework_hands") and the comments on each account's
 * thread of a task ("homework_comments", owner_id = the account whose task row it is).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.server.UserRoutes.str;

/**
 * Binds the course, food and task API names to handlers that read and write the shared store for
 * the kid's class or kindergarten. course and food look for the row of the exact date first, then
 * fall back to the row of that date's week, keyed by its Monday through monday(). homeworks splits
 * the class's tasks by whether the user has handed them in and counts those still pending. hand
 * refuses a second hand-in and turns the reslist keys into piclist entries. For a key ending in
 * ".wav", wavSeconds reads the byte rate from header bytes 28 to 31, low byte first, and divides
 * the bytes after the 44-byte header by it: 88,244 bytes at a byte rate of 44,100 give (88,244 −
 * 44) / 44,100 = 2. comment files each comment under the hand-in's owner, so it shows in that
 * account's thread.
 */
public class CourseRoutes {
    static final String[] MEALS = {"zao", "zao_plus", "wu", "wu_plus", "wan"};

    static void register(KgServer s) {
        s.api("getcourse", CourseRoutes::course);
        s.api("getfoodlist", CourseRoutes::food);
        s.api("gethomeworklist", CourseRoutes::homeworks);
        s.api("addhomework", CourseRoutes::hand);
        s.api("delhand", r -> {
            JsonObject user = r.user();
            JsonObject hand = r.store.find("homework_hands", "id", r.need("id"));
            if (hand == null || !str(hand, "account_id").equals(str(user, "id"))) {
                throw Req.refuse(404, "提交的任务不存在");
            }
            r.store.delete("homework_hands", h -> h == hand);
            r.store.delete("homework_comments", c -> str(c, "hand_id").equals(str(hand, "id")));
            return Req.ok("删除成功");
        });
        s.api("addhomeworkcomment", CourseRoutes::comment);
        s.api("delhomeworkcomment", r -> {
            JsonObject user = r.user();
            JsonObject c = r.store.find("homework_comments", "id", r.need("comment_id"));
            if (c == null || !str(c, "account_id").equals(str(user, "id"))) {
                throw Req.refuse(404, "评论不存在");
            }
            r.store.delete("homework_comments", x -> x == c);
            return Req.ok("删除成功");
        });
    }

    /** The day's plan of the kid's class, else the images of its week; the week's remark as "course". */
    static JsonObject course(Req r) {
        JsonObject kid = CommunityRoutes.kid(r.store, r.user());
        LocalDate date = date(r);
        JsonObject day = row(r.store, "course_days", "class_id", str(kid, "class_id"), "date", date.toString());
        JsonObject week = row(r.store, "course_weeks", "class_id", str(kid, "class_id"), "week", monday(date));
        if (day == null && week == null) {
            throw Req.refuse(40013, "暂无课程安排");
        }
        JsonArray data = new JsonArray();
        if (day != null) {
            JsonObject o = new JsonObject();
            o.addProperty("shang", str(day, "shang"));
            o.addProperty("xia", str(day, "xia"));
            data.add(o);
        } else {
            data = resList(week);
        }
        JsonObject course = new JsonObject();
        course.addProperty("remark", week == null ? "" : str(week, "remark"));
        JsonObject answer = Req.ok(data);
        answer.add("course", course);
        return answer;
    }

    /** The day's five meals of the kid's kindergarten, else its week's notice and images. */
    static JsonObject food(Req r) {
        JsonObject kid = CommunityRoutes.kid(r.store, r.user());
        LocalDate date = date(r);
        JsonObject day = row(r.store, "food_days", "kindergarten_id", str(kid, "kindergarten_id"), "date", date.toString());
        JsonObject o = new JsonObject();
        if (day != null) {
            for (String meal : MEALS) {
                o.addProperty(meal, str(day, meal));
                o.addProperty(meal + "_img", str(day, meal + "_img"));
            }
        } else {
            JsonObject week = row(r.store, "food_weeks", "kindergarten_id", str(kid, "kindergarten_id"), "week", monday(date));
            if (week == null) {
                throw Req.refuse(404, "暂无食谱");
            }
            o.addProperty("content", str(week, "content"));
            o.add("res", resList(week));
        }
        JsonArray data = new JsonArray();
        data.add(o);
        return Req.ok(data);
    }

    /** Tasks of the kid's class, newest first, 10 a page: type "0" not handed in, "1" handed in; cnt = pending. */
    static JsonObject homeworks(Req r) {
        JsonObject user = r.user();
        JsonObject kid = CommunityRoutes.kid(r.store, user);
        List<JsonObject> tasks = r.store.select("homeworks", t -> str(t, "class_id").equals(str(kid, "class_id")));
        tasks.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        boolean done = "1".equals(r.param("type"));
        List<JsonObject> rows = new ArrayList<>();
        int pending = 0;
        for (JsonObject t : tasks) {
            JsonObject hand = handOf(r.store, t, user);
            pending += hand == null ? 1 : 0;
            if ((hand != null) == done) {
                rows.add(task(r.store, t, hand, user));
            }
        }
        int page = r.intParam("page", 1);
        JsonObject answer = Req.page(rows, page, 10, page <= 1 ? 40015 : 404);
        answer.addProperty("cnt", String.valueOf(pending));
        return answer;
    }

    static JsonObject task(Store store, JsonObject t, JsonObject hand, JsonObject user) {
        JsonObject o = t.deepCopy();
        if (hand != null) {
            JsonObject replay = new JsonObject();
            for (String f : new String[]{"id", "add_time", "hand_content", "score", "comment"}) {
                replay.addProperty(f, str(hand, f));
            }
            replay.add("piclist", hand.get("piclist"));
            o.add("replay", replay);
        }
        JsonArray comments = new JsonArray();
        for (JsonObject c : store.select("homework_comments", c -> str(c, "homework_id").equals(str(t, "id"))
                && str(c, "owner_id").equals(str(user, "id")))) {
            JsonObject e = new JsonObject();
            for (String f : new String[]{"id", "account_id", "content", "reply_to_account_id", "replyer_type"}) {
                e.addProperty(f, str(c, f));
            }
            e.addProperty("reply_name", str(CommunityRoutes.person(store, str(c, "account_id")), "nickname"));
            e.addProperty("reply_to_name", str(CommunityRoutes.person(store, str(c, "reply_to_account_id")), "nickname"));
            comments.add(e);
        }
        o.add("comments", comments);
        return o;
    }

    /** Hands in a task once: the text and the uploaded files' keys (a JSON array); audio gets its length. */
    static JsonObject hand(Req r) {
        JsonObject user = r.user();
        JsonObject task = classTask(r, user);
        if (handOf(r.store, task, user) != null) {
            throw Req.refuse(40016, "这个任务已经提交过了");
        }
        JsonArray piclist = new JsonArray();
        if (!r.param("reslist").isEmpty()) {
            for (JsonElement key : JsonParser.parseString(r.param("reslist")).getAsJsonArray()) {
                JsonObject res = new JsonObject();
                res.addProperty("res", key.getAsString());
                res.addProperty("res_len", key.getAsString().endsWith(".wav") ? wavSeconds(r.store.file(key.getAsString())) : "");
                piclist.add(res);
            }
        }
        JsonObject hand = new JsonObject();
        hand.addProperty("homework_id", str(task, "id"));
        hand.addProperty("account_id", str(user, "id"));
        hand.addProperty("hand_content", r.need("content"));
        hand.addProperty("res_type", r.param("res_type"));
        hand.addProperty("add_time", now());
        hand.addProperty("score", "");
        hand.addProperty("comment", "");
        hand.add("piclist", piclist);
        r.store.insert("homework_hands", hand);
        return Req.ok("提交成功");
    }

    /** A comment on the user's thread of a task (on the hand-in named by hand_id, when there is one). */
    static JsonObject comment(Req r) {
        JsonObject user = r.user();
        JsonObject task = classTask(r, user);
        String owner = str(user, "id");
        if (!r.param("hand_id").isEmpty()) {
            JsonObject hand = r.store.find("homework_hands", "id", r.param("hand_id"));
            if (hand == null || !str(hand, "homework_id").equals(str(task, "id"))) {
                throw Req.refuse(404, "提交的任务不存在");
            }
            owner = str(hand, "account_id");
        }
        JsonObject c = new JsonObject();
        c.addProperty("homework_id", str(task, "id"));
        c.addProperty("hand_id", r.param("hand_id"));
        c.addProperty("owner_id", owner);
        c.addProperty("account_id", str(user, "id"));
        c.addProperty("content", r.need("content"));
        c.addProperty("reply_to_account_id", r.param("reply_to_account_id").isEmpty() ? "0" : r.param("reply_to_account_id"));
        c.addProperty("replyer_type", "2");
        c.addProperty("replyer_to_type", r.param("replyer_to_type"));
        c.addProperty("add_time", now());
        r.store.insert("homework_comments", c);
        return Req.ok("评论成功");
    }

    static JsonObject classTask(Req r, JsonObject user) {
        JsonObject kid = CommunityRoutes.kid(r.store, user);
        JsonObject task = r.store.find("homeworks", "id", r.need("homework_id"));
        if (task == null || !str(task, "class_id").equals(str(kid, "class_id"))) {
            throw Req.refuse(404, "任务不存在");
        }
        return task;
    }

    static JsonObject handOf(Store store, JsonObject task, JsonObject user) {
        for (JsonObject h : store.table("homework_hands")) {
            if (str(h, "homework_id").equals(str(task, "id")) && str(h, "account_id").equals(str(user, "id"))) {
                return h;
            }
        }
        return null;
    }

    /** Seconds of a PCM WAV file from its header's byte rate; "0" when unknown. */
    static String wavSeconds(byte[] wav) {
        if (wav == null || wav.length < 44) {
            return "0";
        }
        int byteRate = (wav[28] & 0xff) | (wav[29] & 0xff) << 8 | (wav[30] & 0xff) << 16 | (wav[31] & 0xff) << 24;
        return byteRate <= 0 ? "0" : String.valueOf((wav.length - 44) / byteRate);
    }

    static JsonArray resList(JsonObject row) {
        JsonArray list = new JsonArray();
        if (row.has("res")) {
            for (JsonElement key : row.getAsJsonArray("res")) {
                JsonObject o = new JsonObject();
                o.addProperty("res", key.getAsString());
                list.add(o);
            }
        }
        return list;
    }

    static JsonObject row(Store store, String table, String f1, String v1, String f2, String v2) {
        List<JsonObject> rows = store.select(table, x -> str(x, f1).equals(v1) && str(x, f2).equals(v2));
        return rows.isEmpty() ? null : rows.get(0);
    }

    static LocalDate date(Req r) {
        try {
            return LocalDate.parse(r.need("date"));
        } catch (java.time.format.DateTimeParseException e) {
            throw Req.refuse(40001, "日期格式应为 yyyy-MM-dd");
        }
    }

    static String monday(LocalDate date) {
        return date.with(DayOfWeek.MONDAY).toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
