/*
 * Tests GrowDetailActivity, the single-post screen, against a logged-in KgServer. It is opened
 * either as the feed opens it (gid plus list position 2) or with the intent MoreAlbumActivity
 * starts. open waits until the list holds the post row, the given number of comments and two more
 * rows, and until the post text is shown. row lays the list out tall enough for every row to
 * exist, then maps a logical index past the headers and scrolling. The tests cover the header's
 * music player and likes, a like racing a refresh on a slowed server, an emoji reply and its
 * deletion, and sharing plus deletion by the author, with the change flowing back to the album.
 */
package com.velneto.ui.growing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.ui.index.Screens;
import com.velneto.ui.more.MoreAlbumActivity;
import com.velneto.ui.more.MoreAlbumAdapter;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.SharePopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import cn.sharesdk.framework.Platform;
import standin.server.KgServer;

/** The post detail as the feed and the baby album open it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GrowDetailActivityTest {
    private KgServer server;
    /**
     * Set by open; every helper reads it, so open must run first in each test.
     */
    private GrowDetailActivity screen;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The detail as GrowListAdapter opens it (list row 2), once it shows the post and its comments. */
    private void open(String gid, int comments) {
        open(new Intent(JaltariaApplication.getInstance(), GrowDetailActivity.class).putExtra("gid", gid).putExtra("position", 2), comments);
    }

    private void open(Intent intent, int comments) {
        screen = Robolectric.buildActivity(GrowDetailActivity.class, intent).setup().get();
        // The count is 1 post row plus the comments plus 2, so post 301 with one comment gives 4;
        // the content check ensures the post has been bound.
        TestSupport.await(() -> list().getCount() == 1 + comments + 2 && !text(row(0), R.id.id_content_tv).isEmpty());
    }

    private ListView list() {
        return ((ListView) screen.findViewById(R.id.id_xListView));
    }

    /** Row n (0: the post, then its comments), laid out on a tall list. */
    private View row(int n) {
        ListView listView = list();
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 8000);
        // ListView children cover only rows that exist on screen, so the child index is the
        // logical row plus the header count minus the first visible position.
        return listView.getChildAt(n + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // The latest popup window shown anywhere in the application, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theHeaderShowsThePostPlaysItsMusicAndShowsItsLikersAfterALike() {
        JsonObject post = server.store.find("grow_posts", "id", "302");
        // The music fields are added to the stored record before open, so the server returns them
        // with the post.
        post.addProperty("music_url", server.url() + "files/music/star.wav");
        post.addProperty("music_name", "小星星");
        // Registers this URL with ShadowMediaPlayer with a 3000 ms duration, so the player can
        // prepare it; the seek bar's maximum is then checked against 3000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "files/music/star.wav"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        open("302", 0);
        View header = row(0);
        assertEquals("小星星", text(header, R.id.id_bg_music_name));
        header.findViewById(R.id.id_bg_music_lin).performClick();
        Screens.run(100);
        assertEquals(3000, ((SeekBar) header.findViewById(R.id.id_seekbar)).getMax());
        assertEquals("小明在公园放风筝", text(row(0), R.id.id_content_tv));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.id_oneimg_img).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.digCommentBody).getVisibility());

        // After the like, the count reads "1" and the liker list names the logged-in parent.
        row(0).findViewById(R.id.id_up_lin).performClick();
        TestSupport.await(() -> text(row(0), R.id.id_up_tv).equals("1"));
        assertEquals("小明妈妈 觉得很赞", text(row(0), R.id.favortListTv));
    }

    /** A like tapped just before a pull to refresh is sent while the refresh still loads on a slow server. */
    @Test
    public void aLikeSentWhileARefreshLoadsIsCountedAndTheRefreshShowsWithoutAnError() {
        open("302", 0);
        // Slows the detail and praise endpoints, so the refresh started below overlaps the like's
        // request.
        TestSupport.slow(server, 500, "getgrowdetail", "praisegrow");
        row(0).findViewById(R.id.id_up_lin).performClick();
        screen.onRefresh(); // the pull, within the like's 0.8 s animation
        TestSupport.await(() -> text(row(0), R.id.id_up_tv).equals("1"));
        // No snackbar may be showing once both have finished.
        assertNull(Screens.snackbar(screen));
    }

    @Test
    public void aReplyWithAnEmojiShowsUnderThePostAndOwnCommentsAreDeleted() {
        open("301", 1);
        // Tapping comment row 1 turns the input into a reply to that comment, as the hint shows.
        row(1).performClick();
        assertEquals("回复 小明爸爸:", ((TextView) screen.findViewById(R.id.id_comment_et)).getHint().toString());
        Screens.type(screen, R.id.id_comment_et, "谢谢");
        ((EditText) screen.findViewById(R.id.id_comment_et)).setSelection(2); // where typing leaves the cursor
        Screens.click(screen, R.id.id_emoji_view);
        GridView faces = (GridView) ((android.view.ViewGroup) screen.findViewById(R.id.emojiconMenuContainer)).getChildAt(0);
        // Taps the first face of the emoji grid; it is inserted at the cursor after the two typed
        // characters.
        faces.performItemClick(null, 0, 0);
        String face = EmojiUtil.getEmojiList().get(0).getContent();
        assertEquals("谢谢" + face, Screens.text(screen, R.id.id_comment_et));
        Screens.click(screen, R.id.id_addcomment_tv);
        Screens.awaitSnackbar(screen, "评论成功");
        // One more comment: 1 plus 2 plus 2 rows.
        TestSupport.await(() -> list().getCount() == 1 + 2 + 2);
        assertEquals("小明妈妈 回复 小明爸爸: ", text(row(2), R.id.id_name_tv));
        assertEquals("谢谢" + face, text(row(2), R.id.id_content_tv));

        // Tapping one's own comment opens a dialog with a delete entry, and the confirm dialog's
        // positive button deletes it.
        row(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.awaitSnackbar(screen, "删除成功！");
        assertEquals(1 + 1 + 2, list().getCount());
        assertNull(server.store.find("grow_comments", "content", "谢谢" + face));
        // The result intent carries "growdetail" as its from extra.
        assertEquals("growdetail", shadowOf(screen).getResultIntent().getStringExtra("from"));
    }

    @Test
    public void onlyTheAuthorDeletesAPostAndTheBabyAlbumGetsTheChangeBack() {
        open("302", 0);
        Screens.click(screen, R.id.id_rightLay);
        // For post 302 the sheet's second button stays hidden, while the first one opens sharing.
        assertEquals(View.GONE, popup().getContentView().findViewById(R.id.id_btn_2).getVisibility());
        popup().getContentView().findViewById(R.id.id_btn_1).performClick();
        // ReflectionHelpers reads the private shareParams of the SharePopupWindow; its link must
        // point at a file the server holds under "files/".
        String link = ReflectionHelpers.<Platform.ShareParams>getField((SharePopupWindow) popup(), "shareParams").getUrl();
        String served = server.url() + "files/";
        assertTrue(link, link.startsWith(served) && server.store.file(link.substring(served.length())) != null);

        // The album is built without an intent; once loaded, its list has 1 plus 2 plus 2 rows.
        MoreAlbumActivity album = Robolectric.buildActivity(MoreAlbumActivity.class).setup().get();
        ListView albumList = album.findViewById(R.id.id_xListView);
        TestSupport.await(() -> albumList.getCount() == 1 + 2 + 2);
        albumList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        albumList.layout(0, 0, 480, 8000);
        // Child 3 of the laid-out album list starts the detail for post 301, which opens with one
        // comment.
        albumList.getChildAt(3).performClick();
        Intent toDetail = shadowOf(album).getNextStartedActivityForResult().intent;
        open(toDetail, 1);
        Screens.click(screen, R.id.id_rightLay);
        popup().getContentView().findViewById(R.id.id_btn_2).performClick();
        Screens.awaitSnackbar(screen, "删除成功，一秒后退出该界面");
        assertNull(server.store.find("grow_posts", "id", "301"));
        TestSupport.await(screen::isFinishing);
        // Passes the detail's result code and intent back to the album, as Android would on
        // return.
        shadowOf(album).receiveResult(toDetail, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        MoreAlbumAdapter adapter = (MoreAlbumAdapter) ((HeaderViewListAdapter) albumList.getAdapter()).getWrappedAdapter();
        // Polls until the album adapter has two items and row 1 is bound, so the remaining post
        // can be read.
        TestSupport.await(() -> adapter.getCount() == 2 && adapter.getView(1, null, albumList).findViewById(R.id.id_content_tv) != null);
        assertEquals("小明在公园放风筝", text(adapter.getView(1, null, albumList), R.id.id_content_tv));
    }
}
