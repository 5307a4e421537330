/*
 * Shows a paged list of homework items of one type and lets the user open an item, delete a
 * hand-in reply, add a reply or comment, and delete comments. Requests go through
 * `HomeCoursePresenter`. Every result comes back to `onLoadComplete`, which uses the result's
 * runtime class to choose what happens next. The adapter shares `mDataList` with the fragment and
 * reports item actions through `mCallBack`. `mCallBack` records the latest action in `oldper`, so
 * a later generic success can be routed to the right follow-up. `onAttach` must set `mActivity`
 * and the views must be injected before `init` runs.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeAddHomeworkModel;
import com.velneto.model.home.HomeWorkListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeCoursePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeHomeworkFragment extends Fragment implements ILoadPVListener,
        XListView.IXListViewListener {
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_emoji_view)
    ImageView mEmojiView;
    @InjectView(R.id.id_comment_et)
    EditText mCommentEt;
    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcommentTv;
    @InjectView(R.id.emojiconMenuContainer)
    FrameLayout mEmojiconMenuContainer;
    @InjectView(R.id.id_comment_lin)
    LinearLayout mCommentLin;

    /**
     * Set in `onAttach`. The cast fails with a `ClassCastException` if the host is not a
     * `HomeHomeworkActivity`.
     */
    private HomeHomeworkActivity mActivity;
    private View mView;

    /**
     * Created on the first delete and reused afterwards. It is dismissed by whichever
     * `onLoadComplete` overload runs next.
     */
    private MaterialDialog waitDialog;

    private UserInfoModel user;
    private HomeHomeworkAdapter mAdapter;
    /**
     * The adapter holds this same list. Pages are appended to it, so a reload must clear it first.
     */
    private List<HomeWorkListModel.DataBean> mDataList = new ArrayList<HomeWorkListModel.DataBean>();
    private HomeCoursePresenter mPresenter;

    /**
     * Label passed to `setRefreshTime`. After each refresh it holds today's date, so the next
     * refresh can tell whether it falls on the same day.
     */
    private String data = "刚刚";
    /**
     * Page numbers start at 1. `onRefresh` resets it to 1 and `onLoadMore` advances it.
     */
    private int curPage = 1;
    /**
     * Read from the fragment arguments. Only type 0 reports the pending count to the activity.
     */
    private int type = 0;
    /**
     * Code of the user's latest action: 107 opens an item, 108 deletes a reply, 102 adds a
     * comment, 103 deletes a comment.
     */
    private int oldper;
    /**
     * The `cnt` value from the latest type-0 list response, kept so that a delete can report a
     * count based on it.
     */
    private int NoHandWorkNum = 0;

    private AudioManager audioManager;

    @Override
    public void onAttach(Activity activity) {
        mActivity = (HomeHomeworkActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without being attached to a parent. The fragment manager adds the
        // returned view itself.
        mView = inflater.inflate(R.layout.home_homework_fragment_layout, null,
                false);
        ButterKnife.inject(this, mView);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after `onCreateView`, so the injected views and `mActivity` are ready when `init`
        // runs.
        super.onActivityCreated(savedInstanceState);

        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
    }

    private void init() {
        // The list field outlives a destroyed view. Clearing it here stops items from being listed
        // twice when the view is created again.
        mDataList.clear();

        // `getArguments()` must not be null. A missing "type" key falls back to 0.
        type = getArguments().getInt("type", 0);

        // The stored user must carry data with a token, because every request reads
        // `user.getData().getToken()`.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();

        audioManager = (AudioManager) mActivity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        mPresenter = new HomeCoursePresenter(this);

        mAdapter = new HomeHomeworkAdapter(mActivity, mDataList, mCallBack);
        mXListView.setAdapter(mAdapter);
        // Load-more stays off until a page of 10 or more items arrives.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);

        getDataList();
    }

    private void getDataList() {
        // The page number and type are sent as strings. For example, page 2 of type 0 goes as "2"
        // and "0".
        mPresenter.getHomeworkList(mActivity, user.getData().getToken(), curPage + "", type + "");
    }

    private void delHand(String id) {
        if (waitDialog == null)
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);

        waitDialog.show();
        // The reply id is deleted on the server. The result arrives in `onLoadComplete` as an
        // `HttpSuccessModel` while `oldper` is 108.
        mPresenter.delHand(mActivity, user.getData().getToken(), id);
    }

    private void deleteComment(String comment_id) {
        mPresenter.delComment(mActivity, user.getData().getToken(), comment_id);
    }

    /**
     * Ends whichever pull animation is running, refresh or load-more, once a response has arrived.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadComplete(final Object object) {
        // Any reply closes the wait dialog first, whatever type it is.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        HttpErrorModel m;

        if (object instanceof HttpErrorModel) {
            onLoad();
            m = (HttpErrorModel) object;
            // State "404" shows the server message. State "40015" with type 0 sets the pending
            // count to zero.
            if (m.getState().equals("404")) {
                Snackbar.make(mXListView, m.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else if (m.getState().equals("40015")) {
                if (type == 0)
                    mActivity.setNoHandWorkNum(0);
                // The list is cleared here only when `curPage` equals 0.
                if (curPage == 0) {
                    mDataList.clear();
                }
            }
            // After any error, load-more is turned off and the list is redrawn from its current
            // contents.
            mXListView.setPullLoadEnable(false);
            mAdapter.refreshData(mDataList);
        } else if (object instanceof HttpSuccessModel) {
            // oldper tells which action this success belongs to. A delete (108) updates the count
            // by one and reloads both lists; a comment added or deleted reloads this list.
            if (oldper == 108) {
                // Reports the last known `cnt` plus one. For example, a `cnt` of "3" sends 4 to
                // the activity.
                mActivity.setNoHandWorkNum(NoHandWorkNum + 1);
                mActivity.refreshData();
                Snackbar.make(mXListView, "删除成功", Snackbar.LENGTH_SHORT).show();
                onRefresh();
            } else {
                onRefresh();
            }
        } else if (object instanceof HomeWorkListModel) {
            HomeWorkListModel info = (HomeWorkListModel) object;

            if (type == 0) {
                // `cnt` must be a decimal integer string, otherwise `parseInt` throws a
                // `NumberFormatException`.
                NoHandWorkNum = Integer.parseInt(info.getCnt());
                mActivity.setNoHandWorkNum(info.getCnt());
            }

            if (info.getData().size() > 0) {
                // New items are appended, so load-more pages add to the rows already shown.
                mDataList.addAll(info.getData());
            }

            onLoad();

            mAdapter.refreshData(mDataList);

            // A page shorter than 10 items counts as the last page. For example, 7 items turns
            // load-more off and 10 keeps it on.
            if (info.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
        } else if (object instanceof HomeAddHomeworkModel) {
            // A homework-add result reloads the list from page 1.
            onRefresh();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        mDataList.clear();
        mAdapter.refreshData(mDataList);
        getDataList();

        // The label shown is the previous refresh's date, or the initial label when that date is
        // today or on the first refresh. Afterwards `data` is set to today's date. An empty value
        // is replaced by today's date.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }

        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onLoadMore() {
        curPage++;
        getDataList();
    }

    private HomeHomeworkAdapter.OperCallBack mCallBack = new HomeHomeworkAdapter.OperCallBack() {

        // Replies are keyed to the account given by the latest `comment` call.
        private String reply_to_account_name = "";
        private String reply_to_account_id = "";
        private int operPosition = 0;

        @Override
        public void onOper(final int posion, int oper) {
            switch (oper) {
                case 107:
                    operPosition = posion;
                    oldper = oper;

                    // Passes the item's teacher, time, id, title, content, source and picture list
                    // to the add screen with request code 1001. The picture list is cast to
                    // `Serializable` and must be serializable at runtime.
                    startActivityForResult(new Intent(mActivity, HomeHomeworkAddActivity.class)
                                    .putExtra("user_name", mDataList.get(posion).getTeacher_name())
                                    .putExtra("user_pic", mDataList.get(posion).getTeacher_pic())
                                    .putExtra("time", mDataList.get(posion).getAdd_time())
                                    .putExtra("homework_id", mDataList.get(posion).getId())
                                    .putExtra("titleStr", mDataList.get(posion).getTitle())
                                    .putExtra("contentStr", mDataList.get(posion).getContent())
                                    .putExtra("addType", mDataList.get(posion).getFrom())
                                    .putExtra("piclist", (Serializable) mDataList.get(posion).getPiclist()),
                            1001);
                    break;
                case 108:
                    operPosition = posion;
                    oldper = oper;
                    // `getReplay()` must not be null for an item offered for deletion.
                    final String replayId = mDataList.get(posion).getReplay().getId();
                    new MaterialDialog.Builder(mActivity)
                            .title(getResources().getString(R.string.prompt_title))
                            .content("你确定要删除这条作业信息吗？")
                            .positiveText(getResources().getString(R.string.prompt_yes))
                            .negativeText(getResources().getString(R.string.prompt_no))
                            .callback(
                                    new MaterialDialog.ButtonCallback() {

                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            super.onPositive(dialog);
                                            dialog.dismiss();
                                            // The id deleted is the item's reply id, not the
                                            // homework id. It is taken when the dialog opens and
                                            // sent when the user confirms.
                                            delHand(replayId);
                                        }

                                        @Override
                                        public void onNegative(MaterialDialog dialog) {
                                            super.onNegative(dialog);
                                            dialog.dismiss();
                                        }
                                    }).build().show();
                    break;
            }
        }

        @Override
        public void comment(final int position, final String homework_id, final String homework_hand_id,
                            final String reply_to_account_id, final String replyer_to_type, final String reply_to_account_name) {
            operPosition = position;
            oldper = 102;
            mCommentLin.setVisibility(View.VISIBLE);
            this.reply_to_account_name = reply_to_account_name;
            this.reply_to_account_id = reply_to_account_id;
            // The keyboard and send button are set up only while the injected views still exist.
            if (null != mCommentEt && null != mAddcommentTv) {
                mCommentEt.requestFocus();
                Utils.openInputPad(mActivity);
                // An empty `reply_to_account_id` marks a top-level comment, which gets the generic
                // hint.
                if (!TextUtils.isEmpty(reply_to_account_id))
                    mCommentEt.setHint("回复 " + reply_to_account_name + ":");
                else
                    mCommentEt.setHint("说点什么吧...");

                // Each call replaces the listener, so the send button always posts for the item
                // and reply target of the latest `comment` call.
                mAddcommentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String commentStr = mCommentEt.getText().toString().trim();
                        // Text made only of whitespace trims to empty and is rejected with a
                        // message instead of being sent.
                        if (!TextUtils.isEmpty(commentStr)) {
                            mPresenter.addcomment(mActivity, user.getData().getToken(), homework_id, homework_hand_id, commentStr,
                                    reply_to_account_id, replyer_to_type);
                            // The box is cleared and the bar hidden right after sending, before
                            // the server replies.
                            mCommentEt.setText("");
                            Utils.closeInputPad(mActivity);
                            mCommentLin.setVisibility(View.GONE);
                        } else {
                            Snackbar.make(mCommentEt, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }

        @Override
        public void delComment(String id) {
            oldper = 103;
            deleteComment(id);
        }
    };

    /**
     * `Fragment` has no such callback, so this runs only when it is called directly. It reacts to
     * `ACTION_DOWN` alone and always returns true.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch outside the comment bar hides the keyboard and the bar
            if (!CommonUtil.inRangeOfView(mCommentLin, event)) {
                Utils.closeInputPad(mActivity);
                mCommentLin.setVisibility(View.GONE);
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // The adapter's player is stopped only while music is playing on the music stream.
        if (audioManager != null && audioManager.isMusicActive()) {
            if (mAdapter != null && mAdapter.getPlayer() != null)
                mAdapter.getPlayer().stop();
        }
        super.onDestroy();
    }
}
