/*
 * Robolectric test of the monthly sign-in ranking. The local server is started, signed into and
 * emptied of swipes, then sign-ins are inserted for chosen kids. HomeSignRankActivity's list is
 * read back and reloaded by a pull gesture. The adapter count of 3 + 2 is three kids plus two
 * further positions, one of them position 0, so kid rows sit at positions 1 to 3, with the leader
 * at 1.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.presenter.home.SignLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeSignRankActivityTest {
    private KgServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Inserts a sign_in at 08:00 today for the given kid, which counts as one signed-in day this
     * month.
     */
    private void signIn(String kid) {
        JsonObject swipe = new JsonObject();
        swipe.addProperty("kid_id", kid);
        swipe.addProperty("categ", "sign_in");
        swipe.addProperty("do_time", LocalDate.now() + " 08:00:00");
        server.store.insert("swipes", swipe);
    }

    /** Pulls the list down past its header and lets go. */
    private static void pull(ListView list) {
        // The gesture is a down at y 10, ten moves 39 px apart up to y 400 and an up at y 400, all
        // at x 50 and 10 ms apart; that distance takes the list past its header.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 10 + 39 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    @Test
    public void theKidWithMostSignInsThisMonthComesFirstAndMyKidIsTagged() throws Exception {
        server = TestSupport.startServer();
        SignLogin.login();
        server.store.delete("swipes", s -> true);
        signIn("104");

        HomeSignRankActivity activity = Robolectric.buildActivity(HomeSignRankActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.id_xListView);
        TestSupport.await(() -> list.getAdapter().getCount() == 3 + 2);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("陈小刚", text(first, R.id.id_username_tv));
        assertEquals("本月已签到1天", text(first, R.id.id_sign_times_tv));
        // The leader, kid 104, is not the signed-in parent's kid, so its tag is hidden.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.id_mykid_lin).getVisibility());
        for (int i = 2; i <= 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("NO．" + i, text(row, R.id.id_rank_tv));
            assertEquals("本月已签到0天", text(row, R.id.id_times_tv));
            // Rows 2 and 3 both have zero days, so the tag is checked against the shown name
            // rather than a fixed row.
            boolean mine = text(row, R.id.id_name_tv).equals("王小明");
            assertEquals(mine ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.id_mykid_lin).getVisibility());
        }

        // each pull reloads it
        signIn("103");
        pull(list);
        TestSupport.await(() -> text(list.getAdapter().getView(2, null, list), R.id.id_times_tv).equals("本月已签到1天"));
        signIn("101");
        pull(list);
        TestSupport.await(() -> text(list.getAdapter().getView(3, null, list), R.id.id_times_tv).equals("本月已签到1天"));
    }
}
