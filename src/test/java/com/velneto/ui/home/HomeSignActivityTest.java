/*
 * Tests the pick-up screen end to end, opened from the main screen's home tile rather than built
 * directly. The test first clears the swipe, remark, leave, leave-comment and proxy pick-up
 * tables, then inserts its own rows for today and for the second day of the previous month, so the
 * calendar marks, the header figures and the day rows come only from this data. It then comments
 * on a leave, replies to a comment and deletes its own comment. It pages back a month and returns,
 * and checks that every header link and popup entry opens the expected screen.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.presenter.home.SignLogin;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.index.Screens;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.more.MoreChildinfoActivity;
import com.velneto.ui.util.LebaoDataBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;

import standin.server.KgServer;

/** Safe pick-up: the month's calendar, figures and days, paging, comments on a leave, the links. */
@RunWith(RobolectricTestRunner.class)
public class HomeSignActivityTest {
    /**
     * Started inside the test itself, since this class has no setUp; tearDown stops it.
     */
    private KgServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes field and value pairs in order; for example ("kid_id","101","categ","sign_in") gives
     * {kid_id:"101", categ:"sign_in"}, and an odd count throws on the last key. Returns the id
     * that the store assigns on insert.
     */
    private String add(String table, String... fieldsAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            row.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return server.store.insert(table, row).get("id").getAsString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Sends the comment bar's text. */
    private static void send(HomeSignActivity screen, String text) {
        // The comment bar must already be open, through a reply or comment click, before any text
        // is typed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.id_comment_lin).getVisibility());
        Screens.type(screen, R.id.id_comment_et, text);
        screen.findViewById(R.id.id_addcomment_tv).performClick();
    }

    /** The leave of today's row and its comments. */
    private static ViewGroup leave(ListView list) {
        // Row 1 is today's day row; inside id_sub_lin, child 0 is the sign-in entry and child 1 is
        // the leave.
        return (ViewGroup) ((ViewGroup) list.getAdapter().getView(1, null, list).findViewById(R.id.id_sub_lin)).getChildAt(1);
    }

    /**
     * Appends '|' after each comment, so two comments give "a|b|", and split("\\|") yields 2 parts
     * because trailing empty strings are dropped.
     */
    private static String comments(ListView list) {
        ViewGroup lin = leave(list).findViewById(R.id.comment_lin);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < lin.getChildCount(); i++) {
            all.append(text(lin.getChildAt(i), R.id.id_content_tv)).append('|');
        }
        return all.toString();
    }

