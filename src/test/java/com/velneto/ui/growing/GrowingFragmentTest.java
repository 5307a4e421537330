/*
 * Tests GrowingFragment inside MainActivity, reached by tapping the growing tab, against a
 * logged-in KgServer whose store the tests seed, change and inspect. open waits until the feed's
 * adapter holds the expected number of posts plus one. row lays the ListView out 20000 pixels tall
 * so that every row is a child, then maps a logical row past headers and scrolling. popup taps a
 * button on the latest popup window. The tests cover paging and navigation from the feed, likes,
 * comments and their deletion, sharing or deleting from a post's sheet, changes returned from the
 * detail screen, and a refresh refused for an expired login.
 */
package com.velneto.ui.growing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.Api;
import com.velneto.ui.common.CommonChooseVideoActivity;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.index.Screens;
import com.velneto.ui.more.MoreAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.server.KgServer;

/** The growing tab as MainActivity shows it (tab 2), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GrowingFragmentTest {
    private KgServer server;
    private MainActivity main;
    private View tab;
    private GrowingFragment growing;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** MainActivity on the growing tab, once the feed shows this many posts. */
    private void open(int posts) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main, R.id.id_grow_lin);
        // Finds the fragment by type among those attached; get() throws if the tab tap did not add
        // it.
        growing = (GrowingFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GrowingFragment).findFirst().get();
        tab = growing.getView();
        // Waits for posts plus one items, so open(2) waits for 3.
        TestSupport.await(() -> list().getCount() == posts + 1);
    }

    private GrowListAdapter list() {
        // Unwraps the HeaderViewListAdapter to reach GrowListAdapter, so counts leave out the
        // list's header and footer views.
        return (GrowListAdapter) ((android.widget.HeaderViewListAdapter) ((ListView) tab.findViewById(R.id.id_xListView)).getAdapter()).getWrappedAdapter();
    }

    /** Row n of the feed (0: the kid header, then the posts), laid out on a tall list. */
    private View row(int n) {
        ListView listView = tab.findViewById(R.id.id_xListView);
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 20000);
        return listView.getChildAt(n + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks button id of the sheet or popup last shown. */
    private static void popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    private JsonObject post(String content) {
        return server.store.find("grow_posts", "content", content);
    }

    @Test
    public void theFeedShowsTheKidAndPagesOfPostsAndOpensTheAlbumPicturesVideoAndPosting() {
        JsonObject p = null;
        // Ten copies of a seeded post, with the contents 第0天 to 第9天; row 1 then shows 第9天, so the
        // newest comes first.
        for (int i = 0; i < 10; i++) {
            p = post("小明在公园放风筝").deepCopy();
            p.addProperty("content", "第" + i + "天");
            server.store.insert("grow_posts", p);
        }
        // The video key goes onto the last inserted object after its insertion; row 1's video tap
        // then starts the player with grow-up/ride.mp4.
        p.add("piclist", new JsonArray());
        p.getAsJsonArray("piclist").add("grow-up/ride.mp4");
        open(10);
        assertEquals("成长", text(tab, R.id.id_title));
        assertEquals("王小明", text(row(0), R.id.id_kid_name));
        assertEquals("第9天", text(row(1), R.id.id_content_tv));
        row(1).findViewById(R.id.id_video_lin).performClick();
        assertEquals(Api.getUrl("grow-up/ride.mp4"), Screens.started().getStringExtra("MP4path"));
        row(0).findViewById(R.id.id_kid_img).performClick();
        assertEquals(MoreAlbumActivity.class.getName(), Screens.started().getComponent().getClassName());

        // Row 11 comes after the header and ten posts; tapping it loads the next page, and 13
        // items means two more posts.
        View footer = row(11);
        footer.performClick();
        TestSupport.await(() -> list().getCount() == 13);
        assertEquals("今天第一次自己穿好了衣服", text(row(12), R.id.id_content_tv));
        // Row 11 is now a post with one picture; the pager receives its key as "imgs".
        row(11).findViewById(R.id.id_oneimg_img).performClick();
        Intent pager = Screens.started();
        assertEquals(ComonPicPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals("grow-up/seed-kite.png", pager.getStringExtra("imgs"));

        // The title bar's right button opens a sheet: its first button starts GrowAddActivity for
        // pictures, and the third starts CommonChooseVideoActivity.
        Screens.click(main, R.id.id_rightLay);
        popup(R.id.id_btn_1);
        Intent add = Screens.started();
        assertEquals(GrowAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("imgs", add.getStringExtra("type"));
        tab.findViewById(R.id.id_rightLay).performClick();
        popup(R.id.id_btn_3);
        assertEquals(CommonChooseVideoActivity.class.getName(), Screens.started().getComponent().getClassName());
    }

    /** Opens the comment bar of row n (or of its comment c), types and sends. */
    private void comment(int n, int c, String text) {
        // With c below 0, the row's comment button starts a new comment; otherwise tapping comment
        // c starts a reply to it.
        View from = c < 0 ? row(n).findViewById(R.id.id_comment_lin) : comments(n).getChildAt(c).findViewById(R.id.commentTv);
        from.performClick();
        Screens.type(main, R.id.id_comment_et, text);
        tab.findViewById(R.id.id_addcomment_tv).performClick();
    }

    private ViewGroup comments(int n) {
        return row(n).findViewById(R.id.commentList);
    }

    @Test
    public void aLikeACommentAndAReplyShowInTheFeedAndOwnCommentsAreDeleted() {
        open(2);
        row(1).findViewById(R.id.id_up_lin).performClick();
        Screens.awaitSnackbar(main, "点赞成功");
        TestSupport.await(() -> text(row(1), R.id.id_up_tv).equals("1"));
        // The liker list is prefixed with two spaces.
        assertEquals("  小明妈妈", text(row(1), R.id.favortListTv));

        comment(1, -1, "飞得真高");
        Screens.awaitSnackbar(main, "评论提交成功");
        TestSupport.await(() -> comments(1).getChildCount() == 1);
        assertEquals("小明妈妈: 飞得真高", text(comments(1).getChildAt(0), R.id.commentTv));

        // Replies to the first comment of row 2; the hint names that comment's author.
        comment(2, 0, "谢谢");
        assertEquals("回复 小明爸爸:", ((TextView) main.findViewById(R.id.id_comment_et)).getHint().toString());
        TestSupport.await(() -> comments(2).getChildCount() == 2);
        assertEquals("小明妈妈 回复 小明爸爸: 谢谢", text(comments(2).getChildAt(1), R.id.commentTv));

        comments(1).getChildAt(0).findViewById(R.id.commentTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.awaitSnackbar(main, "删除评论成功");
        // The comment list is hidden once its only comment is gone.
        TestSupport.await(() -> comments(1).getVisibility() == View.GONE);
        assertNull(server.store.find("grow_comments", "content", "飞得真高"));
    }

    @Test
    public void anOwnPostIsSharedOrDeletedFromItsSheet() {
        open(2);
        row(2).findViewById(R.id.id_more_btn).performClick();
        popup(R.id.id_btn_1);
        // The share button opens a SharePopupWindow, checked by its class name.
        assertEquals("com.velneto.ui.widget.SharePopupWindow", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getClass().getName());

        row(2).findViewById(R.id.id_more_btn).performClick();
        popup(R.id.id_btn_2);
        // The right button of the confirm dialog deletes the post, leaving 1 post plus 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_dialog_right).performClick();
        Screens.awaitSnackbar(main, "删除成功");
        TestSupport.await(() -> list().getCount() == 2);
        assertNull(post("今天第一次自己穿好了衣服"));
    }

    @Test
    public void aPostOpensItsDetailAndWhatChangesThereComesBackToTheFeed() {
        open(2);
        row(2).performClick();
        Intent detail = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("301", detail.getStringExtra("gid"));
        // Post 301 is removed from the store before the "growdetail" result returns, and the feed
        // drops to one post.
        server.store.delete("grow_posts", p -> p.get("id").getAsString().equals("301"));
        shadowOf(main).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("from", "growdetail"));
        TestSupport.await(() -> list().getCount() == 2);
    }

    @Test
    public void aRefreshTheServerRefusesKeepsTheShownPosts() {
        open(2);
        // Clearing the server's tokens makes the next request fail as an expired login.
        server.store.tokens.clear();
        growing.onRefresh(); // the pull on the list
        TestSupport.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After two seconds of looper time, the three items shown before are still there.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(3, list().getCount());
    }
}
