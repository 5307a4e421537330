/*
 * Robolectric tests of the leave request form HomeSignLeaveaddActivity and the records screen
 * HomeSignLeaveActivity, run against a local server that setUp starts, signs into and empties of
 * leaves. form() fills a request through the pick() wheel dialog and the approver popup,
 * addImage() answers the image selector's result, and submit() gets through the confirmation. The
 * assertions then read back what the server store holds and what the records list shows. leave()
 * seeds rows directly in the store, and send() posts comments and reloads the screen by pausing
 * and resuming its controller.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.Api;
import com.velneto.presenter.home.SignLogin;
import com.velneto.ui.index.Screens;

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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import standin.server.KgServer;

/** Leave: the request form (reason, times, approver, an image) and the month's records. */
@RunWith(RobolectricTestRunner.class)
public class HomeSignLeaveActivityTest {
    /**
     * Read once when the test object is built; the form's date extra, the picked days and the
     * expected strings all derive from this one value.
     */
    private final LocalDate today = LocalDate.now();
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        SignLogin.login();
        // Removing every leave row makes counts such as the two rows in the comment test depend
        // only on what each test inserts.
        server.store.delete("leaves", x -> true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Picks a day and time on the form's wheel dialog. */
    private static void pick(Activity form, int field, LocalDate day, int hour) {
        Screens.click(form, field);
        // The dialog's view is a group of NumberPickers in order year, month, day, hour, minute;
        // the minute wheel is always set to 0, so picking tomorrow at 9 sets tomorrow's year,
        // month and day, then 9 and 0.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(dialog).getView();
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth(), hour, 0};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        }
        // Idling the main looper after confirming lets the form apply the chosen time before the
        // next step reads it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The form as HomeSignActivity's popup opens it, filled in: reason, tomorrow 9 to 12, the first approver. */
    private HomeSignLeaveaddActivity form(String reason) {
        HomeSignLeaveaddActivity form = Robolectric.buildActivity(HomeSignLeaveaddActivity.class,
                new Intent().putExtra("date", today.toString()).putExtra("curPage", 0)).setup().visible().get();
        // Submitting before anything is typed must first show the message asking for a leave
        // reason.
        Screens.click(form, R.id.id_submit_tv);
        assertEquals("请输入请假理由！", Screens.snackbar(form));
        Screens.type(form, R.id.id_content_et, reason);
        pick(form, R.id.id_starttime_lin, today.plusDays(1), 9);
        pick(form, R.id.id_endtime_lin, today.plusDays(1), 12);
        Screens.click(form, R.id.id_teacher_lin);
        // The approver list opens in the application's latest popup window rather than in the
        // activity, so it is found through the shadow application.
        ListView teachers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        // Waits until the three approvers have loaded; row 0 is chosen, and the first test expects
        // it to show as 刘老师.
        TestSupport.await(() -> teachers.getAdapter().getCount() == 3);
        teachers.getAdapter().getView(0, null, teachers).findViewById(R.id.id_teacher_lin).performClick();
        return form;
    }

    /** An image picked in the selector (the grid's add cell). */
    private static void addImage(HomeSignLeaveaddActivity form) throws Exception {
        // A temp file holding three bytes serves as the picked photo; after upload only its first
        // byte, 4, is checked.
        File image = File.createTempFile("note", ".jpg");
        Files.write(image.toPath(), new byte[]{4, 5, 6});
        RecyclerView images = form.findViewById(R.id.id_imgs_recy);
        // While no image is picked, the grid's first child is the add cell.
        images.getChildAt(0).findViewById(R.id.id_addpic_img).performClick();
        // Answers the selector activity the form started with RESULT_OK and a select_result list
        // holding the temp file's path.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(image.getPath()))));
    }

