package com.jaltaria;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.ej.tool.JSONTool;
import com.jaltaria.model.Account;
import com.jaltaria.model.Kid;
import com.jaltaria.util.BasicApacheHttpClinet;
import com.jaltaria.util.MD5;
import com.velneto.common.JaltariaApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/** The older version's tests: the session its login leaves in Cache, waiting on the main looper, finding text. */
public final class OldSupport {
    private OldSupport() {
    }

    /** What LoginActivity keeps after logging in: the account and its kid, from the stand-in server. */
    public static void session(String tel, String pwd) {
        fresh();
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("txt_username", tel));
        form.add(new BasicNameValuePair("txt_pwd", MD5.MD5Pwd(tel, pwd)));
        Account user = new Account(JSONTool.initJson(BasicApacheHttpClinet.httpPost(
                JaltariaApplication.getInstance().getString(R.string.login_url), form)));
        Cache c = Cache.getInstance();
        c.setUser(user);
        c.setUserId(user.getId());
        c.setLoginName(tel);
        form.clear();
        form.add(new BasicNameValuePair("userid", user.getId()));
        JSONObject kid = JSONTool.initJson(BasicApacheHttpClinet.httpPost(
                JaltariaApplication.getInstance().getString(R.string.server_url) + "kid/user_kid.php", form));
        c.setCurKid(kid == null ? null : new Kid(kid));
    }

    /** A new app start: Cache holds nothing yet. */
    public static void fresh() {
        try {
            java.lang.reflect.Field f = Cache.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, with its clock, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next screen the activity starts, once it has. */
    public static Intent next(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The first shown TextView (not a field) under root whose text is text. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && !(root instanceof android.widget.EditText) && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
