/*
 * Shows the user's feedback entries as a paged pull-to-refresh list. On start it fills the list
 * from the cached first page for this account, shows a wait dialog only when no cache exists, and
 * always requests page 1 from the presenter, whose results arrive in onLoadComplete. curPage
 * tracks the page last asked for: onLoadMore raises it, onRefresh resets it to 1, and an error
 * lowers it again. Returning from the add screen with RESULT_OK triggers a refresh.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.FeedbackPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多 - 意见反馈
 */
public class MoreFeedbackActivity extends AppCompatActivity implements ILoadPVListener, XListView.IXListViewListener {

    private Context mContext;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;

    private UserInfoModel user; // 用户信息

    private MoreFeedbackAdapter mAdapter;
    /**
     * The same list object is given to the adapter, so clearing or appending here changes what the
     * list shows once refreshData runs.
     */
    private List<FeedbackListModel.DataBean> mDataList = new ArrayList<>();
    /**
     * Pages start at 1; only page 1 replaces the list and is cached.
     */
    private int curPage = 1;

    private MaterialDialog waitDialog;
    private FeedbackPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feedback_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new FeedbackPresenter(this);
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        // Back dismisses the wait dialog; returning false lets the dialog's own key handling run
        // as well.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        init();
    }

    private void init() {
        // INVISIBLE rather than GONE keeps the header slot's space in the layout.
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("意见反馈");
        mAdapter = new MoreFeedbackAdapter(MoreFeedbackActivity.this, mDataList);
        mXListView.setAdapter(mAdapter);
        // Load-more stays off until a response reports a next page.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);

        // The cache key appends the account, so each account sees only its own cached first page.
        FeedbackListModel model = (FeedbackListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.FEEDBACK_URL + user.getData().getAccount());
        if (model != null && model.getData().size() > 0) {
            mDataList.addAll(model.getData());
            mAdapter.refreshData(mDataList);
            mXListView.setPullLoadEnable(false);
        }
        // A cached model with an empty list shows neither entries nor the wait dialog.
        if (model == null) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }
        // The request is sent even when cached entries are already shown, so fresh data replaces
        // them.
        getDataList();
    }

    private void getDataList() {
        mPresenter.getFeedbackList(mContext, String.valueOf(curPage));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers a refresh, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_add_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                Utils.closeInputPad((Activity)mContext);
                finish();
                break;
            case R.id.id_add_lin:
                startActivityForResult(new Intent(mContext, MoreFeedbackAddActivity.class), 1001);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.closeInputPad((Activity)mContext);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {
            onLoad();
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // Undoes the increment made by onLoadMore, e.g. a failed page 3 sets curPage back to 2
            // so the next load-more asks for 3 again; page 1 never drops below 1.
            if (curPage > 1) {
                curPage--;
            }
            // An error whose state is "404" shows no message.
            if (!errorModel.getState().equals("404"))
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof FeedbackListModel) {
            onLoad();
            FeedbackListModel model = (FeedbackListModel) object;

            // Page 1 replaces the list and overwrites the cache; later pages only append.
            if (curPage == 1) {
                mDataList.clear();
                mAdapter.refreshData(mDataList);
                CacheUtils.getInstance().saveCache(StaticDataUtils.FEEDBACK_URL + user.getData().getAccount(), model);
            }
            if (model != null && model.getData().size() > 0) {
                mDataList.addAll(model.getData());
                mAdapter.refreshData(mDataList);
            }

            // Load-more turns on only when isNext is exactly "1"; an empty value or anything else
            // turns it off.
            if (!TextUtils.isEmpty(model.getIsNext()) && model.getIsNext().equals("1")) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void onLoadMore() {
        curPage++;
        getDataList();
    }

    @Override
    public void onLoadComplete(Object object, Class aClass) {

    }

    @Override
    public void onRefresh() {
        mDataList.clear();
        mAdapter.refreshData(mDataList);
        curPage = 1;
        getDataList();

        // The refresh-time label uses data, the text saved by the previous refresh: on the first
        // refresh it is empty and today's date is shown, on a later refresh the same day "刚刚" is
        // shown, and after a date change the older date is shown; data is then reset to today for
        // next time.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    /**
     * Stops both the refresh and load-more indicators, whichever one started the request.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    /**
     * Holds today's date as text after the first refresh; empty before it.
     */
    String data = "";
}
