/*
 * Robolectric test of proxy pick-up reports against the local server, which is started and signed
 * into before each test. report() fills and submits HomeSignSteadaddActivity for today. The test
 * sends one report and sees a second one refused on the same day. It then opens
 * HomeSignSteadActivity, finds the first report in the records and deletes it there.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.presenter.home.SignLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

import standin.server.KgServer;

/** Proxy pick-up: the report form (one a day) and the month's records. */
@RunWith(RobolectricTestRunner.class)
public class HomeSignSteadActivityTest {
    private final String today = LocalDate.now().toString();
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        SignLogin.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills the note and the pick-up person's name and phone, then taps the confirm row; idling
     * the looper before submitting lets the confirm tap take effect first. The submit's answer
     * arrives later, so callers wait on it.
     */
    private HomeSignSteadaddActivity report(String note) {
        HomeSignSteadaddActivity form = Robolectric.buildActivity(HomeSignSteadaddActivity.class,
                new Intent().putExtra("date", today).putExtra("curPage", 0)).setup().get();
        ((EditText) form.findViewById(R.id.id_content_et)).setText(note);
        ((EditText) form.findViewById(R.id.id_name_et)).setText("王大爷");
        ((EditText) form.findViewById(R.id.id_phone_et)).setText("13900000000");
        form.findViewById(R.id.id_confirm_lin).performClick();
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.id_submit_tv).performClick();
        return form;
    }

    @Test
    public void aReportIsSentOnceADayAndShowsInTheRecordsUntilDeleted() {
        HomeSignSteadaddActivity form = report("外婆来接");
        TestSupport.await(() -> SignLogin.shows(form.getWindow().getDecorView(), "代接申请提交成功，等待老师审核"));
        JsonObject sent = server.store.find("insteads", "content", "外婆来接");
        // The tap on the confirm row is stored as confirm 1 in the report.
        assertEquals("1", sent.get("confirm").getAsString());

        report("奶奶来接");
        // The refusal appears in a dialog rather than on the form, so that dialog's window is
        // searched for the once-a-day message.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && SignLogin.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "一天只能发布一次代接报备"));
        // The refused report must never reach the store.
        assertEquals(null, server.store.find("insteads", "content", "奶奶来接"));

        HomeSignSteadActivity records = Robolectric.buildActivity(HomeSignSteadActivity.class,
                new Intent().putExtra("date", today)).setup().get();
        ListView list = records.findViewById(R.id.list);
        TestSupport.await(() -> list.getAdapter().getCount() > 0 && text(list, 0, R.id.id_remark_tv).equals("外婆来接"));
        assertEquals("王大爷", text(list, 0, R.id.id_name_tv));
        // Once a report exists for today, today's calendar cell shows this icon.
        assertEquals(R.drawable.home_sign_perfect1_icon, SignLogin.icon(SignLogin.dayCell(records.findViewById(R.id.calendarDateView), LocalDate.now())));
        list.getAdapter().getView(0, null, list).findViewById(R.id.id_delete_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cart_dialog_right).performClick();
        TestSupport.await(() -> server.store.find("insteads", "content", "外婆来接") == null);
        // After the delete, the list is either empty or starts with another record.
        TestSupport.await(() -> list.getAdapter().getCount() == 0 || !text(list, 0, R.id.id_remark_tv).equals("外婆来接"));
        // A row with id 641 must still be in the store, so the delete removes only the chosen
        // report.
        assertTrue(server.store.find("insteads", "id", "641") != null);
    }

    /**
     * Gives an empty string when the row lacks the view, so waits can poll rows such as the empty
     * page without a null pointer.
     */
    private static String text(ListView list, int row, int id) {
        TextView view = list.getAdapter().getView(row, null, list).findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
