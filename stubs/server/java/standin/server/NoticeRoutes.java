/*
 * Notices, teacher reminders and the principal's mailbox on the stand-in server. Notices belong to a
 * kindergarten (class_id "0") or to one class; read state, praises, confirmations and comments are kept
 * per account. Reminders and mails are the account's own, with the teacher's name and the replies.
 * Lists are newest first, 10 a page, and an empty list answers state 404. Each notice's share link is a
 * page the server makes for it at start (GrowRoutes.sharePage).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static standin.server.UserRoutes.str;

public class NoticeRoutes {
    static final int PAGE_SIZE = 10;

    static void register(KgServer s) {
        for (JsonObject n : s.store.table("notices")) {
            GrowRoutes.sharePage(s, n, "notice-share", str(n, "title") + "</p><p>" + str(n, "content"));
        }
        s.api("getnoticelist", NoticeRoutes::noticeList);
        s.api("getnoticenoread", r -> Req.ok(unread(r, r.user()).size()));
        s.api("addnoticepraise", r -> mark(r, "notice_praises", notice(r, r.user()), r.user(), "您已经点过赞了"));
        s.api("noticereadbatch", NoticeRoutes::readBatch);
        s.api("addnoticestate", r -> mark(r, "notice_reads", notice(r, r.user()), r.user(), null));
        s.api("noticeupreadnum", r -> {
            JsonObject n = notice(r, r.user());
            n.addProperty("read_num", n.get("read_num").getAsInt() + 1);
            return Req.ok("成功");
        });
        s.api("getnoticereadlist", NoticeRoutes::readList);
        s.api("getnoticecommentlist", NoticeRoutes::commentList);
        s.api("addnoticecomment", NoticeRoutes::addComment);
        s.api("delnoticecomment", r -> delOwn(r, "notice_comments", r.need("comment_id"), r.user()));
        s.api("addnoticeconfirm", r -> {
            JsonObject n = notice(r, r.user());
            mark(r, "notice_reads", n, r.user(), null);
            return mark(r, "notice_confirms", n, r.user(), null);
        });
        s.api("getremindlist", r -> own(r, "reminds", "remind_time", "refreshtime"));
        s.api("addremind", NoticeRoutes::addRemind);
        s.api("delremind", r -> delOwn(r, "reminds", r.need("remind_id"), r.user()));
        s.api("getmaillist", NoticeRoutes::mailList);
        s.api("addmailbox", NoticeRoutes::addMail);
        s.api("delmail", r -> {
            delOwn(r, "mails", r.need("mailbox_id"), r.user());
            r.store.delete("mail_replies", x -> str(x, "mailbox_id").equals(r.param("mailbox_id")));
            return Req.ok("删除成功");
        });
        s.api("addmailreply", NoticeRoutes::addReply);
        s.api("delmailreply", r -> delOwn(r, "mail_replies", r.need("reply_id"), r.user()));
    }

    /** The kid's kindergarten and class of an account. */
    static JsonObject kid(Req r, JsonObject user) {
        JsonObject kid = r.store.find("kids", "id", str(user, "kid_id"));
        if (kid == null) {
            throw Req.refuse(40011, "没有绑定小朋友");
        }
        return kid;
    }

    static boolean visible(JsonObject notice, JsonObject kid) {
        return str(notice, "kindergarten_id").equals(str(kid, "kindergarten_id"))
                && (str(notice, "class_id").equals("0") || str(notice, "class_id").equals(str(kid, "class_id")));
    }

    static List<JsonObject> notices(Req r, JsonObject user) {
        JsonObject kid = kid(r, user);
        return newestFirst(r.store.select("notices", n -> visible(n, kid)));
    }

    static JsonObject notice(Req r, JsonObject user) {
        String id = r.need("notice_id");
        return notices(r, user).stream().filter(n -> str(n, "id").equals(id)).findFirst()
                .orElseThrow(() -> Req.refuse(40020, "通知不存在"));
    }

    static boolean has(Req r, String table, String noticeId, JsonObject user) {
        return !r.store.select(table, x -> str(x, "notice_id").equals(noticeId) && str(x, "account_id").equals(str(user, "id"))).isEmpty();
    }

    static List<JsonObject> unread(Req r, JsonObject user) {
        return notices(r, user).stream().filter(n -> !has(r, "notice_reads", str(n, "id"), user)).collect(Collectors.toList());
    }

    /** Records the account's read, praise or confirm of a notice; refused with 40021 when already there and `twice` says so. */
    static JsonObject mark(Req r, String table, JsonObject notice, JsonObject user, String twice) {
        if (has(r, table, str(notice, "id"), user)) {
            if (twice != null) {
                throw Req.refuse(40021, twice);
            }
        } else {
            JsonObject row = new JsonObject();
            row.addProperty("notice_id", str(notice, "id"));
            row.addProperty("account_id", str(user, "id"));
            r.store.insert(table, row);
        }
        return Req.ok("成功");
    }

    static JsonObject noticeList(Req r) {
        JsonObject user = r.user();
        boolean read = r.intParam("type", 0) == 1;
        List<JsonObject> rows = notices(r, user).stream().filter(n -> has(r, "notice_reads", str(n, "id"), user) == read)
                .map(n -> noticeRow(r, n, user)).collect(Collectors.toList());
        JsonObject page = Req.page(rows, r.intParam("page", 1), PAGE_SIZE, 404);
        page.addProperty("allnum", unread(r, user).size());
        return page;
    }

    static JsonObject noticeRow(Req r, JsonObject n, JsonObject user) {
        JsonObject row = n.deepCopy();
        String id = str(n, "id");
        row.addProperty("strip_content", str(n, "content").replaceAll("<[^>]*>", ""));
        row.addProperty("add_headerpic", fileUrl(r, str(n, "add_headerpic")));
        row.addProperty("is_read", has(r, "notice_reads", id, user) ? "1" : "0");
        row.addProperty("isPraise", has(r, "notice_praises", id, user) ? 1 : 0);
        row.addProperty("if_confirm", has(r, "notice_confirms", id, user) ? 1 : 0);
        row.addProperty("praise_num", r.store.select("notice_praises", x -> str(x, "notice_id").equals(id)).size());
        row.addProperty("comment_num", r.store.select("notice_comments", x -> str(x, "notice_id").equals(id)).size());
        return row;
    }

    static JsonObject readBatch(Req r) {
        JsonObject user = r.user();
        for (String id : r.need("ids").split("\\|")) {
            notices(r, user).stream().filter(n -> str(n, "id").equals(id)).findFirst()
                    .ifPresent(n -> mark(r, "notice_reads", n, user, null));
        }
        return Req.ok("成功");
    }

    /** How many of the accounts the notice is meant for have read it, and who. */
    static JsonObject readList(Req r) {
        JsonObject notice = notice(r, r.user());
        List<JsonObject> meant = r.store.select("accounts", a -> {
            JsonObject kid = r.store.find("kids", "id", str(a, "kid_id"));
            return kid != null && visible(notice, kid);
        });
        JsonArray readers = new JsonArray();
        for (JsonObject a : meant) {
            if (has(r, "notice_reads", str(notice, "id"), a)) {
                JsonObject reader = new JsonObject();
                reader.addProperty("nickname", str(a, "nickname"));
                reader.addProperty("headerpic", fileUrl(r, str(a, "headerpic")));
                readers.add(reader);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("read_num", readers.size());
        data.addProperty("total", meant.size());
        data.add("list", readers);
        return Req.ok(data);
    }

    static JsonObject commentList(Req r) {
        String id = str(notice(r, r.user()), "id");
        List<JsonObject> rows = r.store.select("notice_comments", c -> str(c, "notice_id").equals(id)).stream().map(c -> {
            JsonObject row = c.deepCopy();
            JsonObject a = r.store.find("accounts", "id", str(c, "account_id"));
            row.addProperty("account_name", a == null ? "" : str(a, "nickname"));
            row.addProperty("account_pic", a == null ? "" : fileUrl(r, str(a, "headerpic")));
            return row;
        }).collect(Collectors.toList());
        return Req.page(rows, 1, Integer.MAX_VALUE, 404);
    }

    static JsonObject addComment(Req r) {
        JsonObject user = r.user();
        JsonObject row = new JsonObject();
        row.addProperty("notice_id", str(notice(r, user), "id"));
        row.addProperty("account_id", str(user, "id"));
        row.addProperty("content", r.need("content"));
        stamp(row);
        r.store.insert("notice_comments", row);
        return Req.ok("评论成功");
    }

    /** The account's own rows of a table, newest first, of the day named by `dayParam` ("yyyy-MM-dd ", or "" for all). */
    static JsonObject own(Req r, String table, String dateField, String dayParam) {
        JsonObject user = r.user();
        String day = r.param(dayParam).trim();
        List<JsonObject> rows = r.store.select(table, x -> str(x, "account_id").equals(str(user, "id")) && str(x, dateField).startsWith(day));
        return Req.page(newestFirst(rows), r.intParam("page", 1), PAGE_SIZE, 404);
    }

    static JsonObject delOwn(Req r, String table, String id, JsonObject user) {
        JsonObject row = r.store.find(table, "id", id);
        if (row == null || !str(row, "account_id").equals(str(user, "id"))) {
            throw Req.refuse(40022, "没有这条记录或不能删除");
        }
        r.store.delete(table, x -> x == row);
        return Req.ok("删除成功");
    }

    /** A reminder for one teacher of the kid's kindergarten, today at the given "HH:mm". */
    static JsonObject addRemind(Req r) {
        JsonObject user = r.user();
        String content = r.need("content");
        String time = r.need("remind_time");
        if (!time.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            throw Req.refuse(40001, "提醒时间格式应为 HH:mm");
        }
        JsonObject kid = kid(r, user);
        JsonObject teacher = r.store.find("teachers", "account_id", r.need("teacher_id"));
        if (teacher == null || !str(teacher, "kindergarten_id").equals(str(kid, "kindergarten_id"))) {
            throw Req.refuse(40023, "没有这位老师");
        }
        JsonObject row = new JsonObject();
        row.addProperty("account_id", str(user, "id"));
        row.addProperty("kindergarten_id", str(kid, "kindergarten_id"));
        row.addProperty("class_id", str(kid, "class_id"));
        row.addProperty("teacher_id", str(teacher, "account_id"));
        row.addProperty("remind_acc_name", str(teacher, "name"));
        row.addProperty("confirm_acc_name", "");
        row.addProperty("content", content);
        row.addProperty("state", "1");
        stamp(row);
        row.addProperty("remind_time", str(row, "add_time").substring(0, 11) + time + ":00");
        return Req.ok(r.store.insert("reminds", row).get("id").getAsString());
    }

    static JsonObject mailList(Req r) {
        JsonObject page = own(r, "mails", "add_time", "time");
        for (JsonElement e : page.getAsJsonArray("data")) {
            JsonObject mail = e.getAsJsonObject();
            mail.add("reply_list", Store.array(r.store.select("mail_replies", x -> str(x, "mailbox_id").equals(str(mail, "id")))));
        }
        return page;
    }

    static JsonObject addMail(Req r) {
        JsonObject user = r.user();
        JsonObject kid = kid(r, user);
        JsonObject row = new JsonObject();
        row.addProperty("account_id", str(user, "id"));
        row.addProperty("kindergarten_id", str(kid, "kindergarten_id"));
        row.addProperty("class_id", str(kid, "class_id"));
        row.addProperty("content", r.need("content"));
        row.addProperty("anonymous", "1".equals(r.param("anonymous")) ? "1" : "0");
        row.addProperty("state", "0");
        stamp(row);
        return Req.ok(r.store.insert("mails", row).get("id").getAsString());
    }

    static JsonObject addReply(Req r) {
        JsonObject user = r.user();
        JsonObject mail = r.store.find("mails", "id", r.need("mailbox_id"));
        if (mail == null || !str(mail, "account_id").equals(str(user, "id"))) {
            throw Req.refuse(40022, "没有这封信件");
        }
        JsonObject row = new JsonObject();
        row.addProperty("mailbox_id", str(mail, "id"));
        row.addProperty("account_id", str(user, "id"));
        row.addProperty("name", str(user, "nickname"));
        row.addProperty("account_type", "1");
        row.addProperty("content", r.need("content"));
        stamp(row);
        r.store.insert("mail_replies", row);
        return Req.ok("回复成功");
    }

    static void stamp(JsonObject row) {
        Date now = new Date();
        row.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        row.addProperty("add_time_i", String.valueOf(now.getTime() / 1000));
    }

    /** Newest first by add_time_i; rows added in the same second by id. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject x) -> Long.parseLong(str(x, "add_time_i")))
                .thenComparing(x -> Long.parseLong(str(x, "id"))).reversed());
        return rows;
    }

    /** Pictures are kept as file keys; the app loads these ones as full addresses. */
    static String fileUrl(Req r, String key) {
        return key.isEmpty() || key.startsWith("http") ? key : r.server.url() + "files/" + key;
    }
}
