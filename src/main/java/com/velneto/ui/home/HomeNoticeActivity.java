package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.HomeNoticeListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeNoticePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.widget.NewDialog;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeNoticeActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener, HomeNoticeAdapter.OperCallBack, PlatformActionListener , Handler.Callback {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_no_read_num)
    TextView mNoReadNum;
    @InjectView(R.id.id_no_read_text)
    TextView mNoReadText;
    @InjectView(R.id.id_read_text)
    TextView mReadText;
    @InjectView(R.id.id_no_read_view)
    View mNoReadView;
    @InjectView(R.id.id_read_view)
    View mReadView;
    @InjectView(R.id.id_shadow)
    View mShadow;
    @InjectView(R.id.id_bottom_lin)
    LinearLayout mBottomLin;
    @InjectView(R.id.id_select_btn)
    ImageView mSelectBtn;
    @InjectView(R.id.id_xListView)
    XListView mXListView;

    private HomeNoticePresenter mPresenter;
    private HomeNoticeAdapter mAdapter;
    private MaterialDialog waitDialog;
    private List<HomeNoticeListModel.DataEntity> mDataList = new ArrayList<>();
    private int curPage = 1;
    private Context mContext;
    private UserInfoModel user;
    private int type = 0;//0：未读，1：已读
    private Boolean isScreenSelect = false;
    private List<String> ids = new ArrayList<>();
    private Boolean isSelectAll = false;
    private boolean isLoadingMore = false;
    private NewDialog dialog;
    private String noticeId;
    /**
     * Holds the last refresh date shown in the list header. It is empty only before the first
     * refresh.
     */
    String data = "";
    private SharePopupWindow share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_notice_activity_layout);
        ButterKnife.inject(this);
        this.mContext = this;
        // This must run before init(), which builds the cache key from the user's account.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeNoticePresenter(this);
        init();
        // Opening this screen resets the home notice reminder count to 0.
        JaltariaApplication.getHomeRemindModel().setNotice(0);
    }

    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setBackgroundResource(R.drawable.screen_btn);
        mTitle.setText("园区通知");
        mAdapter = new HomeNoticeAdapter(this, mDataList, this);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        // The cached page 1 for this account is shown at once. Only a null cache brings up the
        // wait dialog, and a cached model with an empty list shows neither. The request itself
        // starts from onResume.
        HomeNoticeListModel model = (HomeNoticeListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.NOTICE_URL + user.getData().getAccount());
        if (model != null && model.getData().size() > 0) {
            mDataList.addAll(model.getData());
            mAdapter.refreshData(mDataList);
            mXListView.setPullLoadEnable(false);
        }
        if (model == null) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }
    }

    /**
     * 获取通知列表
     */
    private void getDataList() {
        mPresenter.getNoticeList(mContext, user.getData().getToken(), String.valueOf(curPage), type);
    }

    private void addNoticePraise() {
        mPresenter.addNoticePraise(mContext, noticeId);
    }

    /**
     * Joins the selected ids with "|", so ["7", "9"] becomes "7|9", and a single id gets no
     * separator. The submit path only reaches this with at least one id.
     */
    private void readBatch() {
        String idstr = "";
        for (int i = 0; i < ids.size(); i++) {
            if ((i + 1) != ids.size()) {
                idstr += (ids.get(i) + "|");
            } else {
                idstr += ids.get(i);
            }
        }
        mPresenter.readBatch(mContext, idstr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start, so it makes the initial request. Each later return to the
        // screen reloads page 1.
        onRefresh();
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

    @OnClick({R.id.id_leftLay, R.id.id_no_read_lin, R.id.id_read_lin, R.id.id_rightLay, R.id.id_select_all_lin, R.id.id_submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_no_read_lin:
                mNoReadText.setTextColor(Color.parseColor("#ff7152"));
                mReadText.setTextColor(Color.parseColor("#464646"));
                mNoReadNum.setTextColor(Color.parseColor("#ff7152"));
                mNoReadView.setVisibility(View.VISIBLE);
                mReadView.setVisibility(View.INVISIBLE);
                mRightLay.setVisibility(View.VISIBLE);
                type = 0;
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                waitDialog.show();
                onRefresh();
                break;
            case R.id.id_read_lin:
                mReadText.setTextColor(Color.parseColor("#ff7152"));
                mNoReadText.setTextColor(Color.parseColor("#464646"));
                mNoReadNum.setTextColor(Color.parseColor("#464646"));
                mReadView.setVisibility(View.VISIBLE);
                mNoReadView.setVisibility(View.INVISIBLE);
                // Batch marking applies only to unread notices, so the read tab hides the filter
                // button and drops any selection.
                mRightLay.setVisibility(View.INVISIBLE);
                clearSelectStatus();
                ids.clear();
                type = 1;
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                waitDialog.show();
                onRefresh();
                break;
            case R.id.id_rightLay:
                if (isScreenSelect) {
                    clearSelectStatus();
                    ids.clear();
                } else {
                    isScreenSelect = true;
                    mRightText.setText("取消");
                    mRightText.setBackgroundColor(Color.parseColor("#4F9DFF"));
                    mShadow.setVisibility(View.VISIBLE);
                    mBottomLin.setVisibility(View.VISIBLE);
                    mAdapter.setScreen(isScreenSelect);
                }
                mAdapter.refreshData(mDataList);
                break;
            case R.id.id_select_all_lin:
                // Select all adds every loaded id, skipping duplicates. Unselecting clears the
                // whole selection, including items picked one by one.
                if (isSelectAll) {
                    isSelectAll = false;
                    addNoticeSelectId(false);
                    mSelectBtn.setImageResource(R.drawable.not_select);
                } else {
                    isSelectAll = true;
                    addNoticeSelectId(true);
                    mSelectBtn.setImageResource(R.drawable.is_select);
                }
                mAdapter.setIds(ids);
                mAdapter.refreshData(mDataList);
                break;
            case R.id.id_submit_tv:
                // An empty selection shows a hint and never opens the confirm dialog.
                if (ids.size() == 0) {
                    Snackbar.make(mTitle, "请选择您需要标记为已读的通知", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                dialog = new NewDialog(this);
                dialog.show();
                dialog.initTipView(getResources().getString(R.string.read_notice));
                dialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearSelectStatus();
                        if (ids != null && ids.size() > 0) {
                            readBatch();
                        } else {
                            mAdapter.refreshData(mDataList);
                        }
                        // ids is cleared only after readBatch has built its id string from it. The
                        // success reply then reaches onLoadComplete, which reloads page 1.
                        ids.clear();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Leaves select mode and resets the filter button. It does not touch ids, so callers clear the
     * selection themselves.
     */
    public void clearSelectStatus() {
        mShadow.setVisibility(View.GONE);
        mBottomLin.setVisibility(View.GONE);
        isScreenSelect = false;
        isSelectAll = false;
        mRightText.setBackgroundResource(R.drawable.screen_btn);
        mRightText.setText("");
        mSelectBtn.setImageResource(R.drawable.not_select);
        mAdapter.setScreen(isScreenSelect);
    }

    private void addNoticeSelectId(Boolean isSelectAll) {
        if (isSelectAll) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (!ids.contains(mDataList.get(i).getId())) {
                    ids.add(mDataList.get(i).getId());
                }
            }
        } else {
            ids.clear();
        }
    }

    /**
     * 停止刷新及加载
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    /**
     * 上拉加载的updata
     */
    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        curPage++;
        getDataList();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1. onLoadComplete replaces the list only when curPage
        // is 1 and appends otherwise.
        curPage = 1;
        isLoadingMore = false;
        getDataList();
        // Sets the header label. The first refresh shows today's date, and a later refresh on the
        // same day shows "刚刚". Either way, data ends up holding today's date.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();//保存上次刷新时间
        } else {
            if (data.equals(TimeUtils.getTodayDate())) {
                data = "刚刚";
            }
        }
        mXListView.setRefreshTime(data);//设置上次刷新时间
        data = TimeUtils.getTodayDate();

    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel info = (HttpErrorModel) object;
            // A 404 reply means there are no more notices. On page 1 it means an empty list: the
            // list is cleared, the cache is overwritten with null, the filter button is hidden
            // and, on the unread tab, the count is set to 0.
            if (info.getState().equals("404")) {
                if (curPage == 1) {
                    mRightLay.setVisibility(View.INVISIBLE);
                    HomeNoticeListModel listModel = null;
                    mDataList.clear();
                    mAdapter.refreshData(mDataList);
                    CacheUtils.getInstance().saveCache(StaticDataUtils.NOTICE_URL + user.getData().getAccount(), listModel);
                    if (type == 0) {
                        mNoReadNum.setText("0");
                    }
                }
                mXListView.setPullLoadEnable(false);
                onLoad();
            } else {
                if (isLoadingMore) {
                    isLoadingMore = false;
                    curPage--;
                }
                Snackbar.make(mTitle, info.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
            onLoad();
        } else if (object instanceof HttpSuccessModel) {
            onRefresh();
        } else if (object instanceof HomeNoticeListModel) {
            HomeNoticeListModel info = (HomeNoticeListModel) object;
            isLoadingMore = false;
            if (type == 0) {
                // allnum is shown as the unread count only while the unread tab is active.
                mNoReadNum.setText(info.getAllnum() + "");
                mRightLay.setVisibility(View.VISIBLE);
            }
            if (curPage == 1) {
                mDataList.clear();
            }
            if (info.getData().size() > 0) {
                mDataList.addAll(info.getData());
                // Moves every item with is_top "1" to the front. Removing at i and inserting at 0
                // shifts the earlier items one place right, so index i+1 is still the next unseen
                // item. For example, [A, B*, C, D*] becomes [D, B, A, C], with pinned items in
                // reverse order of arrival.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getIs_top().equals("1")) {
                        HomeNoticeListModel.DataEntity model = mDataList.get(i);
                        mDataList.remove(i);
                        mDataList.add(0, model);
                    }
                }
            }
            onLoad();
            mAdapter.refreshData(mDataList);
            // A page with fewer than 10 items is taken as the last one and disables pull-up
            // loading. Ten or more re-enable it.
            if (info.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
            // Only page 1 is cached, which is what init() restores on the next start.
            if (curPage == 1) {
                CacheUtils.getInstance().saveCache(StaticDataUtils.NOTICE_URL + user.getData().getAccount(), info);
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Saves the whole loaded list under a different key from the per-account page 1 cache.
        CacheUtils.getInstance().saveCache(StaticDataUtils.HOMENOTICE, mDataList);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The returned position indexes mDataList, and the item is marked read locally without
            // a reload. A missing extra falls back to 0.
            int postion = data.getIntExtra("position", 0);
            mDataList.get(postion).setIs_read(1);
            mAdapter.refreshData(mDataList);
        }
    }



    @Override
    public void opPrise(String id, int postion) {
        noticeId = id;
        addNoticePraise();
    }

    @Override
    public void onSelectScreenItem(String id, int postion) {
        // Toggles the id: one tap selects it and a second tap deselects it.
        if (ids.size() > 0) {
            if (ids.contains(id)) {
                ids.remove(id);
            } else {
                ids.add(id);
            }
        } else {
            ids.add(id);
        }
        mAdapter.setIds(ids);
        mAdapter.refreshData(mDataList);
    }
    @Override
    public void onShare(int postion, String url) {
        ShareSDK.initSDK(mContext);
        share = new SharePopupWindow(this);
        share.setPlatformActionListener(this);// 设置分享事件回调
        ShareModel info1 = new ShareModel();
        info1.setUrl(url);
        share.initShareParams(info1);
        share.showShareWindow();
        share.showAtLocation((View) findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Success sets arg1, not what, so what stays 0 and handleMessage shows no error. Only
        // onError sets what to 1.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * All three share outcomes close the popup. Only what == 1 shows the failure message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }
}