    /** Taps 提交, then the confirmation's button (it comes after the uploads' wait dialog). */
    private static void submit(HomeSignLeaveaddActivity form, DialogAction answer) {
        Screens.click(form, R.id.id_submit_tv);
        // Only a showing MaterialDialog whose text starts with the confirmation's opening words
        // matches, so the uploads' wait dialog is not taken for it.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().startsWith("请假信息提交后"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(answer).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRequestWithAnImageShowsInTheRecordsAndOnTheCalendar() throws Exception {
        HomeSignLeaveaddActivity form = form("发烧去医院");
        // Nine to twelve on the same day gives 3 hours, shown with two decimals as 3.00.
        assertEquals("3.00小时", Screens.text(form, R.id.id_leavetime_tv));
        assertEquals("刘老师", Screens.text(form, R.id.id_teacher_tv));
        addImage(form);
        submit(form, DialogAction.POSITIVE);
        Screens.awaitSnackbar(form, "请假申请提交成功，等待老师审核");
        LocalDate tomorrow = today.plusDays(1);
        JsonObject sent = server.store.find("leaves", "content", "发烧去医院");
        // The stored start_time may lack leading zeros in month or day, so the regex pads a lone
        // digit after a dash, turning -3 into -03, before the comparison with LocalDate's text.
        assertEquals("301 " + tomorrow + " 09:00 3.00", sent.get("teacher_id").getAsString() + " "
                + sent.get("start_time").getAsString().replaceAll("-(\\d)\\b", "-0$1") + " " + sent.get("leave_len").getAsString());
        // The leave's res array holds objects whose res field is the uploaded file's key on the
        // server.
        String key = sent.getAsJsonArray("res").get(0).getAsJsonObject().get("res").getAsString();
        // Spaces in the URL from Api.getUrl are escaped because java.net.URL does not encode them
        // before opening the stream.
        try (InputStream in = new URL(Api.getUrl(key).replace(" ", "%20")).openStream()) { // as Glide asks
            assertEquals(4, in.read());
        }

        // the form's right icon: the records of the month
        Screens.click(form, R.id.id_rightLay);
        HomeSignLeaveActivity records = Screens.next(HomeSignLeaveActivity.class);
        ListView list = records.findViewById(R.id.list);
        // Before data arrives, row 0 is the empty page, which lacks the remark view, so the wait
        // ends only once a real row exists.
        TestSupport.await(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.id_remark_tv) != null); // not the empty page
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("发烧去医院 | 审核 - 待处理 | 请假时长共计3.00小时", text(row, R.id.id_remark_tv) + " | "
                + text(row, R.id.id_state) + " | " + text(row, R.id.id_leave_time));
        // The single-image view is shown because the request carried exactly one image.
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_oneimg_img).getVisibility());
        CalendarDateView calendar = records.findViewById(R.id.calendarDateView);
        // The checked cell is today's, not tomorrow's, although the request covers tomorrow.
        assertEquals(R.drawable.home_sign_perfect1_icon, SignLogin.icon(SignLogin.dayCell(calendar, today)));
    }

    /**
     * Inserts a leave for kid 101, account 201 and teacher 301 from 13:00 to 17:00 today, 4.00
     * hours long, with the given state and add time, and returns the new row's id from the store.
     */
    private String leave(String content, String state, String time) {
        JsonObject row = new JsonObject();
        for (String[] kv : new String[][]{{"kid_id", "101"}, {"account_id", "201"}, {"content", content}, {"teacher_id", "301"},
                {"start_time", today + " 13:00:00"}, {"end_time", today + " 17:00:00"}, {"leave_len", "4.00"}, {"state", state},
                {"add_time", today + " " + time}}) {
            row.addProperty(kv[0], kv[1]);
        }
        return server.store.insert("leaves", row).get("id").getAsString();
    }

    private static String comments(ListView list, int row) {
        // Joins the text of every comment under comment_lin with a pipe after each, so a whole
        // thread compares as one string such as "刘老师:同意 |".
        ViewGroup lin = list.getAdapter().getView(row, null, list).findViewById(R.id.comment_lin);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < lin.getChildCount(); i++) {
            all.append(text(lin.getChildAt(i), R.id.id_content_tv)).append('|');
        }
        return all.toString();
    }

    /** Sends the comment bar's text; once stored, the screen is shown again (the reload sent with it may come first). */
    private void send(ActivityController<HomeSignLeaveActivity> screen, String text) {
        Screens.type(screen.get(), R.id.id_comment_et, text);
        screen.get().findViewById(R.id.id_addcomment_tv).performClick();
        TestSupport.await(() -> server.store.find("leave_comments", "content", text) != null);
        screen.pause().resume();
    }

    @Test
    public void aLeaveTakesACommentAndAReplyTheOwnCommentAndThePendingLeaveAreDeleted() {
        // The later add time of 回老家 puts it at row 0, as the first assertion shows.
        String approved = leave("看牙", "2", "07:00:00");
        String pending = leave("回老家", "1", "07:30:00");
        JsonObject teacher = new JsonObject();
        teacher.addProperty("leave_id", approved);
        teacher.addProperty("account_id", "301");
        teacher.addProperty("reply_name", "刘老师");
        // With reply_to_account_id 0 the teacher's comment is expected to show without a reply
        // target, as "刘老师:同意".
        teacher.addProperty("reply_to_account_id", "0");
        teacher.addProperty("content", "同意");
        server.store.insert("leave_comments", teacher);
        // as a leave message (code 210) opens it
        ActivityController<HomeSignLeaveActivity> screen = Robolectric.buildActivity(HomeSignLeaveActivity.class,
                new Intent().putExtra("date", today.toString())).setup();
        HomeSignLeaveActivity records = screen.get();
        ListView list = records.findViewById(R.id.list);
        TestSupport.await(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("回老家 审核 - 待处理", text(first, R.id.id_remark_tv) + " " + text(first, R.id.id_state));
        // Row 1, the approved leave, hides its delete button; only row 0's is tapped later.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.id_delete_btn).getVisibility());

        // The row's reply button followed by a send adds a plain comment from the signed-in
        // parent, shown as 小明妈妈:谢谢.
        list.getAdapter().getView(1, null, list).findViewById(R.id.id_reply_btn).performClick();
        send(screen, "谢谢");
        TestSupport.await(() -> comments(list, 1).equals("刘老师:同意 |小明妈妈:谢谢 |"));
        ((ViewGroup) list.getAdapter().getView(1, null, list).findViewById(R.id.comment_lin)).getChildAt(0)
                .findViewById(R.id.id_content_tv).performClick();
        // Tapping the teacher's comment, the first child, makes the next send a reply to 刘老师.
        send(screen, "好的");
        TestSupport.await(() -> comments(list, 1).endsWith("|小明妈妈回复刘老师:好的 |"));
        // No snackbar may remain after the two sends.
        assertEquals(null, Screens.snackbar(records));

        ((ViewGroup) list.getAdapter().getView(1, null, list).findViewById(R.id.comment_lin)).getChildAt(1)
                .findViewById(R.id.id_content_tv).performClick();
        // Tapping the parent's own comment, the second child, opens a dialog whose delete item
        // removes it, leaving the teacher's comment and the reply.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        Screens.awaitSnackbar(records, "删除成功");
        TestSupport.await(() -> comments(list, 1).equals("刘老师:同意 |小明妈妈回复刘老师:好的 |"));
        // Row 0 is the pending leave; its delete button and the confirmation remove it from both
        // the list and the store.
        list.getAdapter().getView(0, null, list).findViewById(R.id.id_delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_right).performClick();
        TestSupport.await(() -> list.getAdapter().getCount() == 1 && server.store.find("leaves", "id", pending) == null);
        assertEquals("看牙", text(list.getAdapter().getView(0, null, list), R.id.id_remark_tv));
    }

    @Test
    public void anImageRemovedAfterACancelledSubmitIsNotSent() throws Exception {
        // Cancelling the confirmation keeps the picked image in the grid.
        HomeSignLeaveaddActivity form = form("外出");
        addImage(form);
        submit(form, DialogAction.NEGATIVE);
        ((RecyclerView) form.findViewById(R.id.id_imgs_recy)).getChildAt(0).findViewById(R.id.id_delpic_img).performClick();
        submit(form, DialogAction.POSITIVE);
        Screens.awaitSnackbar(form, "请假申请提交成功，等待老师审核");
        assertEquals(0, server.store.find("leaves", "content", "外出").getAsJsonArray("res").size());
    }
}
