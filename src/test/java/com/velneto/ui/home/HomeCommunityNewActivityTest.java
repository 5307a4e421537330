/*
 * Robolectric tests of the community feed against the test server, logged in as a parent. They
 * cover praising, replying and deleting comments from a row, a praise that races a reload, and a
 * post's media, collect, detail and more actions. They also cover paging, deletion across pages,
 * and long-press copy. Each test seeds the store, builds the activity, polls until the adapter
 * reaches a row count, and then acts on rows. rows and row read the unwrapped adapter, and the
 * detail test also uses them. shown reads the laid-out child, whose clicks update the live list.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.Api;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.ui.index.Screens;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.SharePopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.KgServer;

/** The community feed, opened from the home tile (no extras), for user 13800000001 (小明妈妈, class 11). */
@RunWith(RobolectricTestRunner.class)
public class HomeCommunityNewActivityTest {
    /**
     * A new server is started for each test, and the tests insert and delete rows in its store
     * directly.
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

    static HomeCommunityNewAdapter rows(HomeCommunityNewActivity screen) {
        ListView list = screen.findViewById(R.id.id_xListView);
        // The ListView wraps the feed adapter in a HeaderViewListAdapter for its header and
        // load-more footer. Unwrapping it gives counts and items that leave those out.
        return (HomeCommunityNewAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static View row(HomeCommunityNewActivity screen, int i) {
        // Builds a fresh row for data position i, with no header offset and no recycled view.
        return rows(screen).getView(i, null, screen.findViewById(R.id.id_xListView));
    }

    /** The row at position i as the list shows it. */
    static View shown(HomeCommunityNewActivity screen, int i) {
        // Children count from the first visible position and include headers, so for example data
        // row 0 with one header and no scroll is child 1.
        ListView list = screen.findViewById(R.id.id_xListView);
        return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPraiseTogglesTheCountAndAnOwnCommentIsGoneAfterDelete() {
        HomeCommunityNewActivity screen = Robolectric.buildActivity(HomeCommunityNewActivity.class).setup().get();
        // The three seeded posts must be loaded before any row is read.
        TestSupport.await(() -> rows(screen).getCount() == 3);
        View first = row(screen, 0);
        // The first row starts with its author, a praise count of 1 and a comment count of 1.
        assertEquals("刘老师 1 1", text(first, R.id.id_name_tv) + " " + text(first, R.id.id_up_tv) + " " + text(first, R.id.id_comment_tv));

        shown(screen, 0).findViewById(R.id.id_up_lin).performClick();
        TestSupport.await(() -> "2".equals(text(shown(screen, 0), R.id.id_up_tv)));
        Screens.run(100);
        // A second tap on the same row undoes the praise, so the count returns from 2 to 1.
        shown(screen, 0).findViewById(R.id.id_up_lin).performClick();
        TestSupport.await(() -> "1".equals(text(shown(screen, 0), R.id.id_up_tv)));

        // a reply to 朵朵爸爸's comment, then deleted through the comment's dialog
        CommentListView comments = shown(screen, 0).findViewById(R.id.commentList);
        // Tapping the row's first comment makes the input a reply to that comment's author.
        comments.getChildAt(0).findViewById(R.id.commentTv).performClick();
        assertEquals("回复 朵朵爸爸:", ((EditText) screen.findViewById(R.id.id_comment_et)).getHint().toString());
        Screens.type(screen, R.id.id_comment_et, "谢谢");
        ((EditText) screen.findViewById(R.id.id_comment_et)).setSelection(2); // the cursor after the text typed
        Screens.click(screen, R.id.id_emoji_view); // the emoji panel: an emoji goes in, the delete key takes it out whole
        // The panel's first child is the emoji GridView, and its item 0 is the first entry of
        // EmojiUtil's list.
        GridView emoji = (GridView) ((ViewGroup) screen.findViewById(R.id.emojiconMenuContainer)).getChildAt(0);
        emoji.performItemClick(null, 0, 0);
        // The emoji's content string is inserted at the cursor, straight after the typed text.
        assertEquals("谢谢" + EmojiUtil.getEmojiList().get(0).getContent(), Screens.text(screen, R.id.id_comment_et));
        // Position size(), one past the last emoji, is the delete key. After it the input holds
        // only the typed text again, as the stored reply shows.
        emoji.performItemClick(null, EmojiUtil.getEmojiList().size(), 0);
        screen.findViewById(R.id.id_addcomment_tv).performClick();
        TestSupport.await(() -> "2".equals(text(shown(screen, 0), R.id.id_comment_tv)));
        CommentListView after = shown(screen, 0).findViewById(R.id.commentList);
        // The reply is the second child of the row's comment list. One TextView holds the author,
        // the reply target and the text.
        assertEquals("小明妈妈 回复 朵朵爸爸: 谢谢", text(after.getChildAt(1), R.id.commentTv));
        // A plain click on an own comment opens its dialog. On the feed, the delete item takes
        // effect with no confirm step.
        after.getChildAt(1).findViewById(R.id.commentTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        TestSupport.await(() -> "1".equals(text(shown(screen, 0), R.id.id_comment_tv)));
        // Only the seeded comment is left in the store.
        assertEquals(1, server.store.table("community_comments").size());
    }

    @Test
    public void aPraiseSentWhileTheFeedReloadsIsCountedWithoutAnErrorToast() {
        HomeCommunityNewActivity screen = Robolectric.buildActivity(HomeCommunityNewActivity.class).setup().get();
        TestSupport.await(() -> rows(screen).getCount() == 3);
        // Delays the server's answers to the feed list and praise calls by 500 each, so the reload
        // is still pending when the praise goes out.
        TestSupport.slow(server, 500, "getcommunitynewlist", "addcommunitypraise");
        screen.onRefresh(); // the pull
        shown(screen, 0).findViewById(R.id.id_up_lin).performClick(); // sent as its 0.5 s animation ends, the feed still loading
        // The praise must survive the reload and show as 2.
        TestSupport.await(() -> "2".equals(text(shown(screen, 0), R.id.id_up_tv)));
        // No toast at all is shown, so the praise was not reported as failed.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostOpensItsMediaCollectsIntoGrowthOpensItsDetailAndOnlyOwnPostsDelete() {
        // An own post for class 11 with one video. It shows as row 0 and pushes the three seeded
        // posts down by one.
        JsonObject walk = new JsonParser().parse("{'account_id':'201','kindergarten_id':'1','categ':'class','class_id':'11',"
                + "'post_type':'parent','content':'散步','piclist':[{'res':'community/walk.mp4'}],'add_time_i':'1797400000'}").getAsJsonObject();
        server.store.insert("community_posts", walk);
        HomeCommunityNewActivity screen = Robolectric.buildActivity(HomeCommunityNewActivity.class).setup().get();
        TestSupport.await(() -> rows(screen).getCount() == 4);

        row(screen, 0).findViewById(R.id.id_video_lin).performClick();
        assertEquals(Api.getUrl("community/walk.mp4"), shadowOf(screen).getNextStartedActivity().getStringExtra("MP4path"));
        row(screen, 0).findViewById(R.id.id_collect_lin).performClick();
        Intent collect = shadowOf(screen).getNextStartedActivity();
        // Collect starts GrowAddActivity with type video and the full video URL. The regex strips
        // everything up to the last dot, leaving the class's simple name.
        assertEquals("GrowAddActivity video " + Api.getUrl("community/walk.mp4"), collect.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + " " + collect.getStringExtra("type") + " " + collect.getStringExtra("videoPath"));
        // Row 2 is post 502, which has a single picture and so shows id_oneimg_img.
        View rope = row(screen, 2);
        rope.findViewById(R.id.id_oneimg_img).performClick();
        // For pictures, imgList holds the stored relative path, not the full URL used for the
        // video.
        assertEquals("[community/rope.png]", shadowOf(screen).getNextStartedActivity().getSerializableExtra("imgList").toString());
        rope.findViewById(R.id.id_collect_lin).performClick();
        assertEquals("[community/rope.png]", shadowOf(screen).getNextStartedActivity().getStringArrayListExtra("imgList").toString());
        rope.findViewById(R.id.id_content_tv).performClick();
        // Tapping the text starts the detail for a result with request code 1001, position 2 and
        // the post as the model extra.
        ShadowActivity.IntentForResult detail = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("1001 2 502", detail.requestCode + " " + detail.intent.getIntExtra("position", -1) + " "
                + ((HomeCommunityListModel.DataEntity) detail.intent.getSerializableExtra("model")).getId());

        // Row 1 is another user's post, so its more popup hides the delete button, id_btn_2.
        // id_btn_1 opens the SharePopupWindow.
        row(screen, 1).findViewById(R.id.id_more_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.id_btn_2).getVisibility());
        popup.getContentView().findViewById(R.id.id_btn_1).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SharePopupWindow);

        row(screen, 0).findViewById(R.id.id_more_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_2).performClick();
        // Deleting the own row 0 leaves three rows, and post 502 moves up from position 2 to 1.
        TestSupport.await(() -> rows(screen).getCount() == 3);
        assertEquals("502", rows(screen).getItem(1).getId());
    }