    @Test
    public void theMonthShowsOnTheCalendarAndListAndALeaveTakesCommentsRepliesAndDeletes() throws Exception {
        server = TestSupport.startServer();
        // Emptying these tables first means the month holds only the rows added below.
        for (String table : new String[]{"swipes", "remarks", "leaves", "leave_comments", "insteads"}) {
            server.store.delete(table, x -> true);
        }
        LocalDate today = LocalDate.now();
        // The second day of the previous month always exists and always falls in a different month
        // from today, so only paging back shows it.
        LocalDate before = YearMonth.now().minusMonths(1).atDay(2);
        // Today has only a sign-in, while the earlier day has both a sign-in and a sign-out; the
        // later checks of a sign-out count of 1 last month and 0 this month rely on this.
        add("swipes", "kid_id", "101", "categ", "sign_in", "do_time", today + " 08:45:00", "card_no", "0011111111", "pic", "");
        add("swipes", "kid_id", "101", "categ", "sign_in", "do_time", before + " 08:00:00", "card_no", "0011111111", "pic", "");
        add("swipes", "kid_id", "101", "categ", "sign_out", "do_time", before + " 17:00:00", "card_no", "0011111111", "pic", "");
        add("insteads", "kid_id", "101", "account_id", "201", "content", "爷爷来接", "instead_man", "王大爷", "instead_tel", "13900000000",
                "confirm", "0", "state", "1", "add_time", before + " 09:00:00");
        // The leave's id is kept so that the comment added next can point at it.
        String leave = add("leaves", "kid_id", "101", "account_id", "201", "content", "感冒", "start_time", today + " 09:00:00",
                "end_time", today + " 12:00:00", "leave_len", "3.00", "teacher_id", "301", "state", "1", "add_time", today + " 08:50:00");
        add("leave_comments", "leave_id", leave, "account_id", "301", "reply_name", "刘老师", "reply_to_account_id", "0",
                "reply_to_name", "", "content", "好的", "add_time", today + " 09:10:00");

        // logged in as LoginActivity leaves it; the home tab's tile opens the screen
        UserInfoModel user = TestSupport.login("13800000001", "123456");
        LebaoDataBase.getInstance(JaltariaApplication.getInstance()).saveUserInfo(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView tiles = main.findViewById(R.id.id_my_gridview);
        // Finds the tile by its label and clicks it, so the screen opens through the main screen's
        // own intent.
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            View tile = tiles.getAdapter().getView(i, null, tiles);
            if (text(tile, R.id.item_title).equals("安全接送")) {
                tile.performClick();
            }
        }
        HomeSignActivity screen = Screens.next(HomeSignActivity.class);
        CalendarDateView calendar = screen.findViewById(R.id.calendarDateView);
        ListView list = screen.findViewById(R.id.list);

        // The header plus today's row, the only day with data this month.
        TestSupport.await(() -> list.getAdapter().getCount() == 2);
        assertEquals(today.getYear() + "年" + String.format("%02d", today.getMonthValue()) + "月", Screens.text(screen, R.id.id_month_tv));
        View todayCell = SignLogin.dayCell(calendar, today);
        assertEquals("今", text(todayCell, R.id.id_data_tv));
        assertEquals(R.drawable.home_sign_late_icon, SignLogin.icon(todayCell));
        assertEquals(View.VISIBLE, todayCell.findViewById(R.id.id_leave).getVisibility());
        View head = list.getAdapter().getView(0, null, list);
        // Name, rank, and this month's sign-in, late and leave counts, each 1, all from today's
        // single sign-in and the one leave.
        assertEquals("王小明 1 1 1 1", text(head, R.id.id_name_tv) + " " + text(head, R.id.id_rank_tv) + " "
                + text(head, R.id.id_sign_times) + " " + text(head, R.id.id_late_times) + " " + text(head, R.id.id_leave_times));
        assertEquals("签到", text(((ViewGroup) list.getAdapter().getView(1, null, list).findViewById(R.id.id_sub_lin)).getChildAt(0), R.id.id_catag_tv));
        assertEquals("刘老师:好的 |", comments(list));

        // a comment on the leave, a reply to the teacher, then the own comment deleted
        leave(list).findViewById(R.id.id_reply_btn).performClick();
        // The leave's reply button opens the comment bar for a plain comment, which then shows
        // second, after the teacher's comment.
        send(screen, "谢谢老师");
        TestSupport.await(() -> comments(list).equals("刘老师:好的 |小明妈妈:谢谢老师 |"));
        ((ViewGroup) leave(list).findViewById(R.id.comment_lin)).getChildAt(0).findViewById(R.id.id_content_tv).performClick();
        // Clicking the teacher's comment first makes this a reply, so it is stored with
        // reply_to_account_id 301.
        send(screen, "明天见");
        TestSupport.await(() -> server.store.find("leave_comments", "content", "明天见") != null);
        assertEquals("301", server.store.find("leave_comments", "content", "明天见").get("reply_to_account_id").getAsString());
        TestSupport.await(() -> comments(list).split("\\|").length == 3);
        ((ViewGroup) leave(list).findViewById(R.id.comment_lin)).getChildAt(1).findViewById(R.id.id_content_tv).performClick();
        // Clicking one's own comment, child 1, opens a menu dialog instead of the reply bar;
        // deleting from it drops the row, and the list returns to two comments.
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.deleteTv).performClick();
        TestSupport.await(() -> server.store.find("leave_comments", "content", "谢谢老师") == null);
        TestSupport.await(() -> comments(list).split("\\|").length == 2);

        // the month before, then back to today
        Screens.click(screen, R.id.id_preweek_img);
        TestSupport.await(() -> list.getAdapter().getCount() == 2 && text(list.getAdapter().getView(0, null, list), R.id.id_signout_times).equals("1"));
        assertEquals(R.drawable.home_sign_perfect1_icon, SignLogin.icon(SignLogin.dayCell(calendar, before)));
        assertEquals("a proxy pick-up is marked", View.VISIBLE, SignLogin.dayCell(calendar, before).findViewById(R.id.id_leave).getVisibility());
        assertEquals(before.getYear() + "年" + String.format("%02d", before.getMonthValue()) + "月", Screens.text(screen, R.id.id_month_tv));
        // id_today returns to the current month, which has no sign-out.
        Screens.click(screen, R.id.id_today);
        TestSupport.await(() -> text(list.getAdapter().getView(0, null, list), R.id.id_signout_times).equals("0"));
        assertEquals(R.drawable.home_sign_late_icon, SignLogin.icon(SignLogin.dayCell(calendar, today)));

        // the links: card binding, rules, the child's profile, and the popup's four screens
        head = list.getAdapter().getView(0, null, list);
        // Each header link is clicked in turn, and the next started intent must target the screen
        // at the same index, so both arrays must keep the same length and order.
        int[] links = {R.id.id_binding_btn, R.id.id_rule, R.id.id_user_icon};
        Class<?>[] opened = {HomeSignCardBandingActivity.class, HomeSignRuleActivity.class, MoreChildinfoActivity.class};
        for (int i = 0; i < links.length; i++) {
            head.findViewById(links[i]).performClick();
            assertEquals(opened[i].getName(), Screens.started().getComponent().getClassName());
        }
        int[] entries = {R.id.id_addleave_lin, R.id.id_addstead_lin, R.id.id_log_lin, R.id.id_sign_lin};
        Class<?>[] screens = {HomeSignLeaveaddActivity.class, HomeSignSteadaddActivity.class, HomeSignLogActivity.class, HomeSignRankActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // The popup is reopened for each entry; the first three screens get today's date as
            // the "date" extra, and the rank screen gets none.
            Screens.click(screen, R.id.id_rightLay);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entries[i]).performClick();
            Intent next = Screens.started();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(i < 3 ? today.toString() : null, next.getStringExtra("date"));
        }
    }
}
