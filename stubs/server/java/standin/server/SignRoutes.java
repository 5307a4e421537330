/*
 * Attendance on the stand-in server: per kid the card swipes (card, photo; sign-in or sign-out, on
 * time or not by the kindergarten's rules), the teachers' remarks, leaves (approver, images,
 * comments) and proxy pick-ups (one a day); the cards bound per parent; the kindergarten's rules and
 * teachers. The month is answered in the shape the calendar reads: one entry a day from the 1st to
 * today (or to the month's end), newest first. A month is asked as yyyy-MM or yyyy-MM-dd.
 * Times in the seed may be given from today: "D-2 08:05:00" is two days ago at 08:05.
 */
package standin.server;

import static standin.server.UserRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Seeded rows first have their "D"/"D-n" times turned into dates, and then each API name is bound
 * to a handler. Most handlers begin with kid(r), which goes through Req.user(), so a request
 * without a valid token is refused with 40010 before a missing kid gives 40020. Swipe states are
 * never stored: signState works them out again from the kindergarten's sign_rules rows each time
 * days() or kidBean() runs. days() gathers each date's swipes, remarks, proxy pick-ups and leaves
 * into one list, sorts it oldest first by a temporary "_time" field and removes that field before
 * answering. The list answers put every row on one page by using Integer.MAX_VALUE as the page
 * size. Changes go through own(), which refuses 40020 unless the row's owner field matches. Leaves
 * and proxy pick-ups can be deleted only in state "1", and deleting a leave also drops its
 * comments.
 */
public class SignRoutes {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern FROM_TODAY = Pattern.compile("^D(-\\d+)? ");

    static void register(KgServer s) {
        for (String table : new String[]{"swipes", "remarks", "leaves", "leave_comments", "insteads", "car_points"}) {
            s.store.table(table).forEach(SignRoutes::resolveDays);
        }
        s.api("getteacherlist", SignRoutes::teachers);
        s.api("signrulelist", r -> {
            r.user();
            return Req.page(rules(r.store, r.need("kindergarten_id")), 1, Integer.MAX_VALUE, 404);
        });
        s.api("getsigncardloglist", SignRoutes::swipeLog);
        s.api("getsignlist", SignRoutes::days);
        s.api("getsignrankmonth", r -> Req.page(rank(r.store, kid(r), YearMonth.now()), 1, Integer.MAX_VALUE, 404));
        s.api("cardlist", SignRoutes::cards);
        s.api("addcard", SignRoutes::addCard);
        s.api("delcard", r -> {
            JsonObject card = own(r, "cards", r.need("card_id"), "account_id", parentsOf(r));
            r.store.delete("cards", c -> c == card);
            return Req.ok("删除成功");
        });
        s.api("getsignleavelist", r -> monthOf(r, "leaves", x -> leave(r.store, x)));
        s.api("addsignleavelist", SignRoutes::addLeave);
        s.api("addleavecomment", SignRoutes::addComment);
        s.api("delleavecomment", r -> {
            JsonObject c = own(r, "leave_comments", r.need("id"), "account_id", Collections.singletonList(str(r.user(), "id")));
            r.store.delete("leave_comments", x -> x == c);
            return Req.ok("删除成功");
        });
        s.api("delleaveinfo", r -> deletePending(r, "leaves"));
        s.api("getsignsteadlist", r -> monthOf(r, "insteads", x -> x));
        s.api("addsignstead", SignRoutes::addInstead);
        s.api("delstead", r -> deletePending(r, "insteads"));
    }

