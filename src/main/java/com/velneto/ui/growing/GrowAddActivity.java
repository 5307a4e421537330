/*
 * Screen for composing a growth post with text, optional height and weight, either images or a
 * video, an optional background music choice and a sync toggle. onCreate parses the intent extras,
 * asks the presenter for the music list and sets up views and the upload popup; the send button
 * runs checkData, which validates input, builds storage keys and starts uploads through
 * UpdataImgUtils. Each finished upload arrives in onUpdataImgResult, which counts results against
 * updataNum and, once all succeed, calls addGrow to send the post; the presenter's answer comes
 * back through onLoadComplete. The counters, objectKey and the popup's views are state shared
 * across these steps.
 */
package com.velneto.ui.growing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.grow.GrowAddPresenter;
import com.velneto.ui.util.LebaoDataBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description :成长记录添加页面
 */

public class GrowAddActivity extends AppCompatActivity implements ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_content_tv)
    EditText mContentEt;
    @InjectView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @InjectView(R.id.id_imgs_lin)
    LinearLayout mImgsLin;
    @InjectView(R.id.id_videothumb_img)
    ImageView mVideothumbImg;
    @InjectView(R.id.id_playvideo_img)
    ImageView mPlayvideoImg;
    @InjectView(R.id.id_video_lin)
    FrameLayout mVideoLin;
    @InjectView(R.id.id_add_music_lin)
    LinearLayout mMusicLin;
    @InjectView(R.id.id_music_name)
    TextView mMusicName;
    @InjectView(R.id.id_more_unselect_view)
    View mMoreUnselectView;
    @InjectView(R.id.id_more_selected_view)
    View mMoreSelectedView;
    @InjectView(R.id.id_height_tv)
    EditText mHeightTv;
    @InjectView(R.id.id_weight_tv)
    EditText mWeightTv;
    @InjectView(R.id.id_more_lay)
    LinearLayout mMoreLay;
    @InjectView(R.id.id_grow_sync_view)
    View mGrowSyncView;
    @InjectView(R.id.id_notice)
    TextView mNotice;

    /**
     * Local paths or remote addresses of the post's images; also the adapter's data.
     */
    private List<String> mDataList = new ArrayList<>();
    private GrowAddAdapter mAdapter;
    private UserInfoModel user;
    /**
     * Expected to be one of MainActivity, HomeCommunityNewAdapter or CommonChooseVideoActivity; it
     * decides which extras are read and which upload path checkData takes.
     */
    private String from;    //跳转过来的界面
    private String imgs;    //传过来的图片列表
    private MaterialDialog waitDialog;
    private String musicName = "";
    private String musicUrl = "";
    /**
     * Index of the chosen music track, -1 when none; passed to the music chooser and read back
     * from its result.
     */
    private int position = -1;
    private String type;    //内容类型
    /**
     * Only filled from picker results when from is HomeCommunityNewAdapter: the picked entries
     * whose path has no "http" in it.
     */
    private List<String> mCollectPicList = new ArrayList<>();   //本地收藏的图片

    private Context mContext;
    private GrowAddPresenter mPresenter;
    private String contentStr;
    private String hightStr;
    private String weghtStr;
    /**
     * Number of uploads expected in the current send.
     */
    private int updataNum = 0;
    /**
     * Counts every finished upload, failed or not, so the batch is complete once it reaches
     * updataNum.
     */
    private int updataSusNum = 0;
    private UpdataImgUtils mUpdataImgUtils;     //上传图片Utils
    private boolean isupdataAllSus = true;      //上传图片是否全部成功
    private String bucketName = "jaltaria-img";
    /**
     * Storage keys sent with the post; checkData fills it in the same order as the file list
     * handed to the uploader.
     */
    private List<String> objectKey = new ArrayList<>();
    /**
     * Keys generated for the local pictures in mCollectPicList, consumed in order by
     * onUpdataImgResult.
     */
    private List<String> collectObjectKey = new ArrayList<>();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private PopupWindow mPopupWindow;
    private View mPopupwindView;
    ImageView updataImg;
    TextView updataprogress;
    TextView updataState;
    TextView confirm;
    boolean moreState = false;      //是否展开更多设置  false 收起 true 展开
    boolean syncState = false;      //是否同步  false 不同步 true 同步
    private boolean bl = true;
    /**
     * A no-argument Handler is bound to the thread that creates the activity, so upload callbacks
     * can hand their view updates over through it: what 1 refreshes the progress text, what 2
     * shows the failure state.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {// 进度更新
                // With updataNum 3 and updataSusNum 1 the text reports 1 uploaded and 2 remaining.
                updataprogress.setText("已上传" + updataSusNum + "张，还剩" + (updataNum - updataSusNum)
                        + "张");
            } else if (msg.what == 2) {
                // The wait dialog is only showing on the video path, so the video-failure Snackbar
                // appears only there; the popup views below are updated either way.
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                    Snackbar.make(mTitle, "视频上传失败，请重试", Snackbar.LENGTH_SHORT).show();
                }
                updataImg.setBackgroundResource(R.drawable.jaltaria_updataimg_fail);
                updataState.setText("图片上传失败");
                updataprogress.setText("网络开小差了，图片已上传" + updataSusNum + "张，剩"
                        + (updataNum - updataSusNum) + "张，请继续上传");
                // Confirm stays hidden during uploads and is revealed only here so the user can
                // close the popup after a failure.
                confirm.setVisibility(View.VISIBLE);
            }
        }
    };
    private String videoPath;
    private String videoThumbPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grow_add_activity_layout);
        ButterKnife.inject(this);
        // processBundle must run before initView, which reads type, from, imgs and the video paths
        // it sets; finish() calls inside it only schedule closing, so the rest of onCreate still
        // runs.
        processBundle();
        mContext = this;
        mPresenter = new GrowAddPresenter(this);
        // user and mPresenter must both be set before getBgmList, which reads the user's token
        // through the presenter.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        getBgmList();
        initView();

        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        // 等待对话框返回键监听
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back while the wait dialog has focus cancels pending uploads and the HTTP
                // request; returning false leaves the key event unconsumed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    mUpdataImgUtils.cancelUpdata();
                    mPresenter.closeHttp();
                    dialog.dismiss();
                }
                return false;
            }
        });
        // Must run before any send, because it assigns updataprogress, updataState, updataImg and
        // confirm, which checkData and the handler write to.
        initPopupwindow();
    }

    /**
     * 解析传递过来的参数
     */
    private void processBundle() {
        from = getIntent().getStringExtra("from");
        type = getIntent().getStringExtra("type");
        // from and type are dereferenced directly, so the launching intent is expected to carry
        // both extras.
        if (from.equals("MainActivity")) {
            //主界面传过来的参数
            // type:imgs 发布日志  video 发布视频
            if (type.equals("imgs")) {
                // imgs is an '&'-separated path string split into mDataList later by initView.
                imgs = getIntent().getStringExtra("imgs");
            } else if (type.equals("video")) {
                videoPath = getIntent().getStringExtra("videoPath");
                videoThumbPath = getIntent().getStringExtra("videoThumbPath");
                if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(videoThumbPath)) {
                    finish();
                }
                // Video posts hide the music row, so no music can be chosen for them.
                mMusicLin.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (from.equals("HomeCommunityNewAdapter")) {
            if (type.equals("imgs")) {
                mDataList = getIntent().getStringArrayListExtra("imgList");
                // Both fields now refer to the same list object, so edits to either show in both,
                // including those onUpdataImgResult makes to objectKey.
                objectKey = mDataList;
            } else if (type.equals("video")) {
                videoPath = getIntent().getStringExtra("videoPath");
                objectKey.add(videoPath);
                videoThumbPath = getIntent().getStringExtra("videoThumbPath");
                if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(videoThumbPath)) {
                    finish();
                }
                mMusicLin.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (from.equals("CommonChooseVideoActivity")) {
            videoPath = getIntent().getStringExtra("videoPath");
            objectKey.add(videoPath);
            videoThumbPath = getIntent().getStringExtra("videoThumbPath");
            if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(videoThumbPath)) {
                finish();
            }
            mMusicLin.setVisibility(View.GONE);
        }
    }

    /**
     * 获取BGM列表
     */
    private void getBgmList() {
        mPresenter.getBgmList(mContext, user.getData().getToken());
    }

    /**
     * 添加成长日志
     */
    private void addGrow() {
        // Builds the key list as a JSON-style array by string concatenation: keys a and b give
        // "[\"a\",\"b\"," and the trailing comma is then cut before "]" is added; the size check
        // guarantees there is a comma to cut.
        if (type.equals("imgs")) {
            if (objectKey.size() > 0) {
                String objectKeyStr = "[";
                for (String item : objectKey) {
                    objectKeyStr += "\"" + item + "\",";
                }
                objectKeyStr = objectKeyStr.substring(0, objectKeyStr.length() - 1);
                objectKeyStr += "]";
                // The media-type argument is "0" for images and "1" for video, sync is sent as "1"
                // or "0", and weight is passed before height.
                mPresenter.addGrow(mContext, user.getData().getToken(), contentStr, objectKeyStr, "0", musicUrl, syncState ? "1" : "0", weghtStr, hightStr);
            } else {
                mPresenter.addGrow(mContext, user.getData().getToken(), contentStr, "", "0", musicUrl, syncState ? "1" : "0", weghtStr, hightStr);
            }
        } else if (type.equals("video")) {
            if (objectKey.size() > 0) {
                String objectKeyStr = "[\"" + objectKey.get(0) + "\"]";
                mPresenter.addGrow(mContext, user.getData().getToken(), contentStr, objectKeyStr, "1", musicUrl, syncState ? "1" : "0", weghtStr, hightStr);
            } else {
                // A video post with no keys is sent with an empty key string and media type "0",
                // the same as a text-only post.
                mPresenter.addGrow(mContext, user.getData().getToken(), contentStr, "", "0", musicUrl, syncState ? "1" : "0", weghtStr, hightStr);
            }
        }
    }

    /**
     * 检查数据
     */
    private void checkData() {
        contentStr = mContentEt.getText().toString().trim();
        hightStr = mHeightTv.getText().toString().trim();
        weghtStr = mWeightTv.getText().toString().trim();
        // Text is mandatory, while height and weight are checked only when filled in; unparseable
        // input falls back to 0 and so fails its range check.
        if (TextUtils.isEmpty(contentStr)) {
            Snackbar.make(mTitle, "发点什么吧！", Snackbar.LENGTH_SHORT).show();
            return;
        } else if (!TextUtils.isEmpty(hightStr) && parseNumberOr(hightStr, 0) < 50) {
            Snackbar.make(mTitle, "请输入正确的身高", Snackbar.LENGTH_SHORT).show();
            return;
        } else if (!TextUtils.isEmpty(weghtStr) && (parseNumberOr(weghtStr, 0) <= 5 || parseNumberOr(weghtStr, 0) > 70)) {
            Snackbar.make(mTitle, "请输入正确的体重", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // For posts from the community list only local pictures are uploaded; entries already
        // holding a remote address are kept as they are and swapped into keys later in
        // onUpdataImgResult.
        if (from == null || from.equals("HomeCommunityNewAdapter")) {
            // 只上传本地收藏的图片
            if (mCollectPicList.size() > 0) {
                collectObjectKey.clear();
                long curTime = System.currentTimeMillis();
                String data = sdf.format(new Date(curTime));
                for (int i = 0; i < mCollectPicList.size(); i++) {
                    // Keys are "grow-up/" plus date, user id, current millis, "a" and the index,
                    // so picture 2 of a GIF ends in "a2.gif"; the .gif test matches that text
                    // anywhere in the path.
                    if (mCollectPicList.get(i).contains(".gif")) {
                        collectObjectKey.add("grow-up/" + data + user.getData().getId()
                                + curTime + "a" + i + ".gif");
                    } else {
                        collectObjectKey.add("grow-up/" + data + user.getData().getId()
                                + curTime + "a" + i + ".jpg");
                    }
                }
                isupdataAllSus = true;
                updataNum = mCollectPicList.size();
                updataSusNum = 0;
                // Counters and progress text are reset before the batch starts so a retry does not
                // inherit the previous run's counts.
                updataprogress.setText("已上传" + updataSusNum + "张，还剩"
                        + (updataNum - updataSusNum) + "张");
                mUpdataImgUtils.updataImgs(bucketName, collectObjectKey, mCollectPicList);
                mPopupWindow
                        .showAtLocation(mPopupwindView, Gravity.CENTER, 0,
                                0);
            } else {
                addGrow();
            }
        } else {
            if (type.equals("imgs")) {
                // Here every picture in mDataList is uploaded under a new key, replacing whatever
                // objectKey held.
                if (mDataList.size() > 0) {
                    objectKey.clear();
                    long curTime = System.currentTimeMillis();
                    String data = sdf.format(new Date(curTime));
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).contains(".gif")) {
                            objectKey.add("grow-up/" + data + user.getData().getId()
                                    + curTime + "a" + i + ".gif");
                        } else {
                            objectKey.add("grow-up/" + data + user.getData().getId()
                                    + curTime + "a" + i + ".jpg");
                        }
                    }
                    isupdataAllSus = true;
                    updataNum = mDataList.size();
                    updataSusNum = 0;
                    updataprogress.setText("已上传" + updataSusNum + "张，还剩"
                            + (updataNum - updataSusNum) + "张");
                    mUpdataImgUtils.updataImgs(bucketName, objectKey, mDataList);
                    mPopupWindow
                            .showAtLocation(mPopupwindView, Gravity.CENTER, 0,
                                    0);
                } else {
                    // 没照片，直接执行添加
                    waitDialog.show();
                    // Clearing objectKey makes addGrow send an empty key string for a text-only
                    // post.
                    objectKey.clear();
                    addGrow();
                }
            } else if (type.equals("video")) {
                objectKey.clear();
                long curTime = System.currentTimeMillis();
                String data = sdf.format(new Date(curTime));
                // Video and thumbnail share one key stem and differ only in extension; objectKey
                // and filePathList are kept in the same order so the uploader pairs key 0 with the
                // video and key 1 with the thumbnail.
                objectKey.add("k-course/" + data + user.getData().getId()
                        + curTime + "a" + 0 + ".mp4");
                objectKey.add("k-course/" + data + user.getData().getId()
                        + curTime + "a" + 0 + ".jpg");
                List<String> filePathList = new ArrayList<>();
                filePathList.add(videoPath);
                filePathList.add(videoThumbPath);
                isupdataAllSus = true;
                // Exactly two uploads are expected: the video and its thumbnail.
                updataNum = 2;
                updataSusNum = 0;
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                // The video path shows the wait dialog instead of the progress popup.
                waitDialog.show();
                mUpdataImgUtils.updataImgs(bucketName, objectKey, filePathList);
            }
        }
    }

    /**
     * Returns the fallback instead of throwing, so checkData's range tests treat text that cannot
     * be parsed as 0.
     */
    private static double parseNumberOr(String s, double fallback) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void initView() {
        mTitle.setText("成长圈");
        mRightText.setText("发送");
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.VISIBLE);

        setMoreSelect(moreState);
        mGrowSyncView.setSelected(syncState);

        // 输入框键盘
        mHeightTv.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        mWeightTv.setInputType(EditorInfo.TYPE_CLASS_PHONE);

        if (type.equals("imgs")) {
            mImgsLin.setVisibility(View.VISIBLE);
            mVideoLin.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(imgs)) {
                // "a.jpg&b.jpg" becomes two entries; these are appended after any list already
                // placed in mDataList by processBundle.
                String[] imgStrs = imgs.split("&");
                for (int i = 0; i < imgStrs.length; i++) {
                    mDataList.add(imgStrs[i]);
                }
            }
            // The adapter's last flag is true only for posts coming from the community list.
            if (!from.equals("HomeCommunityNewAdapter")) {
                mAdapter = new GrowAddAdapter(this,mDataList, mImgsRecy, false);
            } else {
                mAdapter = new GrowAddAdapter(this,mDataList, mImgsRecy, true);
            }
            mImgsRecy.setAdapter(mAdapter);
        } else if (type.equals("video")) {
            mImgsLin.setVisibility(View.GONE);
            mVideoLin.setVisibility(View.VISIBLE);
            // The thumbnail is loaded with ".mp4" in its path replaced by ".jpg".
            Glide.with(this).load(videoThumbPath.replace(".mp4", ".jpg")).into(mVideothumbImg);
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_add_music_lin, R.id.id_more_lin, R.id.id_grow_sync_lin})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                Utils.closeInputPad(this);
                finish();
                break;
            case R.id.id_rightLay:
                // Besides the listener's debouncing, a fast-double-click check here stops a second
                // send from starting another upload batch.
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                Utils.closeInputPad(this);
                checkData();
                break;
            case R.id.id_more_lin:
                Utils.closeInputPad(this);
                moreState = !moreState;
                // Toggles the extra height and weight section and its arrow indicator together.
                setMoreSelect(moreState);
                break;
            case R.id.id_grow_sync_lin:
                syncState = !syncState;
                mGrowSyncView.setSelected(syncState);
                break;
            case R.id.id_add_music_lin:
                // The current position is passed so the chooser can mark the track already chosen;
                // the result comes back under request code 1003.
                startActivityForResult(new Intent(this, GrowChooseMusicActivity.class).putExtra("position", position), 1003);
                break;
            default:
                break;
        }
    }

    /**
     * Shows exactly one of the two indicator views and shows the height and weight section only
     * when expanded.
     */
    private void setMoreSelect(boolean moreState) {
        if (moreState) {
            mMoreSelectedView.setVisibility(View.VISIBLE);
            mMoreUnselectView.setVisibility(View.GONE);
            mMoreLay.setVisibility(View.VISIBLE);
        } else {
            mMoreSelectedView.setVisibility(View.GONE);
            mMoreUnselectView.setVisibility(View.VISIBLE);
            mMoreLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Both result paths close the wait dialog first so the user can see the message that
        // follows.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            bl = true;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) object;
            bl = false;
            Snackbar.make(mTitle, model.getData(), Snackbar.LENGTH_SHORT).show();
            // The background thread sets the result, then waits one second so the success Snackbar
            // stays visible before the screen closes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setResult(RESULT_OK);
                        Thread.sleep(1000);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // Only closes the wait dialog; the typed result is otherwise ignored here.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                // Request 1001 replaces the picture list; for community-list posts the entries
                // without "http" are collected as the local pictures that checkData will upload.
                List<String> images = data.getStringArrayListExtra("select_result");
                mDataList.clear();
                mDataList.addAll(images);
                if (from != null && from.equals("HomeCommunityNewAdapter")) {
                    // 本地收藏的图片
                    mCollectPicList.clear();
                    for (String picPath : mDataList) {
                        if (!picPath.contains("http")) {
                            mCollectPicList.add(picPath);
                        }
                    }
                }
                // refreshData gets the same list instance mDataList holds, which objectKey may
                // also share.
                mAdapter.refreshData(mDataList);
            } else if (requestCode == 1002) {
                // Request 1002 also replaces the picture list but leaves mCollectPicList as it
                // was.
                List<String> images = (List<String>) data.getSerializableExtra("imgList");
                mDataList.clear();
                mDataList.addAll(images);
                mAdapter.refreshData(mDataList);
            } else if (requestCode == 1003) {
                musicName = data.getStringExtra("musicName");
                musicUrl = data.getStringExtra("musicUrl");
                position = data.getIntExtra("position", -1);
                mMusicName.setText(musicName);
            }
        }
    }

    @Override
    public void onUpdataImgResult(String key, boolean state) {
        // A single failure marks the whole batch failed, yet it is still counted so the batch can
        // finish.
        if (!state) {
            isupdataAllSus = false;
        }
        handler.sendEmptyMessage(1);
        updataSusNum++;
        if (updataSusNum >= updataNum && isupdataAllSus) {
            // 上传图片全部成功
            if (mCollectPicList.size() > 0) {
                int collectObjectKeyId = 0;
                for (int i = 0; i < objectKey.size(); i++) {
                    if (!objectKey.get(i).contains("http")) {
                        objectKey.remove(i);
                        objectKey.add(i, collectObjectKey
                                .get(collectObjectKeyId));
                        collectObjectKeyId++;
                    }
                }
            }
            addGrow();
        } else if (updataSusNum >= updataNum) {
            // 上传图片失败
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes a showing wait dialog and consumes the key; otherwise normal
            // handling, which can close the activity, applies.
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(
                R.layout.jaltaria_updataimg_pop, null);
        // A full-screen popup; the true argument makes it focusable so it takes touch and key
        // input while open.
        mPopupWindow = new PopupWindow(mPopupwindView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(mPopupwindView);
        mPopupWindow.setOutsideTouchable(true);
        confirm = (TextView) mPopupwindView.findViewById(R.id.id_confirm);
        TextView cancel = (TextView) mPopupwindView
                .findViewById(R.id.id_cancel);
        updataImg = (ImageView) mPopupwindView
                .findViewById(R.id.id_updata_img_notice);
        updataprogress = (TextView) mPopupwindView
                .findViewById(R.id.id_updata_progress);
        updataState = (TextView) mPopupwindView
                .findViewById(R.id.id_updata_state);
        confirm.setVisibility(View.GONE);

        // 确认，关闭弹窗
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // 取消
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Zeroing both counters and cancelling uploads ends the current batch; a later
                // send resets them again in checkData.
                updataSusNum = 0;
                updataNum = 0;
                mUpdataImgUtils.cancelUpdata();
                mPopupWindow.dismiss();
            }
        });
    }

}
