/*
 * Tests LoginActivity against a fresh KgServer, emptying Cache before each test with
 * OldSupport.fresh. One test logs a seeded account in and checks three things on the frame: the
 * notice title, the unpaid-service dialog and the class-circle button's intent. Another sets
 * frozen and then expire on account 201 to see each refusal toast. The last restores a remembered
 * login from SharedPreferences.
 */
package com.jaltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.jaltaria.kindergarten.GroupActivity;
import com.jaltaria.main.MainFrameworkActivity;
import com.jaltaria.util.MD5;
import com.velneto.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.KgServer;

/** Login, the frame with the kid's kindergarten notice, the unpaid prompt, the login's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        OldSupport.fresh();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Package-visible so other tests can reuse it. The click only starts the request, so callers
     * wait for a toast or use OldSupport.next to see the outcome.
     */
    static Activity login(String tel, String pwd) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.txt_uid)).setText(tel);
        ((TextView) login.findViewById(R.id.txt_pwd)).setText(pwd);
        login.findViewById(R.id.btn_sub).performClick();
        return login;
    }

    @Test
    public void aSeededAccountLogsInAndTheFrameShowsItsKidsNotice() {
        Activity login = login("13800000001", "123456");
        Intent frameIntent = OldSupport.next(login);
        assertEquals(MainFrameworkActivity.class.getName(), frameIntent.getComponent().getClassName());
        Activity frame = Robolectric.buildActivity(MainFrameworkActivity.class, frameIntent).setup().get();
        final TextView title = (TextView) frame.findViewById(R.id.tv_lbsgg_title);
        OldSupport.await(() -> "元旦放假通知".equals(title.getText().toString()));
        // getShownDialogs holds every dialog shown so far, so the unpaid prompt is found even if
        // another dialog came after it.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && "您还未开通幼教云乐宝视业务，请到更多模块开通。".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));

        frame.findViewById(R.id.imgbtn_kindergarten_xyq).performClick();
        Intent circles = shadowOf(frame).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), circles.getComponent().getClassName());
        // The kindergarten button must pass the extra f as "xyq" to GroupActivity.
        assertEquals("xyq", circles.getStringExtra("f"));
    }

    @Test
    public void aWrongPasswordAFrozenAndAnExpiredAccountAreRefused() {
        login("13800000001", "000000");
        OldSupport.await(() -> "账号或者密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        // Each account flag is set on the server row before a login. Frozen is removed before
        // expire is set, so each login meets only one refusal.
        server.store.find("accounts", "id", "201").addProperty("frozen", "1");
        login("13800000001", "123456");
        OldSupport.await(() -> "该账号已被冻结".equals(ShadowToast.getTextOfLatestToast()));
        server.store.find("accounts", "id", "201").remove("frozen");
        server.store.find("accounts", "id", "201").addProperty("expire", "2026-01-31");
        login("13800000001", "123456");
        OldSupport.await(() -> "账号授权已过期".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRememberedLoginThatFailedOnceLogsInWithThePrefilledPassword() {
        Cache c = Cache.getInstance();
        c.setLoginName("13800000001");
        // The stored password is the MD5Pwd hash of phone and password, the same form
        // OldSupport.session posts to the login endpoint.
        c.setLoginPwd(MD5.MD5Pwd("13800000001", "123456"));
        c.setIsRemember(true);
        c.saveToSharedPreferences(RuntimeEnvironment.getApplication());
        server.store.find("accounts", "id", "201").addProperty("frozen", "1");
        // With remember on, the screen tries to log in while being built, and the frozen row makes
        // that first attempt fail.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OldSupport.await(() -> "该账号已被冻结".equals(ShadowToast.getTextOfLatestToast()));
        server.store.find("accounts", "id", "201").remove("frozen");
        // After frozen is removed, a plain click logs in with the prefilled fields, with nothing
        // typed.
        login.findViewById(R.id.btn_sub).performClick();
        assertEquals(MainFrameworkActivity.class.getName(), OldSupport.next(login).getComponent().getClassName());
    }
}
