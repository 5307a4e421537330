/*
 * Tests the notice detail screen, opened from the notice list through the same intent the list
 * builds. setUp reads the server's route table by reflection and wraps two routes so every request
 * to them is counted in calls before the original handler answers it. The first test comments,
 * deletes the comment, confirms, praises and shares a notice, then hands the result back to the
 * paused list. The second test opens a read notice, checks its readers, and checks that its
 * comments were requested just once.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.ui.index.Screens;
import com.velneto.ui.widget.SharePopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.sharesdk.framework.Platform;
import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class HomeNoticeDetailActivityTest {
    private KgServer server;
    /**
     * Request counts per wrapped route name; merge adds 1 per call, so a route that was never
     * called has no key at all.
     */
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("13800000001", "123456");
        // The original handlers come from the private api field so that each wrapper can delegate
        // to them; route is fetched before server.api replaces the entry, otherwise the wrapper
        // would call itself.
        Field f = KgServer.class.getDeclaredField("api");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, KgServer.Route> api = (Map<String, KgServer.Route>) f.get(server);
        for (String link : new String[]{"getnoticecommentlist", "noticereadbatch"}) {
            KgServer.Route route = api.get(link);
            server.api(link, req -> {
                calls.merge(link, 1, Integer::sum);
                return route.handle(req);
            });
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static HomeNoticeDetailCommentAdapter comments(Activity screen) {
        return (HomeNoticeDetailCommentAdapter) ((ListView) screen.findViewById(R.id.id_comment_list)).getAdapter();
    }

    /** Opens the notice in row `row` of the list's tab the way the list does. */
    private HomeNoticeDetailActivity open(ActivityController<HomeNoticeActivity> list, int row) {
        // Clicking the row starts the detail screen for result; its intent is taken from the
        // shadow and the list is paused, as it would be when covered, so its later resume can be
        // observed.
        HomeNoticeActivityTest.rows(list.get()).getView(row, null, null).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        list.pause();
        return Robolectric.buildActivity(HomeNoticeDetailActivity.class, intent).setup().get();
    }

    @Test
    public void commentCountedOnceOwnCommentDeletedConfirmedPraisedThenReturnedReadToTheList() {
        ActivityController<HomeNoticeActivity> list = Robolectric.buildActivity(HomeNoticeActivity.class).setup();
        TestSupport.await(() -> HomeNoticeActivityTest.rows(list.get()).getCount() == 2);
        HomeNoticeDetailActivity screen = open(list, 1);
        Screens.type(screen, R.id.id_comment_et, "收到，会准时入园"); // while the notice's own loads are still out
        Screens.click(screen, R.id.id_submit_comment);
        ListView shown = screen.findViewById(R.id.id_comment_list);
        // Child 0 is the header that holds the notice body, so two children with a comment view
        // means the new comment has been rendered.
        TestSupport.await(() -> shown.getChildCount() == 2 && shown.getChildAt(1).findViewById(R.id.id_comment_content) != null);
        // After 500 ms more of looper time the comment count must still read 1, so responses
        // arriving late must not add the comment a second time.
        Screens.run(500);
        assertEquals("1", Screens.text(screen, R.id.id_comment_num));
        assertEquals("收到，会准时入园", ((TextView) shown.getChildAt(1).findViewById(R.id.id_comment_content)).getText().toString());
        shown.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        TestSupport.await(() -> Screens.text(screen, R.id.id_comment_num).equals("0"));
        // The delete is checked on the server too: notice_comments is expected back at one row.
        TestSupport.await(() -> server.store.table("notice_comments").size() == 1);

        View head = comments(screen).getView(0, null, null);
        // The header's WebView receives the notice body through loadDataWithBaseURL, and the
        // shadow records that last call.
        assertTrue(shadowOf((WebView) head.findViewById(R.id.id_webview)).getLastLoadDataWithBaseURL().data.contains("元旦放假三天"));
        head.findViewById(R.id.id_confirm_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_right).performClick();
        // Confirming goes through a dialog; afterwards exactly one confirm row for notice 301 is
        // expected.
        TestSupport.await(() -> server.store.select("notice_confirms", x -> x.get("notice_id").getAsString().equals("301")).size() == 1);
        Screens.click(screen, R.id.id_praise_icon);
        TestSupport.await(() -> Screens.text(screen, R.id.id_praise_num).equals("1"));

        Screens.click(screen, R.id.id_rightLay);
        // The share popup's parameters are read by reflection from its shareParams field; the link
        // must point into the server's files area and name a file the store holds.
        SharePopupWindow share = (SharePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String link = ReflectionHelpers.<Platform.ShareParams>getField(share, "shareParams").getUrl();
        String served = server.url() + "files/";
        assertTrue(link, link.startsWith(served) && server.store.file(link.substring(served.length())) != null);

        screen.finish();
        // finish has left RESULT_OK; delivering that result to the list by hand marks row 1 read
        // while row 0 stays unread, giving "0 1".
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(list.get()).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("0 1", HomeNoticeActivityTest.rows(list.get()).getItem(0).getIs_read() + " " + HomeNoticeActivityTest.rows(list.get()).getItem(1).getIs_read());
        // Resuming reloads the unread tab, which then shows only the remaining unread notice.
        list.resume();
        TestSupport.await(() -> HomeNoticeActivityTest.titles(list.get()).equals("大一班：周五带水彩笔;"));
    }

    @Test
    public void readNoticeShowsItsReadersAndLoadsItsCommentsOnce() {
        ActivityController<HomeNoticeActivity> list = Robolectric.buildActivity(HomeNoticeActivity.class).setup();
        TestSupport.await(() -> HomeNoticeActivityTest.rows(list.get()).getCount() == 2);
        Screens.click(list.get(), R.id.id_read_lin);
        TestSupport.await(() -> HomeNoticeActivityTest.titles(list.get()).equals("冬季流感预防;"));
        HomeNoticeDetailActivity screen = open(list, 0);
        // Opening a read notice is expected to call noticereadbatch; the test waits for that
        // request before it inspects the header's reader area.
        TestSupport.await(() -> calls.containsKey("noticereadbatch"));

        View head = comments(screen).getView(0, null, null);
        assertTrue(((TextView) head.findViewById(R.id.id_read_num_tv)).getText().toString().startsWith("已阅读（2/"));
        // The first child of id_read_list is a row that holds two reader views.
        assertEquals(2, ((ViewGroup) ((ViewGroup) head.findViewById(R.id.id_read_list)).getChildAt(0)).getChildCount());
        assertEquals("收到，谢谢园长", ((TextView) comments(screen).getView(1, null, null).findViewById(R.id.id_comment_content)).getText().toString());
        // After another second of looper time, getnoticecommentlist must have been requested
        // exactly once.
        Screens.run(1000);
        assertEquals(Integer.valueOf(1), calls.get("getnoticecommentlist"));
    }
}
