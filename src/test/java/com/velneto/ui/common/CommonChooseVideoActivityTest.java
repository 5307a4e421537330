/*
 * Checks that CommonChooseVideoActivity lists only the video in DCIM/Camera and, when that video
 * is tapped, opens GrowAddActivity with the clip's path and a thumbnail file, then finishes. A
 * one-byte .jpg sits beside the .mp4, so the grid's count of 1 shows that other files are left
 * out.
 */
package com.velneto.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.velneto.R;
import com.velneto.TestSupport;
import com.velneto.ui.growing.GrowAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CommonChooseVideoActivityTest {

    @Test
    public void theChosenVideoGoesToThePostScreenWithItsThumbnail() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File clip = new File(dir, "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Files.write(new File(dir, "photo.jpg").toPath(), new byte[]{1});
        Activity chooser = Robolectric.buildActivity(CommonChooseVideoActivity.class).setup().get();
        GridView grid = (GridView) chooser.findViewById(R.id.id_video_grid);
        assertEquals(1, grid.getAdapter().getCount());

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The started intent is read only once the chooser is finishing.
        TestSupport.await(chooser::isFinishing);

        Intent post = shadowOf(chooser).getNextStartedActivity();
        assertEquals(GrowAddActivity.class.getName(), post.getComponent().getClassName());
        // GrowAddActivity is told where it was opened from and that a video is being posted.
        assertEquals("CommonChooseVideoActivity", post.getStringExtra("from"));
        assertEquals("video", post.getStringExtra("type"));
        assertEquals(clip.getPath(), post.getStringExtra("videoPath"));
        // The thumbnail path must name a file the chooser actually wrote, so it has to be
        // non-empty.
        assertTrue(new File(post.getStringExtra("videoThumbPath")).length() > 0);
    }
}
