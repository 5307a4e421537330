/*
 * Robolectric tests of the post detail screen, run against a local test server that each test
 * starts before logging in. Each test builds the feed, taps a row so that the feed asks to start
 * the detail for a result, and then builds the detail from that recorded intent. Two helpers read
 * rows in different ways. shown returns the child the ListView has laid out, offset by headers and
 * scroll. comment builds a fresh row from the adapter. The tests check the on-screen praise and
 * comment counts, the result the feed will receive, and the rows left in the server's store.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.Api;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.ui.index.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import standin.server.KgServer;

/** The post detail, opened from a feed row as the feed opens it, for user 13800000001 (小明妈妈). */
@RunWith(RobolectricTestRunner.class)
public class HomeComDetailActivityTest {
    /**
     * A new server is started in setUp and stopped in tearDown, and the tests read and edit its
     * store directly.
     */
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

    /** The detail of the feed's row i, started with the feed's extras. */
    private static HomeComDetailActivity open(int i) {
        // The feed is built and polled until its adapter holds the three seeded posts, because
        // clicking a row before it exists would fail.
        HomeCommunityNewActivity feed = Robolectric.buildActivity(HomeCommunityNewActivity.class).setup().get();
        TestSupport.await(() -> HomeCommunityNewActivityTest.rows(feed).getCount() == 3);
        HomeCommunityNewActivityTest.row(feed, i).findViewById(R.id.id_content_tv).performClick();
        // Robolectric only records the started intent and starts no activity, so the detail is
        // built by hand from that intent and receives the same extras the feed sends.
        Intent intent = shadowOf(feed).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(HomeComDetailActivity.class, intent).setup().get();
    }

