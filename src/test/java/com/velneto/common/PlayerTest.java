/*
 * Checks that Player drives a SeekBar from a streamed file under Robolectric's media player
 * shadow. The bar's maximum should take the file's length, its progress should follow playback
 * time, and stop should reset it to zero.
 */
package com.velneto.common;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void theSeekBarFollowsTheServersFileUntilStopped() {
        // the file on the server plays 10 s and is ready 100 ms after the request
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Api.getUrl("music/song.mp3")), new ShadowMediaPlayer.MediaInfo(10000, 100));
        SeekBar bar = new SeekBar(JaltariaApplication.getInstance());
        Player player = new Player(bar);

        player.playUrl("music/song.mp3");
        // Idling 2100 ms covers the 100 ms preparation plus about 2000 ms of playback, so progress
        // should sit near 2000, within 500.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(10000, bar.getMax());
        assertEquals(2000, bar.getProgress(), 500);

        player.stop();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(0, bar.getProgress());
    }
}
