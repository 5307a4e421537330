/*
 * Exercises the notice list screen: its unread and read tabs, link previews, praising, marking
 * every unread notice read, paging, and opening a notice's detail screen. Each test starts a local
 * server and logs in first. Rows are read straight from the list's adapter and rendered with
 * getView, so the assertions see the text the adapter binds.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.home.HomeNoticeListModel;
import com.velneto.ui.index.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeNoticeActivityTest {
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

    /**
     * ListView wraps its adapter in HeaderViewListAdapter once header or footer views are added,
     * so this unwraps it to reach the notice models; HomeNoticeDetailActivityTest also reuses it.
     */
    static HomeNoticeAdapter rows(Activity screen) {
        ListView list = screen.findViewById(R.id.id_xListView);
        return (HomeNoticeAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Builds a summary such as "A;B;" for await predicates; a rendered row without an id_title
     * view adds "-", so the "-;" expected after marking all read means one row with no title.
     */
    static String titles(Activity screen) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows(screen).getCount(); i++) {
            View row = rows(screen).getView(i, null, null);
            TextView title = row.findViewById(R.id.id_title);
            sb.append(title == null ? "-" : title.getText()).append(";");
        }
        return sb.toString();
    }

    @Test
    public void pinnedFirstLinkPreviewedPraisedAllMarkedReadAndOpenedFromTheReadTab() {
        // Sets the unread-notice badge to 2 so that opening the screen can be seen clearing it to
        // 0.
        JaltariaApplication.getHomeRemindModel().setNotice(2);
        // Gives notice 301 a link to a page the server serves, so its row shows a fetched preview
        // title and hides the body text.
        server.store.find("notices", "id", "301").addProperty("links", server.url() + "files/kindergarten/1.html");
        HomeNoticeActivity screen = Robolectric.buildActivity(HomeNoticeActivity.class).setup().get();
        assertEquals(0, JaltariaApplication.getHomeRemindModel().getNotice());
        // The unread tab lists the two unread notices in this order; the read notice only appears
        // once the read tab is chosen.
        TestSupport.await(() -> titles(screen).equals("大一班：周五带水彩笔;元旦放假通知;"));
        assertEquals("2", Screens.text(screen, R.id.id_no_read_num));
        View linked = rows(screen).getView(1, null, null);
        // The preview title arrives asynchronously, so the test polls for it before checking that
        // the body text view is GONE.
        TestSupport.await(() -> ((TextView) linked.findViewById(R.id.id_link_title)).getText().toString().equals("阳光幼儿园"));
        assertEquals(View.GONE, linked.findViewById(R.id.id_content_tv).getVisibility());

        rows(screen).getView(0, null, null).findViewById(R.id.id_praise).performClick();
        // A praise goes to the server first; the row model's isPraise becomes 1, and a fresh
        // render then shows a praise count of 1.
        TestSupport.await(() -> rows(screen).getItem(0).getIsPraise() == 1);
        assertEquals("1", ((TextView) rows(screen).getView(0, null, null).findViewById(R.id.id_praise_num)).getText().toString());

        // Edit mode, select all, submit, then the confirm dialog's right button marks both unread
        // notices read and empties the unread tab.
        Screens.click(screen, R.id.id_rightLay);
        Screens.click(screen, R.id.id_select_all_lin);
        Screens.click(screen, R.id.id_submit_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_right).performClick();
        TestSupport.await(() -> titles(screen).equals("-;"));
        assertEquals("0", Screens.text(screen, R.id.id_no_read_num));

        // The read tab now holds all three notices; clicking row 1 starts the detail screen for
        // result with that row's model and position 1 as extras.
        Screens.click(screen, R.id.id_read_lin);
        TestSupport.await(() -> titles(screen).equals("大一班：周五带水彩笔;元旦放假通知;冬季流感预防;"));
        rows(screen).getView(1, null, null).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("301 1", ((HomeNoticeListModel.DataEntity) detail.getSerializableExtra("model")).getId() + " " + detail.getIntExtra("position", -1));
    }

    @Test
    public void fullPageTurnsOnLoadMoreAndTheNextPageIsAppended() {
        for (int i = 0; i < 10; i++) {
            // Each copy of notice 304 drops its id so the insert assigns a new one, and its
            // add_time_i falls by one per copy, so the last copy sorts last.
            JsonObject n = server.store.find("notices", "id", "304").deepCopy();
            n.remove("id");
            n.addProperty("title", "旧通知" + i);
            n.addProperty("add_time_i", String.valueOf(1796000000 - i));
            server.store.insert("notices", n);
        }
        HomeNoticeActivity screen = Robolectric.buildActivity(HomeNoticeActivity.class).setup().get();
        // Ten rows, one full page, load first; onLoadMore then appends the remaining two instead
        // of replacing the list, giving twelve with the newest unread notice first.
        TestSupport.await(() -> rows(screen).getCount() == 10);
        screen.onLoadMore();
        TestSupport.await(() -> rows(screen).getCount() == 12);
        assertEquals("大一班：周五带水彩笔", rows(screen).getItem(0).getTitle());
        assertEquals("旧通知9", rows(screen).getItem(11).getTitle());
    }
}
