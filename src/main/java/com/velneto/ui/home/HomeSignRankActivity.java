/*
 * Shows the current user's monthly sign-in ranking in a pull-to-refresh list. onCreate loads the
 * stored user, creates the presenter with this activity as its listener and calls init, which sets
 * up the list and wait dialog and makes the first request with the user's token and id. The reply
 * comes back through onLoadComplete. That method dismisses the dialog, then either shows the error
 * in a snackbar or refills mDataList, the same list the adapter was built on, and ends the list's
 * refresh state. On destroy the rows last shown are saved to the cache.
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
import com.velneto.model.home.HomeSignRankListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeSignRankActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener {

    private Context mContext;

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_xListView)
    XListView mXListView;

    private MaterialDialog waitDialog;

    private HomeSignRankAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so clearing and refilling it in onLoadComplete changes
     * the rows the adapter draws.
     */
    private List<HomeSignRankListModel.DataBean> mDataList = new ArrayList<>();
    private int curPage =  1;
    private String ymStr = "";

    private UserInfoModel user;

    private HomeSignPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_rank_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeSignPresenter(this);
        init();
    }

    private void init(){
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("本月签到排行榜");
        mAdapter = new HomeSignRankAdapter(this,mDataList);

        mXListView.setAdapter(this.mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);

        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this,
                    R.string.common_please_wait);
        }
        waitDialog.show();
        getDataList();
    }

    private void getDataList(){
        mPresenter.getSignRankMonth(mContext,user.getData().getToken(),user.getData().getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics library can count the time this screen is visible.
        MobclickAgent.onResume(this);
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

    @OnClick({R.id.id_leftLay })
    public void onClick(View targetView) {
        switch (targetView.getId()) {
            case R.id.id_leftLay:
                this.finish();
                break;
            default:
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
    /**
     * Remembers the date of the last refresh so that onRefresh can pick its label.
     */
    String data = "";
    @Override
    public void onRefresh() {
        curPage = 1;
        getDataList();
        // The first refresh shows today's date, and a later one on the same day shows "just now".
        // After the date has changed, the earlier date is shown. For example, refreshing twice
        // today gives today's date, then "just now".
        if(data.equals("")){
            data = TimeUtils.getTodayDate();
        }else if(data.equals(TimeUtils.getTodayDate())){
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        // Always stores today's date afterwards, so the next refresh is compared against this one.
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) { // make circular
            // dialog
            // to be
            // dismiss
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) object;
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT)
                    .show();
            // Ends the refresh state on failure too, so the list header does not stay in its
            // loading state.
            onLoad();
        } else if (object instanceof HomeSignRankListModel) {
            HomeSignRankListModel model = (HomeSignRankListModel) object;
            // Clear plus addAll keeps the adapter's reference valid. If the reply holds no rows,
            // refreshData swaps in a fresh empty list and the no-data row appears.
            mDataList.clear();
            mDataList.addAll(model.getData());
            mAdapter.refreshData(mDataList);
            onLoad();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) { // make circular
            // dialog
            // to be
            // dismiss
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        CacheUtils cacheUtils = CacheUtils.getInstance();
        // Saves the rows shown at close time before the superclass tears the activity down.
        cacheUtils.saveCache(StaticDataUtils.HOMENOTICE, mDataList);
        super.onDestroy();
    }
}