    /** Replaces a leading "D" or "D-n" in the row's values by that day's date. */
    static void resolveDays(JsonObject row) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) {
                Matcher m = FROM_TODAY.matcher(e.getValue().getAsString());
                if (m.find()) {
                    LocalDate day = LocalDate.now().minusDays(m.group(1) == null ? 0 : -Long.parseLong(m.group(1)));
                    row.addProperty(e.getKey(), day + " " + e.getValue().getAsString().substring(m.end()));
                }
            }
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The kid of the account the token names. */
    static JsonObject kid(Req r) {
        JsonObject kid = r.store.find("kids", "id", str(r.user(), "kid_id"));
        if (kid == null) {
            throw Req.refuse(40020, "没有绑定孩子");
        }
        return kid;
    }

    /** The month asked for: "yyyy-MM" or the first seven characters of "yyyy-MM-dd". */
    static YearMonth month(Req r) {
        String date = r.need("date");
        try {
            return YearMonth.parse(date.length() > 7 ? date.substring(0, 7) : date);
        } catch (Exception e) {
            throw Req.refuse(40001, "日期格式错误");
        }
    }

    static boolean in(YearMonth month, String time) {
        return time.startsWith(month.toString());
    }

    /** The kid's rows of a table in the month (by add_time), newest first, with the kid's name and picture. */
    static JsonObject monthOf(Req r, String table, Function<JsonObject, JsonObject> shape) {
        JsonObject kid = kid(r);
        YearMonth month = month(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : r.store.select(table, x -> str(x, "kid_id").equals(str(kid, "id")) && in(month, str(x, "add_time")))) {
            rows.add(shape.apply(row));
        }
        rows.sort(Comparator.comparing((JsonObject x) -> str(x, "add_time")).reversed());
        JsonObject answer = Req.page(rows, 1, Integer.MAX_VALUE, 404);
        answer.add("kid", kidBean(r.store, kid, month));
        return answer;
    }

    /** A row of the kid's that the user may change: refused unless its owner field is one of owners. */
    static JsonObject own(Req r, String table, String id, String ownerField, List<String> owners) {
        JsonObject row = r.store.find(table, "id", id);
        if (row == null || !owners.contains(str(row, ownerField))) {
            throw Req.refuse(40020, "没有这条记录");
        }
        return row;
    }

    /** Deletes the kid's leave or proxy pick-up while it is still pending (state 1). */
    static JsonObject deletePending(Req r, String table) {
        JsonObject row = own(r, table, r.need("id"), "kid_id", Collections.singletonList(str(kid(r), "id")));
        if (!"1".equals(str(row, "state"))) {
            throw Req.refuse(40023, "已处理的记录不能删除");
        }
        r.store.delete(table, x -> x == row);
        if (table.equals("leaves")) {
            r.store.delete("leave_comments", c -> str(c, "leave_id").equals(str(row, "id")));
        }
        return Req.ok("删除成功");
    }

    // ---- teachers and rules ----

    /** The teachers of the kid's class and those of the whole kindergarten (no class). */
    static JsonObject teachers(Req r) {
        JsonObject kid = kid(r);
        List<JsonObject> rows = r.store.select("teachers", t -> str(t, "kindergarten_id").equals(str(kid, "kindergarten_id"))
                && (str(t, "class_id").isEmpty() || str(t, "class_id").equals(str(kid, "class_id"))));
        return Req.page(rows, 1, Integer.MAX_VALUE, 404);
    }

    static List<JsonObject> rules(Store store, String kindergarten) {
        return store.select("sign_rules", x -> str(x, "kindergarten_id").equals(kindergarten));
    }

    /**
     * A swipe's state by the rules of its categ: a sign-in after the window's end plus the allowance
     * is late (-2), a sign-out before its start less the allowance is early (-3), else on time (1).
     */
    static int signState(Store store, JsonObject kid, JsonObject swipe) {
        String time = str(swipe, "do_time").substring(11, 16);
        for (JsonObject rule : rules(store, str(kid, "kindergarten_id"))) {
            if (str(rule, "categ").equals(str(swipe, "categ"))) {
                int allow = Integer.parseInt(str(rule, "late_early_time"));
                if (str(swipe, "categ").equals("sign_in") && minutes(time) > minutes(str(rule, "end_time")) + allow) {
                    return -2;
                }
                if (str(swipe, "categ").equals("sign_out") && minutes(time) < minutes(str(rule, "start_time")) - allow) {
                    return -3;
                }
            }
        }
        return 1;
    }

    static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    // ---- swipes, the month, the ranking ----

    static List<JsonObject> swipes(Store store, JsonObject kid, YearMonth month) {
        List<JsonObject> rows = store.select("swipes", x -> str(x, "kid_id").equals(str(kid, "id")) && in(month, str(x, "do_time")));
        rows.sort(Comparator.comparing((JsonObject x) -> str(x, "do_time")).reversed());
        return rows;
    }

    static JsonObject swipeLog(Req r) {
        JsonObject kid = kid(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : swipes(r.store, kid, month(r))) {
            JsonObject o = new JsonObject();
            o.addProperty("do_time", str(s, "do_time"));
            o.addProperty("kid_name", str(kid, "name"));
            o.addProperty("kid_headerpic", str(kid, "headerpic"));
            o.addProperty("card_no", str(s, "card_no"));
            o.addProperty("pic", str(s, "pic"));
            rows.add(o);
        }
        return Req.page(rows, 1, Integer.MAX_VALUE, 404);
    }

    /** The last day of the month that has come: today in this month, the month's end before it. */
    static int lastDay(YearMonth month) {
        return month.equals(YearMonth.now()) ? LocalDate.now().getDayOfMonth() : month.lengthOfMonth();
    }

    static JsonObject days(Req r) {
        JsonObject kid = kid(r);
        YearMonth month = month(r);
        if (month.isAfter(YearMonth.now())) {
            throw Req.refuse(404, "暂无数据");
        }
        JsonArray days = new JsonArray();
        for (int d = lastDay(month); d >= 1; d--) {
            String date = month.atDay(d).toString();
            List<JsonObject> events = new ArrayList<>();
            String flag = "-1";
            int late = 0, early = 0, in = 0, out = 0;
            for (JsonObject s : swipes(r.store, kid, month)) {
                if (str(s, "do_time").startsWith(date)) {
                    int state = signState(r.store, kid, s);
                    JsonObject e = event(s, str(s, "categ"), "do_time");
                    e.addProperty("sign_time", str(s, "do_time"));
                    e.addProperty("sign_card_no", str(s, "card_no"));
                    e.addProperty("sign_pic", str(s, "pic"));
                    e.addProperty("sign_state", state);
                    events.add(e);
                    if (str(s, "categ").equals("sign_in")) {
                        in++;
                        late += state == -2 ? 1 : 0;
                    } else {
                        out++;
                        early += state == -3 ? 1 : 0;
                    }
                }
            }
            if (in > 0) {
                flag = late > 0 && early > 0 ? "-4" : late > 0 ? "-2" : early > 0 ? "-3" : out > 0 ? "1" : "0";
            }
            for (JsonObject x : r.store.select("remarks", x -> str(x, "kid_id").equals(str(kid, "id")) && str(x, "add_time").startsWith(date))) {
                events.add(event(x, "remark", "add_time"));
            }
            for (JsonObject x : r.store.select("insteads", x -> str(x, "kid_id").equals(str(kid, "id")) && str(x, "add_time").startsWith(date))) {
                events.add(event(x, "instead", "add_time"));
            }
            for (JsonObject x : r.store.select("leaves", x -> str(x, "kid_id").equals(str(kid, "id")) && str(x, "add_time").startsWith(date))) {
                events.add(event(leave(r.store, x), "leave", "add_time"));
            }
            events.sort(Comparator.comparing((JsonObject x) -> str(x, "_time")));
            JsonObject day = new JsonObject();
            day.addProperty("date", date);
            day.addProperty("flag", flag);
            JsonArray data = new JsonArray();
            events.forEach(e -> {
                e.remove("_time");
                data.add(e);
            });
            day.add("sign_data", data);
            days.add(day);
        }
        JsonObject answer = Req.ok(days);
        answer.add("kid", kidBean(r.store, kid, month));
        return answer;
    }

    /** A copy of the row as one of the day's events, with its categ and the time it is sorted by. */
    static JsonObject event(JsonObject row, String categ, String timeField) {
        JsonObject e = row.deepCopy();
        e.addProperty("categ", categ);
        e.addProperty("_time", str(row, timeField));
        return e;
    }

    /** The kid's name, picture, class rank and figures of the month. */
    static JsonObject kidBean(Store store, JsonObject kid, YearMonth month) {
        JsonObject k = new JsonObject();
        k.addProperty("name", str(kid, "name"));
        k.addProperty("headerpic", str(kid, "headerpic"));
        List<JsonObject> rank = rank(store, kid, month);
        for (int i = 0; i < rank.size(); i++) {
            if ("1".equals(str(rank.get(i), "me"))) {
                k.addProperty("class_rank", i + 1);
            }
        }
        int in = 0, out = 0, late = 0, early = 0;
        List<String> signedDays = new ArrayList<>();
        for (JsonObject s : swipes(store, kid, month)) {
            int state = signState(store, kid, s);
            if (str(s, "categ").equals("sign_in")) {
                in++;
                late += state == -2 ? 1 : 0;
                signedDays.add(str(s, "do_time").substring(0, 10));
            } else {
                out++;
                early += state == -3 ? 1 : 0;
            }
        }
        k.addProperty("sign_in_num", in);
        k.addProperty("sign_out_num", out);
        k.addProperty("late_num", late);
        k.addProperty("early_num", early);
        k.addProperty("qj_num", store.select("leaves", x -> str(x, "kid_id").equals(str(kid, "id")) && in(month, str(x, "add_time"))).size());
        k.addProperty("dj_num", store.select("insteads", x -> str(x, "kid_id").equals(str(kid, "id")) && in(month, str(x, "add_time"))).size());
        k.addProperty("abs_num", lastDay(month) - signedDays.stream().distinct().count());
        return k;
    }

    /** The kids of the kid's class by the days they signed in this month, most first; "me" marks the kid. */
    static List<JsonObject> rank(Store store, JsonObject me, YearMonth month) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject kid : store.select("kids", k -> str(k, "class_id").equals(str(me, "class_id")))) {
            JsonObject o = new JsonObject();
            o.addProperty("name", str(kid, "name"));
            o.addProperty("headerpic", str(kid, "headerpic"));
            o.addProperty("sign_in", swipes(store, kid, month).stream().filter(s -> str(s, "categ").equals("sign_in"))
                    .map(s -> str(s, "do_time").substring(0, 10)).distinct().count());
            o.addProperty("me", kid == me ? "1" : "0");
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("sign_in").getAsLong()).reversed());
        return rows;
    }

    // ---- cards ----

    /** The accounts of the parents of the user's kid. */
    static List<String> parentsOf(Req r) {
        List<String> ids = new ArrayList<>();
        String kid = str(r.user(), "kid_id");
        r.store.select("accounts", a -> str(a, "kid_id").equals(kid)).forEach(a -> ids.add(str(a, "id")));
        return ids;
    }

    /** The numbers of the cards bound to the account (the cards table, which binding writes). */
    static JsonArray cardNos(Store store, String account) {
        JsonArray nos = new JsonArray();
        store.select("cards", c -> str(c, "account_id").equals(account)).forEach(c -> nos.add(str(c, "no")));
        return nos;
    }

    static JsonObject cards(Req r) {
        String parent = r.need("user_id");
        if (!parentsOf(r).contains(parent)) {
            throw Req.refuse(40020, "不是孩子的家长");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : r.store.select("cards", c -> str(c, "account_id").equals(parent))) {
            JsonObject kid = r.store.find("kids", "id", str(c, "kid_id"));
            JsonObject kg = kid == null ? null : r.store.find("kindergartens", "id", str(kid, "kindergarten_id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("no", str(c, "no"));
            o.addProperty("name", kid == null ? "" : str(kid, "name"));
            o.addProperty("kindergarten_name", kg == null ? "" : str(kg, "name"));
            rows.add(o);
        }
        return Req.ok(rows);
    }

    static JsonObject addCard(Req r) {
        String no = r.need("card_no");
        String parent = r.need("parent_id");
        if (!parentsOf(r).contains(parent)) {
            throw Req.refuse(40020, "不是孩子的家长");
        }
        if (r.store.find("cards", "no", no) != null) {
            throw Req.refuse(40022, "该卡已被绑定");
        }
        JsonObject card = new JsonObject();
        card.addProperty("no", no);
        card.addProperty("account_id", parent);
        card.addProperty("kid_id", str(r.user(), "kid_id"));
        r.store.insert("cards", card);
        return Req.ok("绑定成功");
    }

    // ---- leaves and proxy pick-ups ----

    static JsonObject leave(Store store, JsonObject row) {
        JsonObject o = row.deepCopy();
        JsonArray comments = new JsonArray();
        store.select("leave_comments", c -> str(c, "leave_id").equals(str(row, "id"))).forEach(comments::add);
        o.add("comments", comments);
        if (!o.has("res")) {
            o.add("res", new JsonArray());
        }
        return o;
    }

    static JsonObject addLeave(Req r) {
        JsonObject kid = kid(r);
        String teacher = r.need("teacher_id");
        if (r.store.find("teachers", "account_id", teacher) == null) {
            throw Req.refuse(40020, "没有这位老师");
        }
        JsonObject leave = new JsonObject();
        leave.addProperty("kid_id", str(kid, "id"));
        leave.addProperty("account_id", str(r.user(), "id"));
        leave.addProperty("content", r.need("content"));
        leave.addProperty("start_time", r.need("start_time"));
        leave.addProperty("end_time", r.need("end_time"));
        leave.addProperty("leave_len", r.param("leave_len"));
        leave.addProperty("teacher_id", teacher);
        leave.addProperty("state", "1");
        leave.addProperty("add_time", now());
        JsonArray res = new JsonArray();
        if (!r.param("reslist").isEmpty()) {
            for (JsonElement key : JsonParser.parseString(r.param("reslist")).getAsJsonArray()) {
                JsonObject x = new JsonObject();
                x.addProperty("res", key.getAsString());
                res.add(x);
            }
        }
        leave.add("res", res);
        r.store.insert("leaves", leave);
        return Req.ok("提交成功");
    }

    /** A comment on a leave of the kid's, or a reply to one who commented (a parent or a teacher). */
    static JsonObject addComment(Req r) {
        JsonObject user = r.user();
        JsonObject leave = own(r, "leaves", r.need("leave_id"), "kid_id", Collections.singletonList(str(kid(r), "id")));
        String to = r.param("reply_to_account_id").isEmpty() ? "0" : r.param("reply_to_account_id");
        JsonObject c = new JsonObject();
        c.addProperty("leave_id", str(leave, "id"));
        c.addProperty("account_id", str(user, "id"));
        c.addProperty("reply_name", str(user, "nickname"));
        c.addProperty("reply_to_account_id", to);
        c.addProperty("reply_to_name", to.equals("0") ? "" : name(r.store, to));
        c.addProperty("content", r.need("content"));
        c.addProperty("add_time", now());
        r.store.insert("leave_comments", c);
        return Req.ok("评论成功");
    }

    static String name(Store store, String accountId) {
        JsonObject t = store.find("teachers", "account_id", accountId);
        JsonObject a = store.find("accounts", "id", accountId);
        return t != null ? str(t, "name") : a != null ? str(a, "nickname") : "";
    }

    static JsonObject addInstead(Req r) {
        JsonObject kid = kid(r);
        String today = LocalDate.now().toString();
        if (!r.store.select("insteads", x -> str(x, "kid_id").equals(str(kid, "id")) && str(x, "add_time").startsWith(today)).isEmpty()) {
            throw Req.refuse(40021, "一天只能发布一次代接报备");
        }
        JsonObject o = new JsonObject();
        o.addProperty("kid_id", str(kid, "id"));
        o.addProperty("account_id", str(r.user(), "id"));
        o.addProperty("content", r.need("content"));
        o.addProperty("instead_man", r.need("instead_man"));
        o.addProperty("instead_tel", r.need("instead_tel"));
        o.addProperty("confirm", r.param("confirm"));
        o.addProperty("state", "1");
        o.addProperty("add_time", now());
        r.store.insert("insteads", o);
        return Req.ok("提交成功");
    }
}
