/*
 * Plays one network audio track at a time with MediaPlayer and ties a SeekBar to it. Once
 * prepared, the bar's maximum becomes the duration and a 500 ms main-thread loop copies the
 * position into the bar, while user drags seek the player. Starting a new track and reaching the
 * end both go through stop, which releases the player and resets the bar, so two tracks never
 * overlap.
 */
package com.velneto.common;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.SeekBar;

/**
 * 播放一个网络音频，进度条随播放走，拖动进度条跳到该处
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = "Player";
    private final SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;

    /**
     * The loop reschedules itself only while playing, so pausing or releasing ends it. stop also
     * removes any pending post.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };

    public Player(SeekBar seekBar) {
        this.seekBar = seekBar;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // The fromUser check keeps the loop's own setProgress calls from seeking the
                // player back to where it already is.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * @param url 地址，或服务器上的文件名
     */
    public void playUrl(String url) {
        // Releases any previous player before building a new one.
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            // getUrl turns a bare file name into a server file address. prepareAsync returns at
            // once, and playback begins later in onPrepared.
            mediaPlayer.setDataSource(Api.getUrl(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + url, e);
            // On a bad address or state error, releases the half-built player and resets the bar.
            stop();
        }
    }

    public void stop() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        seekBar.setProgress(0);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Both duration and position are in milliseconds, so a three-minute track gives a maximum
        // of 180000.
        seekBar.setMax(mp.getDuration());
        mp.start();
        handler.post(progress);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }
}
