/*
 * Lists online cameras and plays one at a time in a player placed in the screen header. The
 * adapter binds each row's viewing periods, online state and description, while the inner YSPlayer
 * owns the EZOpenSDK player, its surface and the header buttons. A row tap reaches play, which
 * asks the server whether the camera may be watched, then requests camera info with position -1.
 * onLoadComplete starts or fails playback on that reply, while replies with a row position update
 * only that row's online flag. Both classes share dataList, the per-row flags in ispalyList and
 * curPosition.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.CameraInfoModel;
import com.velneto.model.home.CameraStateModel;
import com.velneto.model.home.HomeOnlineModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeOnlinePresenter;
import com.velneto.presenter.home.HomeOnlineStatePresenter;
import com.velneto.ui.util.GLog;
import com.velneto.ui.util.LebaoDataBase;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered as the listener of mOnlineStatePresenter, so camera-info replies for list rows and
 * for the camera being opened both return through onLoadComplete.
 */
public class HomeOnlineAdapter extends BaseAdapter implements ILoadPVListener {
    private Context mContext;

    /**
     * Replaced as a whole by refreshData; YSPlayer.curPosition and every ispalyList index refer to
     * positions in this list.
     */
    private List<HomeOnlineModel.DataBean> dataList = new ArrayList<>();
    /**
     * Header holder of the hosting screen; the player layout is added into its mPlayLin, and
     * YSPlayer drives its title bars and left and right buttons.
     */
    private HomeOnlineActivity.ViewHolder headHolder;
    private boolean isFirst = false;
    private YSPlayer ysPlayer;
    public static final int MSG_PLAY_UI_UPDATE = 200;

    /**
     * One flag per row, all true after ResreshIsplay; a false entry makes play refuse that row
     * until a delayed task sets it back, as stopVideoMsg and the viewing-time runnable do.
     */
    private List<Boolean> ispalyList = new ArrayList<>();
    /**
     * Token for the EZOpenSDK, pushed to the SDK by refreshData and again by refershCamera before
     * camera-info requests.
     */
    private String mAccessToken = "";
    /**
     * Prefix for the status text errormsg shows, with the numeric error code appended.
     */
    private String live_msg = "";

    private HomeOnlinePresenter mPresenter;
    /**
     * Built with this adapter as its listener, so its replies arrive in onLoadComplete.
     */
    private HomeOnlineStatePresenter mOnlineStatePresenter = new HomeOnlineStatePresenter(this);
    /**
     * Holder for the header player layout built in the constructor; YSPlayer reaches the surface,
     * preview overlay, status text and open-time link through this field.
     */
    public ViewHolder holder = null;
    private Activity mActivity;
    private OnCameraMonitorListener mOnCameraMonitorListener;

    private LocalInfo mLocalInfo = null;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");


    /**
     * Bound to the looper of the thread that creates the adapter; any message redraws the list,
     * and YSPlayer also posts and cancels runnable1, the auto-hide of the header title bars, on
     * it.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);

            notifyDataSetChanged();

        }

    };


    /**
     * Receives viewing events: onStartMonitor when playback succeeds, onStopMonitor from stopYSP,
     * and onUpStreamFlow every upStreamTime ticks of the update timer; cumFlow is the player's
     * cumulative stream flow at that moment.
     */
    public interface OnCameraMonitorListener {
        //开始视频
        void onStartMonitor(String curCamId, String live_id, String watch_id, String creator, int check_time, String terminal_id, String qualityName, String backPlafromQulityName, String remark, String flow_rate);

        //停止视频
        void onStopMonitor(long cumFlow);

        //更新 流量
        void onUpStreamFlow(long cumFlow);
    }