    @Test
    public void loadMoreAppendsPagesUntilTheEndAndAPraiseThenReloadsAllRowsOnce() {
        // 17 extra school posts plus the three seeded ones make 20. The feed shows them as a page
        // of 10, a second page of 10, and then an empty page.
        for (int i = 0; i < 17; i++) {
            server.store.insert("community_posts", new JsonParser().parse("{'account_id':'202','kindergarten_id':'1','categ':'school',"
                    + "'post_type':'parent','content':'第" + i + "条','piclist':[],'add_time_i':'" + (1796000000 + i) + "'}").getAsJsonObject());
        }
        HomeCommunityNewActivity screen = Robolectric.buildActivity(HomeCommunityNewActivity.class).setup().get();
        TestSupport.await(() -> rows(screen).getCount() == 10);
        ListView list = screen.findViewById(R.id.id_xListView);
        // The wrapped adapter's last item is the load-more footer, and clicking it fetches the
        // next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        TestSupport.await(() -> rows(screen).getCount() == 20);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        // The third fetch adds no rows and shows the end toast instead.
        TestSupport.await(() -> "已经到底了！".equals(ShadowToast.getTextOfLatestToast()));

        // A praise makes the feed reload. It must still show exactly 20 rows, neither duplicated
        // nor cut to one page, with the oldest post 第0条 last.
        shown(screen, 0).findViewById(R.id.id_up_lin).performClick();
        TestSupport.await(() -> "2".equals(text(row(screen, 0), R.id.id_up_tv)));
        assertEquals(20, rows(screen).getCount());
        assertEquals("第0条", text(row(screen, 19), R.id.id_content_tv));
    }

