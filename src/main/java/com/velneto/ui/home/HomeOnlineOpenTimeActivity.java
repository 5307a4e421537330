/*
 * Shows a camera's weekly open periods. onCreate reads the camera id and name from the intent,
 * loads the stored user and starts a request through HomeOnlinePresenter, whose result comes back
 * through onLoadComplete. A successful response is regrouped by dealData into seven per-day lists
 * in mDataList, the same list the adapter was built with, and is then pushed to the adapter.
 * Pull-to-refresh repeats the request and updates the refresh-time label, and leaving the screen
 * caches the grouped list.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeOlineCamOpenModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeOnlinePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线监控  摄像头开放时间
 */

public class HomeOnlineOpenTimeActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener {

    private HomeOnlineOpenTimeAdapter mAdapter;
    private Context mContext;
    private HomeOnlinePresenter mPresenter;
    private UserInfoModel user;
    private MaterialDialog waitDialog;
    /**
     * After dealData this holds exactly seven lists, one per week day from "1" to "7" in order;
     * the adapter's handling of its first and last rows depends on that.
     */
    private List<List<HomeOlineCamOpenModel.DataBean>> mDataList = new ArrayList<>(); // 按星期分组的开放时间段
    @InjectView(R.id.id_title)
    TextView mTitle; // 标题
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    private int curPage = 1;
    @InjectView(R.id.id_carm_name)
    TextView mCarmName; // 摄像头名字

    private String camId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_online_open_time_activity);
        ButterKnife.inject(this);
        mContext = this;
        // camId is passed unchanged to every request made by getDataList.
        camId = getIntent().getStringExtra("camId");
        mCarmName.setText(getIntent().getStringExtra("curCamName"));
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeOnlinePresenter(this);
        init();
        // Opening this screen resets the home online-video reminder to 0.
        JaltariaApplication.getHomeRemindModel().setOnline(0);
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("视频开放时间");
        // The adapter receives mDataList itself, so dealData clears and fills one list that both
        // share.
        mAdapter = new HomeOnlineOpenTimeAdapter(this, mDataList);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        if (null == waitDialog) {
            waitDialog = MaterialDialogUtils
                    .createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        getDataList();
    }

    private void getDataList() {
        mPresenter.getCamOpenTime(mContext, user.getData().getToken(), user.getData().getId(), camId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics agent can time each visit.
        MobclickAgent.onResume(this);               //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay: // 返回
                finish();
                break;
        }
    }

    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        curPage++;
        getDataList();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        getDataList();
        // On the first refresh data is empty, so the label shows today's date. data then holds
        // today's date, so a later refresh on the same day shows "刚刚". A refresh after the date
        // has changed shows the previously stored date.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    String data = "";

    @Override
    public void onLoadComplete(Object obj) {
        if (null != waitDialog && waitDialog.isShowing()) waitDialog.dismiss();
        if (obj instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) obj;
            // A "404" state also turns pull-to-load off and shows no message; every other error
            // stops the refresh indicators and shows the server message in a Snackbar.
            if (errorModel.getState().equals("404")) {
                mXListView.setPullLoadEnable(false);
                onLoad();
            } else {
                onLoad();
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (obj instanceof HomeOlineCamOpenModel) {
            HomeOlineCamOpenModel info = (HomeOlineCamOpenModel) obj;
            onLoad();
            dealData(info);
        }
    }

    private void dealData(HomeOlineCamOpenModel info) {
        // Clearing first matters because the adapter shares this list; each load replaces all
        // groups rather than appending to them.
        mDataList.clear();
        // Example: entries with weeks "1", "1" and "3" give a day-one group of two entries and a
        // day-three group of one. Days 2 and 4 to 7 each get a placeholder marked "当天不开放". Entries
        // whose week is outside "1" to "7" are dropped.
        if (info.getData().size() > 0) {
            for (int i = 0; i < 7; i++) {
                List<HomeOlineCamOpenModel.DataBean> data = new ArrayList<>();
                for (int j = 0; j < info.getData().size(); j++) {
                    if (info.getData().get(j).getWeek().equals("" + (i + 1))) {
                        data.add(info.getData().get(j));
                    }
                }
                if (data.size() > 0) {
                    mDataList.add(data);
                } else {
                    HomeOlineCamOpenModel.DataBean model = new HomeOlineCamOpenModel.DataBean();
                    model.setWeek((i + 1) + "");
                    model.setMark("当天不开放");
                    data.add(model);
                    mDataList.add(data);
                }
            }
        } else {
            for (int i = 0; i < 7; i++) {
                List<HomeOlineCamOpenModel.DataBean> data = new ArrayList<>();
                HomeOlineCamOpenModel.DataBean model = new HomeOlineCamOpenModel.DataBean();
                model.setWeek((i + 1) + "");
                model.setMark("全天开放");
                data.add(model);
                mDataList.add(data);
            }
        }
        mAdapter.refreshData(mDataList);
    }

    @Override
    public void onLoadComplete(Object obj, Class res) {
        if (null != waitDialog && waitDialog.isShowing()) waitDialog.dismiss();
    }

    /**
     * The current mDataList, which is empty if no response arrived, is written to CacheUtils under
     * StaticDataUtils.HOMENOTICE before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        // 缓存
        CacheUtils.getInstance().saveCache(StaticDataUtils.HOMENOTICE, mDataList);
        super.onDestroy();
    }
}
