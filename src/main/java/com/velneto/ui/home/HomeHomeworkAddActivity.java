/*
 * Shows one task to a user, with its title, text, poster, time and pictures taken from the
 * launching intent, and lets the user write an answer and attach one kind of resource (up to nine
 * images, a recording or a captured video) before submitting. A tap on the right-hand layout leads
 * to checkData, which builds remote object keys and hands the local files to the upload helper.
 * onUpdataImgResult counts the per-file callbacks and, once all have succeeded, calls
 * submitHomework, which sends the keys through the presenter; onLoadComplete then reports the
 * result and closes the screen on success. The attachment state (mDataList, videoPath,
 * audioFileStr), the upload counters and the bb flag are shared across these callbacks. The add
 * buttons are hidden once any resource is chosen, which keeps the kinds exclusive.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.SaveImgUtils;
import com.velneto.common.ThumbImgUtil;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeWorkListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeCoursePresenter;
import com.velneto.ui.common.CommonAudioActivity;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

public class HomeHomeworkAddActivity extends AppCompatActivity implements ILoadPVListener,UpdataImgUtils.UpdataImgCallBack ,WorkAddImgsAdapter.OperCallBack{
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_userpic_img)
    ImageView mUserImg;
    @InjectView(R.id.id_add_type)
    ImageView mAddType;
    @InjectView(R.id.id_name_tv)
    TextView mUserName;
    @InjectView(R.id.id_time_tv)
    TextView mTimeTv;
    @InjectView(R.id.id_work_title)
    TextView mTitleTv;
    @InjectView(R.id.id_content_tv)
    TextView mContentTv;
    @InjectView(R.id.id_print_textlength)
    TextView mPrintTextLength;
    @InjectView(R.id.id_imgs_lin)
    LinearLayout mImgsLin;
    @InjectView(R.id.id_oneimg_img)
    ImageView mOneImgImg;
    @InjectView(R.id.id_imgs_work_recy)
    RecyclerView mImgsWorkRecy;
    @InjectView(R.id.id_content_ed)
    EditText mContentEt;
    @InjectView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @InjectView(R.id.id_add_audio)
    LinearLayout mAddAudio;
    @InjectView(R.id.id_add_pic)
    LinearLayout mAddPic;
    @InjectView(R.id.id_add_video)
    LinearLayout mAddVideo;
    @InjectView(R.id.id_res_fr)
    FrameLayout mResFr;
    @InjectView(R.id.id_res_img)
    ImageView mResImg;
    @InjectView(R.id.id_delpic_img)
    ImageView mDelpicImg;

    /**
     * The wait dialog stays up during uploading and submitting; it is dismissed by onLoadComplete,
     * by the upload-failure path, or by the back key.
     */
    private MaterialDialog waitDialog;
    private WorkAddImgsAdapter mAdapter;
    /**
     * Holds the local paths of the picked images; the adapter is given this same list instance,
     * and onActivityResult refills it before calling refreshData.
     */
    private List<String> mDataList = new ArrayList<String>();
    private HomeCoursePresenter mPresenter;
    private File audioFile;
    private MediaRecorder mediaRecorder = new MediaRecorder();
    private MediaPlayer mediaPlayer;
    /**
     * 0 means there is no recording yet, so tapping the audio button opens the recorder (request
     * 109); 1 means a recording exists, so a tap plays it back.
     */
    private int isHaveAudio = 0;
    /**
     * checkData tests these in a fixed order (images, then videoPath, then audioFileStr), and the
     * first one present decides what gets uploaded.
     */
    private String audioFileStr,videoPath,videoThumbPath;
    private UserInfoModel user;
    /**
     * Set by checkData to "0" for images, "1" for video or "2" for audio; the branch with no
     * attachment leaves it untouched, so it is "" on a first submit.
     */
    private String res_type  = "";
    private Context mContext;
    private RequestManager manager;
    private String contentStr,homework_id,titleStr;
    /**
     * Replaced in processBundle by the task's pictures from the intent, which may be null;
     * initView checks for null and for empty.
     */
    private List<HomeWorkListModel.DataBean.PiclistBeanX> piclist = new ArrayList<>();
    /**
     * While this is true the submit tap is accepted; submitHomework clears it and an error result
     * sets it back, which blocks duplicate submissions.
     */
    boolean bb = true;
    private String bucketName = "jaltaria-img";
    /**图片上传工具类**/
    private UpdataImgUtils mUpdataImgUtils;
    /**图片上传-后图片url地址的集合**/
    List<String> objectKey = new ArrayList<>();
    /**
     * Produces a date segment that ends in "/", so in each object key it works as a folder level.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");
    /**
     * updataNum is the number of files in the current upload, and updataSusNum counts every
     * callback for it, whether it succeeded or failed.
     */
    int updataNum = 0;
    int updataSusNum = 0;
    /**
     * Turns false as soon as any file's upload reports failure; checkData resets it to true before
     * each batch.
     */
    boolean isupdataAllSus = true;
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the views must be injected before processBundle writes into them,
        // mContext must be set before the circle transform uses it, and the presenter, Glide
        // manager and user must all exist before initView or any submit.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_homeworkadd_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        processBundle();
        mPresenter = new HomeCoursePresenter(this);
        manager = Glide.with(mContext);
        manager.onLowMemory();
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        initView();
    }
    /**
     * Reads the task fields from the launching intent and fills the header views with them.
     */
    private void processBundle(){
        homework_id = getIntent().getStringExtra("homework_id");
        titleStr = getIntent().getStringExtra("titleStr");
        // finish() only schedules the closing, so the remaining lines still run with whatever
        // extras are present.
        if (TextUtils.isEmpty(homework_id)){
            finish();
        }
        mTitleTv.setText("     "+titleStr);
        mContentTv.setText(getIntent().getStringExtra("contentStr"));
        Glide.with(this).load(Api.getUrl(getIntent().getStringExtra("user_pic"))).placeholder(R.drawable.user_default_circular_icon).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).sizeMultiplier(0.6f)
                .into(mUserImg);
        mUserName.setText(getIntent().getStringExtra("user_name"));
        mTimeTv.setText(getIntent().getStringExtra("time"));
        // The value "1" shows the teacher badge; any other value shows the other logo.
        if (getIntent().getStringExtra("addType").equals("1")){
            mAddType.setBackgroundResource(R.drawable.teacher_logo);
        }else{
            mAddType.setBackgroundResource(R.drawable.yuanzhang_logo);
        }
        // The cast list can be null when the extra is missing; initView handles both null and
        // empty.
        piclist = (List<HomeWorkListModel.DataBean.PiclistBeanX>) getIntent().getSerializableExtra("piclist");
    }
    /**
     * Sets the title bar and the image grid for the answer, then shows the task's own pictures in
     * either single-image or grid form.
     */
    private void initView() {
        mTitle.setText("亲子任务");
        Log.d("TAG","亲自任务");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
        // The adapter gets mDataList itself, a limit of 9, and this activity as its OperCallBack,
        // which it calls back through onOper.
        mAdapter = new WorkAddImgsAdapter(this,mDataList,mImgsRecy,9,this);
        mImgsRecy.setAdapter(mAdapter);
        // Links the answer field to the length label, with 200 as the limit.
        CommonUtil.EdidTextListen(mContentEt,mPrintTextLength,200);
        mUpdataImgUtils = new UpdataImgUtils(this,mContext);
        if (waitDialog == null){
            waitDialog = MaterialDialogUtils.createWaitDialog(this,R.string.common_please_wait);
        }
        /**点击返回键关闭对话框**/
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // A back press inside the dialog cancels the pending uploads and the HTTP request
                // before dismissing; returning false still lets the key go to default handling.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK){
                    mUpdataImgUtils.cancelUpdata();
                    mPresenter.closeHttp();
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
        //判断是否有图片：有时把第一组图显示为多图展示模式，没有时隐藏
        if (piclist != null && piclist.size() != 0){
            //当只有一张图片时，显示大图；多张图片时，则直接显示9宫格图
            if (piclist.size() == 1){
                mImgsLin.setVisibility(View.VISIBLE);
                mOneImgImg.setVisibility(View.VISIBLE);
                mImgsWorkRecy.setVisibility(View.GONE);
                // A single picture is requested at 100dp by 100dp through Api.getUrl.
                manager.load(Api.getUrl(piclist.get(0).getRes(), Utils.dip2px(mContext, 100),Utils.dip2px(mContext, 100))).placeholder(R.drawable.default_pic_icon).dontAnimate().into(mOneImgImg);
                //点击查看大图
                mOneImgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pager is given a one-item list with index 0 and is_local false,
                        // because the image is remote.
                        List<String> imgList = new ArrayList<>();
                        imgList.add(piclist.get(0).getRes());
                        mContext.startActivity(new Intent(mContext, ComonPicPagerActivity.class).putExtra("imgs", piclist.get(0).getRes()).putExtra("imgList",(Serializable) imgList).putExtra("img_index",0).putExtra("is_local",false));
                    }
                });
            }else if (piclist.size() > 1){
                mImgsLin.setVisibility(View.VISIBLE);
                mOneImgImg.setVisibility(View.GONE);
                mImgsWorkRecy.setVisibility(View.VISIBLE);
                List<String> dataList = new ArrayList<String>();
                // Collects only the resource strings, because the grid adapter takes plain paths.
                for (int i = 0; i < piclist.size(); i++){
                    dataList.add(piclist.get(i).getRes());
                }
                AlbumImgsAdapter adapter = new AlbumImgsAdapter(this,dataList,mImgsWorkRecy);
                mImgsWorkRecy.setAdapter(adapter);
            }
        }else{
            mImgsLin.setVisibility(View.GONE);
        }
    }

    /**提交亲子任务**/
    private void submitHomework(){
        // Cleared before the request is sent, so further submit taps are ignored until
        // onLoadComplete reports an error.
        bb = false;
        if (objectKey.size() > 0){
            // Builds a JSON-style array text; with keys k1 and k2 the loop yields ["k1","k2", and
            // the substring below removes the trailing comma, giving ["k1","k2"].
            String objectKeyStr = "[";
            for (String item : objectKey ){
                objectKeyStr = objectKeyStr + "\""+item + "\",";
            }
            objectKeyStr = objectKeyStr.substring(0, objectKeyStr.length() - 1);
            objectKeyStr = objectKeyStr+ "]";
            mPresenter.addHomeWork(mContext,user.getData().getToken(),homework_id,contentStr,objectKeyStr,res_type);
        }else{
            // When nothing was uploaded, an empty string is sent in place of the key array.
            mPresenter.addHomeWork(mContext,user.getData().getToken(),homework_id,contentStr,"",res_type);
        }
    }
    @OnClick({R.id.id_leftLay,R.id.id_add_audio,R.id.id_add_pic,R.id.id_add_video,R.id.id_delpic_img,R.id.id_rightLay})void click(View view){
        switch (view.getId()){
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_add_audio://语音
                // 109 is the request code that onActivityResult treats as a finished recording.
                if(isHaveAudio == 0){
                    startActivityForResult(new Intent(this, CommonAudioActivity.class),109);
                }else  if (isHaveAudio == 1){
                    if(mediaRecorder != null){
                        mediaRecorder.reset();
                    }
                    if (audioFile != null && audioFile.exists()){
                        // Releases any earlier player, so repeated taps do not leave several
                        // players holding the audio.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                            mediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mediaPlayer.start();
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                // setTitle changes the activity's title text once playback ends.
                                setTitle("录音播放完毕.");
                            }
                        });
                    }
                }
                break;
            case R.id.id_add_pic://图片
                //请求预览页
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                int selectedMode =  1;
                //是否显示拍照
                intent.putExtra("show_camera", true);
                //是否显示预览文字
                intent.putExtra("show_text",false);
                // 最大可选择图片数量
                intent.putExtra("max_select_count", 9);
                // 选择模式
                intent.putExtra("select_count_mode", selectedMode);
                // 默认选择
                if(mDataList != null && mDataList.size()>0){
                    // The cast works because mDataList was created as an ArrayList; it preselects
                    // the current images in the picker.
                    intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                }
                // 1001 is handled in onActivityResult, where the picked paths replace mDataList.
                startActivityForResult(intent, 1001);
                break;
            case R.id.id_add_video://视频
                reconverIntent();
                break;
            case R.id.id_delpic_img://删除资源
                // Clears every kind of attachment and shows all three add buttons again, so the
                // user can choose a different kind.
                isHaveAudio = 0;
                mDataList.clear();
                videoPath = "";
                videoThumbPath = "";
                audioFileStr = "";
                mAddPic.setVisibility(View.VISIBLE);
                mAddAudio.setVisibility(View.VISIBLE);
                mAddVideo.setVisibility(View.VISIBLE);
                mResFr.setVisibility(View.GONE);
                break;
            case R.id.id_rightLay:
                // Ignores the tap while a submission is already in progress.
                if (bb) {
                    checkData();
                }
                break;
        }
    }
    /**
     * Checks that an answer was written, then picks one attachment kind in priority order and
     * either uploads it or submits at once.
     */
    private void checkData(){
        contentStr = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)){
            Snackbar.make(mTitle,"请填写任务完成情况",Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (mDataList.size() > 0){//有图片
            res_type = "0";
            objectKey.clear();
            long curTime = System.currentTimeMillis();
            String data = sdf.format(new Date(curTime));
            for (int i = 0;i < mDataList.size();i++) {
                // Each key is "k-course/", the date folder, the user id, the current millis, "a",
                // the index and ".jpg"; for two images the keys end "a0.jpg" and "a1.jpg", so they
                // share one timestamp and differ only by index.
                objectKey.add("k-course/" + data + user.getData().getId() +curTime+ "a"+i+".jpg");
            }
            isupdataAllSus = true;
            // Set to the file count so that onUpdataImgResult knows when the last callback has
            // arrived.
            updataNum = mDataList.size();
            updataSusNum = 0;
            if (waitDialog == null){
                waitDialog = MaterialDialogUtils.createWaitDialog(this,R.string.common_please_wait);
            }
            waitDialog.show();
            // The keys and local paths are matched by position, so objectKey must be built in the
            // same order as mDataList.
            mUpdataImgUtils.updataImgs(bucketName,objectKey,mDataList);
        }else  if (videoPath != null && videoPath != ""){//有视频
            // A video yields one key that ends in "a0.mp4", and its single path is wrapped in a
            // list so the same upload call can be used.
            res_type = "1";
            objectKey.clear();
            long curTime = System.currentTimeMillis();
            String data = sdf.format(new Date(curTime));
            objectKey.add("k-course/" + data + user.getData().getId() +curTime+ "a0"+".mp4");
            List<String> filePathList = new ArrayList<>();
            filePathList.add(videoPath);
            isupdataAllSus = true;
            updataNum = 1;
            updataSusNum = 0;
            if (waitDialog == null){
                waitDialog = MaterialDialogUtils.createWaitDialog(this,R.string.common_please_wait);
            }
            waitDialog.show();
            mUpdataImgUtils.updataImgs(bucketName,objectKey,filePathList);
        }else if (audioFileStr != null && audioFileStr != ""){//语音
            res_type = "2";
            mDataList.clear();
            // The audio path goes in its own list so the same upload call can be reused, and
            // updataNum becomes 1.
            List<String> filePathList = new ArrayList<>();
            filePathList.add(audioFileStr);
            objectKey.clear();
            long curTime = System.currentTimeMillis();
            String data = sdf.format(new Date(curTime));
            // The recording's key ends in "a1.wav".
            objectKey.add("k-course/" + data + user.getData().getId() +curTime+ "a1"+".wav");
            isupdataAllSus = true;
            updataNum = filePathList.size();
            updataSusNum = 0;
            if (waitDialog == null){
                waitDialog = MaterialDialogUtils.createWaitDialog(this,R.string.common_please_wait);
            }
            waitDialog.show();
            mUpdataImgUtils.updataImgs(bucketName,objectKey,filePathList);
        }else{//都没有
            if (waitDialog == null){
                waitDialog = MaterialDialogUtils.createWaitDialog(this,R.string.common_please_wait);
            }
            waitDialog.show();
            objectKey.clear();
            submitHomework();
        }
    }
    @Override
    public void onLoadComplete(Object object) {
        //视图动画停止----------------
        if (waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel){
            HttpErrorModel errorModel = (HttpErrorModel)object;
            // Lets the user submit again after the server reports an error.
            bb = true;
            Snackbar.make(mTitle,errorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
        }else if (object instanceof HttpSuccessModel){
            Snackbar.make(mTitle,"亲子任务提交成功！",Snackbar.LENGTH_LONG).show();
            // RESULT_OK tells the launching screen that a submission was made.
            setResult(RESULT_OK);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits one second on a separate thread so the success snackbar can be
                        // seen before the screen closes.
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class returnType) {

    }

    /**activity接收回调**/
    @Override
    protected void onActivityResult(int reconverCode,int resultCode, Intent data) {
        super.onActivityResult(reconverCode, resultCode, data);
        // Only RESULT_OK results are processed; the one exception is a non-OK 3007, which clears
        // videoPath below.
        if(resultCode == RESULT_OK){
            if (reconverCode == 1001){//获取图片
                //第一次进入移出之前的一些项布局
                mAddPic.setVisibility(View.GONE);
                mAddVideo.setVisibility(View.GONE);
                mAddAudio.setVisibility(View.GONE);
                mImgsRecy.setVisibility(View.VISIBLE);
                mResFr.setVisibility(View.GONE);
                List<String> images = data.getStringArrayListExtra("select_result");
                mDataList.clear();
                mDataList.addAll(images);
                mAdapter.refreshData(mDataList);
            }else if (reconverCode == 1002){//预览页返回
                // The preview screen returns the remaining paths under "imgList", and these
                // replace mDataList.
                List<String> images = (List<String>) data.getSerializableExtra("imgList");
                mDataList.clear();
                mDataList.addAll(images);
                mAdapter.refreshData(mDataList);
            }else if (reconverCode == 109){//录音
                // Marks that a recording exists and stores its path for checkData, then shows the
                // audio icon in the resource frame.
                isHaveAudio = 1;
                audioFileStr = data.getStringExtra("file");
                audioFile = new File(audioFileStr);
                mAddPic.setVisibility(View.GONE);
                mAddVideo.setVisibility(View.GONE);
                mAddAudio.setVisibility(View.GONE);
                mDelpicImg.setVisibility(View.VISIBLE);
                mResFr.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.jaltaria_audio_finsh).into(mResImg);
            } else if(reconverCode == 3007){//视频
                if (waitDialog == null){
                    waitDialog = MaterialDialogUtils.createWaitDialog(this,R.string.common_please_wait);
                }
                waitDialog.show();
                // The path is overridden from the result bundle only on SDK M or lower and only
                // when that bundle exists; otherwise videoPath keeps the path set by
                // getOutputMediaFile before capture.
                if (Build.VERSION.SDK_INT <=Build.VERSION_CODES.M && data != null && data.getBundleExtra("qupai.edit.result") != null){
                    videoPath = data.getBundleExtra("qupai.edit.result").getString("path");
                }
                if (!TextUtils.isEmpty(videoPath)){
                    // The thumbnail arrives as a Bitmap in msg.obj; the handler then switches the
                    // layout to show the video preview.
                    ThumbImgUtil.getVideoThumbnail(this, new Handler(){
                        @Override public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            //第一次进入移出之前的一些项布局
                            mAddPic.setVisibility(View.GONE);
                            mAddVideo.setVisibility(View.GONE);
                            mAddAudio.setVisibility(View.GONE);
                            mDelpicImg.setVisibility(View.VISIBLE);
                            mResFr.setVisibility(View.VISIBLE);
                            Bitmap bmp = null;
                            try {
                                bmp = (Bitmap) msg.obj;
                                // Keeps the digits after the seventh, so a 13-digit millis value
                                // gives a 6-digit suffix for the thumbnail file name.
                                String curtime = String.valueOf(System.currentTimeMillis()).substring(7);
                                videoThumbPath = SaveImgUtils.saveBitmap(bmp, "thumbnail" + curtime + ".jpg");
                                Glide.with(HomeHomeworkAddActivity.this).load(videoThumbPath).into(mResImg);
                                waitDialog.dismiss();
                            } catch (IOException e) {
                                e.printStackTrace();
                                waitDialog.dismiss();
                            }
                        }
                    },videoPath);
                }else{
                    Snackbar.make(mTitle,"添加失败，请重试！",Snackbar.LENGTH_SHORT).show();
                }
            }
        } else if (reconverCode == 3007) {
            videoPath = ""; // no video was taken
        }
    }

    @Override
    public void onUpdataImgResult(String key,boolean state) {
        if (!state){
            isupdataAllSus = false;
        }
        updataSusNum ++;
        // For example, with 3 images where the second fails, the third callback brings the count
        // to 3 of 3, but isupdataAllSus is false, so the failure branch runs instead of
        // submitHomework.
        if (updataSusNum >= updataNum && isupdataAllSus){//都已经请求过，并且都进入onSuccess方法
            //提交动态
            submitHomework();
        }else if (updataSusNum >= updataNum){//都已经请求过，有些图进入failure方法
            //动画停止
            if (waitDialog != null && waitDialog.isShowing()){
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle,"提交失败",Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onOper() {
        mAddVideo.setVisibility(View.VISIBLE);
        mAddPic.setVisibility(View.VISIBLE);
        mAddAudio.setVisibility(View.VISIBLE);
        mImgsRecy.setVisibility(View.GONE);
        mResFr.setVisibility(View.GONE);
    }
    /**
     * Starts video capture into a new file under DCIM, limited to 30 seconds at the high-quality
     * setting; the result comes back under request 3007.
     */
    public void reconverIntent() {
        File outputFile = getOutputMediaFile();
        //存储不可用时已提示，不再启动拍摄
        if (outputFile == null) {
            return;
        }
        // the camera app writes the video through the app's file provider (a file:// URI is refused)
        Uri fileUri = FileProvider.getUriForFile(this, "com.jaltaria", outputFile);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, 3007);
    }
    /**
     * "mounted" matches Environment.MEDIA_MOUNTED; without mounted storage the user gets a toast
     * and null is returned.
     */
    private File getOutputMediaFile() {
        if (!TextUtils.equals("mounted", Environment.getExternalStorageState())) {
            Toast.makeText(this, "请检查SDCard！", Toast.LENGTH_SHORT).show();
            return null;
        }
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "MyCameraApp");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // The timestamp has one-second resolution and names the file as VID_ followed by the
        // timestamp and ".mp4".
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "VID_"+ timeStamp + ".mp4");
        // videoPath is set here, before the capture starts (a cancelled capture clears it), and
        // checkData later reads it as the video to upload.
        videoPath = mediaStorageDir.getPath() + File.separator
                + "VID_"+ timeStamp + ".mp4";
        return mediaFile;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired here and in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the player and the recorder; the recorder is created with the activity, so it
        // exists even if nothing was ever recorded.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
