/*
 * Live classroom cameras and the school bus on the stand-in server, and the EZVIZ cloud calls of the
 * EZVIZ stand-in (device status by access token).
 * Cameras per kindergarten with their open hours (per weekday; none means open all day) and states;
 * the watching balance per account: an account without a row in "watch_balance" has not paid (40018),
 * one whose row has expired has used it up (40019). Nothing here sets an account paid. Each watch,
 * traffic report and play error is kept. Buses per kindergarten with their driver and GPS points per
 * time.
 */
package standin.server;

import static standin.server.UserRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class OnlineRoutes {
    static void register(KgServer s) {
        s.api("getonlinelist", OnlineRoutes::cameras);
        s.api("getcamerainfo", OnlineRoutes::deviceInfo);
        s.api("getcamstate", OnlineRoutes::camState);
        s.api("getcameramonitor", OnlineRoutes::monitor);
        s.api("addcamstate", r -> {
            JsonObject report = new JsonObject();
            report.addProperty("account_id", str(r.user(), "id"));
            for (String f : new String[]{"camera_id", "camera_name", "ys_camera_id", "ys_serial_number", "error_code"}) {
                report.addProperty(f, r.param(f));
            }
            report.addProperty("add_time", SignRoutes.now());
            r.store.insert("camera_errors", report);
            return Req.ok("已记录");
        });
        s.api("getcamopentime", r -> {
            r.user();
            JsonObject camera = r.store.find("cameras", "id", r.need("camera_id"));
            if (camera == null) {
                throw Req.refuse(404, "没有这个摄像头");
            }
            List<JsonObject> rows = r.store.select("camera_open_times", t -> str(t, "camera_id").equals(str(camera, "id")));
            rows.sort(Comparator.comparing((JsonObject t) -> str(t, "week") + str(t, "start_time")));
            return Req.ok(Store.array(rows));
        });
        s.api("getcarlist", r -> Req.page(r.store.select("cars", c -> str(c, "kindergarten_id").equals(str(SignRoutes.kid(r), "kindergarten_id"))),
                1, Integer.MAX_VALUE, 404));
        s.api("getcargps", OnlineRoutes::carGps);
    }

    /** Refused with 40018 when the account has no watching balance, 40019 when it has expired. */
    static void checkBalance(Req r) {
        JsonObject balance = r.store.find("watch_balance", "account_id", str(r.user(), "id"));
        if (balance == null) {
            throw Req.refuse(40018, "您还没有开通在线视频，请先充值");
        }
        if (str(balance, "expire_time").compareTo(SignRoutes.now()) < 0) {
            throw Req.refuse(40019, "您的观看时长已用完，请续费");
        }
    }

    /** The EZVIZ access token of the account, made at its first use. */
    static String ezToken(Req r) {
        JsonObject t = r.store.find("ez_tokens", "account_id", str(r.user(), "id"));
        if (t == null) {
            t = new JsonObject();
            t.addProperty("account_id", str(r.user(), "id"));
            t.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            r.store.insert("ez_tokens", t);
        }
        return str(t, "token");
    }

    static JsonObject camera(Req r, String id) {
        JsonObject camera = r.store.find("cameras", "id", id);
        if (camera == null || !str(camera, "kindergarten_id").equals(str(SignRoutes.kid(r), "kindergarten_id"))) {
            throw Req.refuse(404, "没有这个摄像头");
        }
        return camera;
    }

    /** Today's open windows of the camera; none when it has no open hours at all (open all day). */
    static List<JsonObject> today(Store store, JsonObject camera) {
        String week = String.valueOf(LocalDateTime.now().getDayOfWeek().getValue());
        return store.select("camera_open_times", t -> str(t, "camera_id").equals(str(camera, "id")) && str(t, "week").equals(week)
                && str(t, "mark").isEmpty());
    }

    /** Today's mark: 全天开放 without open hours, 当天不开放 without a row for today, else today's row's mark ("" for windows). */
    static String mark(Store store, JsonObject camera) {
        String week = String.valueOf(LocalDateTime.now().getDayOfWeek().getValue());
        List<JsonObject> rows = store.select("camera_open_times", t -> str(t, "camera_id").equals(str(camera, "id")));
        if (rows.isEmpty()) {
            return "全天开放";
        }
        rows.removeIf(t -> !str(t, "week").equals(week));
        return rows.isEmpty() ? "当天不开放" : str(rows.get(0), "mark");
    }

    /** Whether the camera is open now: open all day when today's mark says so, else within one of today's windows. */
    static boolean openNow(Store store, JsonObject camera) {
        if (mark(store, camera).equals("全天开放")) {
            return true;
        }
        String now = LocalTime.now().withNano(0).toString();
        for (JsonObject t : today(store, camera)) {
            if (str(t, "start_time").compareTo(now) <= 0 && now.compareTo(str(t, "end_time")) < 0) {
                return true;
            }
        }
        return false;
    }

    static JsonObject cameras(Req r) {
        checkBalance(r);
        JsonObject kid = SignRoutes.kid(r);
        JsonArray rows = new JsonArray();
        for (JsonObject c : r.store.select("cameras", c -> str(c, "kindergarten_id").equals(str(kid, "kindergarten_id")))) {
            JsonObject o = c.deepCopy();
            JsonObject cls = r.store.find("classes", "id", str(c, "class_id"));
            o.addProperty("class_name", cls == null ? "" : str(cls, "name"));
            JsonArray times = new JsonArray();
            today(r.store, c).forEach(times::add);
            o.add("times", times);
            o.addProperty("msg", mark(r.store, c));
            o.remove("ys_status");
            rows.add(o);
        }
        if (rows.size() == 0) {
            throw Req.refuse(404, "幼儿园还没有摄像头");
        }
        JsonObject answer = Req.ok(rows);
        answer.addProperty("token", ezToken(r));
        answer.addProperty("live_msg", "播放失败，错误码：");
        return answer;
    }

    /** The EZVIZ cloud's answer for a device: status 1 when online. Needs a token this server gave. */
    static JsonObject deviceInfo(Req r) {
        if (r.store.find("ez_tokens", "token", r.need("accessToken")) == null) {
            throw Req.refuse(10002, "accessToken 无效");
        }
        JsonObject camera = r.store.find("cameras", "ys_serial_number", r.need("deviceSerial"));
        if (camera == null) {
            throw Req.refuse(404, "设备不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", "1".equals(str(camera, "ys_status")) ? 1 : 0);
        return Req.ok(d);
    }

    /** The check before playing: balance, camera state and open hours; a watch is recorded when it may be watched. */
    static JsonObject camState(Req r) {
        checkBalance(r);
        JsonObject camera = camera(r, r.need("id"));
        JsonObject d = new JsonObject();
        d.addProperty("id", str(camera, "id"));
        String msg;
        if (!"1".equals(str(camera, "state"))) {
            d.addProperty("isCanWatch", "0");
            msg = "该摄像头暂不可观看";
        } else if (!openNow(r.store, camera)) {
            d.addProperty("isCanWatch", "0");
            msg = "现在不在开放时间";
        } else {
            JsonObject watch = new JsonObject();
            watch.addProperty("account_id", str(r.user(), "id"));
            watch.addProperty("camera_id", str(camera, "id"));
            watch.addProperty("live_id", r.param("live_id"));
            watch.addProperty("start_time", SignRoutes.now());
            r.store.insert("watches", watch);
            d.addProperty("isCanWatch", "1");
            d.addProperty("token", ezToken(r));
            d.addProperty("watch_id", str(watch, "id"));
            for (String f : new String[]{"ys_serial_number", "ys_camera_no", "flow_pattern", "timelong", "ntimelong", "check_time", "is_sound"}) {
                d.add(f, camera.get(f));
            }
            msg = "可以观看";
        }
        JsonObject answer = Req.ok(d);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** A traffic report while watching; the answer says whether watching may go on. */
    static JsonObject monitor(Req r) {
        JsonObject report = new JsonObject();
        for (String f : new String[]{"camera_id", "live_id", "watch_id", "account_id", "flow", "ys_flows", "flow_pattern",
                "set_flow_pattern", "network_type", "phone_model", "system_version", "app_version", "sdk_version", "ys_sole_code", "remark"}) {
            report.addProperty(f, r.param(f));
        }
        report.addProperty("add_time", SignRoutes.now());
        JsonObject camera = camera(r, r.need("camera_id"));
        r.store.insert("camera_traffic", report);
        JsonObject d = new JsonObject();
        try {
            checkBalance(r);
            boolean open = openNow(r.store, camera);
            d.addProperty("isCanWatch", open ? 1 : 0);
            d.addProperty("msg", open ? "" : "现在不在开放时间");
        } catch (Req.Refused e) {
            d.addProperty("isCanWatch", 0);
            d.addProperty("msg", e.getMessage());
        }
        return Req.ok(d);
    }

    /** The bus's points ordered by time: all of them for do_time "0", else those after do_time. */
    static JsonObject carGps(Req r) {
        String kindergarten = str(SignRoutes.kid(r), "kindergarten_id");
        JsonObject car = r.store.find("cars", "id", r.param("car_id"));
        if (car == null || !str(car, "kindergarten_id").equals(kindergarten)) {
            throw Req.refuse(500, "暂无车辆信息");
        }
        String after = r.param("do_time").isEmpty() ? "0" : r.param("do_time");
        List<JsonObject> points = r.store.select("car_points", p -> str(p, "car_id").equals(str(car, "id")));
        points.sort(Comparator.comparing((JsonObject p) -> str(p, "do_time")));
        if (points.isEmpty()) {
            throw Req.refuse(500, "暂无车辆信息");
        }
        List<JsonObject> newer = new ArrayList<>();
        points.stream().filter(p -> after.equals("0") || str(p, "do_time").compareTo(after) > 0).forEach(newer::add);
        if (newer.isEmpty()) {
            throw Req.refuse(404, "暂无新的位置");
        }
        JsonObject last = newer.get(newer.size() - 1);
        JsonObject d = new JsonObject();
        d.addProperty("name", str(car, "name"));
        d.addProperty("chauffeur", str(car, "chauffeur"));
        d.addProperty("number", str(car, "number"));
        d.addProperty("speed", str(last, "speed"));
        d.addProperty("course", str(last, "course"));
        d.addProperty("do_time", str(last, "do_time"));
        JsonArray itude = new JsonArray();
        for (JsonObject p : newer) {
            JsonObject xy = new JsonObject();
            xy.add("x", p.get("x"));
            xy.add("y", p.get("y"));
            itude.add(xy);
        }
        d.add("itude", itude);
        JsonArray data = new JsonArray();
        data.add(d);
        return Req.ok(data);
    }
}
