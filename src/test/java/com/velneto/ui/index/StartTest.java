/*
 * Drives the app's start screens under Robolectric against a KgServer that setUp starts and
 * tearDown stops for each test. Each test builds WelcomeActivity, LoginActivity,
 * VerificationActivity, MoreAccountManageActivity or IndexActivity, acts on it with Screens'
 * typing and clicking, and then follows the screen it starts with Screens.next or Screens.started.
 * The account saved in LebaoDataBase is the state that links the steps: loggedInBefore writes one
 * so that the splash can go on without the login screen, and storedUser reads it back to check
 * what a login saved.
 */
package com.velneto.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.velneto.R;
import com.velneto.TestSupport;
import com.common.lib.utils.CacheUtils;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.home.HomeOnlineActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.more.MoreAccountManageActivity;
import com.velneto.ui.util.LebaoDataBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.KgServer;

/** The app's start: splash, login, device verification, the ad carousel. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        // TestSupport supplies the server; the tests below read its store for texted codes.
        server = TestSupport.startServer();
        // Registers an empty ResolveInfo for the permission-request intent addressed to the
        // permission controller, so that a permission request from LoginActivity resolves.
        // Screens.started skips such a request because it has no component.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager(); // its permission controller, for LoginActivity
        shadowOf(pm).addResolveInfoForIntent(new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS).setPackage(pm.getPermissionControllerPackageName()), new ResolveInfo());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The account last saved through LebaoDataBase; tests compare its token, account and password
     * with what the screens were given.
     */
    static UserInfoModel storedUser() {
        return LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
    }

    /**
     * Both fields are set before the click, so an empty string here leaves that field empty, which
     * the field-check test relies on.
     */
    static void login(Activity login, String account, String password) {
        Screens.type(login, R.id.id_accounts_et, account);
        Screens.type(login, R.id.id_pwd_et, password);
        Screens.click(login, R.id.id_login_tv);
    }

    /** A stored account, as an earlier login on this phone left it. */
    static void loggedInBefore() {
        // The model TestSupport's login returns gets the password set on it before it is saved as
        // the phone's account.
        UserInfoModel user = TestSupport.login("13800000001", "123456");
        user.getData().setPassword("123456");
        LebaoDataBase.getInstance(JaltariaApplication.getInstance()).saveUserInfo(user);
    }

    @Test
    public void aNewUserLogsInToTheHomeTabAndTheNextStartShowsTheLaunchPageItCached() {
        // With no stored account the first start leads to LoginActivity, which Screens.next waits
        // for and opens.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        login(Screens.next(LoginActivity.class), "13800000001", "123456");
        MainActivity main = Screens.next(MainActivity.class);
        // The header texts and the 11 grid tiles are read only after main_view has turned visible.
        TestSupport.await(() -> main.findViewById(R.id.main_view).getVisibility() == View.VISIBLE);
        assertTrue(Screens.text(main, R.id.id_name_tv).startsWith("王小明 | "));
        assertEquals("阳光幼儿园", Screens.text(main, R.id.id_kindergarten));
        assertEquals(11, ((GridView) main.findViewById(R.id.id_my_gridview)).getAdapter().getCount());

        // the home tab kept the kindergarten's launch page: the next start shows it and counts down
        TestSupport.await(() -> CacheUtils.getInstance().loadCache(StaticDataUtils.LAUNCHCONF + "13800000001") != null);
        // The token is taken before the second start, so the later await can tell when the splash
        // has stored a different one.
        String token = storedUser().getData().getToken();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.id_view_paper).getVisibility());
        // A single page in the welcome pager: the launch page cached under LAUNCHCONF plus the
        // account number.
        assertEquals(1, ((ViewPager) welcome.findViewById(R.id.id_view_paper)).getAdapter().getCount());
        // The skip label counts down from 3. Screens.run(1000) idles the main looper in twenty
        // steps of 50 ms, so one second on it reads 2.
        TestSupport.await(() -> "跳过 3".equals(Screens.text(welcome, R.id.id_to_mian)));
        Screens.run(1000);
        assertEquals("跳过 2", Screens.text(welcome, R.id.id_to_mian));
        // Skip is clicked only once the stored token has changed, that is, after the splash has
        // finished its own login.
        TestSupport.await(() -> !token.equals(storedUser().getData().getToken()));
        Screens.click(welcome, R.id.id_to_mian);
        Screens.next(MainActivity.class);
    }

    @Test
    public void withAStoredAccountTheSplashLogsInByItselfAndHandsOnTheLinksPath() {
        // With an account stored, the splash reaches MainActivity without showing the login
        // screen.
        loggedInBefore();
        // The query of this link, "online", reaches MainActivity as its "path" extra, and
        // MainActivity then starts HomeOnlineActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jaltaria://main?online"));
        Robolectric.buildActivity(WelcomeActivity.class, link).setup();
        MainActivity main = Screens.next(MainActivity.class);
        assertEquals("online", main.getIntent().getStringExtra("path"));
        assertEquals(HomeOnlineActivity.class.getName(), Screens.started().getComponent().getClassName());
    }

    @Test
    public void theLoginFieldsAreCheckedThenTheServerJudgesThePassword() {
        // The first four refusals are read at once, with no await; only the wrong password needs
        // the server's answer, so that case uses awaitSnackbar.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, R.id.id_login_tv);
        assertEquals("请输入先输入账号再登录哦~", Screens.snackbar(login));
        login(login, "13800000001", "");
        assertEquals("请输入先输入密码再登录哦~", Screens.snackbar(login));
        // "1380000000" has ten digits, one short of the eleven in the valid number; "12345" below
        // has five characters, under the six required.
        login(login, "1380000000", "123456");
        assertEquals("请输入正确的手机号码", Screens.snackbar(login));
        login(login, "13800000001", "12345");
        assertEquals("密码必须是6-16位字符串", Screens.snackbar(login));
        login(login, "13800000001", "654321");
        Screens.awaitSnackbar(login, "密码错误");

        // The delete button empties the account field, and the remember row then selects its
        // image; after this login succeeds, a new LoginActivity comes up with both fields filled.
        Screens.click(login, R.id.id_delete_btn);
        assertEquals("", Screens.text(login, R.id.id_accounts_et));
        Screens.click(login, R.id.id_remenber_pwd_lin);
        assertTrue(login.findViewById(R.id.id_remenber_pwd_img).isSelected());
        login(login, "13800000001", "123456");
        Screens.next(MainActivity.class);
        // remembered: the next login screen is filled in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", Screens.text(again, R.id.id_accounts_et));
        assertEquals("123456", Screens.text(again, R.id.id_pwd_et));
    }

    @Test
    public void aNewPhoneIsVerifiedWithTheTextedCodeThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Logging in with this account leads to VerificationActivity, which gets the number as its
        // "phone" extra.
        login(login, "13800000002", "654321");
        VerificationActivity verify = Screens.next(VerificationActivity.class);
        assertEquals("13800000002", verify.getIntent().getStringExtra("phone"));
        Screens.click(verify, R.id.id_get_verifican);
        Screens.awaitSnackbar(verify, "验证码已发送，请注意查收！");
        assertEquals("60秒后重发", Screens.text(verify, R.id.id_get_verifican));
        // The code is read from the server's codes, keyed by phone number, so the test types
        // exactly the code that was sent.
        Screens.type(verify, R.id.id_edit_verifican, server.store.codes.get("13800000002"));
        Screens.click(verify, R.id.id_submit_tv);
        Screens.next(MainActivity.class);
        // After verification the stored account is the new number, and its password is the one
        // typed at login.
        assertEquals("13800000002", storedUser().getData().getAccount());
        assertEquals("654321", storedUser().getData().getPassword());
    }

    @Test
    public void anAccountAddedFromTheAccountManagerReturnsToIt() {
        loggedInBefore();
        // Opened with an account stored; its add-account row starts the login screen, and that
        // same intent is used to build LoginActivity, so the screen sees how it was opened.
        MoreAccountManageActivity manage = Robolectric.buildActivity(MoreAccountManageActivity.class).setup().get();
        Screens.click(manage, R.id.id_add_account_lin);
        Intent intent = Screens.started();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login(login, "13800000003", "112233");
        // Opened this way, the login finishes with RESULT_OK. The loop then empties the list of
        // started activities and requires none of them to have a component, so no MainActivity was
        // started.
        TestSupport.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent()); // no main frame of its own
        }
        assertEquals("13800000003", storedUser().getData().getAccount());
    }

    @Test
    public void theAdCarouselLeadsToTheLoginScreen() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The ad pager is the first child of id_index_view; a click on its first page starts
        // LoginActivity while IndexActivity stays open.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) index.findViewById(R.id.id_index_view)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.started().getComponent().getClassName());
        assertFalse(index.isFinishing());
    }
}
