/*
 * Drives the mailbox compose screen under Robolectric and then checks what the server stored. Each
 * test starts a local server and logs in first, and stops the server afterwards. One test sends an
 * anonymous mail and waits for the screen to finish with RESULT_OK. The other submits only spaces
 * and expects no new row.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeMailAddActivityTest {
    /**
     * A fresh server is started for every test by setUp, so each test begins from the server's
     * initial data; tearDown stops it.
     */
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anonymousMailIsSentToTheMailbox() {
        HomeMailAddActivity screen = Robolectric.buildActivity(HomeMailAddActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.id_content_et)).setText("希望午睡时间长一些");
        screen.findViewById(R.id.id_niming_lin).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click a frame
        screen.findViewById(R.id.id_rightLay).performClick();
        // The send runs asynchronously, so the test polls until the screen has set RESULT_OK
        // rather than asserting right after the click.
        TestSupport.await(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);

        JsonObject mail = server.store.find("mails", "content", "希望午睡时间长一些");
        // Both fields are joined into one string so a single assertion checks both: account 201 as
        // sender and anonymous flag 1 from the earlier toggle click.
        assertEquals("201 1", mail.get("account_id").getAsString() + " " + mail.get("anonymous").getAsString());
    }

    @Test
    public void blankMailIsNotSent() {
        HomeMailAddActivity screen = Robolectric.buildActivity(HomeMailAddActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.id_content_et)).setText("   ");
        screen.findViewById(R.id.id_rightLay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After one idled frame the result is still RESULT_CANCELED, and the mails table is
        // expected to keep only the single row it held before the test.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(1, server.store.table("mails").size());
    }
}
