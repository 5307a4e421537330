/*
 * Checks the change-password screen against the test server after one login. submit fills the old
 * password and the new one twice, then taps the title bar's right area. A success must update the
 * stored user, the local account database and the server, so that only the new password logs in. A
 * wrong old password is refused both when it differs from the stored one and when the stored one
 * no longer matches the server's.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.model.user.UserModel;
import com.velneto.ui.util.LebaoDataBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.KgServer;
import standin.server.UserRoutes;

@RunWith(RobolectricTestRunner.class)
public class MoreChangepswActivityTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        MoreScreens.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a fresh screen on each call and returns it, so the caller can wait for that screen's
     * snackbar.
     */
    private MoreChangepswActivity submit(String old, String new1, String new2) {
        MoreChangepswActivity activity = Robolectric.buildActivity(MoreChangepswActivity.class).setup().get();
        MoreScreens.type(activity, R.id.id_oldpsw_et, old);
        MoreScreens.type(activity, R.id.id_newpsw_et, new1);
        MoreScreens.type(activity, R.id.id_newpsw2_et, new2);
        MoreScreens.click(activity.findViewById(R.id.id_rightLay));
        return activity;
    }

    @Test
    public void afterTheChangeTheNewPasswordLogsInAndTheOldOneNoLonger() {
        MoreChangepswActivity activity = submit("123456", "abcdef", "abcdef");
        TestSupport.await(() -> "密码修改成功".equals(MoreScreens.snackbar(activity)));
        assertEquals("abcdef", MoreScreens.storedUser().getData().getPassword());
        // The local account row holds UserRoutes.passwordHash of the account and the new password,
        // not the plain text kept in the stored user.
        UserModel row = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).selectAccountByAll().get(0);
        assertEquals(UserRoutes.passwordHash("13800000001", "abcdef"), row.getPassword()); // what an account switch sends

        // The old password now gets an HttpErrorModel with state 40004, while the new one gets a
        // full UserInfoModel.
        assertEquals("40004", ((HttpErrorModel) TestSupport.tryLogin("13800000001", "123456")).getState());
        assertTrue(TestSupport.tryLogin("13800000001", "abcdef") instanceof UserInfoModel);
    }

    @Test
    public void aWrongOldPasswordIsRefusedBeforeAndByTheServer() {
        // An old password unlike the stored one is refused with the same message as the server's
        // refusal below.
        MoreChangepswActivity activity = submit("654321", "abcdef", "abcdef");
        TestSupport.await(() -> "旧密码错误".equals(MoreScreens.snackbar(activity)));

        // the password changed on another phone: the stored one no longer matches the server's
        server.store.find("accounts", "account", "13800000001").addProperty("password", "999999");
        // Here the input matches the stored password but not the server's, so the server refuses
        // it. The stored password stays 123456, and the server keeps its own.
        MoreChangepswActivity stale = submit("123456", "abcdef", "abcdef");
        TestSupport.await(() -> "旧密码错误".equals(MoreScreens.snackbar(stale)));
        assertEquals("123456", MoreScreens.storedUser().getData().getPassword());
        assertTrue(TestSupport.tryLogin("13800000001", "999999") instanceof UserInfoModel);
    }
}
