/*
 * Checks that CommonAudioActivity records while its start button is held and saves what it
 * recorded as one WAV file at 16000 Hz, returned through the result intent. Each test plugs in a
 * ShadowAudioRecord source that fills every read with a fixed byte, so the saved data can be
 * checked byte by byte after the 44-byte header. tearDown clears the source so it cannot feed
 * later tests. Each save or delete click is followed by idling the main looper before the outcome
 * is read.
 */
package com.velneto.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.velneto.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommonAudioActivityTest {

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    /**
     * Presses and releases the button 60 ms apart. With the source sleeping 10 ms per read, a hold
     * is expected to capture at least one 320-byte read.
     */
    private static void hold(View button) throws InterruptedException {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(60);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void twoHeldStretchesAreSavedAsOneWavFile() throws Exception {
        // the microphone gives a byte 7 every 10 ms of sound (16 kHz, 16 bit)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean block) {
                // 320 bytes per read matches the 10 ms sleep: 16000 samples per second × 2 bytes ×
                // 0.01 s = 320 for one channel.
                int n = Math.min(size, 320);
                Arrays.fill(data, offset, offset + n, (byte) 7);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the reading thread can still see that it was
                    // asked to stop.
                    Thread.currentThread().interrupt();
                }
                return n;
            }
        });
        Activity recorder = Robolectric.buildActivity(CommonAudioActivity.class).setup().get();
        View start = recorder.findViewById(R.id.id_start_btn);
        hold(start);
        hold(start);

        recorder.findViewById(R.id.id_save_btn).performClick();
        // butterknife lets the next click through once the main looper has run
        ShadowLooper.idleMainLooper();

        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        File wav = new File(shadowOf(recorder).getResultIntent().getStringExtra("file"));
        byte[] bytes = Files.readAllBytes(wav.toPath());
        ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        // Bytes 24 to 27 of the header hold the sample rate, and bytes 40 to 43 hold the data
        // size, which must equal everything after the 44-byte header.
        assertEquals(16000, header.getInt(24));
        assertEquals(bytes.length - 44, header.getInt(40));
        // Two holds of at least one 320-byte read each, saved into a single file, give at least
        // 640 data bytes.
        assertTrue(bytes.length - 44 >= 2 * 320);
        // Every data byte must be the source's 7, so nothing else was written between the two
        // stretches.
        for (int i = 44; i < bytes.length; i++) {
            assertEquals(7, bytes[i]);
        }
    }

    @Test
    public void aDeletedRecordingIsNotPartOfTheNextOne() throws Exception {
        // A one-element array lets the anonymous source read a byte that the test changes later.
        final byte[] sound = {5};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean block) {
                int n = Math.min(size, 320);
                Arrays.fill(data, offset, offset + n, sound[0]);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return n;
            }
        });
        ActivityController<CommonAudioActivity> first = Robolectric.buildActivity(CommonAudioActivity.class).setup();
        hold(first.get().findViewById(R.id.id_start_btn));
        // The first recording is deleted and its activity destroyed before a second recorder is
        // built.
        first.get().findViewById(R.id.id_delete_btn).performClick();
        ShadowLooper.idleMainLooper();
        first.pause().stop().destroy();

        // From here the source gives 9, so any 5 in the saved file could only come from the
        // deleted recording.
        sound[0] = 9;
        Activity recorder = Robolectric.buildActivity(CommonAudioActivity.class).setup().get();
        hold(recorder.findViewById(R.id.id_start_btn));
        recorder.findViewById(R.id.id_save_btn).performClick();
        ShadowLooper.idleMainLooper();

        byte[] bytes = Files.readAllBytes(new File(shadowOf(recorder).getResultIntent().getStringExtra("file")).toPath());
        assertTrue(bytes.length - 44 >= 320);
        for (int i = 44; i < bytes.length; i++) {
            assertEquals(9, bytes[i]);
        }
    }
}
