/*
 * Robolectric tests of the swipe log screen. Each test starts the local server, signs in, clears
 * the swipes store and inserts today's swipes with swipe(). It then opens HomeSignLogActivity with
 * today's date and reads each row's info text: a morning or afternoon label, the time cut to
 * minutes and the card number, with the newest row first.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
public class HomeSignLogActivityTest {
    private KgServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Inserts one swipe for kid 101 on card 0011111111 at the given time today, with an empty pic.
     */
    private void swipe(String categ, String time) {
        JsonObject s = new JsonObject();
        s.addProperty("kid_id", "101");
        s.addProperty("categ", categ);
        s.addProperty("do_time", LocalDate.now() + " " + time);
        s.addProperty("card_no", "0011111111");
        s.addProperty("pic", "");
        server.store.insert("swipes", s);
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void theMonthsSwipesShowNewestFirstWithTimeAndCard() throws Exception {
        server = TestSupport.startServer();
        SignLogin.login();
        server.store.delete("swipes", s -> true);
        swipe("sign_in", "08:05:00");
        swipe("sign_out", "17:10:00");
        HomeSignLogActivity activity = Robolectric.buildActivity(HomeSignLogActivity.class,
                new Intent().putExtra("date", LocalDate.now().toString())).setup().get();
        ListView list = activity.findViewById(R.id.list);
        TestSupport.await(() -> list.getAdapter().getCount() == 2);
        // The later swipe, 17:10, is row 0 and is labelled 下午 (afternoon); the 08:05 swipe at row
        // 1 is labelled 上午 (morning).
        assertEquals("下午 17:10 卡号：0011111111", text(list, 0, R.id.id_info));
        assertEquals("上午 08:05 卡号：0011111111", text(list, 1, R.id.id_info));
        // The row's user name is the kid's name, even though the swipe carries only kid_id 101.
        assertEquals("王小明", text(list, 1, R.id.id_user_name));
    }

    @Test
    public void aNoonSwipeShowsAsAfternoon() throws Exception {
        server = TestSupport.startServer();
        SignLogin.login();
        server.store.delete("swipes", s -> true);
        swipe("sign_out", "12:30:00");
        HomeSignLogActivity activity = Robolectric.buildActivity(HomeSignLogActivity.class,
                new Intent().putExtra("date", LocalDate.now().toString())).setup().get();
        ListView list = activity.findViewById(R.id.list);
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        // A swipe at 12:30 must read 下午, so twelve o'clock already counts as afternoon.
        assertEquals("下午 12:30 卡号：0011111111", text(list, 0, R.id.id_info));
    }
}
