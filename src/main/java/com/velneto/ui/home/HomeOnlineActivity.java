/*
 * Shows the list of online cameras, plays a chosen stream through the adapter's player, and
 * reports traffic to the server so that playback can be stopped remotely. onCreate binds the
 * views, loads the saved user and starts log capture, then initView builds the adapter and
 * requests the list; the presenter answers through onLoadComplete, which either shows the no-data
 * panel or refills mDataList. When the adapter starts a camera it calls onStartMonitor, which
 * stores the session ids and a received-bytes baseline for the app's uid. Each onUpStreamFlow and
 * the final onStopMonitor post a byte delta to upUnitFlowHandler, which uploads it; failures and
 * refusals go through handler to stopPlay. onConfigurationChanged switches the player frame
 * between a 200dp strip and the full screen.
 */
package com.velneto.ui.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.ParseJsonUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.CameraMonitorModel;
import com.velneto.model.home.HomeOnlineModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeOnlinePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.LogcatHelper;
import com.velneto.ui.widget.JaltariaDialog;
import com.umeng.analytics.MobclickAgent;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摄像机列表
 */
public class HomeOnlineActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener, HomeOnlineAdapter.OnCameraMonitorListener {
    /**
     * The activity itself, used for resources, dialogs, the presenter and API calls.
     */
    private Context mContext = this;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightLay)
    LinearLayout idRightLay;
    @InjectView(R.id.id_title_lin)
    LinearLayout mTitleLin;
    @InjectView(R.id.id_xListView)
    XListView mXlistview;
    @InjectView(R.id.id_play_lin)
    FrameLayout mPlayLin;
    @InjectView(R.id.id_leftBtnImg1)
    ImageView mLeftBtnImg1;
    @InjectView(R.id.id_leftLay1)
    LinearLayout mLeftLay1;
    @InjectView(R.id.id_title1)
    TextView mTitle1;
    @InjectView(R.id.id_rightLay1)
    LinearLayout mRightLay1;
    @InjectView(R.id.id_title_lin1)
    LinearLayout mTitleLin1;
    @InjectView(R.id.id_nodata_lay)
    LinearLayout mNodataLay;
    @InjectView(R.id.id_nodata_iv)
    ImageView mNodataIv;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @InjectView(R.id.id_play)
    LinearLayout mPlay;

    /**
     * Created once on the first initData and dismissed in onLoadComplete whatever the outcome.
     */
    private MaterialDialog waitDialog;
    /**
     * The same list object is given to the adapter; onLoadComplete clears and refills it in place
     * rather than replacing it.
     */
    private List<HomeOnlineModel.DataBean> mDataList = new ArrayList<HomeOnlineModel.DataBean>();
    private HomeOnlineAdapter mAdapter;
    /**
     * Built at field init with this activity as listener, so list results come back through
     * onLoadComplete.
     */
    private HomeOnlinePresenter mPresenter = new HomeOnlinePresenter(this);

    /**
     * Set only in onConfigurationChanged; the left button and the back key read it to decide
     * between rotating back and leaving.
     */
    private boolean isFullscreen = false;

    private JaltariaDialog jaltariaDialog;
    private LogcatHelper instance;

    private UserInfoModel user;
    private String terminalId=""; //萤石云终端id
    private String qualityName="";//画质名称
    private String backPlafromQulityName="";//后台统计画质名称
    private String remark="";//备注
    private String flow_rate="";//码流率，单位：KB/s
    private String errorMsg="";

    /**
     * Received-bytes count for the app's uid at the last sample; each flow callback measures
     * against it.
     */
    private long down = 0;
    private String camera_id="";  //摄像机Id
    private String live_id = "";   //直播Id
    private String watch_id = "";  //直播间Id
    private String account_id = ""; //用户id
    /**
     * True from onStartMonitor until stopPlay or onStopMonitor; it gates only the periodic uploads
     * in onUpStreamFlow.
     */
    private boolean upFlow = false;
    /**
     * Zero means no running process matched the app, and then no traffic is measured or reported.
     * It is not reset, so a uid found on an earlier start is kept.
     */
    private int uid=0;
    /**
     * Multiplies flow_rate (KB/s) into the byte limit for one sampling interval.
     */
    private int timeInt=2; //国标码流率时间乘积


    /**
     * Portrait position of the player frame, captured shortly after initView and restored when
     * rotating back to portrait.
     */
    float mediaPlayerX;
    float mediaPlayerY;
    /**
     * Counts failed monitor uploads; at 40 playback is stopped. It is reset on start and in
     * stopPlay, but not on a successful upload, so failures add up over a session rather than
     * needing to be consecutive.
     */
    private int errorCount = 0; //前端服务器请求错误次数

    /**
     * 根据正常播放开始, 收集的摄像机参数值
     *
     * @param camera_id    摄像机Id
     * @param live_id      直播Id
     * @param watch_id     直播间Id
     * @param account_id   用户id
     * @param time         码流率时间乘积
     */
    private void setMonitor(String camera_id, String live_id, String watch_id, String account_id,int time){
        this.camera_id = camera_id;
        this.live_id = live_id;
        this.watch_id = watch_id;
        this.account_id = account_id;
        this.account_id = account_id;
        this.timeInt = time;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_online_activity_layout);
        ButterKnife.inject(this);

        // Loaded before initView because getDataList and every upload read the token from it, so
        // the user and its data must be present here.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        instance = LogcatHelper.getInstance(mContext);
        // Log capture runs for the activity's lifetime and is stopped in onDestroy.
        instance.start();

        initView();
    }

    /**
     * 数据请求
     */
    private void getDataList() {
        // The result, success or error, arrives asynchronously in onLoadComplete.
        mPresenter.getOnlineList(mContext, user.getData().getToken());
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTitle.setText("在线视频");
        mTitle.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mTitleLin1.setVisibility(View.GONE);
        mRightImage.setImageResource(R.drawable.online_refersh_icon);

        // Read after a one-second delay so the frame has been laid out; read straight away, the
        // position would not yet be set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaPlayerX = mPlayLin.getX();
                mediaPlayerY = mPlayLin.getY();
            }
        }, 1000);


        // The holder gives the adapter the player frame and title views so it can change them
        // while a camera is playing.
        mAdapter = new HomeOnlineAdapter(mContext, mDataList,
                new ViewHolder(mPlayLin, mTitle, mTitleLin, mTitleLin1,mTitle1, mLeftLay1, mRightLay1, mLeftBtnImg1), this);
        mAdapter.setmPresenter(mPresenter);
        mXlistview.setAdapter(mAdapter);
        // Pull-to-refresh is on and load-more is off, so only onRefresh triggers a new request.
        mXlistview.setPullRefreshEnable(true);
        mXlistview.setPullLoadEnable(false);
        mXlistview.setXListViewListener(this);

        // Runs last, so the adapter and list listener exist before any result can arrive.
        initData();
    }

    /**
     * 加载完成
     */
    private void onLoad() {
        mXlistview.stopRefresh();
        mXlistview.stopLoadMore();
    }

    private void initData() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(HomeOnlineActivity.this, R.string.common_please_wait);
        }
        waitDialog.show();
        getDataList();
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                // In fullscreen the left button asks for portrait instead of closing; the rotation
                // then reaches onConfigurationChanged, which clears isFullscreen.
                if (isFullscreen) {
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置屏幕显示方式
                    }
                } else {
                    finish();
                }
                break;
            case R.id.id_rightLay:
                // Refreshes the camera inside the adapter, not the list; a pull-down reloads the
                // list.
                mAdapter.refershCamera();
                break;
        }
    }

    /*
     * 使用了 configChanges 配置后，在 AndroidMnifest.xml 对应的 Activity 的属性里就不会再执行 onDestroy() 和 onCreate()，
     * 而是调用 onConfigurationChanged() 来通知改变，该方法无返回值。该方法的参数 newConfig 可以获得当前设备的状态。
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 获取当前手机系统的分辨率
        int widthPixels = this.getWindowManager().getDefaultDisplay().getWidth();
        int heightPixels = this.getWindowManager().getDefaultDisplay().getHeight();
        //获取控件当前的布局对象
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) mPlayLin.getLayoutParams();
        // Portrait: full width, 200dp high, back at the saved position, with the refresh icon
        // visible again.
        if (newConfig.orientation == this.getResources().getConfiguration().ORIENTATION_PORTRAIT) {
            isFullscreen = false;
            // 设置非全屏 显示
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //动态设置控件高
            para.width = widthPixels;
            para.height = dip2px(mContext, 200);
            mPlayLin.setX(mediaPlayerX);
            mPlayLin.setY(mediaPlayerY);
            mRightImage.setVisibility(View.VISIBLE);

        }
        // Landscape: the frame fills the screen from the origin, and the refresh icon is hidden.
        if (newConfig.orientation == this.getResources().getConfiguration().ORIENTATION_LANDSCAPE) {
            isFullscreen = true;
            // 设置全屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //动态设置控件宽高
            para.width = widthPixels;
            para.height = heightPixels;
            mPlayLin.setX(0);
            mPlayLin.setY(0);
            mRightImage.setVisibility(View.GONE);

        }
        mPlayLin.setLayoutParams(para);
    }


    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, so the result is rounded to the nearest pixel: 200dp at
        // density 1.5 gives 300.5, then 300; at density 2.0 it gives 400.5, then 400.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRefresh() {
        // A pull-down re-requests the list without showing the wait dialog.
        getDataList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        // The refresh indicator is stopped whether the request succeeded or not.
        onLoad();

        // On error the list is hidden and the no-data panel shown. State 404 shows the network
        // image; 40019 and 40018 show the account image plus a dialog. Other states show the panel
        // with its previous image and text.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) object;
            mXlistview.setVisibility(View.GONE);
            mNodataLay.setVisibility(View.VISIBLE);
            if (model.getState().equals("404")) {
                mNodataIv.setBackgroundResource(R.drawable.jaltaria_network_error);
                mNodataTv.setText(model.getMsg());
            } else if (model.getState().equals("40019") || model.getState().equals("40018")) {
                mNodataIv.setBackgroundResource(R.drawable.jaltaria_account_no_money);
                mNodataTv.setText(model.getMsg());
                dialog(model.getMsg());
            }

        } else if (object instanceof HomeOnlineModel) {
            HomeOnlineModel model = (HomeOnlineModel) object;
            mXlistview.setVisibility(View.VISIBLE);
            mNodataLay.setVisibility(View.GONE);
            // Cleared before adding, so an empty response leaves the list visible with no rows.
            mDataList.clear();
            if (model.getData().size() > 0) {
                mDataList.addAll(model.getData());
            }
            // Besides the rows, the adapter receives the response token and live message for
            // playback.
            mAdapter.refreshData(mDataList, model.getToken(), model.getLive_msg());
        }

    }

    @Override
    public void onLoadComplete(Object object, Class clazz) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         // In fullscreen the key is always consumed, returning true even when already portrait, so
         // the back key never closes the activity while fullscreen.
         if (isFullscreen){
             if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置屏幕显示方式
             }
             return true;
         }else{
            return super.onKeyDown(keyCode,event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the stream and its uploads, showing the given text on the
        // player.
        stopPlay("休息一下吧");
        MobclickAgent.onPause(this);
    }

    /**
     * 启动视频播放，回调数据
     *
     * @param camera_id    摄像机Id
     * @param live_id      直播Id
     * @param watch_id     直播间Id
     * @param account_id   用户id
     * @param time         码流率时间乘积
     * @param terminalId   萤石云终端id
     * @param qualityName  画质名称
     * @param backPlafromQulityName  后台统计画质名称
     * @param remark 备注
     * @param flow_rate 码流率，单位：KB/s
     */
    @Override
    public void onStartMonitor(String camera_id, String live_id, String watch_id, String account_id,int time,
                               String terminalId,String qualityName,String backPlafromQulityName,String remark,String flow_rate) {

        // Records the ids that every later upload sends.
        setMonitor(camera_id, live_id, watch_id, account_id,time);

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        ApplicationInfo appinfo = getApplicationInfo();

        // Takes the uid of the first running process whose name equals the app's process name.
        List<ActivityManager.RunningAppProcessInfo> run = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningProcess : run) {
            if (runningProcess.processName != null && runningProcess.processName.equals(appinfo.processName)) {
                uid = runningProcess.uid;
                break;
            }
        }
        if (uid != 0) {
            // Baseline, so the first onUpStreamFlow measures only bytes received since playback
            // started.
            down = TrafficStats.getUidRxBytes(uid);
        }
        errorCount = 0;
        // Enables periodic uploads and clears the failure count for the new session.
        upFlow = true;
        this.terminalId = terminalId;
        this.qualityName = qualityName;
        this.backPlafromQulityName = backPlafromQulityName;
        this.remark = remark;
        this.flow_rate = flow_rate;
    }

    @Override
    public void onUpStreamFlow(long allStreamFlow) {
        if (uid != 0) {
            long in = TrafficStats.getUidRxBytes(uid);
            // Bytes since the last sample, which also become the new baseline. With flow_rate
            // "100" and timeInt 2 the limit is 100*1024*2 = 204800 bytes, so a delta of 250000
            // posts message 1 and stops playback. A null or empty flow_rate skips this check.
            int currentDown = (int) (in - down);
            down = in;
            if (flow_rate!=null&&!flow_rate.equals("")&&currentDown > Long.valueOf(flow_rate)*1024*timeInt){
                handler.sendEmptyMessage(1);
            }
            // arg1 carries the interval's bytes and arg2 the SDK's total flow, both narrowed to
            // int.
            if (upFlow) {
                Message message = new Message();
                message.arg1 = currentDown;
                message.arg2 = (int) allStreamFlow;
                upUnitFlowHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void onStopMonitor(long allStreamFlow) {
        // The final report uses bytes since the last sample (or since start if no sample ran) and
        // is sent even when upFlow is already false, as long as the uid is known.
        if (uid != 0) {
            long in = TrafficStats.getUidRxBytes(uid);
            int sessionDown = (int) (in - down);
            upFlow = false;
            Message message = new Message();
            message.arg1 = sessionDown;
            message.arg2 = (int) allStreamFlow;
            upUnitFlowHandler.sendMessage(message);
        }
    }

    /**
     * Created on the main thread at field init, so uploads are built there. Each message becomes
     * one request carrying the session ids, the byte delta, device brand and model joined by a
     * tab, OS and app version, network type and the stream settings stored by onStartMonitor.
     */
    private Handler upUnitFlowHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int unitFlow = msg.arg1;
            int allStreamFlow = msg.arg2;
            // 获取手机品牌厂商:
            String mtyb = Build.BRAND;
            // 获取手机的版本
            String version = Build.VERSION.RELEASE;
            // 获取手机型号
            String mtype = Build.MODEL;
            //构造参数
            Map<String, String> params = new HashMap<>();
            params.put("token", user.getData().getToken());
            params.put("camera_id", camera_id);
            params.put("live_id", live_id);
            params.put("watch_id", watch_id);
            params.put("account_id", account_id);
            params.put("flow", unitFlow + "");
            params.put("phone_model", mtyb + "\t" + mtype);
            params.put("system_version", version);
            params.put("app_version", Utils.getVersionName(mContext));
            params.put("network_type", mPresenter.GetNetworkType(mContext));
            params.put("ys_sole_code",terminalId);
            params.put("flow_pattern",qualityName);
            params.put("set_flow_pattern",backPlafromQulityName);
            params.put("remark",remark);
            params.put("sdk_version",EZOpenSDK.getVersion()); //萤石云sdk版本号

            if (allStreamFlow != 0) {
                params.put("ys_flows",allStreamFlow + ""); //萤石云计费流量
            }else{
                params.put("ys_flows","0");
            }

            // A transport failure, an error model or an unparsable body each add to errorCount. A
            // parsed reply with isCanWatch other than 1 stops playback at once with the server's
            // message.
            Api.getInstance(mContext).getData(Api.Link.GETCAMERAMONITOR, params, new Api.CustomHttpHandler() {

                @Override
                public void onFailure(HttpErrorModel errorModel) {
                    errorCount++;
                    if (errorCount>=40){
                        handler.sendEmptyMessage(1);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    if (object instanceof HttpErrorModel) {
                        errorCount++;
                        if (errorCount>=40){
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        try {
                            String str = (String) object;
                            CameraMonitorModel model = ParseJsonUtils.getBean(str, CameraMonitorModel.class);
                            if (model.getData() != null) {
                                if (model.getData().getIsCanWatch() != 1) {
                                    errorMsg = model.getData().getMsg();
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        } catch (Exception e) {
                            errorCount++;
                            if (errorCount>=40){
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }

            });
        }
    };
    /**
     * What 1 stops playback with a fixed hardware-settings message, and what 2 stops it with the
     * text saved in errorMsg.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                stopPlay("前端硬件参数设置有误");
            }else if (msg.what==2){
                stopPlay(errorMsg);
            }
        }
    };

    private void stopPlay(String errorMsg){
        // Cleared first so no further periodic uploads are sent for the stopped stream.
        upFlow = false;
        if (mAdapter!=null){
            mAdapter.getYsPlayer().stopYSP();
            mAdapter.getYsPlayer().errorYSP(errorMsg);
        }
        errorCount = 0;
    }

    @Override
    protected void onDestroy() {
        // Stops the log capture started in onCreate and the player's update timer if a player
        // exists.
        instance.stop();
        if (mAdapter.getYsPlayer()!=null){
            mAdapter.getYsPlayer().stopUpdateTimer();
        }
        super.onDestroy();
    }

    /**
     * title中按钮
     */
    static class ViewHolder {
        /**
         * Holds the views the adapter changes during playback; the activity's mTitle1 is passed in
         * as state.
         */
        FrameLayout mPlayLin;
        TextView title;
        LinearLayout titleLin;
        LinearLayout titleLin1;
        TextView state;
        LinearLayout leftLay1;
        LinearLayout rightLay1;
        ImageView leftBtnImg1;

        ViewHolder(FrameLayout mPlayLin, TextView title, LinearLayout titleLin, LinearLayout titleLin1, TextView state, LinearLayout leftLay1, LinearLayout rightLay1, ImageView leftBtnImg1) {
            this.mPlayLin = mPlayLin;
            this.title = title;
            this.titleLin = titleLin;
            this.titleLin1 = titleLin1;
            this.state = state;
            this.leftLay1 = leftLay1;
            this.rightLay1 = rightLay1;
            this.leftBtnImg1 = leftBtnImg1;
        }
    }

    /**
     * 跳转dialog
     */
    private void dialog(String errorMsg) {
        // A new dialog is built each time. Its left button only closes it, and its right button
        // opens a page in another app.
        jaltariaDialog = new JaltariaDialog(mContext);
        jaltariaDialog.show();
        jaltariaDialog.initTitle("温馨提示");
        jaltariaDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jaltariaDialog.dismiss();
            }
        });
        jaltariaDialog.initTipView(errorMsg);
        jaltariaDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> params=new HashMap<>();
                params.put("token",user.getData().getToken());
                // The query key is built from the user's token and a signature over it.
                // CommonUtil.key's result is URL-encoded and opened with a VIEW intent, so
                // whatever app handles the link shows the page.
                String sign="token="+user.getData().getToken()+"&sign="+CommonUtil.getKeyStr(params,1);
                String keystr=CommonUtil.key(sign, "YOUR_SIGN_KEY");

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://api.pay.example/AppParent/Pay/web?key=" + Uri.encode(keystr));
                intent.setData(content_url);
                startActivity(intent);
                jaltariaDialog.dismiss();
            }
        });
    }
}
