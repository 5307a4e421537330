/*
 * Checks the account manager against a test server started for each test, with two accounts logged
 * in before the screen is built and shown. Rows are looked up by account through MoreScreens, and
 * each row's state image tells the current account from the others. The first test covers
 * long-press deletion, the add-account round trip through the login screen and the result code the
 * screen sets. The second test checks that a refused switch leaves the stored user and the result
 * code as they were.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.ui.index.LoginActivity;
import com.velneto.ui.index.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.KgServer;

/** The account manager as the more tab opens it, with the accounts logged in on this phone. */
@RunWith(RobolectricTestRunner.class)
public class MoreAccountManageActivityTest {
    private KgServer server;
    private MoreAccountManageActivity manage;

    /**
     * Both logins run before buildActivity, so the account rows the tests look for already exist
     * when the screen is created.
     */
    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("13800000003", "112233");
        MoreScreens.login("13800000001", "123456");
        manage = Robolectric.buildActivity(MoreAccountManageActivity.class).setup().visible().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the visibility of the row's state image: VISIBLE marks the current account and GONE
     * any other, as the assertions below expect.
     */
    private static int mark(View row) {
        return row.findViewById(R.id.id_state_img).getVisibility();
    }

    @Test
    public void anotherAccountIsDeletedByALongPressAndAnAddedOneComesBackAsTheCurrent() {
        assertEquals(View.VISIBLE, mark(MoreScreens.accountRow(manage, "13800000001")));
        // The latest dialog is captured before the long press, so the check after it proves that
        // no new dialog opened for the current account.
        Dialog before = ShadowDialog.getLatestDialog();
        MoreScreens.accountRow(manage, "13800000001").performLongClick();
        assertEquals(before, ShadowDialog.getLatestDialog()); // the current account stays

        View other = MoreScreens.accountRow(manage, "13800000003");
        assertEquals(View.GONE, mark(other));
        other.performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertNull(MoreScreens.accountRow(manage, "13800000003"));

        // Adding an account starts LoginActivity for a result, and the intent is kept so the
        // result can be delivered against it.
        Screens.click(manage, R.id.id_add_account_lin);
        Intent add = Screens.started();
        assertEquals(LoginActivity.class.getName(), add.getComponent().getClassName());
        TestSupport.login("13800000003", "112233"); // what the login screen does before it returns
        // After RESULT_OK, the newly logged-in account becomes current, so the two marks swap. The
        // screen also sets its own result to RESULT_OK.
        shadowOf(manage).receiveResult(add, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, mark(MoreScreens.accountRow(manage, "13800000003")));
        assertEquals(View.GONE, mark(MoreScreens.accountRow(manage, "13800000001")));
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
    }

    @Test
    public void aSwitchTheServerRefusesKeepsTheCurrentAccount() {
        // The server's password for the other account is changed, so the server refuses the switch
        // made with the credentials the phone holds.
        server.store.find("accounts", "account", "13800000003").addProperty("password", "999999");
        MoreScreens.accountRow(manage, "13800000003").performClick();
        Screens.awaitSnackbar(manage, "密码错误");
        // The stored user is still the account that was current before the click, and no OK result
        // is set for the caller.
        assertEquals("13800000001", MoreScreens.storedUser().getData().getAccount());
        assertNotEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
    }
}
