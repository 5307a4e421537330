/*
 * Robolectric test that starts the local server, signs in and opens HomeSignRuleActivity, then
 * waits for its rule rows to arrive. It reads the time span and rule text of the single sign-in
 * row and the time span of the single sign-out row.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.presenter.home.SignLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeSignRuleActivityTest {
    private KgServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheKindergartensSignInAndSignOutRules() throws Exception {
        server = TestSupport.startServer();
        SignLogin.login();
        HomeSignRuleActivity activity = Robolectric.buildActivity(HomeSignRuleActivity.class).setup().get();
        LinearLayout in = activity.findViewById(R.id.id_sign_in_lin);
        LinearLayout out = activity.findViewById(R.id.id_sign_out_lin);
        // Each section gets one child view per rule only after the server answers, so both counts
        // are awaited before any child is read.
        TestSupport.await(() -> in.getChildCount() == 1 && out.getChildCount() == 1);
        assertEquals("07:30-08:30", ((TextView) in.getChildAt(0).findViewById(R.id.id_time)).getText().toString());
        assertEquals("迟到早退控在10分钟之内", ((TextView) in.getChildAt(0).findViewById(R.id.rule)).getText().toString());
        assertEquals("16:30-17:30", ((TextView) out.getChildAt(0).findViewById(R.id.id_time)).getText().toString());
    }
}
