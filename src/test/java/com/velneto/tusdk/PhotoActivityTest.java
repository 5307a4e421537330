/*
 * Checks that PhotoActivity's capture, special capture and gallery flows each report back through
 * photoSuccess with the sign they were started with, and that a cancelled capture reports
 * photoFaild. AvatarScreen records each callback as a string. The answer helper takes the next
 * intent the screen started, checks its action or target class, and feeds a result back. So each
 * flow is started and answered before the next one begins.
 */
package com.velneto.tusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    /** A screen built on PhotoActivity, as the profile screens are. */
    public static class AvatarScreen extends PhotoActivity {
        /**
         * One entry per callback: "path #sign", with "missing " in front when the file is empty; a
         * failure adds "failed".
         */
        final List<String> got = new ArrayList<>();

        @Override
        public void photoSuccess(String path, File file, int... sign) {
            got.add((file.length() > 0 ? path : "missing " + path) + " #" + sign[0]);
        }

        @Override
        public void photoFaild() {
            got.add("failed");
        }
    }

    /**
     * The gallery picker's intent has no action, so it is matched by its component's class name
     * instead.
     */
    private static Intent answer(ShadowActivity screen, String action, int result, Intent data) {
        Intent asked = screen.getNextStartedActivity();
        assertEquals(action, asked.getAction() != null ? asked.getAction() : asked.getComponent().getClassName());
        screen.receiveResult(asked, result, data);
        return asked;
    }

    @Test
    public void cameraGalleryAndEditResultsComeBackWithTheirSign() {
        AvatarScreen screen = Robolectric.buildActivity(AvatarScreen.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        // An 8x8 bitmap under the "data" extra is the capture result fed back to both camera
        // flows.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        screen.takephoto(1);
        answer(shadow, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, shot);
        screen.specialTakePhoto(2);
        answer(shadow, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, shot);
        // The gallery answers with the path of the first captured photo, so its callback can be
        // compared with entry 0.
        screen.pickphoto(1, 3);
        Intent pick = answer(shadow, MultiImageSelectorActivity.class.getName(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(screen.got.get(0).split(" ")[0]))));
        // The picker must be opened with select_count_mode 0.
        assertEquals(0, pick.getIntExtra("select_count_mode", -1));
        screen.takephoto(4);
        answer(shadow, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_CANCELED, null);

        assertEquals(4, screen.got.size());
        // A plain capture is saved under cacheData/img and a special capture under DCIM/TuSdk,
        // each with a numeric file name.
        assertTrue(screen.got.get(0), screen.got.get(0).matches("/.*/cacheData/img/photo\\d+\\.jpg #1"));
        assertTrue(screen.got.get(1), screen.got.get(1).matches("/.*/DCIM/TuSdk/edit_\\d+\\.jpg #2"));
        // The picked photo reports the same path as the first capture; only the sign differs, 3
        // instead of 1.
        assertEquals(screen.got.get(0).replace("#1", "#3"), screen.got.get(2));
        assertEquals("failed", screen.got.get(3));
    }
}
