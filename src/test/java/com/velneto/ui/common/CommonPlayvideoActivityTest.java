/*
 * Checks CommonPlayvideoActivity's two start paths. Given an MP4path extra, it hands the path to
 * its VideoView, starts playing, and hides the progress bar once the video reports it is prepared.
 * Given no extra, it finishes at once.
 */
package com.velneto.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.velneto.R;
import com.velneto.common.JaltariaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class CommonPlayvideoActivityTest {

    @Test
    public void localVideoPlaysAndTheSpinnerGoesWhenItIsReady() {
        Intent intent = new Intent(JaltariaApplication.getInstance(), CommonPlayvideoActivity.class)
                .putExtra("MP4path", "/sdcard/DCIM/Camera/clip.mp4");
        Activity player = Robolectric.buildActivity(CommonPlayvideoActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.id_playvideo_lin));
        assertEquals("/sdcard/DCIM/Camera/clip.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // The test fires the prepared listener the activity registered itself; null is passed as
        // the player, so the listener must work without it.
        video.getOnPreparedListener().onPrepared(null);
        // INVISIBLE rather than GONE is expected, so the bar keeps its place in the layout.
        assertEquals(View.INVISIBLE, player.findViewById(R.id.id_progressbar).getVisibility());
    }

    @Test
    public void withoutAPathTheScreenCloses() {
        Activity player = Robolectric.buildActivity(CommonPlayvideoActivity.class).setup().get();
        assertTrue(player.isFinishing());
    }
}
