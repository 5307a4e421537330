/*
 * Robolectric tests of the forgotten-password screen against a local server started and stopped
 * around each test. One walks the whole flow: request a texted code, see a wrong code refused,
 * then reset the password with the code held in the server store. It then checks logins with the
 * old and new passwords through TestSupport.tryLogin. The other checks that the phone format and
 * the matching of the two passwords are validated before any code request is stored.
 */
package com.velneto.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPswActivityTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTextedCodeSetsANewPasswordThatLogsIn() {
        ForgetPswActivity activity = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        Screens.type(activity, R.id.id_accounts_et, "13800000001");
        Screens.click(activity, R.id.id_getcode_tv);
        Screens.awaitSnackbar(activity, "验证码已发送，请注意查收！");
        // Right after a successful request, the button shows a 60-second countdown.
        assertEquals("60秒后重发", Screens.text(activity, R.id.id_getcode_tv));
        // The sent code is read from the server store's codes map, keyed by phone number.
        String code = server.store.codes.get("13800000001");

        // Chooses a wrong code that cannot equal the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        Screens.type(activity, R.id.id_checkcode_et, code.equals("000000") ? "111111" : "000000");
        Screens.type(activity, R.id.id_pwd_et, "abc123");
        Screens.type(activity, R.id.id_pwd_confirm, "abc123");
        Screens.click(activity, R.id.id_submit_tv);
        Screens.awaitSnackbar(activity, "验证码错误");

        Screens.type(activity, R.id.id_checkcode_et, code);
        Screens.click(activity, R.id.id_submit_tv);
        Screens.awaitSnackbar(activity, "密码修改成功！");
        // The old password must now fail, with state 40004 in the error model.
        assertEquals("40004", ((HttpErrorModel) TestSupport.tryLogin("13800000001", "123456")).getState());
        assertTrue(TestSupport.tryLogin("13800000001", "abc123") instanceof UserInfoModel);
    }

    @Test
    public void fieldsAreCheckedBeforeAnythingIsSent() {
        ForgetPswActivity activity = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        Screens.type(activity, R.id.id_accounts_et, "1380000");
        Screens.click(activity, R.id.id_getcode_tv);
        assertEquals("请输入正确的手机号码", Screens.snackbar(activity));
        Screens.type(activity, R.id.id_accounts_et, "13800000001");
        Screens.type(activity, R.id.id_checkcode_et, "123456");
        Screens.type(activity, R.id.id_pwd_et, "abc123");
        Screens.type(activity, R.id.id_pwd_confirm, "abc124");
        Screens.click(activity, R.id.id_submit_tv);
        assertEquals("两次输入的密码不一致", Screens.snackbar(activity));
        // An empty codes map shows that neither the short phone number nor the mismatched
        // passwords led to a code request.
        assertTrue(server.store.codes.isEmpty());
    }
}
