/*
 * Tests the reminder list and the add-reminder screen against a local server: deleting a reminder,
 * adding one with a picked time and teacher, filtering by a date with no reminders, and paging.
 * The picker dialogs are driven by collecting their visible NumberPicker wheels from the view tree
 * and setting values directly. nextFrame idles the main looper between clicks. The add screen is
 * built from the intent that the list starts, and its result is handed back to the paused list by
 * hand.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeRemindActivityTest {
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

    private static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click a frame
    }

    /**
     * ListView wraps its adapter once header or footer views exist, so this unwraps it to reach
     * the reminder adapter and its models.
     */
    private static HomeRemindAdapter rows(Activity screen) {
        ListView list = screen.findViewById(R.id.id_xListView);
        return (HomeRemindAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * A depth-first walk adds visible NumberPickers in layout order, so index 0 is the first wheel
     * shown; hidden wheels are skipped, so the indices match what is on screen.
     */
    static void pickers(View view, List<NumberPicker> shown) {
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            shown.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    @Test
    public void reminderDeletedAfterConfirmLeavesTheEmptyPage() {
        // Sets the reminder badge to 1 so that opening the screen can be seen resetting it to 0.
        JaltariaApplication.getHomeRemindModel().setRealtime(1);
        HomeRemindActivity screen = Robolectric.buildActivity(HomeRemindActivity.class).setup().get();
        assertEquals(0, JaltariaApplication.getHomeRemindModel().getRealtime());
        TestSupport.await(() -> rows(screen).getCount() == 1);
        assertEquals("午饭后请提醒小明吃药", rows(screen).getItem(0).getContent());

        rows(screen).getView(0, null, null).findViewById(R.id.id_delete_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // With the only reminder gone, the empty page replaces the list and the reminds table is
        // empty.
        TestSupport.await(() -> screen.findViewById(R.id.id_nodata_lin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.id_xListView).getVisibility());
        assertEquals(0, server.store.table("reminds").size());
    }

    @Test
    public void reminderForThePickedTimeAndTeacherShowsInTheList() {
        ActivityController<HomeRemindActivity> list = Robolectric.buildActivity(HomeRemindActivity.class).setup();
        list.get().findViewById(R.id.id_rightLay).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        // The list is paused as it would be behind the new screen, so its later resume can reload
        // it.
        list.pause();
        HomeRemindAddActivity screen = Robolectric.buildActivity(HomeRemindAddActivity.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.id_content_et)).setText("三点请给小明加件衣服");

        nextFrame();
        screen.findViewById(R.id.id_time_lin).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(picker.getWindow().getDecorView(), wheels);
        // The time dialog's first visible wheel is the hour and the second is the minute, so 15
        // and 5 become 15:05:00 on today's date in remind_time.
        wheels.get(0).setValue(15);
        wheels.get(1).setValue(5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        nextFrame();
        screen.findViewById(R.id.id_teacher_lin).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView teachers = popup.getContentView().findViewById(R.id.list);
        // The teacher list fills the popup asynchronously, so the test waits for at least one row
        // before it picks row 0.
        TestSupport.await(() -> teachers.getAdapter().getCount() > 0);
        View first = teachers.getAdapter().getView(0, null, teachers);
        first.findViewById(R.id.id_teacher_lin).performClick();

        nextFrame();
        screen.findViewById(R.id.id_rightLay).performClick();
        // Two rows: the one that was there before plus the new reminder.
        TestSupport.await(() -> server.store.table("reminds").size() == 2);
        JsonObject sent = server.store.find("reminds", "content", "三点请给小明加件衣服");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " 15:05:00 刘老师", sent.get("remind_time").getAsString() + " " + sent.get("remind_acc_name").getAsString());

        // The list is handed a cancelled result, yet the new reminder still shows once the list
        // resumes.
        shadowOf(list.get()).receiveResult(add, Activity.RESULT_CANCELED, null);
        list.resume();
        TestSupport.await(() -> rows(list.get()).getCount() == 2);
        assertEquals("三点请给小明加件衣服", rows(list.get()).getItem(0).getContent());
    }

    @Test
    public void dayWithoutRemindersShowsTheEmptyPage() {
        HomeRemindActivity screen = Robolectric.buildActivity(HomeRemindActivity.class).setup().get();
        TestSupport.await(() -> rows(screen).getCount() == 1);
        nextFrame();
        screen.findViewById(R.id.id_time_lin).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(picker.getWindow().getDecorView(), wheels);
        // In the date dialog the wheels are year, month and day in that order; the label then
        // shows the picked day followed by a trailing space.
        wheels.get(0).setValue(2026);
        wheels.get(1).setValue(12);
        wheels.get(2).setValue(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> screen.findViewById(R.id.id_nodata_lin).getVisibility() == View.VISIBLE);
        assertEquals("2026-12-02 ", ((android.widget.TextView) screen.findViewById(R.id.id_time_tv)).getText().toString());
    }

    @Test
    public void fullPageTurnsOnLoadMoreAndTheNextPageIsAppended() {
        for (int i = 0; i < 10; i++) {
            // Each copy of reminder 401 drops its id so the insert assigns a new one, and its
            // add_time_i rises by one per copy; the original 401 is expected last, at position 10,
            // once the second page is appended.
            JsonObject remind = server.store.find("reminds", "id", "401").deepCopy();
            remind.remove("id");
            remind.addProperty("add_time_i", String.valueOf(1797379200 + 1 + i));
            server.store.insert("reminds", remind);
        }
        HomeRemindActivity screen = Robolectric.buildActivity(HomeRemindActivity.class).setup().get();
        TestSupport.await(() -> rows(screen).getCount() == 10);
        // A full first page of ten makes onLoadMore fetch the next page, which holds only 401.
        screen.onLoadMore();
        TestSupport.await(() -> rows(screen).getCount() == 11);
        assertEquals("401", rows(screen).getItem(10).getId());
    }
}
