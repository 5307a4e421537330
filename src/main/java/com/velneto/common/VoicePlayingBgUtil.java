/*
 * Animates a voice icon by cycling three drawables, one per second, on a Timer thread. Each change
 * is posted through the supplied Handler, so views are touched only on that Handler's thread.
 * setImageView must be called before voicePlay, which otherwise returns without scheduling
 * anything. A play runs playTime + 1 animated ticks and then sets the final frame; stopPlay or
 * clearing the view ends it sooner.
 */
package com.velneto.common;

import android.os.Handler;
import android.widget.ImageView;

import com.velneto.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音、播放按钮背景相关
 */
public class VoicePlayingBgUtil {
    private Timer timer = new Timer();
    private TimerTask timerTask;
    private int playTime = 0;
    private int playintTime = 0;
    private int bgIndex;
    private ImageView imageView;
    private ImageView lastImageView;
    private Handler handler;
    private int[] leftVoiceBg = new int[]{R.drawable.jaltaria_audio_play_am1,
            R.drawable.jaltaria_audio_play_am2, R.drawable.jaltaria_audio_play_am3};

    public VoicePlayingBgUtil(Handler handler, int playTime){
        this.playTime = playTime;
        this.handler = handler;
    }

    public void voicePlay(){
        if(imageView == null) return;
        if(timerTask != null) timerTask.cancel();
        playintTime = 0;
        bgIndex = 0;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // With playTime 2, ticks see playintTime 0, 1 and 2 and show frames 1, 2 and 3;
                // the fourth tick sees 3 > 2 and stops. A null view also ends the task on its next
                // tick.
                if (imageView == null || playTime< playintTime) {
                    playintTime = 0;
                    cancel();
                    if (imageView != null) lastImageView = imageView;
                    changeBg(R.drawable.jaltaria_audio_play_am3, true);
                    return;
                }
                playintTime++;
                changeBg(leftVoiceBg[bgIndex % 3], false);
                bgIndex ++;
            }
        };
        // There is no initial delay, then a tick every 1000 ms; one Timer serves every play, and
        // voicePlay cancels the previous task first.
        timer.schedule(timerTask, 0, 1000);
    }

    public void stopPlay(){
        lastImageView = imageView;
        playintTime = 0;
        if(lastImageView != null) {
            changeBg(R.drawable.jaltaria_audio_play_am3, true);
            if(timerTask != null) timerTask.cancel();
        }
    }

    /**
     * The stop branch writes to lastImageView, which may differ from the current view by the time
     * the Runnable runs; the other branch reads imageView at run time.
     */
    private void changeBg(final int id, final boolean isStop){//使用handler改变背景
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(isStop) {
                    if(lastImageView != null) lastImageView.setBackgroundResource(id);
                }else{
                    imageView.setBackgroundResource(id);
                }
            }
        });
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