    public void setmPresenter(HomeOnlinePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    /**
     * Order matters: holder must exist before new YSPlayer, because the YSPlayer constructor
     * attaches its touch listener and surface callback to holder.mYsplayerSv and initView works on
     * holder. The context must be an Activity, since it is cast for orientation changes. The
     * player layout goes in at index 0 of headHolder.mPlayLin.
     */
    public HomeOnlineAdapter(final Context mContext, final List<HomeOnlineModel.DataBean> dataList, HomeOnlineActivity.ViewHolder headHolder, OnCameraMonitorListener cameraMonitorListener) {
        this.mOnCameraMonitorListener = cameraMonitorListener;
        this.dataList = dataList;
        // Every row starts out allowed to play.
        ResreshIsplay(dataList.size());
        this.mContext = mContext;
        this.mActivity = (Activity) mContext;
        this.headHolder = headHolder;

        View playview = View.inflate(mContext, R.layout.home_online_item2_layout, null);
        holder = new ViewHolder(playview);
        // Opens the viewing-times screen for the current camera with its id and name; getCurCamId
        // returns an empty string while no row is selected, so the tap does nothing then.
        holder.mOpenTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ysPlayer.getCurCamId())) {
                    mContext.startActivity(new Intent(mContext, HomeOnlineOpenTimeActivity.class).putExtra("camId", ysPlayer.getCurCamId()).putExtra("curCamName", HomeOnlineAdapter.this.dataList.get(ysPlayer.curPosition).getName()));
                }
            }
        });
        headHolder.mPlayLin.addView(playview, 0);
        ysPlayer = new YSPlayer(mActivity);
    }

    public YSPlayer getYsPlayer() {
        return ysPlayer;
    }

    public void setYsPlayer(YSPlayer ysPlayer) {
        this.ysPlayer = ysPlayer;
    }

    /**
     * Rebuilds the play flags with len entries, all true; for example, len 3 gives true, true,
     * true and discards any block that is still in progress.
     */
    private void ResreshIsplay(int len) {
        ispalyList.clear();
        for (int i = 0; i < len; i++) {
            ispalyList.add(true);
        }

    }


    public ViewHolder getHolder() {
        return holder;
    }

    /**
     * 刷新数据（封装好的刷新方法）
     *
     * @param dataList
     */
    public void refreshData(List<HomeOnlineModel.DataBean> dataList, String token, String msg) {

        // A null or empty list becomes a new empty list, so getCount returns 0 instead of failing.
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<HomeOnlineModel.DataBean>();
        }
        this.mAccessToken = token;
        // The token reaches the SDK before refershCamera, which sets it again and then requests
        // the camera info for each row.
        ysPlayer.mEZOpenSDK.setAccessToken(this.mAccessToken);
        this.live_msg = msg;
        isFirst = false;
        // The flags are resized to the new list, the list is redrawn with current data, and
        // refershCamera then asks for each row's online state; each reply triggers another redraw.
        ResreshIsplay(this.dataList.size());
        notifyDataSetChanged();
        refershCamera();


    }


    /**
     * Stops playback and releases the player if one exists; otherwise nothing happens.
     */
    public void stopVideo() {
        if (ysPlayer != null) {
            ysPlayer.stopYSP();
        }

    }


    /**
     * Stops the current camera, shows msg and blocks the current row for timelong seconds; for
     * example, timelong 5 posts the re-enable 5000 ms later. The delayed task reads curPosition
     * when it runs, not when it was posted.
     */
    public void stopVideoMsg(String msg, int timelong) {
        ispalyList.set(ysPlayer.curPosition, false);
        ysPlayer.stopYSP();
        ysPlayer.errorYSP(msg);
        ysPlayer.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ispalyList.set(ysPlayer.curPosition, true);
            }
        }, timelong * 1000);


    }


    /**
     * Sends one camera-info request per row and passes the row index, so onLoadComplete can write
     * ys_status back to that row; four rows give four requests with positions 0 to 3.
     */
    public void refershCamera() {
        ysPlayer.mEZOpenSDK.setAccessToken(mAccessToken);
        for (int i = 0; i < dataList.size(); i++) {
            mOnlineStatePresenter.getCameraInfo(mContext, mAccessToken, dataList.get(i).getId(), dataList.get(i).getYs_serial_number(), i);
        }

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * The item is the position itself; row data is read from dataList directly.
     */
    @Override
    public Integer getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses the tagged holder of a recycled row or inflates a new one. Each bind rewrites every
     * state view and reattaches the click listeners, because a recycled row may last have shown
     * another camera.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolderList holder;
        if (view != null && view.getTag() != null) {
            holder = (ViewHolderList) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.home_online_item3_layout, null);
            holder = new ViewHolderList(view);
            holder.mStateImg.setTag(0);
            view.setTag(holder);
        }
        final HomeOnlineModel.DataBean dataBean = dataList.get(i);
        holder.mClassNameTv.setText(TextUtils.isEmpty(dataBean.getName()) ? "未知" : dataBean.getName());
        holder.mCameraNameTv.setText(TextUtils.isEmpty(dataBean.getClass_name()) ? "所属班级： 未知" : "所属班级： " + dataBean.getClass_name());

        // State 1 with ys_status 1 shows the play icon, or the stop icon plus the playing banner
        // when this row is the one YSPlayer is playing (mStatus 3). State 1 with any other
        // ys_status shows the offline text, and any other state shows the not-watchable text.
        if (dataBean.getState() == 1) {
            if (dataBean.getYs_status() == 1) {
                if (ysPlayer.mStatus == 3 && ysPlayer.curPosition == i) {
                    holder.mPlaying_lin.setVisibility(View.VISIBLE);
                    holder.mStateImg.setImageResource(R.drawable.online_stop_icon);
                } else {
                    holder.mPlaying_lin.setVisibility(View.GONE);
                    holder.mStateImg.setImageResource(R.drawable.online_play_icon);
                }
                holder.mStateImg.setVisibility(View.VISIBLE);
                holder.mStateLin.setVisibility(View.GONE);
            } else {
                holder.mStateImg.setVisibility(View.GONE);
                holder.mStateLin.setVisibility(View.VISIBLE);
                holder.mStateTv.setText("不在线");
            }

        } else {
            holder.mStateImg.setVisibility(View.GONE);
            holder.mStateLin.setVisibility(View.VISIBLE);
            holder.mStateTv.setText("不可观看");
        }


        // Builds the viewing periods from the first five characters of each time, so non-empty
        // times must be at least five characters long. For example, 08:30:00 to 10:00:00 and
        // 14:00:00 to 16:00:00 become 08:30~10:00、14:00~16:00. An empty time becomes the unknown
        // placeholder.
        if (dataBean.getTimes() != null && dataBean.getTimes().size() > 0) {
            String time = "";
            for (int j = 0; j < dataBean.getTimes().size(); j++) {
                String starTime = "";
                String endTime = "";
                if (TextUtils.isEmpty(dataBean.getTimes().get(j).getStart_time())) {
                    starTime = "未知";
                } else {
                    starTime = dataBean.getTimes().get(j).getStart_time().substring(0, 5);
                }
                if (TextUtils.isEmpty(dataBean.getTimes().get(j).getEnd_time())) {
                    endTime = "未知";
                } else {
                    endTime = dataBean.getTimes().get(j).getEnd_time().substring(0, 5);
                }

                if (j < dataBean.getTimes().size() - 1) {
                    time = time + starTime + "~" + endTime + "、";
                } else {
                    time = time + starTime + "~" + endTime;
                }
            }
            holder.mTimeTv.setText("观看时段:" + time);
        }else{
            // With no periods, the row's own message is shown, or the all-day-open text when that
            // message is empty.
            holder.mTimeTv.setText(TextUtils.isEmpty(dataBean.getMsg())?"全天开放":dataBean.getMsg());
        }

        final ViewHolderList finalHolder = holder;
        final String ban = TextUtils.isEmpty(dataBean.getClass_name()) ? "" : "(" + dataBean.getClass_name() + ")";
        final String validateCode = dataBean.getYs_validate_code();
        // Repeated taps within CommonUtil's interval are ignored. When stopped, the tapped row
        // starts. When playing, the player stops first and a different row then starts, so tapping
        // the playing row only stops it. The header title becomes the camera name followed by the
        // class in parentheses.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!CommonUtil.isFastDoubleClick()) {
                    if (ysPlayer.mStatus == 2) {
                        ysPlayer.itemClick(i, finalHolder, validateCode);
                    } else {
                        ysPlayer.stopYSP();
                        if (ysPlayer.curPosition != i) {
                            ysPlayer.itemClick(i, finalHolder, validateCode);
                        }

                    }

                    headHolder.title.setText(dataBean.getName() + ban);
                }

            }
        });

        onClickDesc(holder, dataBean);


        return view;
    }


    /**
     * Shows the description block only for a non-empty description; the toggle listener is set on
     * every bind and flips the text's visibility together with its label and arrow icon.
     */
    private void onClickDesc(final ViewHolderList holder, HomeOnlineModel.DataBean dataBean) {
        if (dataBean.getDes() != null && !dataBean.getDes().equals("")) {
            holder.mDetailLin.setVisibility(View.VISIBLE);
            holder.mDescTv.setText(dataBean.getDes());
            holder.mDescBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.mDescTv.getVisibility() == View.VISIBLE) {
                        holder.mDescTv.setVisibility(View.GONE);
                        holder.mClickMore.setText("查看");
                        holder.mClickMoreIv.setBackgroundResource(R.drawable.common_vector_icon);
                    } else {
                        holder.mDescTv.setVisibility(View.VISIBLE);
                        holder.mClickMore.setText("收起");
                        holder.mClickMoreIv.setBackgroundResource(R.drawable.jaltaria_down_btn);
                    }

                }
            });


        } else {
            holder.mDetailLin.setVisibility(View.GONE);
        }
    }

    /**
     * Converts dp to pixels with rounding: at density 1.5, 10 dp gives 10 × 1.5 + 0.5 = 15.5,
     * truncated to 15.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Views of the header player layout, filled by ButterKnife.inject from the inflated
     * home_online_item2_layout.
     */
    class ViewHolder {
        @InjectView(R.id.id_ysplayer_sv)
        SurfaceView mYsplayerSv;
        @InjectView(R.id.id_preview_lin)
        LinearLayout mPreviewLin;
        @InjectView(R.id.id_play_fr)
        FrameLayout mPlay_fr;

        @InjectView(R.id.id_state_tv)
        TextView mStateTv;

        @InjectView(R.id.id_opentime_tv)
        TextView mOpenTimeTv;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Views of one list row, stored as the row's tag so getView can reuse them.
     */
    class ViewHolderList {
        @InjectView(R.id.id_className_tv)
        TextView mClassNameTv;
        @InjectView(R.id.id_cameraName_tv)
        TextView mCameraNameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_state_tv)
        TextView mStateTv;
        @InjectView(R.id.id_state_img)
        ImageView mStateImg;
        @InjectView(R.id.id_item_lin)
        LinearLayout mItemLin;
        @InjectView(R.id.id_playing_lin)
        LinearLayout mPlaying_lin;
        @InjectView(R.id.id_state_lin)
        LinearLayout mStateLin;
        @InjectView(R.id.id_desc_btn)
        LinearLayout mDescBtn;
        @InjectView(R.id.id_desc_tv)
        TextView mDescTv;
        @InjectView(R.id.id_click_more)
        TextView mClickMore;
        @InjectView(R.id.id_detail_lin)
        LinearLayout mDetailLin;
        @InjectView(R.id.id_click_more_iv)
        ImageView mClickMoreIv;

        ViewHolderList(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Handles camera-info replies. A reply with a row position in range sets that row's ys_status
     * to 1 when the data status is 1, and to 0 otherwise. Position -1 belongs to the playback path
     * started from getCameraState: status 1 calls startYSP, and anything else shows the
     * device-offline text. A position out of range other than -1 changes no row but still triggers
     * a redraw.
     */
    @Override
    public void onLoadComplete(Object o) {
        if (o instanceof CameraInfoModel) {
            CameraInfoModel model = (CameraInfoModel) o;
            if (model.getData() != null && model.getData().getStatus() == 1) {
                if (model.getPosition() != -1 && model.getPosition() <= dataList.size() - 1) {
                    if (model.getData().getStatus() == 1) {
                        dataList.get(model.getPosition()).setYs_status(1);
                    } else {
                        dataList.get(model.getPosition()).setYs_status(0);
                    }
                } else if (model.getPosition() == -1) {
                    ysPlayer.startYSP();
                }
            } else {
                if (model.getPosition() != -1 && model.getPosition() <= dataList.size() - 1) {
                    dataList.get(model.getPosition()).setYs_status(0);
                } else if (model.getPosition() == -1) {
                    ysPlayer.errorYSP("当前设备不在线");
                }
            }


            // The list is redrawn as each row's reply arrives.
            if (model.getPosition() != -1) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class aClass) {

    }


    /**
     * Owns one EZPlayer at a time and the header's player controls. mStatus becomes 3 in startYSP
     * or on a progress message, and 2 again in stopYSP, errorYSP or errormsg. Progress, success
     * and failure codes from the SDK, and the once-a-second flow tick, all arrive through
     * handleMessage on mHandler.
     */
    public class YSPlayer implements SurfaceHolder.Callback, android.os.Handler.Callback {
        /**
         * Last can-watch reply; startYSP, the success case in handleMessage and setRealPlaySound
         * read its data, so it must be set before playback starts.
         */
        private CameraStateModel mCameraStateModel = null;
        private EZPlayer mEZPlayer = null;
        private Handler mHandler = null;
        /**
         * Simulated buffering percentage that ProgressRunnable advances while the SDK has not yet
         * reported success.
         */
        private int startProgress = 0;
        private Timer mUpdateTimer = null;
        private TimerTask mUpdateTimerTask = null;
        /**
         * Flow value at the last report; reset when the player's counter drops below it.
         */
        private long lastStreamFlow = 0;
        /**
         * Ticks between flow reports, replaced by the server's check_time when playback succeeds.
         */
        private int upStreamTime = 30;
        /**
         * One-second ticks counted since the last flow report.
         */
        private int cumStreamTime = 0;
        private boolean isPlay = false;
        /**
         * Set by stopYSP and cleared by startYSP; while it is true, updateLoadingProgress ignores
         * progress messages, so a late SDK callback after a stop cannot mark the player as playing
         * again.
         */
        private boolean isClickStop = false;

        private String qualityName = "";//清晰度
        private String backPlafromQulityName = "";//服务器码流
        private String remark = "";//备注
        private String validateCode = "";//验证码

        /**
         * Bound to the creating thread's looper; every message schedules ProgressRunnable 600 ms
         * later, and it also carries the viewing-time runnable and its re-enable task.
         */
        private android.os.Handler mHandler1 = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mHandler1.postDelayed(ProgressRunnable, 600);
            }
        };

        /**
         * Shows the simulated progress and steps it by 20 up to 80: starting from 0, the status
         * reads 0, 20, 40, 60 and 80 percent at about 600 ms intervals, then stops posting. It is
         * cancelled in stopYSP and when progress 100 arrives.
         */
        private Runnable ProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (startProgress <= 80) {
                    updateLoadingProgress(startProgress);
                    if (startProgress < 80) {
                        startProgress = startProgress + 20;
                        mHandler1.sendEmptyMessage(0);
                    }
                }
            }
        };

        private void updateLoadingProgress(int progress, String msg, ViewHolder holder) {
            holder.mStateTv.setText("正在缓冲..." + String.valueOf(progress) + "%");
            if (progress == 100) {
                holder.mStateTv.setText("");
                holder.mPreviewLin.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(msg)) {
                holder.mStateTv.setText(msg);
            }
        }

        /**
         * Row holder whose play or stop icon setState keeps in step with mStatus; mOldviewHolder
         * keeps the previously selected one.
         */
        private ViewHolderList mViewHolder = null;
        private ViewHolderList mOldviewHolder = null;
        private String TAG = "YSPlayerActivity";
        private CustomTouchListener mRealPlayTouchListener = null;
        // 2: 已停止，3: 播放中
        public int mStatus = 2;
        /**
         * Index in dataList of the selected camera, -1 until a row is chosen.
         */
        public int curPosition;
        private Activity mActivity;
        private Context mContext;
        private UserInfoModel user;
        private EZOpenSDK mEZOpenSDK;
        private boolean isshow = false;
        /**
         * Hides both header title bars; posted 3000 ms after a single tap shows them.
         */
        private Runnable runnable1 = new Runnable() {
            @Override
            public void run() {
                isshow = false;
                headHolder.titleLin.setVisibility(View.GONE);
                headHolder.titleLin1.setVisibility(View.GONE);
            }
        };
        /**
         * Scale last applied by setPlayScaleUI; 1.0 means the full picture is shown.
         */
        private float mPlayScale = 1.0F;
        /**
         * Pinch scale recorded by startZoom, 0 when no zoom is being tracked.
         */
        private float mZoomScale = 0;


        /**
         * Loads the stored user, whose token and id go into state requests and monitor events. It
         * then wires touch handling and the surface callback to the adapter's header holder and
         * starts the one-second update timer, which runs until stopUpdateTimer.
         */
        public YSPlayer(Context mContext) {
            this.mActivity = (Activity) mContext;
            this.mHandler = new Handler(this);
            curPosition = -1;
            this.mContext = mContext;
            user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
            mEZOpenSDK = EZOpenSDK.getInstance();
            mLocalInfo = LocalInfo.getInstance();


            // Zoom and drag are allowed only while playing (mStatus 3); drag also needs a player,
            // and then accepts any of the directions 0 to 3.
            mRealPlayTouchListener = new CustomTouchListener() {
                @Override
                public boolean canZoom(float scale) {
                    return mStatus == 3;
                }

                @Override
                public boolean canDrag(int direction) {
                    if (mStatus != 3) {
                        return false;
                    }
                    if (mEZPlayer != null) {
                        if (direction == 0 || 1 == direction) {
                            return true;
                        } else if (2 == direction || 3 == direction) {
                            return true;
                        }
                    }
                    return false;
                }

                // A single tap toggles the header title bars. Showing them also picks the play or
                // stop icon for the left button and schedules runnable1 to hide them after 3000
                // ms; a second tap hides them at once and cancels that task.
                @Override
                public void onSingleClick() {
                    Log.e("msg", "点击");


                    if (isshow) {
                        isshow = false;
                        headHolder.titleLin.setVisibility(View.GONE);
                        headHolder.titleLin1.setVisibility(View.GONE);
                        handler.removeCallbacks(runnable1);


                    } else {
                        if (dataList != null && dataList.size() > 0) {
                            isshow = true;
                            headHolder.titleLin1.setVisibility(View.VISIBLE);
                            headHolder.titleLin.setVisibility(View.VISIBLE);
                            if (mStatus == 3) {
                                headHolder.leftBtnImg1.setImageResource(R.drawable.online_stop_video_icon);
                            } else {
                                headHolder.leftBtnImg1.setImageResource(R.drawable.online_play_video_icon);
                            }
                            handler.postDelayed(runnable1, 3000);
                        }


                    }

                }

                @Override
                public void onDoubleClick(MotionEvent e) {
                    // No action

                }

                @Override
                public void onZoom(float scale) {
                    LogUtil.debugLog(TAG, "onZoom:" + scale);
                    if (mEZPlayer != null)
                        startZoom(scale);
                }

                @Override
                public void onDrag(int direction, float xDistanceRatio, float yDistanceRatio) {
                    LogUtil.debugLog(TAG, "onDrag:" + direction);
                    if (mEZPlayer != null)
                        startDrag(direction, xDistanceRatio, yDistanceRatio);
                }

                @Override
                public void onEnd(int operation) {
                    LogUtil.debugLog(TAG, "onEnd:" + operation);
                    if (mEZPlayer != null)
                        stopDrag(false);
                    if (mEZPlayer != null)
                        stopZoom();
                }

                @Override
                public void onZoomChange(float scale, CustomRect oRect, CustomRect curRect) {
                    LogUtil.debugLog(TAG, "onZoomChange:" + scale);
                    // Pinch scales just above 1 are raised to 1.1, so 1.05 becomes 1.1 before the
                    // display region is updated; zoom changes are ignored while stopped.
                    if (mStatus == 3) {
                        if (scale > 1 && scale < 1.1F) {
                            scale = 1.1F;
                        }
                        setPlayScaleUI(scale, oRect, curRect);
                    }
                }
            };
            holder.mYsplayerSv.setKeepScreenOn(true);
            holder.mYsplayerSv.setOnTouchListener(mRealPlayTouchListener);
            holder.mYsplayerSv.getHolder().addCallback(this);
            initView();
            startUpdateTimer();
        }

        /**
         * Cancels any earlier timer, then posts MSG_PLAY_UI_UPDATE to mHandler at once and every
         * 1000 ms after. The TimerTask runs on the Timer's own thread, and handleMessage processes
         * each tick on mHandler's looper.
         */
        private void startUpdateTimer() {
            stopUpdateTimer();
            mUpdateTimer = new Timer();
            mUpdateTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                    }
                }
            };
            mUpdateTimer.schedule(mUpdateTimerTask, 0, 1 * 1000);
        }

        /**
         * Removes ticks already queued before cancelling the timer and its task.
         */
        public void stopUpdateTimer() {
            mHandler.removeMessages(MSG_PLAY_UI_UPDATE);
            if (mUpdateTimer != null) {
                mUpdateTimer.cancel();
                mUpdateTimer = null;
            }

            if (mUpdateTimerTask != null) {
                mUpdateTimerTask.cancel();
                mUpdateTimerTask = null;
            }
        }

        public void startDrag(int direction, float xDistanceRatio, float yDistanceRatio) {

        }

        public void stopDrag(boolean animation) {

        }

        /**
         * Records the pinch scale, treating scales above 1.01 as zooming in. When the direction
         * flips, the stored scale is replaced: with mZoomScale 1.5 and a new scale of 0.8, the
         * stored value becomes 0.8. A scale in the same direction keeps the first recorded value.
         */
        private void startZoom(float scale) {
            if (mEZPlayer == null) {
                return;
            }

            boolean preZoomIn = (mZoomScale > 1.01) ? true : false;
            boolean zoomIn = (scale > 1.01) ? true : false;
            if (mZoomScale != 0 && preZoomIn != zoomIn) {
                LogUtil.debugLog(TAG, "startZoom stop:" + mZoomScale);

                mZoomScale = 0;
            }

            if (scale != 0 && (mZoomScale == 0 || preZoomIn != zoomIn)) {
                mZoomScale = scale;
                LogUtil.debugLog(TAG, "startZoom start:" + mZoomScale);
            }
        }

        /**
         * Ends the tracked zoom by clearing mZoomScale; does nothing without a player.
         */
        private void stopZoom() {

            if (mEZPlayer == null) {
                return;
            }

            if (mZoomScale != 0) {
                LogUtil.debugLog(TAG, "stopZoom stop:" + mZoomScale);
                mZoomScale = 0;

            }
        }

        /**
         * Scale 1.0 turns the display region off, and is skipped when already at 1.0. Any other
         * scale sets the region from oRect and curRect even when the scale is unchanged, so
         * panning at a fixed zoom still moves the visible area. SDK errors are printed, and the
         * scale is recorded anyway.
         */
        private void setPlayScaleUI(float scale, CustomRect oRect, CustomRect curRect) {
            if (scale == 1.0f) {
                if (mPlayScale == scale) {
                    return;
                }

                try {

                    if (mEZPlayer != null) {
                        mEZPlayer.setDisplayRegion(false, null, null);
                    }


                } catch (BaseException e) {
                    e.printStackTrace();
                }
            } else {
                if (mPlayScale == scale) {
                    try {

                        if (mEZPlayer != null) {
                            mEZPlayer.setDisplayRegion(true, oRect, curRect);
                        }
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                try {

                    if (mEZPlayer != null) {
                        mEZPlayer.setDisplayRegion(true, oRect, curRect);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
            mPlayScale = scale;
        }

        /**
         * Starts with the preview overlay visible and the status text hidden. The left header
         * button plays or stops the selected camera, a tap on the surface stops playback and shows
         * the open-time link, and the right header button switches between portrait and landscape.
         */
        public void initView() {
            holder.mPreviewLin.setVisibility(View.VISIBLE);
            holder.mStateTv.setVisibility(View.INVISIBLE);

            headHolder.leftLay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (curPosition != -1) {
                        if (mStatus == 2) {
                            play();
                        } else {
                            holder.mOpenTimeTv.setVisibility(View.VISIBLE);
                            stopYSP();
                        }

                    }

                }
            });
            holder.mYsplayerSv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mOpenTimeTv.setVisibility(View.VISIBLE);
                    stopYSP();

                }
            });

            headHolder.rightLay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            });
        }

        /**
         * Selects a row and syncs its icon without starting playback, unlike itemClick.
         */
        public void firstInit(int position, ViewHolderList holder) {
            mViewHolder = holder;
            curPosition = position;
            setState();
        }

        /**
         * Keeps the previous row holder, selects the new row with its verify code, and starts
         * playback only when stopped.
         */
        public void itemClick(int position, ViewHolderList holder, String validateCode) {
            if (mViewHolder != null) {
                mOldviewHolder = mViewHolder;
            }

            mViewHolder = holder;
            curPosition = position;
            this.validateCode = validateCode;
            setState();
            if (mStatus == 2) {
                play();
            }
        }

        int oldposition = 0;

        /**
         * While mStatus is 3, shows the playing banner and stop icon on the selected row, and
         * otherwise the play icon; does nothing before a row is selected.
         */
        private void setState() {
            if (mViewHolder != null) {
                if (mStatus == 3) {
                    mViewHolder.mPlaying_lin.setVisibility(View.VISIBLE);
                    mViewHolder.mStateImg.setImageResource(R.drawable.online_stop_icon);
                } else {
                    mViewHolder.mPlaying_lin.setVisibility(View.GONE);
                    mViewHolder.mStateImg.setImageResource(R.drawable.online_play_icon);
                }
            }
        }

        /**
         * Hides the title bars and cancels any pending viewing-time limit, then checks the row's
         * flag and online state. Only an allowed, online row goes on to getCameraState; otherwise
         * the status area shows the reason. curPosition must be a valid index, since dataList is
         * read at it.
         */
        public void play() {
            isshow = false;
            headHolder.titleLin.setVisibility(View.GONE);
            headHolder.titleLin1.setVisibility(View.GONE);
            handler.removeCallbacks(runnable1);
            mHandler1.removeCallbacks(runnable);

            if (curPosition < ispalyList.size() && ispalyList.get(curPosition)) {
                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mOpenTimeTv.setVisibility(View.INVISIBLE);
                holder.mStateTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setText("加载中。。。");
                if (dataList.get(curPosition).getYs_status() == 1) {
                    getCameraState();
                } else {
                    errorYSP("当前摄像头不在线！");
                }
            } else {
                errorYSP("当前摄像头不可观看~");
            }

        }

        /**
         * Returns the selected camera's id, or an empty string when no row is selected or the
         * index is past the end of the list.
         */
        public String getCurCamId() {
            if (curPosition != -1 && curPosition < dataList.size()) {
                return dataList.get(curPosition).getId();
            } else {
                return "";
            }
        }

        /**
         * Asks the server whether the selected camera can be watched, sending its id, its live id
         * (or an empty string) and the user's token; the reply goes to customHttpHandler.
         */
        private void getCameraState() {
            Map<String, String> params = new HashMap<>();
            params.put("id", dataList.get(curPosition).getId());
            params.put("live_id", TextUtils.isEmpty(dataList.get(curPosition).getLive_id()) ? "" : dataList.get(curPosition).getLive_id());
            params.put("token", user.getData().getToken());
            Api.getInstance(mActivity).getData(Api.Link.GETCAMSTATE, params, customHttpHandler);
        }

        /**
         * When the can-watch value is 1, requests camera info with the token and serial from the
         * reply and position -1, which onLoadComplete turns into startYSP. Any other value, an
         * error model, a failure or a parse exception ends in errorYSP with the relevant message.
         */
        Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onFailure(HttpErrorModel errorModel) {
                errorYSP(errorModel.getMsg());
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    if (object instanceof HttpErrorModel) {
                        HttpErrorModel errorModel = (HttpErrorModel) object;
                        errorYSP(errorModel.getMsg());
                    } else {
                        mCameraStateModel = ParseJsonUtils.getBean((String) object, CameraStateModel.class);
                        if (!TextUtils.isEmpty(mCameraStateModel.getData().getIsCanWatch()) && mCameraStateModel.getData().getIsCanWatch().equals("1")) {
                            mOnlineStatePresenter.getCameraInfo(mContext, mCameraStateModel.getData().getToken(), mCameraStateModel.getData().getId(), mCameraStateModel.getData().getYs_serial_number(), -1);
                        } else {
                            errorYSP(mCameraStateModel.getMsg());
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    errorYSP(e.getMessage());
                }


            }
        };


        /**
         * Stops any current playback, then reads the playback parameters from mCameraStateModel;
         * flow_pattern defaults to 2, and both time limits fall back to -1 if reading them throws.
         * A missing token, a missing serial or camera number 0 shows the cannot-play text and
         * leaves mStatus unchanged. Otherwise mStatus becomes 3 at once, before the SDK reports
         * any progress, and player setup runs on a new thread.
         */
        private void startYSP() {
            stopYSP();

            String token = "";
            String Ys_serial_number = "";
            int Ys_camera_no = 0;
            String flow_pattern = "2";
            isClickStop = false;

            if (mCameraStateModel != null && !TextUtils.isEmpty(mCameraStateModel.getData().getToken())) {
                token = mCameraStateModel.getData().getToken();
                Ys_serial_number = mCameraStateModel.getData().getYs_serial_number();
                Ys_camera_no = mCameraStateModel.getData().getYs_camera_no();
                flow_pattern = mCameraStateModel.getData().getFlow_pattern();
                try {
                    time = mCameraStateModel.getData().getTimelong();
                    longtime = mCameraStateModel.getData().getNtimelong();
                } catch (Exception e) {
                    time = -1;
                    longtime = -1;
                }
                check_time = mCameraStateModel.getData().getCheck_time();
            }


            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(Ys_serial_number) || Ys_camera_no == 0) {
                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mOpenTimeTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setText("该视频不能播放");
                return;
            } else {
                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mOpenTimeTv.setVisibility(View.INVISIBLE);
                holder.mStateTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setText("加载中。。。");
            }
            mStatus = 3;
            setState();
            final String finalYs_serial_number = Ys_serial_number;
            final int finalYs_camera_no = Ys_camera_no;
            final String finalFlow_pattern = flow_pattern;
            backPlafromQulityName = finalFlow_pattern;
            // Creates a player for the serial and channel once mEZPlayer is clear, sets the video
            // level, and stops early if no player exists afterwards.
            new Thread(new Runnable() {
                @Override
                public void run() {


                    if (mEZPlayer != null) {
                        mEZPlayer.stopRealPlay();
                        mEZPlayer.release();
                        mEZOpenSDK.releasePlayer(mEZPlayer);
                        mEZPlayer = null;
                    } else {

                        GLog.d(TAG, "ys_serial_number : " + finalYs_serial_number);
                        GLog.d(TAG, "ys_camera_no : " + finalYs_camera_no);
                        mEZPlayer = mEZOpenSDK.createPlayer(finalYs_serial_number, finalYs_camera_no);

                    }


                    GLog.d(TAG, "flow_pattern : " + finalFlow_pattern);
                    try {
                        // Maps flow_pattern to an SDK level: 0 VIDEO_LEVEL_FLUNET, 1
                        // VIDEO_LEVEL_BALANCED, 3 VIDEO_LEVEL_SUPERCLEAR, and 2 or any other value
                        // VIDEO_LEVEL_HD.
                        switch (finalFlow_pattern) {
                            case "0":
                                mEZOpenSDK.setVideoLevel(finalYs_serial_number, finalYs_camera_no, EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel());
                                break;
                            case "1":
                                mEZOpenSDK.setVideoLevel(finalYs_serial_number, finalYs_camera_no, EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel());
                                break;
                            case "2":
                                mEZOpenSDK.setVideoLevel(finalYs_serial_number, finalYs_camera_no, EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel());
                                break;
                            case "3":
                                mEZOpenSDK.setVideoLevel(finalYs_serial_number, finalYs_camera_no, EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel());
                                break;
                            default:
                                mEZOpenSDK.setVideoLevel(finalYs_serial_number, finalYs_camera_no, EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel());
                                break;
                        }
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }


                    if (mEZPlayer == null) {
                        return;
                    }
                    mEZPlayer.setHandler(mHandler);
                    try {
                        //根据设备序列号获取设备信息
                        Log.d(TAG, "ys_serial_number : " + finalYs_serial_number);
                        // Finds this channel's current level on the device and stores it in
                        // qualityName, which is later reported through onStartMonitor.
                        EZDeviceInfo deviceInfo = mEZOpenSDK.getDeviceInfo(finalYs_serial_number);
                        List<EZCameraInfo> dd = deviceInfo.getCameraInfoList();
                        for (EZCameraInfo cameraInfo : dd) {
                            if (cameraInfo.getCameraNo() == finalYs_camera_no) {
                                YSPlayer.this.qualityName = cameraInfo.getVideoLevel().getVideoLevel() + "";
                            }
                        }

                        // The surface is bound before startRealPlay; the verify code is set only
                        // when the row supplied one.
                        mEZPlayer.setSurfaceHold(holder.mYsplayerSv.getHolder());
                        Log.d(TAG, "validateCode set : " + !TextUtils.isEmpty(YSPlayer.this.validateCode));
                        if (!TextUtils.isEmpty(YSPlayer.this.validateCode)) {
                            mEZPlayer.setPlayVerifyCode(YSPlayer.this.validateCode);
                        }


                        mEZPlayer.startRealPlay();    //开始预览
                    } catch (BaseException e) {
                        e.printStackTrace();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                stopYSP();
                                errorYSP("播放失败");
                            }
                        });
                        return;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        return;
                    }

                    // Starts the simulated progress: this message makes mHandler1 post
                    // ProgressRunnable 600 ms later.
                    startProgress = 0;
                    mHandler1.sendEmptyMessage(0);
                }
            }).start();
        }


        /**
         * Acts only when a player exists. It reports the player's cumulative flow through
         * onStopMonitor, then detaches the surface, stops and releases the player, returns the
         * header to its stopped look and cancels the simulated progress. mEZPlayer is cleared only
         * after these SDK calls.
         */
        public void stopYSP() {
            if (mEZPlayer != null) {

                long curFlow = mEZPlayer.getStreamFlow();
                mOnCameraMonitorListener.onStopMonitor(curFlow);
                lastStreamFlow = curFlow;
                isPlay = false;
                isClickStop = true;


                mEZPlayer.setSurfaceHold(null);
                mEZPlayer.stopRealPlay();
                if (JaltariaApplication.getOpenSDK() != null) {
                    JaltariaApplication.getOpenSDK().releasePlayer(mEZPlayer);
                }
                mStatus = 2;
                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mOpenTimeTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.GONE);
                headHolder.leftBtnImg1.setImageResource(R.drawable.online_play_video_icon);
                headHolder.leftBtnImg1.setVisibility(View.VISIBLE);
                mHandler1.removeCallbacks(ProgressRunnable);
                mEZPlayer = null;
                setState();
            }
        }

        /**
         * Applies the user's sound setting only when the camera allows sound (is_sound 1) and
         * playback is running; mCameraStateModel must already be set.
         */
        private void setRealPlaySound() {
            if (mCameraStateModel.getData().getIs_sound() != null && mCameraStateModel.getData().getIs_sound().equals("1")) {
                if (mStatus == 3 && mEZPlayer != null) {
                    if (mLocalInfo.isSoundOpen()) {
                        mEZPlayer.openSound();
                    } else {
                        mEZPlayer.closeSound();
                    }
                }
            }
        }

        /**
         * Shows msg and marks the player stopped without releasing it; callers that need the
         * player released call stopYSP first, as the viewing-time runnable and stopVideoMsg do.
         */
        public void errorYSP(String msg) {
            mStatus = 2;
            holder.mPreviewLin.setVisibility(View.VISIBLE);
            holder.mOpenTimeTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setText(msg);
        }

        /**
         * Maps SDK and timer messages to UI updates. Codes 100, 125, 126 and 127 show 20, 40, 60
         * and 80 percent, and any unlisted code is shown as a percentage of its own value. The
         * error cases go through errormsg with message.arg1 as the error code.
         */
        @Override
        public boolean handleMessage(Message message) {
            Log.d("handler", "handleMessage:" + message.what);
            switch (message.what) {
                case 100:
                    updateLoadingProgress(20);
                    break;
                // 播放成功
                case 102:
                    updateLoadingProgress(100);


                    // Arms a viewing limit of time seconds, so 600 stops playback 600000 ms later;
                    // -1 means no limit.
                    if (time != -1) {
                        mHandler1.postDelayed(runnable, time * 1000);
                    }
                        // Takes the flow baseline and restarts the tick count with the server's
                        // check_time as the report interval. It then sends onStartMonitor with the
                        // camera, live, watch and user ids, the terminal id, both quality names
                        // and the row's flow rate.
                        if (mEZPlayer != null) {
                            lastStreamFlow = mEZPlayer.getStreamFlow();
                            String terminalId = JaltariaApplication.getOpenSDK().getTerminalId();
                            cumStreamTime = 0;
                            upStreamTime = mCameraStateModel.getData().getCheck_time();
                            isPlay = true;

                            mOnCameraMonitorListener.onStartMonitor(dataList.get(curPosition).getId(), TextUtils.isEmpty(dataList.get(curPosition).getLive_id()) ? "" : dataList.get(curPosition).getLive_id(), TextUtils.isEmpty(mCameraStateModel.getData().getWatch_id()) ? "" : mCameraStateModel.getData().getWatch_id(), user.getData().getId(), mCameraStateModel.getData().getCheck_time(), terminalId, qualityName, backPlafromQulityName, remark, dataList.get(curPosition).getFlow_rate());
                        }

                    setRealPlaySound();
                    break;
                // 播放失败
                case 103:

                    errormsg("播放失败", message.arg1);
                    break;
                // 图片加密，显示加密锁
                case 112:
                    errormsg("图片加密，请联系乐宝微视客服！", message.arg1);
                    break;
                case 125:
                    updateLoadingProgress(40);
                    break;
                case 126:
                    updateLoadingProgress(60);
                    break;
                case 127:
                    updateLoadingProgress(80);
                    break;
                case MSG_PLAY_UI_UPDATE:

                    Log.e("MSG_PLAY_UI_UPDATE", "cumStreamTime = " + cumStreamTime
                            + "  lastStreamFlow = " + lastStreamFlow);
                    // Each one-second tick while playing counts toward the report interval; with
                    // check_time 30, onUpStreamFlow receives the cumulative flow on every 30th
                    // tick. A counter lower than the last value resets the baseline.
                    if (mEZPlayer != null && isPlay) {
                        cumStreamTime += 1;
                        long curStreamFlow = mEZPlayer.getStreamFlow();

                        if (curStreamFlow < lastStreamFlow) {
                            lastStreamFlow = curStreamFlow;
                        }

                        if (cumStreamTime >= upStreamTime) {
                            cumStreamTime = 0;
                            mOnCameraMonitorListener.onUpStreamFlow(curStreamFlow);
                            lastStreamFlow = curStreamFlow;
                        }
                    }
                    break;
                //设备不在线
                case 395404:
                    errormsg("当前设备不在线", message.arg1);
                    break;
                default:
                    updateLoadingProgress(message.what);
                    break;
            }
            return false;
        }

        /**
         * Viewing limit and the following block duration in seconds, read from timelong and
         * ntimelong in startYSP; -1 until read, or when reading fails.
         */
        int time = -1;
        int longtime = -1;
        /**
         * Runs when the viewing time is up: stops, blocks the row, and re-enables it after
         * longtime seconds. The re-enable uses the row that was current when the time ran out.
         */
        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final int pos = curPosition;
                ispalyList.set(pos, false);
                stopYSP();
                errorYSP("休息一会再看哦~");
                // The block lasts longtime seconds; 300 re-enables the row 300000 ms later.
                mHandler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The size check covers a refresh that shortened the list while the row
                        // was blocked.
                        if (pos < ispalyList.size()) {
                            ispalyList.set(pos, true);
                        }
                        headHolder.leftBtnImg1.setVisibility(View.VISIBLE);
                        holder.mStateTv.setVisibility(View.INVISIBLE);
                    }
                }, longtime * 1000);
            }
        };

        /**
         * Ignored once the user has stopped. Otherwise it shows the percentage, marks the player
         * as playing, limits pinch zoom to 4x over the surface size and resets the display region
         * to the full view. At 100 it cancels the simulated progress and hides the overlay and the
         * open-time link.
         */
        void updateLoadingProgress(int progress) {
            if (!isClickStop) {
                holder.mStateTv.setText("正在缓冲..." + String.valueOf(progress) + "%");
                mStatus = 3;
                mRealPlayTouchListener.setSacaleRect(4.0F, 0, 0, holder.mYsplayerSv.getWidth(), holder.mYsplayerSv.getHeight());
                setPlayScaleUI(1.0F, null, null);
                if (progress == 100) {
                    mHandler1.removeCallbacks(ProgressRunnable);
                    holder.mStateTv.setText("");
                    holder.mPreviewLin.setVisibility(View.INVISIBLE);
                    holder.mOpenTimeTv.setVisibility(View.INVISIBLE);
                    holder.mStateTv.setVisibility(View.VISIBLE);
                }
            }
        }


        /**
         * Report interval from the last can-watch reply, stored by startYSP.
         */
        private int check_time = 0;

        /**
         * Stops playback and shows live_msg with the error code appended as text. When a presenter
         * is set, it also reports the failure through mPresenter with the user, the camera's ids,
         * name and serial, and the code.
         */
        void errormsg(String msg, int error) {
            mStatus = 2;
            stopYSP();
            holder.mPreviewLin.setVisibility(View.VISIBLE);
            holder.mOpenTimeTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setText(live_msg + error);
            if (mPresenter != null) {
                mPresenter.addCamState(mContext, user.getData().getToken(), user.getData().getId(), dataList.get(curPosition).getId(), dataList.get(curPosition).getName(), dataList.get(curPosition).getYs_camera_id(), dataList.get(curPosition).getYs_serial_number(), error + "");
            }
        }


        /**
         * Fixes the surface buffer to the new size and keeps the holder in hold.
         */
        @Override
        public void surfaceChanged(final SurfaceHolder holder, int format, int width, int height) {
            holder.setFixedSize(width, height);
            hold = holder;

        }

        /**
         * Rebinds a running player to the newly created surface.
         */
        @Override
        public void surfaceCreated(final SurfaceHolder holder) {
            if (mEZPlayer != null) {
                mEZPlayer.setSurfaceHold(holder);
            }
            hold = holder;

        }

        /**
         * Releases the surface and stops playback, so playback does not outlive its surface.
         */
        @Override
        public void surfaceDestroyed(final SurfaceHolder holder) {
            holder.getSurface().release();
            stopYSP();

        }

        /**
         * Latest surface holder passed to the surface callbacks.
         */
        SurfaceHolder hold;
    }
}
