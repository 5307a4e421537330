/*
 * Shows the current kid's profile in a list header and a pull-to-refresh list of cameras, each row
 * able to play a live preview through the EzvizAPI player library. onActivityCreated runs
 * initHeader, initData and initYSData in that order. The access token comes from Cache, or from a
 * background HTTP GET whose result is handed back to a UI-thread Handler, and only then is the
 * camera list built. Each row gets its own YSPlayer, which reads the shared static accessToken. A
 * Timer posts a refresh to timeHandler every 20 minutes, and returning from the full-screen player
 * also refreshes the list.
 */
package com.jaltaria.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ej.tool.BasicApacheHttpClinet;
import com.ej.tool.Cache;
import com.ej.tool.RoundImageView;
import com.jaltaria.R;
import com.jaltaria.lebaoshi.YSPlayerActivity;
import com.jaltaria.model.Kid;
import com.ej.tool.AsyncImageLoader;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.RegexUtil;
import com.jaltaria.view.listvew.MyPullToRefreshListViewHelper;
import com.videogo.openapi.EzvizAPI;
import com.videogo.realplay.RealPlayerHelper;
import com.videogo.realplay.RealPlayerManager;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乐宝视
 */
public class LebaoshiFragment extends Fragment {

    /**
     * Captured in onAttach, which runs before onActivityCreated, so initView can use it to inflate
     * the header, load the image and build the list helper.
     */
    private Activity mActivity;

    private View rootView;// 缓存Fragment view
    /**
     * Inflated in initHeader and filled by initData, then attached to the ListView in
     * initListView, so it must exist before the list is built.
     */
    private View header;

    private RoundImageView iv_jaltaria_kid_pic;
    private TextView tv_jaltaria_kid_name;
    private ImageView iv_jaltaria_kid_sex;
    private TextView tv_jaltaria_school_name;
    private TextView tv_jaltaria_class_name;

    /**
     * Static, so every YSPlayer reads the same value in initYSP; set either from Cache or from the
     * token HTTP response.
     */
    private static String accessToken;
    /**
     * Passed to EzvizAPI.init together with the two server URLs below on every initYSP call.
     */
    private static String APP_KEY = "YOUR_EZVIZ_APP_KEY";
    private static String API_URL = "https://open.ys7.com";
    private static String WEB_URL = "https://auth.ys7.com";

    private String TAG = "LebaoshiFragment";

    // PullToRefreshListView adapter
    MyPullToRefreshListViewHelper listHelper = null;

    /**
     * Inflates only on the first call and returns the same cached view afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 如果Fragment view为空，说明是第一次加载，调用onCreateView 示例化对应的view
        BasicUtilClass.MyLog("---onCreateView---", LebaoshiFragment.class.getSimpleName());
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.main_tab_lebaoshi_fragment, container, false);
        }
        // 缓存的fragment need view parent
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, and returning a view still attached to the old
        // container would make the framework's addView throw IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        BasicUtilClass.MyLog("---onActivityCreated---", LebaoshiFragment.class.getSimpleName());
        super.onActivityCreated(savedInstanceState);
        // super runs first so the host activity's views exist before initView touches them.
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // Order matters: initData writes into the header views found here, and initListView later
        // adds this header to the list.
        initHeader();
        initData();
        initYSData();
    }

    /**
     * 初始化头部列表
     */
    private void initHeader() {
        // Inflated with a null parent because it is added later as a ListView header rather than
        // into the layout tree.
        header = LayoutInflater.from(mActivity).inflate(R.layout.main_tab_lebaoshi_fragment_header, null);
        iv_jaltaria_kid_pic = (RoundImageView) header.findViewById(R.id.iv_jaltaria_kid_pic);
        tv_jaltaria_kid_name = (TextView) header.findViewById(R.id.tv_jaltaria_kid_name);
        iv_jaltaria_kid_sex = (ImageView) header.findViewById(R.id.iv_jaltaria_kid_sex);
        tv_jaltaria_school_name = (TextView) header.findViewById(R.id.tv_jaltaria_school_name);
        tv_jaltaria_class_name = (TextView) header.findViewById(R.id.tv_jaltaria_class_name);
    }

