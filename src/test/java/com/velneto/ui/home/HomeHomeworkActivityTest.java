/*
 * Drives the two-tab task screen under Robolectric against a local test server that each test
 * starts fresh, logs into and stops. Tests seed server tables through row(String, String), open
 * the screen, then poll with TestSupport.await until the lists the fragments load from the server
 * match. The static helpers reach each tab's fragment by its pager tag and turn task positions
 * into adapter positions past the list header. The lists rebuild on every reload, so rows are
 * looked up again after each wait rather than kept.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParser;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.presenter.home.HomeCoursePresenter;
import com.velneto.ui.index.Screens;
import com.velneto.ui.widget.CommentListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import standin.server.KgServer;

/** The task list with its pending and done tabs, opened from the home tile (no extras), for user 13800000001 (class 11). */
@RunWith(RobolectricTestRunner.class)
public class HomeHomeworkActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so each test sees only the seeded data plus what
     * it adds itself.
     */
    private KgServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Kept so the test can call the presenter directly with the same account the screen uses.
        token = TestSupport.login("13800000001", "123456").getData().getToken();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The tab's list (0 pending, 1 done). */
    private static ListView tab(HomeHomeworkActivity screen, int type) {
        return bar(screen, type).findViewById(R.id.id_xListView);
    }

    private static View row(HomeHomeworkActivity screen, int type, int i) {
        ListView list = tab(screen, type);
        // Position 0 is the list header, so task i sits at i plus getHeaderViewsCount(); a null
        // convertView makes the adapter build a fresh row from its current data.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** The tab's fragment view, with its comment bar. */
    private static View bar(HomeHomeworkActivity screen, int type) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds a tab's fragment without the pager; getView() stays null until that fragment
        // has been created.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + type).getView();
    }

    private static void send(HomeHomeworkActivity screen, int type, String comment) {
        ((TextView) bar(screen, type).findViewById(R.id.id_comment_et)).setText(comment);
        // The send button posts whatever is in the tab's comment field, so the field must be
        // filled before the click.
        bar(screen, type).findViewById(R.id.id_addcomment_tv).performClick();
    }

    private static CommentListView comments(View row) {
        return row.findViewById(R.id.commentList);
    }

    /** The number of comments under row i of the tab; -1 while the list is reloading. */
    private static int count(HomeHomeworkActivity screen, int type, int i) {
        ListView list = tab(screen, type);
        // The adapter counts one header and one load-more footer around the rows, so row i exists
        // only when the count exceeds i + 2; a count of 3, for example, holds just row 0.
        View row = list.getAdapter().getCount() <= i + 2 ? null : row(screen, type, i);
        // A row without a comment list, such as the empty-state row, also gives -1, so a wait for
        // 0 or 1 keeps polling until the real row is back.
        return row == null || comments(row) == null ? -1 : comments(row).getChildCount();
    }

    /** The title of task row i, or null while the list shows no such row. */
    private static String title(ListView list, int i) {
        // Same header-plus-footer rule as count(): getView(i + 1) skips the single header, and the
        // title lookup is guarded because the empty-state row has no title view.
        View row = list.getAdapter().getCount() > i + 2 ? list.getAdapter().getView(i + 1, null, list) : null;
        return row == null || row.findViewById(R.id.id_work_title) == null ? null : text(row, R.id.id_work_title);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The pending badge lives in the activity layout, not in a tab; in the paging test it reads 12
     * while only ten rows are on the first page.
     */
    private static String pending(Activity screen) {
        return ((TextView) screen.findViewById(R.id.id_no_read_num)).getText().toString();
    }

    @Test
    public void aTaskHandedInMovesToDoneTakesACommentAndGoesBackToPendingWhenItsHandInIsDeleted() {
        // setup() runs the activity through resume, so the tabs start their first loads here.
        HomeHomeworkActivity screen = Robolectric.buildActivity(HomeHomeworkActivity.class).setup().get();
        // Titles carry five leading spaces as the rows render them, so the match has to include
        // them.
        TestSupport.await(() -> "1".equals(pending(screen)) && "     树叶贴画".equals(title(tab(screen, 0), 0))
                && "     睡前故事".equals(title(tab(screen, 1), 0)));
        assertEquals("小明讲了小红帽的故事", text(row(screen, 1, 0), R.id.id_reply_content_tv));

        // The pending row's action only opens the hand-in screen for a result; the test checks
        // that intent and then hands in through the presenter itself.
        row(screen, 0, 0).findViewById(R.id.id_oper_tv).performClick();
        ShadowActivity.IntentForResult submit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(HomeHomeworkAddActivity.class.getName() + " 801 树叶贴画", submit.intent.getComponent().getClassName() + " "
                + submit.intent.getStringExtra("homework_id") + " " + submit.intent.getStringExtra("titleStr"));
        TestSupport.Results results = new TestSupport.Results();
        // Puts the hand-in on the server before the screen hears of it, as the hand-in screen
        // would; the next Results entry must be the success model.
        new HomeCoursePresenter(results).addHomeWork(JaltariaApplication.getInstance(), token, "801", "贴了一只小鸟", "", "");
        assertEquals(HttpSuccessModel.class, results.next().getClass());
        // Delivering RESULT_OK is what the following wait relies on to see both tabs reloaded.
        shadowOf(screen).receiveResult(submit.intent, Activity.RESULT_OK, null);
        // The new hand-in becomes row 0 of the done tab, pushing the earlier done task to row 1,
        // while the pending tab falls back to its empty-state row.
        TestSupport.await(() -> "0".equals(pending(screen)) && "     睡前故事".equals(title(tab(screen, 1), 1)));
        assertEquals("老师还没有发布亲子任务呢！", text(row(screen, 0, 0), R.id.id_nodata_tv));

        // Fetched after the wait because the reload replaced the row views.
        View done = row(screen, 1, 0);
        assertEquals("贴了一只小鸟", text(done, R.id.id_reply_content_tv));
        // Tapping a row's comment link targets that row, so the next send posts on this hand-in.
        done.findViewById(R.id.id_comment_lin).performClick();
        send(screen, 1, "请老师点评");
        TestSupport.await(() -> count(screen, 1, 0) == 1);
        assertEquals("小明妈妈: 请老师点评", text(comments(row(screen, 1, 0)).getChildAt(0), R.id.commentTv));
        // Tapping one's own comment opens a dialog whose delete entry removes it from the server
        // and the list.
        comments(row(screen, 1, 0)).getChildAt(0).findViewById(R.id.commentTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).performClick();
        TestSupport.await(() -> count(screen, 1, 0) == 0);

        // Deleting the hand-in after confirming returns the task to pending; a done count of 3
        // means header, one row and footer.
        row(screen, 1, 0).findViewById(R.id.id_delete_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.await(() -> "1".equals(pending(screen)) && "     树叶贴画".equals(title(tab(screen, 0), 0))
                && tab(screen, 1).getAdapter().getCount() == 3 && "     睡前故事".equals(title(tab(screen, 1), 0)));
        // The hand-in button shows again, so the task can be handed in anew.
        assertEquals(View.VISIBLE, row(screen, 0, 0).findViewById(R.id.id_oper_tv).getVisibility());
    }

    /**
     * Adds one record to the named server table; Gson's JsonParser parses leniently, which lets
     * the fixtures use single quotes.
     */
    private void row(String table, String json) {
        server.store.table(table).add(new JsonParser().parse(json).getAsJsonObject());
    }

    @Test
    public void aPendingTaskTakesACommentAReplyGoesToTheTeacherAndHandInsOpenTheirMedia() {
        // Two tasks with hand-ins by account 201: 811 carries a video and 812 a recording whose
        // res_len is three.
        row("homeworks", "{'id':'811','class_id':'11','title':'散步','content':'拍一段散步的视频','date':'2026-12-20','add_time':'2026-12-16 09:00',"
                + "'teacher_name':'刘老师','teacher_pic':'','from':'1','piclist':[]}");
        row("homeworks", "{'id':'812','class_id':'11','title':'儿歌','content':'唱一首儿歌','date':'2026-12-21','add_time':'2026-12-16 10:00',"
                + "'teacher_name':'刘老师','teacher_pic':'','from':'1','piclist':[]}");
        row("homework_hands", "{'id':'861','homework_id':'811','account_id':'201','hand_content':'公园','add_time':'2026-12-16 18:00','score':'',"
                + "'comment':'','piclist':[{'res':'k-course/walk.mp4'}]}");
        row("homework_hands", "{'id':'862','homework_id':'812','account_id':'201','hand_content':'小星星','add_time':'2026-12-16 19:00','score':'',"
                + "'comment':'','piclist':[{'res':'k-course/song.wav','res_len':'3'}]}");
        // Robolectric's media player needs info registered for the exact URL the row plays: a 3000
        // ms duration, ready after 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Api.getUrl("k-course/song.wav")), new ShadowMediaPlayer.MediaInfo(3000, 100));
        HomeHomeworkActivity screen = Robolectric.buildActivity(HomeHomeworkActivity.class).setup().get();
        // Five entries are header, footer and three done rows: 812, 811 and the task already done
        // in the seed data.
        TestSupport.await(() -> tab(screen, 1).getAdapter().getCount() == 5);

        row(screen, 1, 1).findViewById(R.id.id_video_lin).performClick(); // 811, after 812 (newest first)
        // The video player gets the full URL from Api.getUrl, while the image viewer below gets
        // the bare key.
        assertEquals(Api.getUrl("k-course/walk.mp4"), shadowOf(screen).getNextStartedActivity().getStringExtra("MP4path"));
        View song = row(screen, 1, 0);
        song.findViewById(R.id.id_audio_play).performClick();
        // A second of main-looper time lets the player finish its 100 ms preparation so the row
        // can show the duration.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Both values match the registered 3000 ms: three seconds in the label and 3000 as the
        // seek bar max.
        assertEquals("00:03 3000", text(song, R.id.id_audio_long) + " " + ((SeekBar) song.findViewById(R.id.id_seekbar)).getMax());
        row(screen, 0, 0).findViewById(R.id.id_oneimg_img).performClick(); // the pending task's picture
        assertEquals("[homework/leaf.png]", shadowOf(screen).getNextStartedActivity().getSerializableExtra("imgList").toString());

        // Comments work on pending rows too, through the pending tab's own comment bar.
        row(screen, 0, 0).findViewById(R.id.id_comment_lin).performClick();
        send(screen, 0, "明天交");
        TestSupport.await(() -> count(screen, 0, 0) == 1);
        assertEquals("小明妈妈: 明天交", text(comments(row(screen, 0, 0)).getChildAt(0), R.id.commentTv));

        // Tapping another person's comment on the seeded done task (row 2) turns the next send
        // into a reply, which the field's hint announces.
        comments(row(screen, 1, 2)).getChildAt(0).findViewById(R.id.commentTv).performClick();
        assertEquals("回复 周园长:", ((TextView) bar(screen, 1).findViewById(R.id.id_comment_et)).getHint().toString());
        send(screen, 1, "谢谢园长");
        // The reply is added after the existing comment, taking the row from one comment to two.
        TestSupport.await(() -> count(screen, 1, 2) == 2);
        assertEquals("小明妈妈 回复 周园长: 谢谢园长", text(comments(row(screen, 1, 2)).getChildAt(1), R.id.commentTv));
    }

    @Test
    public void aHandedInRecordingWithoutALengthStillPlays() {
        // This recording's res_len is empty, so the seek bar length can only come from the
        // player's reported duration.
        row("homeworks", "{'id':'812','class_id':'11','title':'儿歌','content':'唱一首儿歌','date':'2026-12-21','add_time':'2026-12-16 10:00',"
                + "'teacher_name':'刘老师','teacher_pic':'','from':'1','piclist':[]}");
        row("homework_hands", "{'id':'862','homework_id':'812','account_id':'201','hand_content':'小星星','add_time':'2026-12-16 19:00','score':'',"
                + "'comment':'','piclist':[{'res':'k-course/song.wav','res_len':''}]}");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Api.getUrl("k-course/song.wav")), new ShadowMediaPlayer.MediaInfo(3000, 100));
        HomeHomeworkActivity screen = Robolectric.buildActivity(HomeHomeworkActivity.class).setup().get();
        // Four entries: header, footer, 812 and the seeded done task.
        TestSupport.await(() -> tab(screen, 1).getAdapter().getCount() == 4);
        View song = row(screen, 1, 0);
        song.findViewById(R.id.id_audio_play).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(3000, ((SeekBar) song.findViewById(R.id.id_seekbar)).getMax());
    }

    @Test
    public void theOlderSingleListScreenShowsThePendingThenTheDoneTasks() {
        // The older screen has a single list that switches between pending and done.
        HomeHomeworkOldActivity screen = Robolectric.buildActivity(HomeHomeworkOldActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.id_xListView);
        TestSupport.await(() -> "1".equals(pending(screen)) && "     树叶贴画".equals(title(list, 0)));
        // The read toggle swaps the list to done tasks; the same header offset applies, so
        // title(list, 0) still finds the first row.
        Screens.click(screen, R.id.id_read_lin);
        TestSupport.await(() -> "     睡前故事".equals(title(list, 0)));
    }

    @Test
    public void thePendingTabLoadsMorePagesAndARefreshStartsOverAtTheFirst() {
        // Eleven tasks, numbered 10 through 20, join the one already pending to make twelve.
        for (int i = 10; i < 21; i++) {
            row("homeworks", "{'id':'9" + i + "','class_id':'11','title':'任务" + i + "','content':'','date':'2026-11-" + i + "',"
                    + "'add_time':'','teacher_name':'刘老师','teacher_pic':'','from':'1','piclist':[]}");
        }
        HomeHomeworkActivity screen = Robolectric.buildActivity(HomeHomeworkActivity.class).setup().get();
        ListView list = tab(screen, 0);
        // A count of 12 is ten rows plus header and footer, so a page holds ten tasks while the
        // badge already shows all twelve.
        TestSupport.await(() -> "12".equals(pending(screen)) && list.getAdapter().getCount() == 12);
        // Position 11 is the footer, right after the ten rows.
        list.getAdapter().getView(11, null, list).performClick(); // the footer: load more
        // Fourteen entries mean twelve rows: the last two tasks were appended.
        TestSupport.await(() -> list.getAdapter().getCount() == 14);
        // The last row is the added task with the earliest date.
        assertEquals("     任务10", text(row(screen, 0, 11), R.id.id_work_title));
        ((HomeHomeworkFragment) screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":0")).onRefresh();
        TestSupport.await(() -> list.getAdapter().getCount() == 12);
    }
}
