/*
 * Checks the feedback list, the add screen and a reply thread against the test server. The list is
 * built in setUp after login and first shows one stored feedback. rows() unwraps the
 * HeaderViewListAdapter, so counts leave out the list's header views. The add and thread screens
 * are built from the intents the list started, and results go back through receiveResult, so the
 * tests drive the same hand-offs between activities.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class MoreFeedbackActivityTest {
    private KgServer server;
    private MoreFeedbackActivity list;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        MoreScreens.login("13800000001", "123456");
        list = Robolectric.buildActivity(MoreFeedbackActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Used for both the list and the thread screens, which share the list view id.
     */
    private static ListAdapter rows(Activity screen) {
        return ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.id_xListView)).getAdapter()).getWrappedAdapter();
    }

    /** The first feedback shown, or null while the list shows only its "no feedback" row (a refresh empties it first). */
    private FeedbackListModel.DataBean first() {
        // An out-of-range getItem is caught and turned into null, so the polling conditions keep
        // waiting instead of failing.
        try {
            return (FeedbackListModel.DataBean) rows(list).getItem(0);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    @Test
    public void aFeedbackWithAnImageShowsFirstInTheList() throws Exception {
        // The wait checks count, presence and content together, so the list is not read between a
        // refresh emptying it and refilling it.
        TestSupport.await(() -> rows(list).getCount() == 1 && first() != null && first().getContent().equals("希望能看到往期的课程表"));
        MoreScreens.click(list.findViewById(R.id.id_add_lin));
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        MoreFeedbackAddActivity add = Robolectric.buildActivity(MoreFeedbackAddActivity.class, addIntent).setup().get();
        // Submitting with no content is refused on the screen with a snackbar.
        MoreScreens.click(add.findViewById(R.id.id_checkout_tv));
        assertEquals("内容不能为空", MoreScreens.snackbar(add));

        // A small temporary jpg file serves as the picked image.
        File img = File.createTempFile("feedback", ".jpg");
        Files.write(img.toPath(), new byte[]{4, 5, 6});
        RecyclerView cells = add.findViewById(R.id.id_recyView);
        // The first grid cell's add-picture button starts the picker for a result. The reply
        // carries the chosen path in a list under select_result.
        cells.getChildAt(0).findViewById(R.id.id_addpic_img).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(img.getPath()))));
        MoreScreens.type(add, R.id.id_content_tv, "接送时间能提前吗");
        MoreScreens.click(add.findViewById(R.id.id_checkout_tv));
        // The add screen sets RESULT_OK once its submission succeeds, and only then is the result
        // handed back to the list.
        TestSupport.await(() -> shadowOf(add).getResultCode() == Activity.RESULT_OK);

        // After the OK result the list reloads to two rows, with the new feedback first. Its first
        // resource must exist as a file in the server's store.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        TestSupport.await(() -> rows(list).getCount() == 2);
        assertEquals("接送时间能提前吗", first().getContent());
        assertNotNull(server.store.file(first().getRes_list().get(0).getRes()));
    }

    @Test
    public void aThreadShowsItsRepliesAndTakesOne() {
        // The reply's add time is set from a local date-time in the system zone. The thread must
        // show it back as the same yyyy-MM-dd HH:mm text.
        server.store.find("feedback_replies", "feedback_id", "301").addProperty("add_time_i",
                String.valueOf(LocalDateTime.of(2026, 12, 2, 14, 5).atZone(ZoneId.systemDefault()).toEpochSecond()));
        TestSupport.await(() -> rows(list).getCount() == 1 && first() != null && first().getId() != null);
        // Clicking the first row starts the thread with a plain startActivity. The intent is kept
        // and used again for a second thread screen.
        rows(list).getView(0, null, null).performClick();
        Intent threadIntent = shadowOf(list).getNextStartedActivity();
        MoreFeedbackDetailActivity thread = Robolectric.buildActivity(MoreFeedbackDetailActivity.class, threadIntent).setup().get();
        // Two rows are the feedback itself and its one stored reply, whose time is read at
        // position 1.
        TestSupport.await(() -> rows(thread).getCount() == 2);
        assertEquals("2026-12-02 14:05", ((TextView) rows(thread).getView(1, null, null).findViewById(R.id.id_time_tv)).getText().toString());
        MoreScreens.type(thread, R.id.id_comment_et, "谢谢");
        MoreScreens.click(thread.findViewById(R.id.id_addcomment_tv));
        // Posting a reply adds a third row to the open thread.
        TestSupport.await(() -> rows(thread).getCount() == 3);

        // A new screen built from the same intent loads the thread again. Its third row shows the
        // reply was stored with the sender's account name and its text.
        MoreFeedbackDetailActivity again = Robolectric.buildActivity(MoreFeedbackDetailActivity.class, threadIntent).setup().get();
        TestSupport.await(() -> rows(again).getCount() == 3 && rows(again).getItem(2) != null
                && "张丽".equals(((FeedbackReplyModel.DataBean) rows(again).getItem(2)).getAccount_name()));
        assertEquals("谢谢", ((FeedbackReplyModel.DataBean) rows(again).getItem(2)).getContent());
    }
}
