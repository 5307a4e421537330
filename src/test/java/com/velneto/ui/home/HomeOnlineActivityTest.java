/*
 * Checks the live-camera screens against a local server after SignLogin.login. Access hinges on a
 * watch_balance row for account 201, which pay inserts; without it the screen shows the no-balance
 * panel and a dialog, and with it the camera list. Each camera row shows today's open-hours mark,
 * and tapping a camera starts playback in the list header and stores a watches row. The open-hours
 * screen lists seven weekdays with up to two time slots each.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.CommonUtil;
import com.velneto.presenter.home.SignLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.concurrent.TimeUnit;

import standin.server.KgServer;

/** Live cameras: the watching balance, the camera list, playing a camera, its open hours. */
@RunWith(RobolectricTestRunner.class)
public class HomeOnlineActivityTest {
    private KgServer server;
    /**
     * Set by open so tearDown can take the camera screen through pause, stop and destroy; it stays
     * null in the open-hours test, which builds its own activity.
     */
    private ActivityController<HomeOnlineActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        SignLogin.login();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Test code alone pays for the account: a watching balance that runs out tomorrow. */
    private void pay() {
        JsonObject balance = new JsonObject();
        balance.addProperty("account_id", "201");
        // LocalDateTime.toString puts an ISO 'T' between the date and the time; swapping it for a
        // space gives a space-separated form, which may still carry fractional seconds.
        balance.addProperty("expire_time", LocalDateTime.now().plusDays(1).toString().replace('T', ' '));
        server.store.insert("watch_balance", balance);
    }

    private HomeOnlineActivity open() {
        controller = Robolectric.buildActivity(HomeOnlineActivity.class).setup();
        return controller.get();
    }

    @Test
    public void anUnpaidAccountGetsTheNoBalancePanelAndTheListComesBackOncePaid() {
        HomeOnlineActivity activity = open();
        View panel = activity.findViewById(R.id.id_nodata_lay);
        TestSupport.await(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("您还没有开通在线视频，请先充值", ((TextView) activity.findViewById(R.id.id_nodata_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.id_xListView).getVisibility());
        // The same message must also appear in the most recent dialog.
        assertTrue(SignLogin.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有开通在线视频，请先充值"));

        pay();
        // onRefresh reloads after the payment, so the panel hides without reopening the screen.
        activity.onRefresh();
        TestSupport.await(() -> panel.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_xListView).getVisibility());
    }

    @Test
    public void aPaidAccountSeesTheCamerasAndTappingOnePlaysItInTheHeader() throws Exception {
        pay();
        server.store.find("cameras", "id", "703").addProperty("ys_serial_number", ""); // no state answer for the last row
        int today = LocalDate.now().getDayOfWeek().getValue(); // 701 marked open all day today, 703 open tomorrow only
        // Week values run from 1 for Monday to 7 for Sunday; today % 7 + 1 is tomorrow's value,
        // for example Sunday 7 gives 1 and Wednesday 3 gives 4.
        for (String hours : new String[]{"{camera_id:'701',week:'" + today + "',mark:'全天开放'}", "{camera_id:'703',week:'" + (today % 7 + 1) + "',mark:'全天开放'}"}) {
            server.store.table("camera_open_times").add(new JsonParser().parse(hours).getAsJsonObject());
        }
        HomeOnlineActivity activity = open();
        ListView list = activity.findViewById(R.id.id_xListView);
        // Three cameras plus two for the ListView's header and footer, so the camera rows sit at
        // positions 1 to 3.
        TestSupport.await(() -> list.getAdapter().getCount() == 3 + 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("大一班教室", ((TextView) row.findViewById(R.id.id_className_tv)).getText().toString());
        assertEquals("所属班级： 大一班", ((TextView) row.findViewById(R.id.id_cameraName_tv)).getText().toString());
        assertEquals("全天开放", ((TextView) row.findViewById(R.id.id_time_tv)).getText().toString());
        // Position 3 is camera 703, which is open only tomorrow, so today it shows the not-open
        // text.
        assertEquals("当天不开放", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.id_time_tv)).getText().toString());

        HomeOnlineAdapter adapter = (HomeOnlineAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Waits until the first camera's state image is visible before tapping that camera.
        TestSupport.await(() -> list.getChildAt(1).findViewById(R.id.id_state_img).getVisibility() == View.VISIBLE);
        // Zeroes CommonUtil's static lastClickTime and advances the looper one second, so a click
        // time left by earlier code does not affect the tap that follows.
        Field lastClick = CommonUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getAdapter().getView(1, null, list).performClick();
        // Playback is taken as started once the header's preview overlay turns INVISIBLE; the
        // player's mStatus must then equal 3, and one watches row must have been stored.
        TestSupport.await(() -> adapter.getHolder().mPreviewLin.getVisibility() == View.INVISIBLE);
        assertEquals(3, adapter.getYsPlayer().mStatus);
        assertEquals(1, server.store.table("watches").size());
    }

    @Test
    public void theOpenHoursScreenShowsEachWeekdaysSlots() {
        HomeOnlineOpenTimeActivity activity = Robolectric.buildActivity(HomeOnlineOpenTimeActivity.class,
                new Intent().putExtra("camId", "702").putExtra("curCamName", "操场")).setup().get();
        ListView list = activity.findViewById(R.id.id_xListView);
        // Seven weekdays plus header and footer; position 1 is Monday, which for camera 702 has
        // two time slots.
        TestSupport.await(() -> list.getAdapter().getCount() == 7 + 2);
        View monday = list.getAdapter().getView(1, null, list);
        assertEquals("星期一", ((TextView) monday.findViewById(R.id.id_week_tv)).getText().toString());
        assertEquals("09:00:00--11:00:00", ((TextView) monday.findViewById(R.id.id_time_one_tv)).getText().toString());
        assertEquals("15:00:00--16:00:00", ((TextView) monday.findViewById(R.id.id_time_two_tv)).getText().toString());
        // Positions 2 and 5 check the other two cases: a day with no opening and a day open all
        // day.
        assertEquals("当天不开放", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.id_time_one_tv)).getText().toString());
        assertEquals("全天开放", ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.id_time_one_tv)).getText().toString());
    }
}
