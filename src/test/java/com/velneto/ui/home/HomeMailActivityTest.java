/*
 * Drives the mailbox screen against a local test server after logging in: cached mail, replying,
 * deleting a reply and then the mail, paging, and filtering by a picked day. mails() renders the
 * list as text, so each step waits until the rendered string matches. Rows are rebuilt from the
 * adapter for each lookup because the list reloads after every change.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.ui.index.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeMailActivityTest {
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

    private static ListAdapter rows(Activity screen) {
        ListView list = screen.findViewById(R.id.id_xListView);
        // Unwrapping the HeaderViewListAdapter leaves only the mail rows, so counts and positions
        // skip header and footer.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Each mail shown, as "content[reply; reply]". */
    private static String mails(Activity screen) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows(screen).getCount(); i++) {
            View row = rows(screen).getView(i, null, null);
            TextView content = row.findViewById(R.id.id_content_tv);
            // A row without content is the empty-state row, so "-" stands for no mail at all.
            if (content == null) {
                return "-";
            }
            sb.append(content.getText().toString().trim()).append("[");
            ViewGroup replies = row.findViewById(R.id.commentList);
            for (int r = 0; r < replies.getChildCount(); r++) {
                // Each reply ends with "; ", so a mail with one reply renders as "text[reply; ]".
                sb.append(((TextView) replies.getChildAt(r).findViewById(R.id.commentTv)).getText()).append("; ");
            }
            sb.append("]");
        }
        return sb.toString();
    }

    @Test
    public void cachedMailRepliedToOwnReplyDeletedThenTheMailLeavesTheWriteButton() {
        // Setting the unread badge before opening shows that the screen clears it.
        JaltariaApplication.getHomeRemindModel().setMailbox(1);
        HomeMailActivity screen = Robolectric.buildActivity(HomeMailActivity.class).setup().get();
        assertEquals(0, JaltariaApplication.getHomeRemindModel().getMailbox());
        String principal = "建议增加户外活动时间。[周园长: 谢谢建议，下周起每天多半小时户外活动。; ]";
        TestSupport.await(() -> mails(screen).equals(principal));
        // A second screen, only created and asserted without waiting, must already show the same
        // mail from the cache.
        assertEquals(principal, mails(Robolectric.buildActivity(HomeMailActivity.class).create().get()));

        rows(screen).getView(0, null, null).findViewById(R.id.id_comment).performClick();
        Screens.type(screen, R.id.id_comment_et, "好的，谢谢园长");
        Screens.click(screen, R.id.id_addcomment_tv);
        // The own reply is appended after the existing one.
        String replied = principal.replace("]", "小明妈妈: 好的，谢谢园长; ]");
        TestSupport.await(() -> mails(screen).equals(replied));

        ViewGroup replies = rows(screen).getView(0, null, null).findViewById(R.id.commentList);
        // Index 1 is the own reply; tapping it opens the delete dialog.
        replies.getChildAt(1).findViewById(R.id.commentTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        TestSupport.await(() -> mails(screen).equals(principal));

        rows(screen).getView(0, null, null).findViewById(R.id.id_delete_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // With its only mail deleted, the list shows the empty-state row.
        TestSupport.await(() -> mails(screen).equals("-"));
        rows(screen).getView(0, null, null).findViewById(R.id.id_add_mail).performClick();
        // The empty state's write button starts an activity for result with request code 1001.
        assertEquals(1001, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void secondPageIsAppendedAndADayShowsItsMailsOnly() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int i = 0; i < 10; i++) {
            // Copies of mail 501 without its id; add_time_i drops one second per copy, so they
            // sort newest first.
            JsonObject mail = server.store.find("mails", "id", "501").deepCopy();
            mail.remove("id");
            mail.addProperty("content", "信" + i);
            mail.addProperty("add_time", now);
            mail.addProperty("add_time_i", String.valueOf(System.currentTimeMillis() / 1000 - i));
            server.store.insert("mails", mail);
        }
        HomeMailActivity screen = Robolectric.buildActivity(HomeMailActivity.class).setup().get();
        // Eleven mails in all with 501, and the first page holds ten.
        TestSupport.await(() -> rows(screen).getCount() == 10);
        screen.onLoadMore();
        // onLoadMore appends the eleventh.
        TestSupport.await(() -> rows(screen).getCount() == 11);

        Screens.click(screen, R.id.id_time_lin);
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        HomeRemindActivityTest.pickers(picker.getWindow().getDecorView(), wheels);
        // The wheels are year, month and day, in that order.
        wheels.get(0).setValue(2026);
        wheels.get(1).setValue(12);
        wheels.get(2).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only mail 501 falls on the picked day, since every copy carries the current time.
        TestSupport.await(() -> mails(screen).startsWith("建议增加户外活动时间。[") && rows(screen).getCount() == 1);
        // The label keeps a trailing space after the date.
        assertEquals("2026-12-01 ", Screens.text(screen, R.id.id_time_tv));
    }
}
