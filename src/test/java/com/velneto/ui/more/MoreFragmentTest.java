/*
 * Drives the more tab inside MainActivity against the local test server. It checks that the header
 * shows the current account's nickname and default avatar, and that each row opens its screen. It
 * then checks that picking the other account in the account manager changes the stored user and
 * the push alias, and that the header follows once MainActivity receives the manager's result.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.ui.index.Screens;
import com.velneto.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;
import standin.server.KgServer;

/** The more tab as MainActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Order matters: MoreScreens.login runs last, so 13800000001 is the user saved in the
        // database and shown first, while 13800000003 is logged in on the server side only.
        TestSupport.login("13800000003", "112233");
        MoreScreens.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theRowsOpenTheirScreensAndAfterASwitchTheHeaderShowsTheOtherAccount() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main, R.id.id_more_lin);
        // Drains every activity start queued by the launch and the tab click, so the queue then
        // holds only what the row clicks start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        View tab = fragment(main).getView();
        TextView nickname = (TextView) tab.findViewById(R.id.id_nickname_tv);
        assertEquals("小明妈妈", nickname.getText().toString());
        ImageView avatar = (ImageView) tab.findViewById(R.id.id_header_img);
        assertEquals(R.drawable.user_default_woman_icon, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // Parallel arrays: rows[i] must open screens[i].
        int[] rows = {R.id.id_userinfo_lin, R.id.id_changepsw_lin, R.id.id_feedback_lin};
        Class<?>[] screens = {MoreUserinfoActivity.class, MoreChangepswActivity.class, MoreFeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // MoreScreens.click idles the main looper after the click, so the following row's
            // click is not swallowed.
            MoreScreens.click(tab.findViewById(rows[i]));
            assertEquals(screens[i].getName(), Screens.started().getComponent().getClassName());
        }

        MoreScreens.click(tab.findViewById(R.id.id_account_manage_lin));
        Intent open = Screens.started();
        // The same intent that opened the manager is used to build it, and is later handed back to
        // receiveResult as the request.
        MoreAccountManageActivity manage = Robolectric.buildActivity(MoreAccountManageActivity.class, open).setup().visible().get();
        MoreScreens.accountRow(manage, "13800000003").performClick();
        // The switch completes asynchronously, so the test waits for the manager to set RESULT_OK.
        TestSupport.await(() -> shadowOf(manage).getResultCode() == Activity.RESULT_OK);
        assertEquals("13800000003", MoreScreens.storedUser().getData().getAccount());
        // The alias lives in a static field of JPushInterface, so it is read by reflection with a
        // null receiver.
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        assertEquals("13800000003", alias.get(null)); // pushes now come to the other account
        manage.onBackPressed();
        Intent back = Screens.started();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0); // a fresh main screen for the other account
        // The header assertions reuse the views captured before the switch, so the tab must update
        // them in place after this result, not be rebuilt.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals("小明爸爸", nickname.getText().toString());
        assertEquals(R.drawable.user_default_man_icon, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    /**
     * Scans the hosted fragments for the more tab and fails with an AssertionError if it was never
     * added.
     */
    private static MoreFragment fragment(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment) {
                return (MoreFragment) f;
            }
        }
        throw new AssertionError("no more tab");
    }
}
