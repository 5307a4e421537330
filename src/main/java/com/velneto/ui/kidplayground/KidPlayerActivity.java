/*
 * Plays a list of tracks handed over in intent extras and mirrors the player's state in a
 * full-screen view. The player manager comes from the shared KidPlayerWindowManager. Player events
 * arrive through a KidPlayerListener registered on that window manager, and advertising events
 * through an ads listener registered on the player manager. Both listeners are removed in
 * onDestroy, and the player listener also on back press. The seek bar and the progress callback
 * share mUpdateProgress, so a drag in progress is not overwritten by playback updates.
 */
package com.velneto.ui.kidplayground;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.FastBlur;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.ui.util.TimeUtils;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

public class KidPlayerActivity extends AppCompatActivity {
    private static final String TAG = "KidPlayerActivity";
    @InjectView(R.id.id_title_tv)
    TextView mTitleTv;
    @InjectView(R.id.id_img_show)
    ImageView mImgShow;
    @InjectView(R.id.id_bg_show)
    ImageView mBgShow;
    @InjectView(R.id.seek_bar)
    SeekBar mSeekBar;
    @InjectView(R.id.id_start_tv)
    TextView mStartTv;
    @InjectView(R.id.id_end_tv)
    TextView mEndTv;
    @InjectView(R.id.id_track_name_tv)
    TextView mTrackNameTv;
    @InjectView(R.id.id_play_img)
    ImageView mPlayImg;
    /**
     * Set at construction to this activity; only used as the context for the rounded-corner image
     * transform.
     */
    private Context mContext = this;
    private XmPlayerManager mPlayerManager;
    private KidPlayerWindowManager mKidPlayerWindowManager;
    /**
     * False from the moment the user touches the seek bar until release, so onPlayProgress leaves
     * the thumb under the finger alone.
     */
    private boolean mUpdateProgress = true;
    private int position = 0;
    /**
     * Replaced in init by the "data" extra, or by an empty list when that extra is absent.
     */
    List<Track> tracks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kid_player_layout);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.inject(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        init();
    }

    private void init() {
        tracks = getIntent().getParcelableArrayListExtra("data");
        // An absent extra gives null; an empty list means the playList calls below never get null.
        if (tracks == null) {
            tracks = new ArrayList<>();
        }

        // Index into tracks where playback starts; defaults to 0 when no "position" extra was
        // sent.
        position = getIntent().getIntExtra("position", 0);
        mKidPlayerWindowManager = KidPlayerWindowManager.getInstance(getApplicationContext());
        mPlayerManager = mKidPlayerWindowManager.getmPlayerManager();
        mKidPlayerWindowManager.setmKidPlayerListener(mPlayerStatusListener);
        mPlayerManager.addAdsStatusListener(this.mAdsListener);
        // Each time the manager reports a connection, it replays the same list from the same
        // position, in addition to the direct playList call below.
        mPlayerManager.setOnConnectedListerner(new XmPlayerManager.IConnectListener() {
            @Override
            public void onConnected() {
                mPlayerManager.playList(tracks, position);
            }
        });
        // Runs before playList, so it shows whatever sound the manager already holds; with no
        // current sound it changes nothing.
        setView();
        mPlayerManager.playList(tracks, position);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mUpdateProgress = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //直接根据百分比拖动
                mPlayerManager.seekToByPercent((float) seekBar.getProgress() / (float) seekBar.getMax());
                // Re-enables thumb updates from onPlayProgress only after the seek has been
                // requested.
                mUpdateProgress = true;

            }
        });

    }

    @OnClick({R.id.id_prev_img, R.id.id_play_img, R.id.id_next_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_play_img:
                // One image toggles between pause and play depending on the manager's current
                // state; its icon is updated by the start and pause callbacks.
                if (mPlayerManager.isPlaying()) {
                    mPlayerManager.pause();
                } else {
                    mPlayerManager.play();
                }
                break;
            case R.id.id_prev_img:
                mPlayerManager.playPre();
                break;
            case R.id.id_next_img:
                mPlayerManager.playNext();
                break;
            default:
                break;
        }
    }


    /**
     * 设置View
     */
    private void setView() {

        // Fills the title views and both covers from the current sound; a sound that is not a
        // Track leaves every value null.
        PlayableModel playableModel = mPlayerManager.getCurrSound();
        if (null != playableModel) {
            String trackTitle = null;
            String nickname = null;
            String albumCoverUrl = null;
            String smallLogo = null;
            String albumPlayCount = null;


            if (playableModel instanceof Track) {
                Track track = (Track) playableModel;
                trackTitle = track.getTrackTitle();

                // A track without an announcer shows an empty nickname.
                nickname = track.getAnnouncer() == null ? "" : track.getAnnouncer().getNickname();
                albumCoverUrl = track.getCoverUrlLarge();
                smallLogo = track.getCoverUrlMiddle();
                albumPlayCount = track.getPlayCount() + "";
            }
            mTrackNameTv.setText(trackTitle);
            mTitleTv.setText(nickname);
            // The same large cover is loaded twice: rounded with radius 6 into the foreground
            // image, and blurred with radius 60 into the background.
            Glide.with(getApplicationContext()).load(albumCoverUrl)
                    .transform(new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.kid_player_playing_default_icon).dontAnimate()
                    .into(mImgShow);

            Glide.with(getApplicationContext()).load(albumCoverUrl)
                    .asBitmap()
                    .transform(new FastBlur(getApplicationContext(), 60.0F))
                    .placeholder(R.drawable.kid_player_icon).dontAnimate()
                    .into(mBgShow);

            // setView runs at start-up and on each sound switch, so the control is reset to the
            // pause icon each time.
            mPlayImg.setImageResource(R.drawable.kid_player_pause);
        }
    }


    private KidPlayerListener mPlayerStatusListener = new KidPlayerListener() {
        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            // A new sound means new title, nickname and covers, so the whole view is rebuilt.
            setView();
            Log.e(TAG, "onSoundSwitch");
        }

        @Override
        public void onSoundPrepared() {
            Log.e(TAG, "onSoundPrepared");
        }

        @Override
        public void onSoundPlayComplete() {

            Log.e(TAG, "onSoundPlayComplete");
        }

        @Override
        public void onPlayStop() {
            Log.e(TAG, "onPlayStop");
            // Stop and pause show the play icon; start shows the pause icon.
            mPlayImg.setImageResource(R.drawable.kid_player_play);
        }

        @Override
        public void onPlayStart() {
            Log.e(TAG, "onPlayStart");
            mPlayImg.setImageResource(R.drawable.kid_player_pause);
        }

        /**
         * 更新进度
         */
        @Override
        public void onPlayProgress(int currPos, int duration) {
            String trackTitle = "";
            PlayableModel sound = mPlayerManager.getCurrSound();
            if (sound != null) {
                if (sound instanceof Track) {
                    trackTitle = ((Track) sound).getTrackTitle();
                } else if (sound instanceof Schedule) {
                    trackTitle = ((Schedule) sound).getRelatedProgram().getProgramName();
                } else if (sound instanceof Radio) {
                    trackTitle = ((Radio) sound).getRadioName();
                }
            }

            mStartTv.setText(TimeUtils.formatTime(currPos));
            mEndTv.setText(TimeUtils.formatTime(duration));
            // Progress is a percentage, e.g. currPos 45000 of duration 180000 gives 4500000 /
            // 180000 = 25. A zero duration skips the update to avoid dividing by zero, and so does
            // an active drag.
            if (mUpdateProgress && 0 != duration)
                mSeekBar.setProgress((int) ((float) (currPos * 100) / duration));

        }

        @Override
        public void onPlayPause() {
            Log.e(TAG, "onPlayPause");
            mPlayImg.setImageResource(R.drawable.kid_player_play);
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            Log.e(TAG, "onError==" + exception.getMessage());
            // Returning false reports the error as not consumed.
            return false;
        }

        @Override
        public void onBufferingStop() {
            // The seek bar only accepts drags while no buffering is in progress; onBufferingStart
            // disables it.
            mSeekBar.setEnabled(true);
        }

        @Override
        public void onBufferingStart() {
            mSeekBar.setEnabled(false);
        }

        @Override
        public void onBufferProgress(int percent) {
        }

    };


    private IXmAdsStatusListener mAdsListener = new IXmAdsStatusListener() {

        @Override
        public void onStartPlayAds(Advertis ad, int position) {
            Log.i(TAG, "onStartPlayAds, Ad:" + (ad != null ? ad.getName() : null) + ", pos:" + position);
            if (ad != null) {

                // While an ad plays, its image takes the cover's place in the foreground view.
                Glide.with(getApplicationContext()).load(ad.getImageUrl())
                        .transform(new GlideRoundTransform(mContext, 6))
                        .placeholder(R.drawable.kid_player_playing_default_icon).dontAnimate()
                        .into(mImgShow);
            }

        }

        @Override
        public void onStartGetAdsInfo() {
            Log.i(TAG, "onStartGetAdsInfo");
            // Play and seek stay disabled from the start of ad loading until onCompletePlayAds
            // re-enables them.
            mPlayImg.setEnabled(false);
            mSeekBar.setEnabled(false);

        }

        @Override
        public void onGetAdsInfo(AdvertisList ads) {
            Log.i(TAG, "onGetAdsInfo " + (ads != null));
        }

        @Override
        public void onError(int what, int extra) {
            Log.i(TAG, "onError what:" + what + ", extra:" + extra);
        }

        @Override
        public void onCompletePlayAds() {
            Log.i(TAG, "onCompletePlayAds");
            mPlayImg.setEnabled(true);
            mSeekBar.setEnabled(true);
            // After the ad, the track's large cover is restored; for a sound that is not a Track,
            // the ad image stays.
            PlayableModel playableModel = mPlayerManager.getCurrSound();
            if (playableModel != null && playableModel instanceof Track) {

                Glide.with(getApplicationContext()).load(((Track) playableModel).getCoverUrlLarge())
                        .transform(new GlideRoundTransform(mContext, 6))
                        .placeholder(R.drawable.kid_player_playing_default_icon).dontAnimate()
                        .into(mImgShow);

            }
        }

        @Override
        public void onAdsStopBuffering() {
            Log.i(TAG, "onAdsStopBuffering");
        }

        @Override
        public void onAdsStartBuffering() {
            Log.i(TAG, "onAdsStartBuffering");
        }
    };

    @Override
    public void onBackPressed() {
        // The player listener is removed here and again in onDestroy; both paths check that init
        // created the window manager.
        if (mKidPlayerWindowManager != null)
            mKidPlayerWindowManager.removeKidPlayerListener(mPlayerStatusListener);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The ads listener lives on the player manager, so it is removed there, separately from
        // the window manager's listener.
        if (mPlayerManager != null)
            mPlayerManager.removeAdsStatusListener(this.mAdsListener);
        if (mKidPlayerWindowManager != null)
            mKidPlayerWindowManager.removeKidPlayerListener(mPlayerStatusListener);
        super.onDestroy();
    }
}
