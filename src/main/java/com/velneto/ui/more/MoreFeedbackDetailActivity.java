/*
 * Shows one feedback entry and its thread of replies in a pull-to-refresh XListView, and lets the
 * user post a new reply. onCreate reads the intent extras, binds views, loads the stored user and
 * builds a FeedbackPresenter with this screen as its listener; init then shows any cached first
 * page, or a wait dialog if there is none, and asks the presenter for replies. Every presenter
 * result comes back through onLoadComplete and is handled by its runtime type: an HttpErrorModel,
 * an HttpSuccessModel for a posted reply, or a FeedbackReplyModel page. mDataList, curPage,
 * commentStr and mFeedbackModel are shared between these callbacks and the click handler.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.FeedbackPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreFeedbackDetailActivity extends AppCompatActivity implements ILoadPVListener, XListView.IXListViewListener {

    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;

    @InjectView(R.id.id_title)
    TextView mTitle;

    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;

    @InjectView(R.id.id_xListView)
    XListView mXListView;

    @InjectView(R.id.id_emoji_view)
    ImageView mEmojiView;

    @InjectView(R.id.id_comment_et)
    EditText mComment_et;

    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcommentTv;

    @InjectView(R.id.id_comment_lin)
    LinearLayout mCommentLin;      //评论父元素

    @InjectView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;    //表情包

    private Activity mActivity;

    private MoreFeedbackDetailAdapter mAdapter;

    /**
     * The one list that the adapter is refreshed with; it is cleared on a refresh and on a
     * first-page response, and appended to when a page arrives or a reply is posted.
     */
    private List<FeedbackReplyModel.DataBean> mDataList = new ArrayList<>();

    private Context mContext;  //上下文对象

    private UserInfoModel user;  //用户信息

    /**
     * Comes from the "model" extra at first and is replaced by the detail in every reply-page
     * response.
     */
    private FeedbackListModel.DataBean mFeedbackModel;

    //适配器位置
    private int communityPosition;

    private FeedbackPresenter mPresenter;

    private int type;
    private String id;

    //页码
    private int curPage = 1;

    private MaterialDialog waitDialog;
    /**
     * Keeps the last text that was sent, because the success callback builds the local reply entry
     * from it after the input box has already been cleared.
     */
    private String commentStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the views are bound, because init needs id and mFeedbackModel.
        processBundle();

        setContentView(R.layout.more_feedback_detail_activity_layout);
        ButterKnife.inject(this);
        mContext = this;

        // The user's account is part of the cache key used in init and onLoadComplete.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();

        mPresenter = new FeedbackPresenter(this);

        init();
    }

    private void processBundle() {
        id = getIntent().getStringExtra("id");
        communityPosition = getIntent().getIntExtra("position", -1);
        mFeedbackModel = (FeedbackListModel.DataBean) getIntent().getSerializableExtra("model");

        // The screen needs either a model or a non-empty id to know which feedback to load; with
        // neither it asks to finish.
        if (mFeedbackModel == null && TextUtils.isEmpty(id)) {
            finish();
        }
    }


    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);

        mTitle.setText("意见反馈");

        //设置评论相关
        mCommentLin.setVisibility(View.VISIBLE);  //底部评论显示
        mEmojiView.setVisibility(View.GONE); //表情包隐藏
        mAddcommentTv.setText("回复");


        mAdapter = new MoreFeedbackDetailAdapter(this, mFeedbackModel, mDataList);
        mXListView.setAdapter(mAdapter);
        // Pull-to-load stays off until a reply page returns exactly 10 items.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);  //去掉分割线


        // Key is the reply URL, the account, "_" and the feedback id, preferring the id extra; for
        // example an account a1 and id 7 give URL + "a1_7". This must match the key saved in
        // onLoadComplete for the cache to be found.
        FeedbackReplyModel model = (FeedbackReplyModel) CacheUtils.getInstance().loadCache(StaticDataUtils.FEEDBACKREPLY_URL + user.getData().getAccount() + "_" + (TextUtils.isEmpty(id) ? mFeedbackModel.getId() : id));
        if (model != null) {
            if (model.getData().size() > 0) {
                mDataList.addAll(model.getData());
                mAdapter.refreshData(mDataList);
                mXListView.setPullLoadEnable(false);
            }
        }
        // The wait dialog is only shown when nothing is cached; a cached page stays visible while
        // fresh data loads.
        if (model == null) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }

        getDataList();
    }

    /**
     * Uses the same id choice as the cache lookup in init, so the request and the cache refer to
     * the same feedback.
     */
    private void getDataList() {
        mPresenter.getFeedbackReply(mContext, TextUtils.isEmpty(id) ? mFeedbackModel.getId() : id);
    }


    //提交回复
    private void addComComment(String commentStr) {
        // The dialog is created lazily and reused; onLoadComplete dismisses it whichever result
        // arrives.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // Posts against the current model's id, which may have been replaced by the detail from a
        // reply-page response.
        mPresenter.addFeedbackReply(mContext, mFeedbackModel.getId(), commentStr);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @OnClick({R.id.id_leftLay, R.id.id_addcomment_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;

            case R.id.id_addcomment_tv:
                mComment_et.setHint("说点什么吧...");
                // Trimmed text is stored in the field so the success handler can show the same
                // content.
                commentStr = mComment_et.getText().toString().trim();
                // Only non-blank text is posted; blank or all-space input shows a prompt instead.
                if (!TextUtils.isEmpty(commentStr)) {
                    addComComment(commentStr);

                    //清空EditText框
                    mComment_et.setText("");

                    //关闭键盘
                    Utils.closeInputPad(this);

                } else {
                    Snackbar.make(mTitle, "说点什么吧？", Snackbar.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onLoadComplete(Object requestModel) {

        // Runs first so the dialog closes for every result type.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (requestModel instanceof HttpErrorModel) {
            // Stops the list's refresh and load-more indicators on error.
            onLoad();
            HttpErrorModel errorModel = (HttpErrorModel) requestModel;
            // A "404" state stays silent; any other state shows the server message.
            if (!errorModel.getState().equals("404")) {  //没有数据不显示提示信息
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }

        } else if (requestModel instanceof HttpSuccessModel) {
            // A posted reply is shown at once as a local entry labelled "我的回复" instead of
            // reloading the list.
            mNodataTv.setVisibility(View.GONE);

            FeedbackReplyModel.DataBean model = new FeedbackReplyModel.DataBean();
            model.setAccount_name("我的回复");
            // Time is stored as whole seconds, for example 5,432 ms becomes "5".
            model.setAdd_time(String.valueOf(System.currentTimeMillis() / 1000));
            model.setContent(commentStr);
            model.setAdd_time_i(String.valueOf(System.currentTimeMillis() / 1000));
            mDataList.add(model);
            mAdapter.refreshData(mDataList);

        } else if (requestModel instanceof FeedbackReplyModel) {
            mNodataTv.setVisibility(View.GONE);
            FeedbackReplyModel model = (FeedbackReplyModel) requestModel;

            // Clears the list so the first page replaces any cached or earlier entries instead of
            // duplicating them.
            if (curPage == 1) {
                mDataList.clear();
            }
            mFeedbackModel = model.getDetail();
            if (model != null) {
                if (model.getData().size() > 0) {
                    mDataList.addAll(model.getData());
                }
            }
            mAdapter.refreshData(mFeedbackModel, mDataList);
            onLoad();

            // A full page of exactly 10 enables pull-to-load; 9 or 11 items disables it.
            if (model.getData().size() == 10) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
            }

            //首页缓存
            if (curPage == 1) {
                // Saves the page under the key built from the detail's id.
                CacheUtils.getInstance().saveCache(StaticDataUtils.FEEDBACKREPLY_URL + user.getData().getAccount() + "_" + mFeedbackModel.getId(), model);
            }
        }
    }

    @Override
    public void onLoadComplete(Object requestModel, Class t) {
    }


    /**
     * Stops both the refresh and the load-more indicators.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    /**
     * Holds the date of the last refresh; it is empty until the first refresh.
     */
    String data = "";

    @Override
    public void onRefresh() {
        // Clears before the request, so the list is empty until the response refreshes the
        // adapter.
        mDataList.clear();
        curPage = 1;
        getDataList();
        // The first refresh shows today's date; a refresh on the same day as the stored one shows
        // "刚刚"; on a later day the old stored date is shown.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else {
            if (data.equals(TimeUtils.getTodayDate())) {
                data = "刚刚";
            }
        }
        mXListView.setRefreshTime(data);
        // Always stores today's date, whichever label was shown.
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
