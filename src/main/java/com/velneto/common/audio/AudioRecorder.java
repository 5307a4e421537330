/*
 * Records 16 kHz mono 16-bit PCM from the microphone through a shared singleton. Calls go in this
 * order: createDefaultAudio, then startRecord and pauseRecord any number of times, then
 * stopRecord. Each start opens a new numbered segment file, which a background thread writes until
 * status leaves STATUS_START. stopRecord joins the segments into one WAV file with a 44-byte
 * header and deletes them, or returns the segments if the join fails. It then resets to
 * STATUS_NO_READY, so createDefaultAudio is needed before recording again.
 */
package com.velneto.common.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.common.lib.utils.Utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 录音：每段录音（开始到暂停）存为一个 PCM 文件，结束时合成一个 WAV 文件
 */
public class AudioRecorder {

    public enum Status {
        /** 未开始 */
        STATUS_NO_READY,
        /** 已准备 */
        STATUS_READY,
        /** 录音中 */
        STATUS_START,
        /** 暂停 */
        STATUS_PAUSE,
    }

    private static final String TAG = "AudioRecorder";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static AudioRecorder instance;

    /**
     * Volatile because the writer thread polls it as its only stop signal.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    private AudioRecord audioRecord;
    private int bufferSize;
    private String fileName;
    private final List<File> segments = new ArrayList<>();
    private Thread recording;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * @param fileName 录音文件名（不含扩展名）
     */
    public void createDefaultAudio(String fileName) {
        // Each read fills at most this many bytes, the smallest buffer the platform accepts for
        // this format.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        this.fileName = fileName;
        // Only the list is cleared. Segment files from an earlier, unstopped recording stay on
        // disk.
        segments.clear();
        status = Status.STATUS_READY;
    }

    /**
     * 开始或继续录音，新的一段
     *
     * @param listener 收到录音数据时回调，可为 null
     */
    public void startRecord(final RecordStreamListener listener) {
        // Starting before createDefaultAudio, or while already recording, throws
        // IllegalStateException.
        if (status != Status.STATUS_READY && status != Status.STATUS_PAUSE) {
            throw new IllegalStateException("录音尚未准备或正在录音");
        }
        // The index is the number of earlier segments, so fileName "a" gives a_0.pcm, a_1.pcm and
        // so on.
        final File segment = new File(dir(), fileName + "_" + segments.size() + ".pcm");
        segments.add(segment);
        audioRecord.startRecording();
        status = Status.STATUS_START;
        recording = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                try (OutputStream out = new FileOutputStream(segment)) {
                    while (status == Status.STATUS_START) {
                        // Blocks until data is available. stop() on the recorder makes it return,
                        // so the loop can see the new status.
                        int n = audioRecord.read(buffer, 0, bufferSize);
                        if (n > 0) {
                            out.write(buffer, 0, n);
                            if (listener != null) {
                                listener.recordOfByte(buffer, 0, n);
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "record failed", e);
                    // On a write failure the thread stops the recorder and sets PAUSE itself, so a
                    // later start still passes the guard. The failed segment stays in the list.
                    audioRecord.stop();
                    status = Status.STATUS_PAUSE;
                }
            }
        }, "audio-record");
        recording.start();
    }

    public void pauseRecord() {
        // Does nothing unless recording, so stopRecord can call it unconditionally.
        if (status == Status.STATUS_START) {
            // Status changes before the recorder stops, so the writer thread, woken by the stop,
            // exits instead of reading again.
            status = Status.STATUS_PAUSE;
            finishSegment();
        }
    }

    /**
     * 结束录音
     *
     * @return 录好的文件（WAV）；合成 WAV 失败时为各段 PCM 文件；没有录音时为空
     */
    public List<File> stopRecord() {
        pauseRecord();
        List<File> result = new ArrayList<>();
        if (audioRecord != null) {
            // The recorder is released here, which is why createDefaultAudio must run again before
            // the next recording.
            audioRecord.release();
            audioRecord = null;
        }
        if (!segments.isEmpty()) {
            File wav = new File(dir(), fileName + ".wav");
            try {
                writeWav(segments, wav);
                result.add(wav);
                // Segments are deleted only after the WAV file is fully written.
                for (File f : segments) {
                    f.delete();
                }
            } catch (IOException e) {
                Log.e(TAG, "wav failed", e);
                // Removes the partial WAV file and returns the raw segments instead.
                wav.delete();
                result.addAll(segments);
            }
            segments.clear();
        }
        status = Status.STATUS_NO_READY;
        return Collections.unmodifiableList(result);
    }

    private void finishSegment() {
        audioRecord.stop();
        try {
            // Waiting for the writer to close its file makes the segment lengths that writeWav
            // sums final.
            recording.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static File dir() {
        File dir = new File(Utils.getMemeoryPath("Android/data/cacheData/audio"));
        dir.mkdirs();
        return dir;
    }

    /** PCM 16 位单声道加上 44 字节的 WAV 头 */
    private static void writeWav(List<File> pcm, File wav) throws IOException {
        // The header is little-endian, while DataOutputStream writes big-endian, hence each
        // reverseBytes. The fields are RIFF size 36 + dataLen, fmt size 16, format 1 (PCM), 1
        // channel, 16000 Hz, byte rate 16000 × 2 = 32000, block align 2 and 16 bits. For example,
        // one second of audio is 32000 data bytes, giving a RIFF size of 32036.
        long dataLen = 0;
        for (File f : pcm) {
            dataLen += f.length();
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(wav))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes((int) (36 + dataLen)));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes((int) dataLen));
            byte[] buf = new byte[8192];
            for (File f : pcm) {
                try (InputStream in = new FileInputStream(f)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
