package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;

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

    @Test
    public void theKidWithMostSignInsThisMonthComesFirstAndMyKidIsTagged() throws Exception {
        server = TestSupport.startServer();
        SignLogin.login();
        server.store.delete("swipes", s -> true);
        JsonObject swipe = new JsonObject();
        swipe.addProperty("kid_id", "104");
        swipe.addProperty("categ", "sign_in");
        swipe.addProperty("do_time", LocalDate.now() + " 08:00:00");
        server.store.insert("swipes", swipe);

        HomeSignRankActivity activity = Robolectric.buildActivity(HomeSignRankActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.id_xListView);
        TestSupport.await(() -> list.getAdapter().getCount() == 3 + 2);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("陈小刚", text(first, R.id.id_username_tv));
        assertEquals("本月已签到1天", text(first, R.id.id_sign_times_tv));
        assertEquals(View.INVISIBLE, first.findViewById(R.id.id_mykid_lin).getVisibility());
        for (int i = 2; i <= 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("NO．" + i, text(row, R.id.id_rank_tv));
            assertEquals("本月已签到0天", text(row, R.id.id_times_tv));
            boolean mine = text(row, R.id.id_name_tv).equals("王小明");
            assertEquals(mine ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.id_mykid_lin).getVisibility());
        }
    }
}
