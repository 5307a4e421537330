/*
 * Shows one notice passed in the launching Intent, with its read list, comments, praise and
 * comment counts. The user can praise it, comment, delete a comment, confirm the notice and share
 * it. User actions go through mPresenter, whose replies arrive in onLoadComplete(Object), and
 * oldOper records which action was last started so a generic success or 404 reply is handled for
 * that action. Loading is chained: the read-list reply triggers the read count and the comment
 * list, and the comment-list reply triggers the batch read update. Share results are handed to
 * handleMessage before any view is touched.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.HomeNoticeDetailReadListModel;
import com.velneto.model.home.HomeNoticeListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeNoticePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.JaltariaDialog;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通知详情类.
 */
public class HomeNoticeDetailActivity extends AppCompatActivity implements ILoadPVListener, HomeNoticeDetailCommentAdapter.OperCallBack, PlatformActionListener, Handler.Callback {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_comment_list)
    ListView mCommentList;
    @InjectView(R.id.id_comment_et)
    EditText mCommentEt;
    @InjectView(R.id.id_right_layout)
    LinearLayout mBottomRight;
    @InjectView(R.id.id_submit_comment)
    TextView mSubmitComment;
    @InjectView(R.id.id_comment_num)
    TextView mCommentNum;
    @InjectView(R.id.id_praise_icon)
    ImageView mPraiseIcon;
    @InjectView(R.id.id_praise_num)
    TextView mPraiseNum;
    @InjectView(R.id.id_bottom_lin)
    LinearLayout mBottomLin;

    /**
     * This activity is the listener here, so replies to reads, comments, praise, confirm and
     * delete are handled in onLoadComplete(Object).
     */
    private HomeNoticePresenter mPresenter = new HomeNoticePresenter(this);
    // 已读状态、批量已读、阅读量的应答不经 onLoadComplete，不会被当作用户操作（oldOper）的应答
    private HomeNoticePresenter mReadPresenter = new HomeNoticePresenter(new ILoadPVListener() {
        @Override
        public void onLoadComplete(Object object) {
        }

        @Override
        public void onLoadComplete(Object object, Class c) {
        }
    });

    // 通知数据
    private HomeNoticeListModel.DataEntity mDataModel;
    // 通知已读列表数据
    private HomeNoticeDetailReadListModel mReadDataList = new HomeNoticeDetailReadListModel();
    // 评论数据
    private List<HomeNoticeDetailCommentListModel.Data> mDataCommentList = new ArrayList<HomeNoticeDetailCommentListModel.Data>();

    private HomeNoticeDetailCommentAdapter homeNoticeDetailCommentAdapter;
    private Context mContext = this;
    private MaterialDialog waitDialog;
    /**
     * Code of the last user action: 101 praise, 102 add comment, 103 delete comment, 110 confirm,
     * and 0 before any. It is set before the request and kept after the reply, so later replies
     * are read in the light of the most recent action.
     */
    private int oldOper = 0;
    private JaltariaDialog jaltariaDialog;
    /**
     * Built anew on each share click and dismissed in handleMessage once a share result arrives.
     */
    private SharePopupWindow share;

    // 当前用户信息
    private UserInfoModel user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_notice_detail_activity_layout);
        // Views must be injected before processBundle, which already writes to mCommentNum,
        // mPraiseNum and mPraiseIcon.
        ButterKnife.inject(this);
        // Loaded before init, which reads the token and user id from it when marking the notice
        // read.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance())
                .loadUserInfo();
        processBundle();
        // processBundle has already called finish when no model came in; returning here keeps init
        // and initAdapter from using a null mDataModel.
        if (mDataModel == null) {
            return;
        }
        init();

        initAdapter();
    }

    private void processBundle() {

        Intent intent = getIntent();
        mDataModel = (HomeNoticeListModel.DataEntity) intent
                .getSerializableExtra("model");
        if (mDataModel == null) {
            finish();
        } else {
            // The caller gets RESULT_OK with the same Intent whenever a notice is shown, whatever
            // the user then does.
            setResult(RESULT_OK, intent);
            // Starts the load chain: the read-list reply calls upReadNum and loads the comments,
            // and the comment-list reply calls readBatch.
            getNoticereadlist();
            mCommentNum.setText("" + mDataModel.getComment_num());
            mPraiseNum.setText("" + mDataModel.getPraise_num());
            // isPraise 1 picks the already-praised icon; any other value shows the not-yet-praised
            // icon.
            if (mDataModel.getIsPraise() == 1) {
                mPraiseIcon.setBackgroundResource(R.drawable.home_notice_upper_icon);
            } else {
                mPraiseIcon.setBackgroundResource(R.drawable.home_notice_up_icon);
            }
        }
    }

    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setBackgroundResource(R.drawable.jaltaria_detail_share_btn);
        mTitle.setText("园区通知");

        // Only an unread notice, with is_read "0", is marked read, and the reply goes to
        // mReadPresenter's empty listener.
        if("0".equals(mDataModel.getIs_read())){
            mReadPresenter.addNoticeState(mContext, user.getData().getToken(), mDataModel.getId(), user.getData().getId());

        }
    }

    /**
     * 加载已读列表
     */
    public void getNoticereadlist() {
        mPresenter.getNoticereadlist(mContext, mDataModel.getId());
    }

    /**
     * 通知确认
     */
    public void addConfirm() {
        // Set before the request so that the HttpSuccessModel reply is taken as a confirmation.
        oldOper = 110;
        mPresenter.addConfirm(mContext, mDataModel.getId());
    }

    /**
     * 评论列表
     */
    public void getNoticeCommentList() {
        mPresenter.getNoticeCommentList(mContext, mDataModel.getId());
    }

    /**
     * 添加评论
     */
    public void addNoticeComment(String mContent) {
        // The wait dialog is created once and reused; onLoadComplete dismisses it on any reply.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // Marks the reply as an added comment, so a success raises the count and reloads the list.
        oldOper = 102;
        mPresenter.addNoticeComment(mContext, mDataModel.getId(), mContent);
    }

    /**
     * 添加点赞
     */
    private void addNoticePraise() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.addNoticePraise(mContext, mDataModel.getId());
    }

    /**
     * 已读状态批量更新
     */
    public void readBatch() {
        mReadPresenter.readBatch(mContext, mDataModel.getId());
    }

    /**
     * 阅读量加1
     */
    public void upReadNum() {
        mReadPresenter.upReadNum(mContext, mDataModel.getId());
    }

    /**
     * 删除评论
     */
    public void delComment(String id) {
        // No wait dialog is shown here; a 404 reply while this code is set empties the shown list.
        oldOper = 103;
        mPresenter.deleteComment(mContext, id);
    }


    public void initAdapter() {
        // The activity is passed as the OperCallBack, so confirm and delete taps inside list rows
        // come back through onConfirm and deleteComment.
        homeNoticeDetailCommentAdapter = new HomeNoticeDetailCommentAdapter(mContext, mDataCommentList, mDataModel, mReadDataList, this);
        mCommentList.setAdapter(homeNoticeDetailCommentAdapter);
        homeNoticeDetailCommentAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.id_leftLay, R.id.id_praise_icon, R.id.id_rightLay, R.id.id_submit_comment})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // The share SDK is initialized and a new popup built on every share click, with
                // this activity as the listener for the share result.
                ShareSDK.initSDK(this);
                share = new SharePopupWindow(this);
                share.setPlatformActionListener(this); // 设置分享的回调监听
                ShareModel mShareModel = new ShareModel();
                mShareModel.setUrl(mDataModel.getShare_url());
                share.initShareParams(mShareModel);
                share.showShareWindow();
                share.showAtLocation((View) findViewById(R.id.id_rightLay),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.id_praise_icon:
                // Set even when the notice is already praised; in that case no request is sent and
                // only a Snackbar appears.
                oldOper = 101;
                if (mDataModel.getIsPraise() == 1) {
                    Snackbar.make(mTitle, "您已经点过赞了", Snackbar.LENGTH_SHORT).show();
                } else {
                    addNoticePraise();
                }
                break;
            case R.id.id_submit_comment:
                // The text is read before the field is cleared below. The bar then returns to its
                // idle state, showing the right-hand layout and hiding the submit button, as
                // dispatchTouchEvent does on a touch outside the bar.
                addNoticeComment(mCommentEt.getText().toString());
                Utils.closeInputPad(this);
                mBottomRight.setVisibility(View.VISIBLE);
                mSubmitComment.setVisibility(View.GONE);
                mCommentEt.setText("");
                break;
        }
    }


    /**
     * Replies are handled only in the single-argument overload; this one does nothing.
     */
    @Override
    public void onLoadComplete(Object object, Class c) {


    }

    @Override
    public void onLoadComplete(Object object) {

        // Dismissed on every reply, including replies from the background load chain.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) object;
            // Only state "404" is handled, and other error states leave the screen as it is. Even
            // after a 404, readBatch still runs, so the read state is updated when there are no
            // comments.
            if(error.getState().equals("404")){
                // 未查找到的错误要进一步判断各个操作
                if(oldOper == 103){
                    // 如果是删除评论操作，要将评论列表清空一下
                    mDataCommentList.clear();
                    homeNoticeDetailCommentAdapter.refreshData(mDataCommentList);
                }
                readBatch();
            }

        } else if (object instanceof HttpSuccessModel) {
            // 如果是点赞请求，成功后做一下处理
            if (oldOper == 101) {
                mPraiseIcon.setBackgroundResource(R.drawable.home_notice_upper_icon);
                // Changes the label only: with praise_num 5 it shows 6. Setting isPraise to 1
                // makes later praise taps show the Snackbar instead of sending a request.
                mPraiseNum.setText("" + (mDataModel.getPraise_num() + 1));
                mDataModel.setIsPraise(1);
            }
            // 如果是评论请求，成功后做一下处理
            else if (oldOper == 102) {
                // For example, comment_num 3 becomes 4 on screen and in the model, then the list
                // is reloaded to show the new comment.
                mCommentNum.setText("" + (mDataModel.getComment_num() + 1));
                mDataModel.setComment_num(mDataModel.getComment_num() + 1);
                getNoticeCommentList();
            } else if (oldOper == 110) {
                // The dialog already switched the confirm icon; this records the confirmation in
                // the model the adapter was built with and refreshes it.
                mDataModel.setIf_confirm(1);
                homeNoticeDetailCommentAdapter.refreshData(mDataModel);
            }
            // 如果是删除评论请求，成功后做一下处理
            else if (oldOper == 103) {
                // For example, comment_num 4 becomes 3 and the list is reloaded. A 404 reply to
                // that reload, while oldOper is still 103, is handled by clearing the list above.
                mCommentNum.setText("" + (mDataModel.getComment_num() - 1));
                mDataModel.setComment_num(mDataModel.getComment_num() - 1);
                getNoticeCommentList();
            } else {
                // Covers oldOper 0 and any other code by just reloading the comments.
                getNoticeCommentList();
            }

        } else if (object instanceof HomeNoticeDetailReadListModel) {
            HomeNoticeDetailReadListModel info = (HomeNoticeDetailReadListModel) object;
            // The new model replaces the one the adapter was built with and is handed over through
            // refreshData. The read count is then raised and comments are loaded, continuing the
            // chain begun in processBundle.
            mReadDataList = info;
            homeNoticeDetailCommentAdapter.refreshData(mReadDataList);
            upReadNum();
            getNoticeCommentList();
        } else if (object instanceof HomeNoticeDetailCommentListModel) {
            HomeNoticeDetailCommentListModel info = (HomeNoticeDetailCommentListModel) object;
            // An empty reply leaves the previous list on screen. After adding a comment (102), the
            // list is moved toward its end so the new entry is visible.
            if (info.getData().size() > 0) {
                mDataCommentList = info.getData();
                homeNoticeDetailCommentAdapter.refreshData(mDataCommentList);
                if (oldOper == 102) {
                    mCommentList.setSelection(info.getData().size());
                }
            }
            // 评论列表加载完成后批量更新已读状态
            readBatch();

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected. A touch outside the bottom bar closes the keyboard,
        // discards typed text and restores the idle bar, and a touch on the edit text shows the
        // submit button. Other touches inside the bar change nothing.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(mBottomLin, ev)) {
                Utils.closeInputPad(this);
                mBottomRight.setVisibility(View.VISIBLE);
                mSubmitComment.setVisibility(View.GONE);
                mCommentEt.setText("");
            } else if (CommonUtil.inRangeOfView(mCommentEt, ev)) {
                mBottomRight.setVisibility(View.GONE);
                mSubmitComment.setVisibility(View.VISIBLE);
            }
        }
        // The event is always passed on, so the view under the touch still receives it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 通知确认的弹窗
     */
    private void dialog(final ImageView mConfirmIv) {
        jaltariaDialog = new JaltariaDialog(mContext);
        jaltariaDialog.show();
        jaltariaDialog.initTitle("温馨提示");
        jaltariaDialog.initTipView(getResources().getString(R.string.is_confirm_notice));

        jaltariaDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jaltariaDialog.dismiss();
            }
        });
        jaltariaDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The icon and the adapter flag change at once, before the confirm reply arrives;
                // the model is updated only when the success reply comes back under code 110.
                addConfirm();
                jaltariaDialog.dismiss();
                mConfirmIv.setBackgroundResource(R.drawable.is_confirm);
                homeNoticeDetailCommentAdapter.setConfirm(true);
            }
        });

    }

    /**
     * 通知确认
     */
    @Override
    public void onConfirm(ImageView mConfirmIv) {
        dialog(mConfirmIv);
    }

    @Override
    public void deleteComment(String id) {
        delComment(id);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // what stays 0, as on cancel, so a completed share only closes the popup; arg1 and arg2
        // are set but handleMessage does not read them.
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

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 1, sent by onError, shows the failure message, and the popup is dismissed
        // whatever the outcome. It returns false in every case.
        if (msg.what == 1) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics session covers each period the screen
        // is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