    private void initData() {
        Cache c = Cache.getInstance();
        // When no current kid is cached, the header keeps its layout defaults, but the refresh
        // timer below is still started.
        Kid kid = c.getCurKid();
        if (kid != null) {
            // 设置头像
            if (kid.getPic() != null && !"".equals(kid.getPic())) {
                // The cached picture path is appended to the img_base_url string resource to form
                // the full address.
                String imageUrl = getString(R.string.img_base_url) + kid.getPic();
                // 异步加载图片
                AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
                // loadDrawable may return a drawable at once or return null and deliver it later
                // through the callback, so both paths set the image.
                Drawable imageDrawable = asyncImageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
                    @Override
                    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                        if (imageDrawable != null) {
                            iv_jaltaria_kid_pic.setImageDrawable(imageDrawable);
                        }
                    }
                });
                if (imageDrawable != null) {
                    iv_jaltaria_kid_pic.setImageDrawable(imageDrawable);
                }
            }
            // 设置姓名
            if (RegexUtil.isNull(kid.getName())) {
                tv_jaltaria_kid_name.setText("");
            } else {
                tv_jaltaria_kid_name.setText(kid.getName());
            }
            // 设置性别
            if (!RegexUtil.isNull(kid.getSex()) && "男".equals(kid.getSex())) {
                iv_jaltaria_kid_sex.setImageResource(R.drawable.icon_sex_man);
            } else {
                iv_jaltaria_kid_sex.setImageResource(R.drawable.icon_sex_woman);
            }
            // 设置学校
            if (RegexUtil.isNull(kid.getSchool_name())) {
                // The label prefix is shown even when the school name is empty.
                tv_jaltaria_school_name.setText("学校：");
            } else {
                tv_jaltaria_school_name.setText("学校：" + kid.getSchool_name());
            }
            // 设置班级
            if (RegexUtil.isNull(kid.getClass_name())) {
                tv_jaltaria_class_name.setText("班级：");
            } else {
                tv_jaltaria_class_name.setText("班级：" + kid.getClass_name());
            }
        }

        // 20分钟检测一次
        doTimeCheck();

    }

    /**
     * 初始化YS数据
     */
    private void initYSData() {
        final Cache c = Cache.getInstance();
        // A cached token skips the network request entirely.
        if (RegexUtil.isNull(c.getAccessToken())) {
            // 获取accessToken
            if (!BasicApacheHttpClinet.isNetworkAvailable(getActivity())) {
                // With no network, neither the token nor the list is loaded in this pass.
                BasicApacheHttpClinet.checkhttp(getActivity());
            } else {
                // Created on the main thread (initYSData runs from onActivityCreated), so
                // handleMessage runs where views may be touched.
                final Handler handler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // 获取数据
                        Object obj = msg.obj;
                        // Null or an empty string counts as failure; any other response text is
                        // taken as the token verbatim.
                        if (obj != null && !"".equals(obj)) {
                            // The static field is set before initListView so the rows' players see
                            // the new token.
                            accessToken = obj.toString();
                            // 设置缓存
                            c.setAccessToken(accessToken);
                            // 请求列表数据
                            initListView();
                        } else {
                            // 数据返回失败
                            BasicUtilClass.toast(getActivity(), "获取数据失败。");
                        }
                    }

                };

                // The HTTP call runs on a worker thread because network access on the main thread
                // raises NetworkOnMainThreadException.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // 接口地址
                        BasicApacheHttpClinet net = new BasicApacheHttpClinet();
                        String get_url = getString(R.string.accessToken_url);
                        // 获取数据
                        String ret = net.httpGet(get_url);

                        // 通知UI响应
                        Message msg = new Message();
                        // arg1 is never read by the handler; only obj carries the result.
                        msg.arg1 = 0;
                        msg.obj = ret;
                        handler.sendMessage(msg);
                    }
                };
                new Thread(runnable).start();
            }
        } else {
            accessToken = c.getAccessToken();
            // 请求列表数据
            initListView();
        }
    }

    /**
     * 刷新视频列表
     */
    private void initListView() {
        // 接口地址
        String url = getString(R.string.server_url) + "lebaoshi/camera_list.php";

        // 定义数据加载完毕Listview控件
        int listview_id = R.id.camera_list;
        // 定义ListItem的视图
        int listview_item_id = R.layout.lebaoshi_camera_list_item;
        // 定义数据字段
        String[] list_item_names = { "id", "name", "camera_id", "isCanWatch", "camera_times" };
        // 定义ListItem视图中控件
        int[] listview_item_views_id = { R.id.sv_realplay, R.id.img_view, R.id.tv_camera, R.id.iv_bofang_btn,
                R.id.tv_state, R.id.iv_fulls_btn, R.id.tv_camera_times };
        // 列表Adapter
        listHelper = new MyPullToRefreshListViewHelper(mActivity, url, listview_item_id, list_item_names,
                listview_item_views_id, listview_id, new MyPullToRefreshListViewHelper.OnListViewItemClickListener() {
                    // Row clicks are ignored; playback is driven by the row's own buttons and
                    // surface.
                    @Override
                    public void onListViewItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    }
                }, new MyPullToRefreshListViewHelper.ListViewAdapterGetViewListener() {
                    // Called per row; a new view is always inflated, and convertView is only used
                    // to stop its old player.
                    @Override
                    public View doListViewAdapterGetView(LayoutInflater mInflater, HashMap<String, Object> item,
                            View convertView, int item_resource, String[] item_from, int[] item_to, int position,
                            ListView listview) {
                        // 视图子项的UI控件和加载数据
                        // 停止所有item的播放
                        if (convertView != null && convertView.getTag() != null) {
                            // A recycled view's tag holds the player of the row that scrolled
                            // away, so its stream is stopped before that view is dropped.
                            final YSPlayer ysPlayer = (YSPlayer) convertView.getTag();
                            ysPlayer.stopYSP2();
                        }
                        View view = mInflater.inflate(item_resource, null);
                        // initView must run before initViewData, because the latter writes into
                        // the views that initView looks up.
                        final YSPlayer ysPlayer = new YSPlayer(getActivity());
                        // item_to indices follow listview_item_views_id: 0 surface, 1 preview
                        // image, 2 name, 3 play button, 4 state, 5 full screen, 6 times.
                        ysPlayer.initView(view, item_to);
                        // 记录当前控件。供ListView内队列复用
                        view.setTag(ysPlayer);
                        // item_from indices follow list_item_names: 1 name, 2 camera_id, 3
                        // isCanWatch, 4 camera_times; index 0 is not read.
                        ysPlayer.initViewData(item, item_from);
                        return view;
                    }
                });
        // 增加post参数
        Cache c = Cache.getInstance();
        // The logged-in user id is posted as "user_id" so the server can return that user's
        // cameras.
        String user_id = c.getUserId();
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        postParams.add(new BasicNameValuePair("user_id", user_id));
        // Params are set before initListView and loadData so the first request already carries
        // them.
        listHelper.setPostParams(postParams);
        // 设置无数据和加载提示Dom
        listHelper.setLl_loading_id(R.id.ll_loading);
        listHelper.setLl_nodata_id(R.id.ll_nodata);
        listHelper.initListView();
        // 避免header 可以强行将其添加在ListView的头部
        listHelper.getmListView().addHeaderView(header);
        // 获取网络加载数据
        listHelper.loadData();

        // 收回焦点到整个视图
        listHelper.getmListView().setFocusable(true);
        // Moves focus to the list as a whole, as the comment above says, after the rows and header
        // are in place.
        listHelper.getmListView().setFocusableInTouchMode(true);
        listHelper.getmListView().requestFocus();
    }

    /**
     * 类YSPlayer
     */
    private class YSPlayer implements View.OnClickListener, SurfaceHolder.Callback, Handler.Callback {

        /**
         * Separate from the fragment's field of the same name; filled from getActivity() when the
         * row is bound.
         */
        private Activity mActivity;
        private Context mContext;
        private Application mApplication;

        private TextView tv_camera;
        private TextView tv_camera_times;
        private TextView tv_state;
        private ImageView img_view;
        private ImageView iv_bofang_btn;
        private SurfaceView sv_realplay;
        private ImageView iv_fulls_btn;
        private View mView;

        /**
         * Created in initYSP; they stay null until then, which is why both stop methods check for
         * null.
         */
        private EzvizAPI box = null;
        private RealPlayerManager mRealPlayMgr = null;
        private RealPlayerHelper mRealPlayerHelper = null;
        private Handler mHandler = null;

        private String camera_name;
        private String camera_id;
        private String isCanWatch;
        /**
         * Set in surfaceDestroyed when the row was playing, and consumed in surfaceCreated to
         * start again.
         */
        private boolean replay;// 离开时正在播放，回来时重新播放

        /**
         * isCanWatch starts as "0", so startYSP reports the video as not watchable until
         * initViewData replaces it.
         */
        public YSPlayer(Activity activity) {
            mActivity = activity;
            isCanWatch = "0";
            mApplication = mActivity.getApplication();
            mContext = mActivity.getApplicationContext();
        }

        public void initView(View cv, int[] item_to) {
            mView = cv;
            tv_camera = (TextView) mView.findViewById(item_to[2]);// R.id.tv_camera);
            sv_realplay = (SurfaceView) mView.findViewById(item_to[0]);// R.id.sv_realplay);
            // Registering this player as the surface callback lets surface creation and
            // destruction drive stop and replay.
            sv_realplay.setVisibility(View.VISIBLE);
            sv_realplay.getHolder().addCallback(this);
            tv_state = (TextView) mView.findViewById(item_to[4]);// R.id.tv_state);
            img_view = (ImageView) mView.findViewById(item_to[1]);// R.id.img_view);
            iv_bofang_btn = (ImageView) mView.findViewById(item_to[3]);// R.id.iv_bofang_btn);
            iv_fulls_btn = (ImageView) mView.findViewById(item_to[5]);// R.id.iv_fulls_btn);
            tv_camera_times = (TextView) mView.findViewById(item_to[6]);// R.id.tv_camera_times);
            // 图片移动到初始位置
            stopYSP2();
        }

        /**
         * initViewData
         * 
         * @param item
         */
        public void initViewData(HashMap<String, Object> item, String[] item_from) {
            // 设置视频名称
            camera_name = item.get(item_from[1]).toString();// item.get("name").toString();
            // Each of these keys must be present in the map, since toString is called on the value
            // directly.
            camera_id = item.get(item_from[2]).toString();// item.get("camera_id").toString();
            isCanWatch = item.get(item_from[3]).toString();// item.get("isCanWatch").toString();
            tv_camera.setText(camera_name);
            // An empty camera_times means open all day; otherwise it is a JSON array of objects
            // with startTime and endTime.
            if (!item.get(item_from[4]).toString().equals("")) {
                tv_camera_times.setText("");
                JSONArray timesJson;
                try {
                    // For [{"startTime":"08:00:00","endTime":"11:30:00"}] the loop appends
                    // "08:00~11:30 | "; substring(0, 5) keeps hh:mm and needs at least five
                    // characters.
                    timesJson = new JSONArray(item.get(item_from[4]).toString());
                    for (int k = 0; k != timesJson.length(); k++) {
                        JSONObject times = timesJson.getJSONObject(k);
                        String strTime = times.getString("startTime").substring(0, 5);
                        String endTime = times.getString("endTime").substring(0, 5);
                        tv_camera_times.setText(tv_camera_times.getText() + strTime + "~" + endTime + " | ");
                    }
                } catch (JSONException e) {
                    // On a parse error the text keeps whichever ranges were appended before the
                    // failure.
                    e.printStackTrace();
                }

            } else {
                tv_camera_times.setText("全天开放");
            }

            // 设置事件监听
            iv_bofang_btn.setOnClickListener(this);
            sv_realplay.setOnClickListener(this);
            iv_fulls_btn.setOnClickListener(this);

            // 初始化YSP
            initYSP();
        }

        /**
         * 初始化YSP
         */
        private void initYSP() {
            try {
                // Runs on every call from initViewData and startYSP, so each start builds a new
                // RealPlayerManager bound to this row's surface holder, with this player as
                // handler callback.
                EzvizAPI.init(mApplication, APP_KEY);
                box = EzvizAPI.getInstance();
                box.setServerUrl(API_URL, WEB_URL);
                box.setAccessToken(accessToken);

                mRealPlayerHelper = RealPlayerHelper.getInstance(mApplication);
                mRealPlayMgr = new RealPlayerManager(mContext);

                mRealPlayMgr.setPlaySurface(sv_realplay.getHolder());
                mHandler = new Handler(this);
                mRealPlayMgr.setHandler(mHandler);
                // Sound is turned off before the mode task is set, so rows play muted.
                if (mRealPlayMgr.isSoundOpen()) {
                    mRealPlayMgr.closeSound();
                }

                mRealPlayerHelper.setVedioModeTask(mRealPlayMgr, mHandler, 0);

            } catch (Exception ex) {
                // Any SDK exception is shown as a toast with its text; fields assigned before the
                // failure keep their values.
                Toast.makeText(mActivity, ex.toString(), 3000).show();
            }
        }

        private void startYSP() {
            // Only the string "0" blocks playback; any other value lets the stream start.
            if ("0".equals(isCanWatch)) {
                // 当前视频不可观看
                iv_bofang_btn.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("当前视频不可观看");
            } else {
                iv_bofang_btn.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("乐宝视欢迎您,正在加载...");
                // 初始化YSP
                initYSP();
                // Starts streaming camera_id; progress and errors come back through handleMessage.
                mRealPlayerHelper.startRealPlayTask(mRealPlayMgr, camera_id);
            }
        }

        /**
         * Used when the user stops playback or the surface goes away: the play button reappears
         * and the preview image stays hidden, unlike stopYSP2.
         */
        private void stopYSP() {
            iv_bofang_btn.setVisibility(View.VISIBLE);
            img_view.setVisibility(View.INVISIBLE);
            if (mRealPlayerHelper != null && mRealPlayMgr != null) {
                mRealPlayerHelper.stopRealPlayTask(mRealPlayMgr);
            }
        }

        /**
         * Full reset used when binding or recycling a row: play button and preview image both
         * visible.
         */
        private void stopYSP2() {
            iv_bofang_btn.setVisibility(View.VISIBLE);
            img_view.setVisibility(View.VISIBLE);
            if (mRealPlayerHelper != null && mRealPlayMgr != null) {
                mRealPlayerHelper.stopRealPlayTask(mRealPlayMgr);
            }
        }

        /**
         * Passes camera_id and isCanWatch to the full-screen player; the fragment's
         * startActivityForResult is used, so the result arrives in this fragment's
         * onActivityResult with request code 2.
         */
        private void fullsYSP() {
            // 播放闭路
            if ("0".equals(isCanWatch)) {
                BasicUtilClass.toast(getActivity(), "当前视频不可观看");
                iv_bofang_btn.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("当前视频不可观看");
            } else {
                Intent it = new Intent();
                it.setClass(rootView.getContext(), YSPlayerActivity.class);
                it.putExtra("camera_id", camera_id);
                it.putExtra("isCanWatch", isCanWatch);
                // 切换至YSPlayerActivity
                startActivityForResult(it, 2);
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            LogUtil.infoLog("handler", "handleMessage:" + msg.what);
            // 播放状态消息，更新加载进度或错误提示
            switch (msg.what) {
            // Codes 100, 125, 126, 127 and 102 step progress through 20, 40, 60, 80 and 100
            // percent; 103 and 112 show an error text with arg1 as the code.
            case 100:
                updateLoadingProgress(20);
                break;
            case 102:
                updateLoadingProgress(100);
                break;
            case 103:
                errormsg("播放失败", msg.arg1);
                break;
            case 112:
                errormsg("图片加密，请联系乐宝视客服！", msg.arg1);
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
            default:
                break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;

        }

        /**
         * For 60 the state reads "正在缓冲...60%"; at 100 the text is cleared and both state and
         * preview image are hidden, revealing the video surface.
         */
        void updateLoadingProgress(int pro) {
            tv_state.setText("正在缓冲..." + String.valueOf(pro) + "%");
            if (pro == 100) {
                tv_state.setText("");
                tv_state.setVisibility(View.INVISIBLE);
                img_view.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Two specific codes replace the whole message rather than appending the code.
         */
        void errormsg(String msg, int code) {
            tv_state.setText(msg + "\t，错误码:" + code);
            // 设备离线的错误码
            if (code == 380121 || code == 340404) {
                tv_state.setText("当前设备不在线");
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.i(TAG, "surfaceChanged ");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i(TAG, "surfaceCreated ");
            // The flag is cleared before startYSP so a later surface recreation does not replay
            // again.
            if (replay) {
                replay = false;
                startYSP();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i(TAG, "surfaceDestroyed ");
            // A hidden (GONE) play button means the row was playing; it is read before stopYSP
            // makes the button visible again.
            replay = iv_bofang_btn.getVisibility() == View.GONE;
            stopYSP();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.sv_realplay:
                // Tapping the surface stops playback only while it is playing.
                if (iv_bofang_btn.getVisibility() == View.GONE) {
                    stopYSP();
                }
                break;
            case R.id.iv_bofang_btn:
                startYSP();
                break;
            case R.id.iv_fulls_btn:
                fullsYSP();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Only delegates to the framework; visibility changes trigger no loading here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches fullsYSP. The player returns RESULT_CANCELED when it is closed
        // without setting a result, so the list reloads after leaving full screen.
        if (2 == requestCode && resultCode == Activity.RESULT_CANCELED) {
            // 刷新数据
            // Refresh the data
            listHelper.doRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One Timer thread serves the fragment for its whole life and is cancelled in onDestroy.
     */
    private final Timer timer = new Timer();
    /**
     * The currently scheduled refresh task; doTimeCheck replaces it.
     */
    private TimerTask task;

    /**
     * 周期检测事件
     * 
     */
    private void doTimeCheck() {
        // Cancelling the old task keeps repeated initData calls from stacking several refresh
        // schedules.
        if (task != null) {
            task.cancel();
        }
        // 启动定时器消息
        task = new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts a message; the refresh itself runs on the main
                // thread via timeHandler because it touches views.
                Message message = new Message();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        // 20分钟更新一次
        int time = 20 * 60 * 1000;
        // The first run is after 20 minutes (20 * 60 * 1000 = 1,200,000 ms) and then every 20
        // minutes. Each initData call replaces the previous task on the same timer.
        timer.schedule(task, time, time);
    }

    /**
     * timer.cancel stops future runs, and removeMessages(1) drops a refresh already posted but not
     * yet handled.
     */
    @Override
    public void onDestroy() {
        timer.cancel();
        timeHandler.removeMessages(1);
        super.onDestroy();
    }

    /**
     * Created during field initialization, so it is bound to the thread constructing the fragment;
     * doTimeCheck's task is the only sender of what 1.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BasicUtilClass.MyLog("timeHandler---handleMessage---", LebaoshiFragment.class.getSimpleName());
            // 刷新数据
            // Refresh the data
            if (listHelper != null) {
                listHelper.doRefresh();
            }
            super.handleMessage(msg);
        }
    };
}
