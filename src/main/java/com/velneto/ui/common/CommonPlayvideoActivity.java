/*
 * Plays a video whose URI arrives as the "MP4path" intent extra, in a VideoView with a standard
 * MediaController. onCreate binds the views, reads the extra and only sets up the title,
 * controller and playback when the path is non-empty. A progress bar stays visible until the
 * player reports it is prepared, and the left title bar layout closes the screen.
 */
package com.velneto.ui.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velneto.R;

public class CommonPlayvideoActivity extends AppCompatActivity {

    private Context mContext;

    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_playvideo_lin)
    VideoView mPlayvideoView;
    @InjectView(R.id.id_progressbar)
    ProgressBar mProgressbar;

    MediaPlayer mediaPlayer;

    /**
     * Read from the intent in processBundle; null or empty means the activity is already
     * finishing.
     */
    private String MP4path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_playvideo_layout);
        ButterKnife.inject(this);
        mContext = this;

        processBundle();
        // 没有视频路径时已结束页面，不再初始化播放器
        if (TextUtils.isEmpty(MP4path))
            return;
        initView();
    }

    @OnClick({R.id.id_leftLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    private void processBundle() {
        // finish() only schedules the close and returns, so onCreate keeps running and must test
        // the path again before initView.
        MP4path = getIntent().getStringExtra("MP4path");
        if (TextUtils.isEmpty(MP4path))
            finish();

    }

    private void initView() {
        mTitle.setText("视频播放");
        // INVISIBLE hides the right layout but keeps its space in the title bar.
        mRightLay.setVisibility(View.INVISIBLE);
        Uri uri = Uri.parse(MP4path);

        //设置视频控制器
        MediaController controller = new MediaController(this);
        // Anchoring to the video view places the playback controls over it.
        controller.setAnchorView(mPlayvideoView);
        mPlayvideoView.setMediaController(controller);

        //设置视频路径
        mPlayvideoView.setVideoURI(uri);

        //开始播放视频
        mPlayvideoView.start();
        //装载完毕回调
        mPlayvideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer arg0) {
                // Only a successful prepare hides the progress bar.
                mProgressbar.setVisibility(View.INVISIBLE);
            }
        });
        mPlayvideoView.requestFocus();

    }

}
