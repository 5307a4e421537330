/*
 * Exercises UserPresenter's login and device-binding calls against a fresh KgServer, reading each
 * answer from the shared Results. The login helper sends MD5.MD5Pwd of account and password
 * instead of the plain password. Tests reach into server.store between calls to add a bound device
 * or plant a verification code, which shapes what the server answers next.
 */
package com.velneto.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class UserPresenterTest {
    private KgServer server;
    private final TestSupport.Results results = new TestSupport.Results();
    private final UserPresenter presenter = new UserPresenter(results);
    private final JaltariaApplication app = JaltariaApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Logs in with the account, the MD5Pwd hash of account and password, the device id and "15",
     * and returns the single answer taken from results.
     */
    private Object login(String account, String password, String device) {
        presenter.login(app, account, MD5.MD5Pwd(account, password), device, "15");
        return results.next();
    }

    @Test
    public void seededAccountLogsInAndEachAccountsUserIsStoredApart() {
        UserInfoModel first = (UserInfoModel) login("13800000001", "123456", JaltariaApplication.getThisImei());
        assertEquals("阳光幼儿园", first.getData().getKindergarten_name());
        // The second account is given device-2 in its stored devices before it logs in from that
        // device; an unlisted device answers 40031, as the unbound-device test shows.
        server.store.find("accounts", "account", "13800000002").getAsJsonArray("devices").add("device-2");
        login("13800000002", "654321", "device-2");

        // Each login stores its user under its own account, so the two logins leave two users and
        // two account rows.
        LebaoDataBase db = LebaoDataBase.getInstance(app);
        assertEquals("小明妈妈", db.loadUserInfo("13800000001").getData().getNickname());
        assertEquals("朵朵爸爸", db.loadUserInfo("13800000002").getData().getNickname());
        assertEquals(2, db.selectAccountByAll().size());
    }

    @Test
    public void wrongPasswordComesBackWithTheServersMessage() {
        // A wrong password answers state 40004, with the server's message text passed through
        // unchanged.
        HttpErrorModel error = (HttpErrorModel) login("13800000001", "000000", "device-1");
        assertEquals("密码错误", error.getMsg());
        assertEquals("40004", error.getState());
    }

    @Test
    public void unboundDeviceGets40031AndBindsWithTheCodeSent() {
        HttpErrorModel error = (HttpErrorModel) login("13800000002", "654321", "new-phone");
        assertEquals("40031", error.getState());

        // The code is written straight into the server's store so the test knows it. 1234 does not
        // match and answers 40005; 4321 matches and binds new-phone.
        server.store.codes.put("13800000002", "4321");
        presenter.submitVerifican(app, "13800000002", "1234", "new-phone");
        assertEquals("40005", ((HttpErrorModel) results.next()).getState());
        presenter.submitVerifican(app, "13800000002", "4321", "new-phone");
        assertTrue(results.next() instanceof HttpSuccessModel);

        // After binding, the same login from new-phone succeeds and carries a token.
        assertNotNull(((UserInfoModel) login("13800000002", "654321", "new-phone")).getData().getToken());
    }
}
