/*
 * Walks the forgotten-password reset, the two-step registration and the in-app password change
 * against a fresh KgServer. Each flow ends with a login that uses the new credentials.
 * Verification codes are read from server.store.codes by phone number. wrong() derives a code that
 * differs from the real one, so the refusal path is checked first.
 */
package com.jaltaria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jaltaria.more.setting.ModifyPwdActivity;
import com.jaltaria.pwd.ForgetPwdActivity;
import com.jaltaria.pwd.ForgetPwdOkActivity;
import com.jaltaria.reg.Reg_1;
import com.jaltaria.reg.Reg_2;
import com.velneto.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.KgServer;

/** Forgotten password (two steps), registration (two steps), change of password: each then logs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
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

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }


    /**
     * Adds one and wraps at a million, keeping six zero-padded digits: "123456" gives "123457" and
     * "999999" gives "000000", so the result never equals the code.
     */
    private String wrong(String code) {
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() {
        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.txt_tel, "13800000001");
        type(forget, R.id.txt_pwd, "abc12345");
        // Requesting a code moves on to ForgetPwdOkActivity, built below from the intercepted
        // intent.
        forget.findViewById(R.id.btn_getcode).performClick();
        Activity ok = Robolectric.buildActivity(ForgetPwdOkActivity.class, OldSupport.next(forget)).setup().get();
        String code = server.store.codes.get("13800000001");
        type(ok, R.id.txt_code, wrong(code));
        ok.findViewById(R.id.btn_getcode).performClick();
        OldSupport.await(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(ok, R.id.txt_code, code);
        ok.findViewById(R.id.btn_getcode).performClick();
        assertEquals(LoginActivity.class.getName(), OldSupport.next(ok).getComponent().getClassName());
        // Logging in through OldSupport.session with the new password exercises the reset against
        // the login endpoint.
        OldSupport.session("13800000001", "abc12345");
    }

    @Test
    public void aRegisteredAccountLogsInAndATakenNumberIsRefused() {
        Activity reg = Robolectric.buildActivity(Reg_1.class).setup().get();
        // 13800000002 is a seeded account, so step one refuses it; the unused number then gets a
        // code.
        type(reg, R.id.txt_tel, "13800000002");
        type(reg, R.id.txt_pwd, "abc12345");
        reg.findViewById(R.id.btn_getcode).performClick();
        OldSupport.await(() -> "该手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.txt_tel, "13900000009");
        reg.findViewById(R.id.btn_getcode).performClick();
        Activity step2 = Robolectric.buildActivity(Reg_2.class, OldSupport.next(reg)).setup().get();
        // Step two reuses btn_getcode as its submit button, as the reset's second screen does.
        type(step2, R.id.txt_code, server.store.codes.get("13900000009"));
        step2.findViewById(R.id.btn_getcode).performClick();
        assertEquals(LoginActivity.class.getName(), OldSupport.next(step2).getComponent().getClassName());
        OldSupport.session("13900000009", "abc12345");
        // A newly registered account's nickname starts as its phone number.
        assertEquals("13900000009", com.ej.tool.Cache.getInstance().getUser().getNickname());
    }

    @Test
    public void aChangedPasswordLogsInAndAWrongOldOneIsRefused() {
        OldSupport.session("13800000001", "123456");
        Activity change = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // A wrong old password gives the refusal toast; the new password fields stay filled for
        // the retry.
        type(change, R.id.et_oldpwd, "1234567");
        type(change, R.id.et_newpwd, "654321a");
        type(change, R.id.et_newpwd2, "654321a");
        change.findViewById(R.id.btn_ok).performClick();
        OldSupport.await(() -> "密码错误失败".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.et_oldpwd, "123456");
        change.findViewById(R.id.btn_ok).performClick();
        assertEquals(LoginActivity.class.getName(), OldSupport.next(change).getComponent().getClassName());
        // LoginTest.login drives the real login screen, so the changed password is checked through
        // the UI as well.
        Activity login = LoginTest.login("13800000001", "654321a");
        assertEquals("com.jaltaria.main.MainFrameworkActivity", OldSupport.next(login).getComponent().getClassName());
    }
}