    /**
     * Maps data position i to a laid-out child. Headers come before row 0, and children count from
     * the first visible position. For example, with one header and first visible position 0, i = 0
     * gives child 1. getChildAt returns null when that row is not laid out.
     */
    private static View shown(HomeComDetailActivity screen, int i) {
        ListView list = screen.findViewById(R.id.id_xListView);
        return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Row i (0 the post, then its comments), as the adapter makes it. */
    private static View comment(HomeComDetailActivity screen, int i) {
        ListView list = list(screen);
        // A null convertView makes the adapter inflate a new row from its current data, without
        // waiting for the list to lay out again.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ListView list(HomeComDetailActivity screen) {
        return screen.findViewById(R.id.id_xListView);
    }

    @Test
    public void aPraiseAndACommentOnThePostComeBackToTheFeedAndAnOwnCommentDeletes() {
        HomeComDetailActivity screen = open(0);
        // Waits for the comment count to load as 1, which is the seeded comment, before it reads
        // the post header.
        TestSupport.await(() -> "1".equals(text(shown(screen, 0), R.id.id_comment_tv)));
        assertEquals("刘老师 冬季运动会圆满结束，谢谢各位家长！", text(shown(screen, 0), R.id.id_name_tv) + " " + text(shown(screen, 0), R.id.id_content_tv));

        // The praise area on the laid-out header is tapped, and the count goes from 1 to 2 once
        // the server answers.
        shown(screen, 0).findViewById(R.id.id_up_lin).performClick();
        TestSupport.await(() -> "2".equals(text(shown(screen, 0), R.id.id_up_tv)));
        // The detail has already set its result after the praise: RESULT_OK, feed position 0, and
        // the changed model with praise 2 and isPraise 1. The praiser names now end with the
        // current user.
        Intent back = shadowOf(screen).getResultIntent();
        HomeCommunityListModel.DataEntity changed = (HomeCommunityListModel.DataEntity) back.getSerializableExtra("model");
        assertEquals(Activity.RESULT_OK + " 0 2 1 朵朵爸爸,小明妈妈", shadowOf(screen).getResultCode() + " " + back.getIntExtra("position", -1) + " "
                + changed.getPraise() + " " + changed.getIsPraise() + " " + text(shown(screen, 0), R.id.favortListTv).replace(" 觉得很赞", ""));

        // a reply to 朵朵爸爸's comment, then deleted after the confirm
        comment(screen, 1).performClick();
        // Tapping adapter row 1, the existing comment, turns the input into a reply whose hint
        // names that comment's author.
        assertEquals("回复 朵朵爸爸:", ((EditText) screen.findViewById(R.id.id_comment_et)).getHint().toString());
        Screens.type(screen, R.id.id_comment_et, "谢谢");
        Screens.click(screen, R.id.id_addcomment_tv);
        // The header's comment count rising to 2 shows that the reply was stored and the list
        // reloaded.
        TestSupport.await(() -> "2".equals(text(shown(screen, 0), R.id.id_comment_tv)));
        // The new reply is adapter row 2. Its name field holds the author and the reply prefix,
        // and its content field holds the text.
        assertEquals("小明妈妈 回复 朵朵爸爸: 谢谢", text(comment(screen, 2), R.id.id_name_tv) + text(comment(screen, 2), R.id.id_content_tv));
        comment(screen, 2).performClick();
        // Tapping an own comment opens a dialog with a delete item. On this screen the delete then
        // waits for the positive button of a MaterialDialog confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.await(() -> "1".equals(text(shown(screen, 0), R.id.id_comment_tv)));
        // Only the seeded comment remains in the store.
        assertEquals(1, server.store.table("community_comments").size());
    }

    @Test
    public void anUnpraiseTappedWhileTheCommentsReloadLeavesTheCommentsAndTheUnpraiseShown() {
        // Seeds a praise on post 501 by account 201, the logged-in user, so the post starts
        // praised at count 2 and the tap below is an unpraise.
        server.store.insert("community_praises", new JsonParser().parse("{'group_id':'501','account_id':'201'}").getAsJsonObject());
        HomeComDetailActivity screen = open(0);
        screen.onRefresh(); // the pull
        comment(screen, 0).findViewById(R.id.id_up_lin).performClick(); // the comments still loading
        // After the reload, both the unpraised count 1 and the comment count 1 must show. The
        // reload must not undo the unpraise, and the unpraise must not drop the comments.
        TestSupport.await(() -> "1".equals(text(comment(screen, 0), R.id.id_up_tv)) && "1".equals(text(comment(screen, 0), R.id.id_comment_tv)));
        assertEquals("老师们辛苦了", text(comment(screen, 1), R.id.id_content_tv));
    }

    @Test
    public void theOwnPostPlaysItsMusicOpensItsVideoAndDeletedGoesBackAsNoModel() {
        // Post 503 is the user's own post and opens as feed row 2. Before the screen loads it, its
        // stored row gains a music track and a single video.
        JsonObject own = server.store.find("community_posts", "id", "503");
        own.addProperty("music_url", "music/star.wav");
        own.addProperty("music_name", "小星星");
        own.add("piclist", new JsonParser().parse("[{'res':'community/walk.mp4'}]"));
        // ShadowMediaPlayer can only prepare a data source that has registered media info. Here
        // the info gives a duration of 5000 ms and a preparation delay of 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Api.getUrl("music/star.wav")), new ShadowMediaPlayer.MediaInfo(5000, 100));
        HomeComDetailActivity screen = open(2);
        // Running the main looper for 500 ms lets the player's 100 ms preparation finish before
        // the header is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View header = comment(screen, 0);
        assertEquals("小星星", text(header, R.id.id_bg_music_name));
        header.findViewById(R.id.id_video_lin).performClick();
        // The video tap starts the player activity with the full URL from Api.getUrl in the
        // MP4path extra.
        assertEquals(Api.getUrl("community/walk.mp4"), shadowOf(screen).getNextStartedActivity().getStringExtra("MP4path"));
        // The detail adapter must still hold a player for the music after loading and after the
        // video tap.
        assertNotNull(((HomeComDetailAdapter) ((HeaderViewListAdapter) list(screen).getAdapter()).getWrappedAdapter()).getPlayer());
        // The right button opens a popup whose id_btn_2 deletes the own post.
        Screens.click(screen, R.id.id_rightLay);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.id_btn_2).performClick();
        TestSupport.await(() -> server.store.find("community_posts", "id", "503") == null);
        // Moves the clock 1600 ms on so the screen's delayed close after the delete has run.
        Screens.run(1600);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result after a delete carries no model, whereas after a praise the changed model
        // comes back.
        assertNull(shadowOf(screen).getResultIntent().getSerializableExtra("model"));
    }
}
