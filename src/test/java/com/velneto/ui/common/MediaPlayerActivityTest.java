/*
 * Plays videos in MediaPlayerActivity under Robolectric against a KgServer, after a login that the
 * per-account cache path depends on. The first test opens a remote URL and checks that the clip is
 * downloaded into the account's cache and played from there, then saved to the DCIM album, then
 * played again from the cache after the server has been stopped. The second test opens a URL the
 * server does not hold and expects a failure snackbar, with the video view left hidden.
 */
package com.velneto.ui.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import standin.server.KgServer;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {
    /**
     * The path after the host, k-course/clip.mp4, is the key setUp stores the clip under; the
     * expected cache path ends in the same file name.
     */
    private static final String URL = "http://image.media.example/k-course/clip.mp4";
    /**
     * The tests only compare copies against these twelve bytes, byte for byte.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
    private KgServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The account used here appears again in the cache path the first test expects.
        TestSupport.login("13800000001", "123456");
        server.store.putFile("k-course/clip.mp4", VIDEO);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the controller rather than the activity, so that a test can later pause, stop and
     * destroy the screen.
     */
    private static ActivityController<MediaPlayerActivity> open(String url) {
        Intent intent = new Intent(JaltariaApplication.getInstance(), MediaPlayerActivity.class)
                .putExtra("MP4path", url).putExtra("videoFullname", "community302");
        return Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
    }

    /**
     * Waits until the VideoView is shown, then reads the URI its shadow recorded, so a local path
     * and a remote URL can be compared as plain strings.
     */
    private static String playing(MediaPlayerActivity player) {
        final VideoView video = (VideoView) player.findViewById(R.id.id_player_video);
        TestSupport.await(() -> video.getVisibility() == View.VISIBLE);
        return shadowOf(video).getVideoURIString();
    }

    @Test
    public void remoteVideoIsDownloadedPlayedSavedAndNextTimePlayedFromTheCache() throws Exception {
        ActivityController<MediaPlayerActivity> first = open(URL);
        // The expected download location lies under the logged-in account's video folder.
        String local = Utils.getMemeoryPath("Android/data/cacheData/13800000001/video/clip.mp4");
        assertEquals(local, playing(first.get()));
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(local).toPath()));

        first.get().findViewById(R.id.save_video).performClick();
        // Runs the work posted to the main looper, so the save has finished before the album is
        // listed.
        ShadowLooper.idleMainLooper();
        File[] album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Jaltaria").listFiles();
        // Exactly one file is expected, so the album folder must start empty.
        assertEquals(1, album.length);
        assertArrayEquals(VIDEO, Files.readAllBytes(album[0].toPath()));
        // The first screen is taken through its whole teardown before the second open.
        first.pause().stop().destroy();

        // the second time it plays without the server
        server.stop();
        // With the server stopped, only the cached file can let the second open play the same
        // local path.
        assertEquals(local, playing(open(URL).get()));
    }

    @Test
    public void aVideoMissingOnTheServerSaysTheDownloadFailed() {
        final MediaPlayerActivity player = open("http://image.media.example/k-course/gone.mp4").get();
        // The snackbar's text view is looked up again on every poll, because it exists only once a
        // snackbar is shown.
        TestSupport.await(() -> {
            TextView bar = (TextView) player.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
            return bar != null && "下载失败".equals(bar.getText().toString());
        });
        // After a failed download the player view stays GONE.
        assertEquals(View.GONE, player.findViewById(R.id.id_player_video).getVisibility());
    }
}
