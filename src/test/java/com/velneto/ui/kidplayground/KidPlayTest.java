package com.velneto.ui.kidplayground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.TestSupport;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class KidPlayTest {
    private KgServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // the player and its window are process-wide: each test starts without them
        for (Class<?> c : new Class<?>[]{KidPlayerWindowManager.class, XmPlayerManager.class, XmNotificationCreater.class}) {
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
    public void anAlbumShowsItsHeaderAndItsTracksSortedBothWays() {
        KidPlayAlbumActivity album = openAlbum();
        assertEquals("宝宝爱唱歌", text(album, R.id.album_name_tv));
        assertEquals("小雨姐姐", text(album, R.id.id_anchor_tv));
        assertEquals("播放:12.3456万次", text(album, R.id.id_play_count_tv));
        assertEquals("2026-11-02", text(album, R.id.id_new_time_tv));
        ListView list = album.findViewById(R.id.id_listview);
        assertEquals(Arrays.asList("小星星", "两只老虎", "数鸭子"), rows(list, R.id.id_name_tv));
        assertEquals(Arrays.asList("2.5万次", "00:02"), Arrays.asList(rows(list, R.id.id_num_tv).get(0), rows(list, R.id.id_time_tv).get(0)));
        album.findViewById(R.id.id_sort_tv).performClick();
        TestSupport.await(() -> rows(list, R.id.id_name_tv).equals(Arrays.asList("数鸭子", "两只老虎", "小星星")));
        album.findViewById(R.id.id_sort_tv).performClick();
        TestSupport.await(() -> rows(list, R.id.id_name_tv).equals(Arrays.asList("小星星", "两只老虎", "数鸭子")));
    }

    @Test
    public void playingATrackReportsToThePlayerNextMovesOnAndTheMiniWindowReopensIt() throws Exception {
        KidPlayAlbumActivity album = openAlbum();
        ListView list = album.findViewById(R.id.id_listview);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        assertEquals(KidPlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent open = shadowOf(album).getNextStartedActivity();
        Robolectric.buildService(KidPlayerService.class).create();
        ActivityController<KidPlayerActivity> controller = Robolectric.buildActivity(KidPlayerActivity.class, open).setup();
        KidPlayerActivity player = controller.get();
        XmPlayerManager manager = XmPlayerManager.getInstance(app);
        TestSupport.await(manager::isPlaying);
        assertEquals("小星星", text(player, R.id.id_track_name_tv));
        assertEquals("小雨姐姐", text(player, R.id.id_title_tv));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:01", text(player, R.id.id_start_tv));
        assertEquals("00:02", text(player, R.id.id_end_tv));
        assertEquals(50, ((SeekBar) player.findViewById(R.id.seek_bar)).getProgress());

        player.findViewById(R.id.id_next_img).performClick();
        TestSupport.await(manager::isPlaying);
        assertEquals("两只老虎", text(player, R.id.id_track_name_tv));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("两只老虎", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));

        // leaving the player shows the mini-window; a tap on it reopens the player on the track playing
        player.onBackPressed();
        controller.pause().stop();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        KidPlayerWindowManager windows = KidPlayerWindowManager.getInstance(app);
        assertTrue(windows.isWindowShowing());
        Field f = KidPlayerWindowManager.class.getDeclaredField("smallWindow");
        f.setAccessible(true);
        View window = (View) f.get(windows);
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 300, 0));
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertEquals(KidPlayerActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(1, reopen.getIntExtra("position", -1));

        // closing the notification pauses the player and stops the window's service
        Intent close = shadowOf(shadowOf(nm).getAllNotifications().get(0).deleteIntent).getSavedIntent();
        new kidPlayNotificationBroadcastReceiver().onReceive(app, close);
        assertFalse(manager.isPlaying());
        assertEquals(KidPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** The first album of the tag 儿歌, opened as the sound tab opens it. */
    private KidPlayAlbumActivity openAlbum() {
        Map<String, String> param = new HashMap<>();
        param.put("category_id", "6");
        param.put("tag_name", "儿歌");
        param.put("calc_dimension", "1");
        param.put("page", "1");
        param.put("count", "10");
        List<Album> albums = new ArrayList<>();
        CommonRequest.getAlbumList(param, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList list) {
                albums.addAll(list.getAlbums());
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        TestSupport.await(() -> !albums.isEmpty());
        KidPlayAlbumActivity album = Robolectric.buildActivity(KidPlayAlbumActivity.class,
                new Intent(app, KidPlayAlbumActivity.class).putExtra("album", albums.get(0))).setup().get();
        TestSupport.await(() -> rows(album.findViewById(R.id.id_listview), R.id.id_name_tv).size() == 3);
        return album;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row of the list. */
    static List<String> rows(ListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
