/*
 * Plays one video, either from a local file or by first downloading a remote one. onCreate loads a
 * cache that maps video URLs to downloaded files, and processBundle swaps the requested address
 * for a cached local file when one exists. initView then either starts a download, whose failure,
 * progress and completion arrive on downloadHandler, or plays the local path after a short delay
 * through handler. playvideo is the shared end point of both routes and records the file that the
 * save button copies to the gallery. Cache entries added on completion are written back only in
 * onDestroy.
 */
package com.velneto.ui.common;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.utils.VideoDownloadUtils;
import com.common.lib.widget.sectorprogressview.SectorProgressView;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.CacheMP4Model;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayerActivity extends AppCompatActivity {

    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_videothumb_img)
    ImageView mVideothumbImg;
    @InjectView(R.id.id_sector_pv)
    SectorProgressView mSectorPv;
    @InjectView(R.id.save_video)
    ImageView saveVideo;
    @InjectView(R.id.id_videoload_lin)
    FrameLayout mVideoloadLin;
    @InjectView(R.id.id_player_video)
    VideoView mPlayerVideo;

    private String path = "";//视频地址(要么网络地址，要么in相地址)
    private String videothumb = "";//缩略图地址
    private String videoFullname = "";//视频名字
    private String filePath="";
    private int position = -1;//视频位置
    /**
     * Cached pairs of remote URL and local file; replaced by the loaded cache in onCreate and
     * appended to when a download finishes.
     */
    List<CacheMP4Model> mMP4data = new ArrayList<>();
    private UserInfoModel user;

    /**
     * Built with no explicit Looper, so it delivers on the main thread that constructs the
     * activity; the delayed-start thread posts here so playback starts on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            playvideo(path);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_mediaplayer_layout);
        ButterKnife.inject(this);

        mMP4data = (List<CacheMP4Model>) CacheUtils.getInstance().loadCache(StaticDataUtils.CACHEMP4);
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();

        if (mMP4data == null) {
            mMP4data = new ArrayList<>();
        }


        // processBundle may call finish(); the isFinishing check keeps initView from running with
        // a missing path.
        processBundle();
        if (isFinishing()) {
            return;
        }
        initView();
    }

    private String videoName;
    int oldProgress = 0;
    private VideoDownloadUtils mVideoDownloadUtils;
    private void initView() {
        mTitle.setText("视频播放");
        mRightLay.setVisibility(View.INVISIBLE);
        mPlayerVideo.setVisibility(View.GONE);

        mVideoDownloadUtils = new VideoDownloadUtils(MediaPlayerActivity.this,downloadHandler);

        // Any address containing "http" is downloaded before playing; anything else is played
        // directly.
        if (path.contains("http")) {
            mSectorPv.setPercent(0);
            Glide.with(this).load(videothumb).into(mVideothumbImg);

            try{
                // The file name is the text after the last slash, e.g. ".../v/abc.mp4" gives
                // "abc.mp4"; downloadHandler uses it to rebuild the saved file's location.
                videoName = path.substring(path.lastIndexOf("/")+1,path.length());
                mVideoDownloadUtils.download(path,videoName,user.getData().getAccount());
                saveVideo.setVisibility(View.INVISIBLE);
            } catch (Exception e){
                e.printStackTrace();
                // A failure while starting the download is reported the same way as a failed
                // download.
                downloadHandler.sendEmptyMessage(1);
            }
        } else {
            saveVideo.setVisibility(View.INVISIBLE);
            // Waits 500 ms on a background thread, then hands off to handler so that playvideo
            // runs on the main thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(500);
                        handler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

    }

    /**
     * The parameter shadows the path field, so the field keeps the requested address while
     * filePath records what is actually playing.
     */
    private void playvideo(String path) {
        mPlayerVideo.setVisibility(View.VISIBLE);
        mVideoloadLin.setVisibility(View.GONE);

        filePath = path;
        Uri uri = Uri.parse(path);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(mPlayerVideo);
        //设置视频控制器
        mPlayerVideo.setMediaController(mediaController);
        //设置视频路径
        mPlayerVideo.setVideoURI(uri);
        //开始播放视频
        mPlayerVideo.start();

        mPlayerVideo.requestFocus();

        // The save button becomes visible only once something is playing, so filePath is set by
        // the time the button can be tapped.
        saveVideo.setVisibility(View.VISIBLE);
    }

    private void saveVideo(String videoPath) {
        String newpath = mVideoDownloadUtils.saveVideoToGarrly(MediaPlayerActivity.this,videoPath);
        if (newpath != null) {
            Snackbar.make(mLeftLay, "视频保存成功：" + newpath, Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(mLeftLay, "视频保存失败。", Snackbar.LENGTH_SHORT).show();
        }
    }

    private void processBundle() {
        path = getIntent().getStringExtra("MP4path");//视频地址(要么网络地址，要么in相地址)
        // Replaces the requested URL with a cached local file when an entry matches it and has a
        // non-empty path; if several entries match, the last one wins.
        for (int i = 0;i<mMP4data.size();i++){
            if (mMP4data.get(i).getMP4url().equals(path)&&!TextUtils.isEmpty(mMP4data.get(i).getMP4path())){
                path = mMP4data.get(i).getMP4path();
            }
        }
        videoFullname = getIntent().getStringExtra("videoFullname");//视频名字
        if (TextUtils.isEmpty(path)||TextUtils.isEmpty(videoFullname)){
            finish();
        }
    }

    @OnClick({R.id.id_leftLay, R.id.save_video})
    public void onClick(View view) {
        if (view.getId() == R.id.id_leftLay) {
            finish();
        } else if (view.getId() == R.id.save_video) {
            saveVideo(filePath);
        }
    }

    /**
     * Set only when a download completes, so onDestroy rewrites the cache only when an entry was
     * added.
     */
    boolean cacheChanged = false;
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 is failure, 2 is completion, and 3 is progress, with an Integer percentage in
            // obj.
            switch (msg.what) {
                case 1:
                    Snackbar.make(mTitle,"下载失败",Snackbar.LENGTH_SHORT).show();
                    break;
                case 2:
                    // Rebuilds the downloaded file's location from the same account and name that
                    // were passed to the download call.
                    filePath = Utils.getMemeoryPath("Android/data/cacheData/"+user.getData().getAccount()+"/video/"+videoName);
                    // The entry is keyed by path, which still holds the remote URL here, so the
                    // next open of that URL finds the local file in processBundle.
                    mMP4data.add(new CacheMP4Model(path,filePath));
                    cacheChanged = true;
                    playvideo(filePath);
                    break;
                case 3:
                    int progress = (int) msg.obj;
                    // The first report only sets the baseline. With oldProgress 0 and a report of
                    // 10, the change is 0 and nothing is drawn; a following 25 gives a change of
                    // 15 and draws 25. Reports that do not rise are skipped.
                    if (oldProgress==0){
                        oldProgress = progress;
                    }
                    int progressChanged = progress - oldProgress;
                    oldProgress = progress;
                    if (progressChanged>0){
                        mSectorPv.setPercent(oldProgress);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Writes the whole list back under the cache key it was loaded from.
        if (cacheChanged){
            CacheUtils.getInstance().saveCache(StaticDataUtils.CACHEMP4,mMP4data);
        }
        super.onDestroy();
    }
}
