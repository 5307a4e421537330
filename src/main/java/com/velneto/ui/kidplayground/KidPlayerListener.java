package com.velneto.ui.kidplayground;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

/**
 * Player events sent to the screen through KidPlayerWindowManager. KidPlayerActivity sets one when
 * it opens and removes it on back press.
 */
interface KidPlayerListener {

    /**
     * 声音被切换
     * @param lastModel 上一个节目
     * @param curModel 当前播放节目
     */
    void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel);

    /** 音频准备完毕 */
    void onSoundPrepared();

    /** 音频播放完毕 */
    void onSoundPlayComplete();

    /** 开始播放 */
    void onPlayStart();

    /** 暂停播放 */
    void onPlayPause();

    /** 停止播放 */
    void onPlayStop();

    /**
     * 播放出错
     * @param exception 播放异常
     * @return 是否消费了该异常
     */
    boolean onError(XmPlayerException exception);

    /**
     * 播放进度回调
     * @param currPos 当前播放位置
     * @param duration 总时长
     */
    void onPlayProgress(int currPos, int duration);

    /** 缓冲开始 */
    void onBufferingStart();

    /** 缓冲停止 */
    void onBufferingStop();

    /** 缓冲进度 */
    void onBufferProgress(int position);
}
