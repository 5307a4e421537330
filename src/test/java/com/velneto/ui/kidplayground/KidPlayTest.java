/*
 * Checks the kid playground: its sound, video and text tabs, the album screen and the track
 * player, all fed from a KgServer started for each test. The tab helper opens KidPlayActivity and
 * switches to a tab, page finds the child fragment for one category and waits for its rows, rows
 * and titles read the list and pager adapters, and tap clicks a row and returns the activity that
 * the click started. The window manager and the player classes keep their instances in static
 * fields, so setUp clears those fields by reflection before each test, and ShadowMediaPlayer
 * reports every data source as two seconds long.
 */
package com.velneto.ui.kidplayground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.lib.widget.xlistview.XListView;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.ui.common.CommonWebViewActivity;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class KidPlayTest {
    private KgServer server;
    /**
     * Robolectric's application, used to read the services and activities started and the
     * notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // the player and its window are process-wide: each test starts without them
        for (Class<?> c : new Class<?>[]{KidPlayerWindowManager.class, XmPlayerManager.class, XmNotificationCreater.class}) {
            // Each of the three classes keeps its instance in a static field, ourInstance for the
            // window manager and instance for the two player classes; setting each field to null
            // leaves nothing there from an earlier test.
            Field f = c.getDeclaredField(c == KidPlayerWindowManager.class ? "ourInstance" : "instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // every track is two seconds long, ready at once
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSoundTabShowsTheTagsAndTheAlbumsOfATag() {
        // tab clicks id_sound_lin on a new KidPlayActivity; page then waits until the 儿歌 list
        // shows album rows before anything is read.
        KidPlaySoundFragment sound = tab(R.id.id_sound_lin, KidPlaySoundFragment.class);
        ListView albums = page(sound, "儿歌", R.id.album_name_tv);
        assertEquals(Arrays.asList("儿歌", "故事", "国学"), titles(sound));
        assertEquals(Arrays.asList("宝宝爱唱歌", "经典童谣"), rows(albums, R.id.album_name_tv));
        // Play counts as the list formats them: one in units of 万, the other as a plain count.
        assertEquals(Arrays.asList("12.3456万次", "8800次"), rows(albums, R.id.id_num_tv));
        // The 故事 page has its own list, which holds only that tag's album.
        assertEquals(Arrays.asList("晚安故事"), rows(page(sound, "故事", R.id.album_name_tv), R.id.album_name_tv));
    }

    @Test
    public void theVideosOfACategoryShowPageByPageAndOpenInThePlayer() {
        // The video tab's categories are pager titles, in the order the pager adapter gives them.
        KidPlayVideoFragment videos = tab(R.id.id_video_lin, KidPlayVideoFragment.class);
        assertEquals(Arrays.asList("育儿", "早教", "宝宝秀", "搞笑儿童", "动画", "故事", "英语", "科普", "妈妈"), titles(videos));
        ListView list = page(videos, "育儿", R.id.id_title_tv);
        // The first page holds ten rows, with the newest episode at row 0; rows skips the footer,
        // so the footer is not counted.
        assertEquals(10, rows(list, R.id.id_title_tv).size());
        assertEquals("育儿小课堂 第12集", rows(list, R.id.id_title_tv).get(0));
        assertEquals("2026-11-12 10:00:00", rows(list, R.id.id_time_tv).get(0));
        // getCount()-1 is the last adapter item, the footer past the rows. Its first click returns
        // true and loads 12 rows in all; a second click returns false, because performClick then
        // finds no click listener.
        View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertTrue(more.performClick());
        TestSupport.await(() -> rows(list, R.id.id_title_tv).size() == 12);
        assertFalse(more.performClick());
        // Row 11 is the twelfth and last row, episode 1, which opens KidPlayVideoActivity with its
        // title and url as extras.
        Intent open = tap(list, 11);
        assertEquals(KidPlayVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("育儿小课堂 第1集", open.getStringExtra("title"));
        assertEquals("http://player.youku.com/embed/XV0001", open.getStringExtra("url"));
    }

    @Test
    public void theArticlesOfACategoryShowAndOpenInAWebPage() {
        KidPlayTextFragment text = tab(R.id.id_text_lin, KidPlayTextFragment.class);
        // Each category page of the text tab lists its own articles, and a row tap opens
        // CommonWebViewActivity with the title and lesson URL as extras.
        ListView list = page(text, "美食聚会", R.id.id_title);
        assertEquals(Arrays.asList("美食聚会", "亲亲一家人", "哇!机器人", "交通海陆空", "太阳火辣辣", "远祖的朋友"), titles(text));
        assertEquals(Arrays.asList("蔬菜宝宝去野餐", "一起做水果沙拉"), rows(list, R.id.id_title));
        assertEquals(Arrays.asList("我的爸爸妈妈"), rows(page(text, "亲亲一家人", R.id.id_title), R.id.id_title));
        Intent open = tap(list, 0);
        assertEquals(CommonWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("蔬菜宝宝去野餐", open.getStringExtra("title"));
        assertEquals("http://lessons.example/edu/manager/lesson?type=11&id=1031", open.getStringExtra("url"));
    }

    @Test
    public void anAlbumShowsItsHeaderAndItsTracksSortedBothWays() {
        // openAlbum taps the first 儿歌 album and waits for its three tracks.
        KidPlayAlbumActivity album = openAlbum();
        assertEquals("宝宝爱唱歌", text(album, R.id.album_name_tv));
        assertEquals("小雨姐姐", text(album, R.id.id_anchor_tv));
        assertEquals("播放:12.3456万次", text(album, R.id.id_play_count_tv));
        assertEquals("2026-11-02", text(album, R.id.id_new_time_tv));
        ListView list = album.findViewById(R.id.id_listview);
        assertEquals(Arrays.asList("小星星", "两只老虎", "数鸭子"), rows(list, R.id.id_name_tv));
        // Only the first row's play count and time are compared; the time is shown as minutes and
        // seconds.
        assertEquals(Arrays.asList("2.5万次", "00:02"), Arrays.asList(rows(list, R.id.id_num_tv).get(0), rows(list, R.id.id_time_tv).get(0)));
        // Each click on id_sort_tv flips the track order, the first to reversed and the second
        // back; each order is checked with await rather than at once.
        album.findViewById(R.id.id_sort_tv).performClick();
        TestSupport.await(() -> rows(list, R.id.id_name_tv).equals(Arrays.asList("数鸭子", "两只老虎", "小星星")));
        album.findViewById(R.id.id_sort_tv).performClick();
        TestSupport.await(() -> rows(list, R.id.id_name_tv).equals(Arrays.asList("小星星", "两只老虎", "数鸭子")));
    }

    @Test
    public void playingATrackReportsToThePlayerNextMovesOnAndTheMiniWindowReopensIt() throws Exception {
        KidPlayAlbumActivity album = openAlbum();
        // The tap on the first track starts KidPlayerService and returns the intent for
        // KidPlayerActivity, which is then built from it.
        Intent open = tap(album.findViewById(R.id.id_listview), 0);
        assertEquals(KidPlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Robolectric records a started service without creating it, so the test creates
        // KidPlayerService itself before opening the player.
        Robolectric.buildService(KidPlayerService.class).create();
        ActivityController<KidPlayerActivity> controller = Robolectric.buildActivity(KidPlayerActivity.class, open).setup();
        KidPlayerActivity player = controller.get();
        XmPlayerManager manager = XmPlayerManager.getInstance(app);
        TestSupport.await(manager::isPlaying);
        assertEquals("小星星", text(player, R.id.id_track_name_tv));
        assertEquals("小雨姐姐", text(player, R.id.id_title_tv));
        // One second of main-looper time into a two-second track: the start label reads 00:01, the
        // end label 00:02, and the seek bar sits halfway at 50.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:01", text(player, R.id.id_start_tv));
        assertEquals("00:02", text(player, R.id.id_end_tv));
        assertEquals(50, ((SeekBar) player.findViewById(R.id.seek_bar)).getProgress());

        // Next moves to the second track, and the first notification's title follows it.
        player.findViewById(R.id.id_next_img).performClick();
        TestSupport.await(manager::isPlaying);
        assertEquals("两只老虎", text(player, R.id.id_track_name_tv));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // "android.title" is the key under which a notification's extras hold its title.
        assertEquals("两只老虎", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));

        // leaving the player shows the mini-window; a tap on it reopens the player on the track playing
        player.onBackPressed();
        // Robolectric does not move the activity through its lifecycle by itself, so after back
        // the controller pauses and stops it; the 200 ms idle then runs posts delayed up to that
        // time, and the mini-window must be showing.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        KidPlayerWindowManager windows = KidPlayerWindowManager.getInstance(app);
        assertTrue(windows.isWindowShowing());
        // The mini-window's view is read by reflection from the manager's smallWindow field.
        Field f = KidPlayerWindowManager.class.getDeclaredField("smallWindow");
        f.setAccessible(true);
        View window = (View) f.get(windows);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time, with no move between them, make a tap; the
        // intent it starts carries position 1, the second track, which is the one playing after
        // next.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 300, 0));
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertEquals(KidPlayerActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(1, reopen.getIntExtra("position", -1));

        // closing the notification pauses the player and stops the window's service
        Intent close = shadowOf(shadowOf(nm).getAllNotifications().get(0).deleteIntent).getSavedIntent();
        // The saved intent of the notification's delete PendingIntent is handed to a new receiver
        // directly; playback must then be paused and KidPlayerService stopped.
        new kidPlayNotificationBroadcastReceiver().onReceive(app, close);
        assertFalse(manager.isPlaying());
        assertEquals(KidPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void anAlbumsDetailsStillShowAfterTheScreenTurns() {
        Intent open = tap(page(tab(R.id.id_sound_lin, KidPlaySoundFragment.class), "儿歌", R.id.album_name_tv), 0);
        // recreate destroys and rebuilds the album screen as a configuration change would; the
        // description is read at once afterwards, with no await.
        ActivityController<KidPlayAlbumActivity> controller = Robolectric.buildActivity(KidPlayAlbumActivity.class, open).setup();
        controller.recreate();
        assertEquals("宝宝最爱唱的儿歌，一首接一首。", text(controller.get(), R.id.id_content_tv));
    }

    @Test
    public void anAlbumOfTwoPagesShowsTheSecondWhenScrolledToTheEnd() {
        // Adds tracks with order numbers 4 to 22 to album 301, 19 tracks beside its three, for 22
        // in all. The list first shows 20, so the last two arrive as a second page.
        for (int i = 4; i <= 22; i++) {
            JsonObject track = new JsonObject();
            track.addProperty("id", "301" + i);
            track.addProperty("album_id", "301");
            track.addProperty("order_num", i);
            track.addProperty("track_title", "儿歌" + i);
            track.addProperty("duration", 2);
            track.addProperty("play_count", 100);
            track.addProperty("audio", "kid/song1.wav");
            server.store.insert("xmly_tracks", track);
        }
        Intent open = tap(page(tab(R.id.id_sound_lin, KidPlaySoundFragment.class), "儿歌", R.id.album_name_tv), 0);
        KidPlayAlbumActivity album = Robolectric.buildActivity(KidPlayAlbumActivity.class, open).setup().get();
        XListView list = album.findViewById(R.id.id_listview);
        TestSupport.await(() -> rows(list, R.id.id_name_tv).size() == 20);
        // The selection is set near the end, layout gets 100 ms, and an idle scroll state is then
        // reported by hand, since no real scroll happens in the test; the list then loads the next
        // page.
        list.setSelection(list.getCount() - 2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestSupport.await(() -> rows(list, R.id.id_name_tv).size() == 22);
        // Index 21 is the 22nd row, the track with order number 22, so the second page is appended
        // in order.
        assertEquals("儿歌22", rows(list, R.id.id_name_tv).get(21));
    }

    @Test
    public void pullingTheAlbumsDownShowsThemOnceAndClosesTheHeader() {
        ListView albums = page(tab(R.id.id_sound_lin, KidPlaySoundFragment.class), "儿歌", R.id.album_name_tv);
        // The XListView header's hint, read before and after the pull.
        TextView hint = albums.findViewById(R.id.xlistview_header_hint_textview);
        long t = SystemClock.uptimeMillis();
        // A down at y 10, then ten moves 39 pixels apart up to y 400, then an up at 400: a pull of
        // 390 pixels, which puts the header into its loading text.
        albums.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int i = 1; i <= 10; i++) {
            albums.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 10 + 39 * i, 0));
        }
        albums.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, 400, 0));
        assertEquals("正在加载…", hint.getText().toString());
        // The await ends when the hint leaves the loading text or when the list holds more than
        // two rows; the next asserts then require the two albums exactly once and the hint back at
        // 下拉刷新.
        TestSupport.await(() -> !hint.getText().toString().equals("正在加载…") || rows(albums, R.id.album_name_tv).size() > 2);
        assertEquals(Arrays.asList("宝宝爱唱歌", "经典童谣"), rows(albums, R.id.album_name_tv));
        assertEquals("下拉刷新", hint.getText().toString());
    }

    @Test
    public void closingThePlayersNotificationPausesItEachTime() throws Exception {
        Intent open = tap(openAlbum().findViewById(R.id.id_listview), 0);
        // The player is built straight from the row tap; this test creates no KidPlayerService.
        KidPlayerActivity player = Robolectric.buildActivity(KidPlayerActivity.class, open).setup().get();
        XmPlayerManager manager = XmPlayerManager.getInstance(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two rounds: the first pauses the track that started on opening, the second one restarted
        // with id_play_img. Each round sends the delete PendingIntent and idles the looper so that
        // its broadcast is delivered.
        for (int i = 0; i < 2; i++) {
            if (i > 0) {
                player.findViewById(R.id.id_play_img).performClick();
            }
            TestSupport.await(manager::isPlaying);
            shadowOf(nm).getAllNotifications().get(0).deleteIntent.send();
            ShadowLooper.idleMainLooper();
            assertFalse(manager.isPlaying());
        }
    }

    /** The kid playground as the home screen's tile opens it, on the given tab. */
    private <T extends Fragment> T tab(int tab, Class<T> cls) {
        // A new KidPlayActivity on each call; the looper is idled after the tab click so the
        // fragment switch is done before the fragments are searched, and an AssertionError follows
        // if none of them is of type cls.
        KidPlayActivity host = Robolectric.buildActivity(KidPlayActivity.class).setup().get();
        host.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    /** The list of the tab page for type, once it shows rows. */
    private static ListView page(Fragment tabs, String type, int id) {
        // Waits for the pager to have pages, then picks the child fragment whose "type" argument
        // matches and waits until its list shows at least one row for view id; id must be a
        // TextView in every row.
        ViewPager pager = tabs.getView().findViewById(R.id.id_pager);
        TestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) {
                ListView list = f.getView().findViewById(R.id.id_listview);
                TestSupport.await(() -> !rows(list, id).isEmpty());
                return list;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * One title per pager page, in page order.
     */
    private static List<String> titles(Fragment tabs) {
        PagerAdapter adapter = ((ViewPager) tabs.getView().findViewById(R.id.id_pager)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i).toString());
        }
        return titles;
    }

    /** Taps row i of the list and gives the screen it opened. */
    private static Intent tap(ListView list, int i) {
        // Header views are skipped, so i counts data rows only; the started activity is read from
        // the list's context, which must be an Activity.
        list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).performClick();
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    /** The most played album of 儿歌, opened from the sound tab. */
    private KidPlayAlbumActivity openAlbum() {
        // Three rows are awaited before returning, so callers can read the whole album list at
        // once.
        Intent open = tap(page(tab(R.id.id_sound_lin, KidPlaySoundFragment.class), "儿歌", R.id.album_name_tv), 0);
        KidPlayAlbumActivity album = Robolectric.buildActivity(KidPlayAlbumActivity.class, open).setup().get();
        TestSupport.await(() -> rows(album.findViewById(R.id.id_listview), R.id.id_name_tv).size() == 3);
        return album;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row of the list. */
    static List<String> rows(ListView list, int id) {
        // Reads positions from the header count up to getCount minus the footer count; with one
        // header, three rows and one footer, getCount is 5 and positions 1 to 3 are read. Each row
        // view is built anew through getView, with no view to reuse.
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