    @Test
    public void deletingAPostWithTwoPagesShownLeavesEachOtherPostOnceAndARefreshWithNoPostsEmptiesTheList() {
        // Eight own posts plus the three seeded ones make 11: a first page of 10 and a second page
        // of 1.
        for (int i = 0; i < 8; i++) {
            server.store.insert("community_posts", new JsonParser().parse("{'account_id':'201','kindergarten_id':'1','categ':'school',"
                    + "'post_type':'parent','content':'第" + i + "条','piclist':[],'add_time_i':'" + (1796000000 + i) + "'}").getAsJsonObject());
        }
        HomeCommunityNewActivity screen = Robolectric.buildActivity(HomeCommunityNewActivity.class).setup().get();
        TestSupport.await(() -> rows(screen).getCount() == 10);
        ListView list = screen.findViewById(R.id.id_xListView);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        TestSupport.await(() -> rows(screen).getCount() == 11);

        // Row 3 is an own post, and its more popup offers delete.
        row(screen, 3).findViewById(R.id.id_more_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_2).performClick();
        // Polls until the count moves off 11, then requires exactly 10. A reload that repeated a
        // page, or dropped the second page, would fail here.
        TestSupport.await(() -> rows(screen).getCount() != 11);
        assertEquals(10, rows(screen).getCount());
        // The post after the deleted one, 第6条, moves up to row 3.
        assertEquals("第6条", text(row(screen, 3), R.id.id_content_tv));

        // With every post deleted, the refresh must show a single no-data row in place of the
        // posts.
        server.store.delete("community_posts", p -> true);
        screen.onRefresh();
        TestSupport.await(() -> row(screen, 0).findViewById(R.id.id_nodata_tv) != null);
    }

    @Test
    public void aLongPressedCommentIsCopiedAndOnlyAnOwnOneOffersDelete() {
        // Adds an own comment on post 501 after the seeded one. Comment 0 is then another user's
        // and comment 1 is the user's own.
        server.store.insert("community_comments", new JsonParser().parse("{'group_id':'501','account_id':'201','content':'辛苦了',"
                + "'reply_to_account_id':'0','replyer_type':'parent','add_time_i':'1797300600'}").getAsJsonObject());
        HomeCommunityNewActivity screen = Robolectric.buildActivity(HomeCommunityNewActivity.class).setup().get();
        TestSupport.await(() -> rows(screen).getCount() == 3);
        CommentListView comments = row(screen, 0).findViewById(R.id.commentList);

        // A long press opens the comment dialog, which hides delete for a comment the user did not
        // write.
        comments.getChildAt(0).findViewById(R.id.commentTv).performLongClick();
        Dialog other = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, other.findViewById(R.id.deleteTv).getVisibility());
        other.findViewById(R.id.copyTv).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the comment's plain text on the clipboard and shows a toast.
        assertEquals("老师们辛苦了 已复制", clipboard.getText() + " " + ShadowToast.getTextOfLatestToast());

        comments.getChildAt(1).findViewById(R.id.commentTv).performLongClick();
        // For the user's own comment the same dialog shows delete.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).getVisibility());
    }
}
