/*
 * Checks DynaImgObject's page image inside a bare Robolectric activity. The image must sit
 * directly in the root layout. Two quick taps should double its scale without firing a click, and
 * a lone tap later should fire exactly one.
 */
package com.velneto.model.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DynaImgObjectTest {

    /**
     * Sends a down at the given time and an up 10 ms later, both at (10, 10) in the view.
     */
    private static void tap(View view, long at) {
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void pageImageZoomsOnADoubleTapAndClicksOnASingleOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DynaImgObject page = new DynaImgObject(host);
        assertSame(page.mRootLin, page.mPicImg.getParent());
        final int[] clicks = {0};
        page.mPicImg.setOnClickListener(v -> clicks[0]++);

        // Taps at 0 and 100 ms are close together and count as a double tap. Idling a second then
        // runs whatever the taps posted.
        tap(page.mPicImg, 0);
        tap(page.mPicImg, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2f, page.mPicImg.getScaleX(), 0);
        assertEquals(0, clicks[0]);

        // At 5000 ms this tap stands well apart from the earlier ones, so it should count as a
        // single click.
        tap(page.mPicImg, 5000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, clicks[0]);
    }
}
