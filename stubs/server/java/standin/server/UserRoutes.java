/*
 * Accounts on the stand-in server: login (password and request signature checked, device binding),
 * device binding with a verification code, user info.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.UUID;

public class UserRoutes {
    static final String SIGN_KEY = "YOUR_SIGN_KEY";

    static void register(KgServer s) {
        s.api("login", UserRoutes::login);
        s.api("devicebind", UserRoutes::deviceBind);
        s.api("getuserinfo", r -> Req.ok(userData(r.store, r.user(), r.param("token"))));
    }

    static JsonObject login(Req r) {
        String account = r.need("account");
        String password = r.need("password");
        String deviceNo = r.need("deviceNo");
        String signed = "key=" + SIGN_KEY + "&account=" + account + "&deviceNo=" + deviceNo + "&password=" + password
                + "&type=" + r.param("type") + "&system_version=" + r.param("system_version");
        if (!md5(signed + SIGN_KEY).equalsIgnoreCase(r.param("sign"))) {
            throw Req.refuse(40002, "签名错误");
        }
        JsonObject user = r.store.find("accounts", "account", account);
        if (user == null) {
            throw Req.refuse(40003, "账号不存在");
        }
        if (!loginHash(user).equals(password)) {
            throw Req.refuse(40004, "密码错误");
        }
        JsonArray devices = devices(user);
        if (devices.size() == 0) {
            devices.add(deviceNo);
        } else if (!devices.contains(new com.google.gson.JsonPrimitive(deviceNo))) {
            throw Req.refuse(40031, "新设备登录，请先验证手机号");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        r.store.tokens.put(token, account);
        return Req.ok(userData(r.store, user, token));
    }

    static JsonObject deviceBind(Req r) {
        String tel = r.need("tel");
        String code = r.need("code");
        JsonObject user = r.store.find("accounts", "account", tel);
        if (user == null) {
            throw Req.refuse(40003, "账号不存在");
        }
        if (!code.equals(r.store.codes.get(tel))) {
            throw Req.refuse(40005, "验证码错误");
        }
        r.store.codes.remove(tel);
        devices(user).add(r.need("deviceNo"));
        return Req.ok("绑定成功");
    }

    static JsonArray devices(JsonObject user) {
        if (!user.has("devices")) {
            user.add("devices", new JsonArray());
        }
        return user.getAsJsonArray("devices");
    }

    /** The user as UserInfoModel.data: the account's fields, its kid, class and kindergarten. */
    public static JsonObject userData(Store store, JsonObject user, String token) {
        JsonObject d = new JsonObject();
        for (String f : new String[]{"id", "account", "nickname", "realname", "sex", "headerpic", "birthday", "tel",
                "sms_tel", "contact_address", "shipping_address"}) {
            d.addProperty(f, str(user, f));
        }
        d.add("card_no", SignRoutes.cardNos(store, str(user, "id")));
        d.addProperty("token", token);
        d.addProperty("jpush_id", str(user, "account"));
        JsonObject kid = store.find("kids", "id", str(user, "kid_id"));
        if (kid != null) {
            d.addProperty("kid_name", str(kid, "name"));
            d.addProperty("kid_headerpic", str(kid, "headerpic"));
            d.addProperty("kid_birthday", str(kid, "birthday"));
            d.addProperty("kid_sex", str(kid, "sex"));
            JsonObject cls = store.find("classes", "id", str(kid, "class_id"));
            d.addProperty("class_name", cls == null ? "" : str(cls, "name"));
            JsonObject kg = store.find("kindergartens", "id", str(kid, "kindergarten_id"));
            d.addProperty("kindergarten_id", str(kid, "kindergarten_id"));
            d.addProperty("kindergarten_name", kg == null ? "" : str(kg, "name"));
        }
        return d;
    }

    public static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** What a login must send: the hash of the seeded password, or the hash a password change stored. */
    static String loginHash(JsonObject user) {
        return user.has("password_md5") ? str(user, "password_md5") : passwordHash(str(user, "account"), str(user, "password"));
    }

    /** What the app sends as the password: MD5 of the account and the MD5 of the password. */
    public static String passwordHash(String account, String plain) {
        return md5(account + md5(plain));
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
