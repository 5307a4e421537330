/*
 * Shows one growth record with its comment list and lets the viewer like it, comment or reply
 * (with emoji), share it, and delete the record or a comment. onCreate binds the views, loads the
 * stored user and reads the record id "gid" from the intent, and init then requests the detail.
 * Each server call goes through GrowDetailPresenter with the user's token after showing one shared
 * wait dialog. Each answer comes back to onLoadComplete, which closes the dialog and branches on
 * the result's type. The list adapter calls back through onOper, onComment and delComment, and
 * share results come through the share listener and are relayed to handleMessage.
 */
package com.velneto.ui.growing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.DelcomGrowModel;
import com.velneto.model.grow.GrowDetailModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.grow.GrowDetailPresenter;
import com.velneto.ui.home.HomeCommunityNewAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 成长记录详情
 */
public class GrowDetailActivity extends AppCompatActivity implements
        XListView.IXListViewListener, ILoadPVListener,
        HomeCommunityNewAdapter.OperCallBack, PlatformActionListener, Handler.Callback,
        FaceFragment.OnEmojiClickListener {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_emoji_view)
    View idEmojiView;
    @InjectView(R.id.id_comment_et)
    EditText mComment_et;
    @InjectView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    @InjectView(R.id.id_comment_lin)
    LinearLayout idCommentLin;

    private Context mContext;
    private GrowDetailAdapter mAdapter;
    private Activity mActivity;
    private MaterialDialog waitDialog;
    /**
     * Starts as an empty entity so the more-menu and share handlers have an object before the
     * first detail response; each GrowDetailModel response replaces it.
     */
    private GrowDetailModel.DataEntity model = new GrowDetailModel.DataEntity();
    /**
     * Comments handed to the adapter together with model; filled from each detail response and
     * trimmed locally after a comment is deleted.
     */
    private List<GrowDetailModel.DataEntity.CommentEntity> mDataList = new ArrayList<GrowDetailModel.DataEntity.CommentEntity>();
    private GrowDetailPresenter mPresenter;
    /**
     * Set to true when the more button finds that the current user owns the record; nothing here
     * sets it back to false.
     */
    private Boolean isDel = false;
    private int curPage = 1;
    /**
     * Last label given to the list's refresh-time header; see onLoadMore for how it changes
     * between calls.
     */
    String data = "";
    private UserInfoModel user;
    private boolean isOper = false;//标记删除后给上级页面返回信息

    private int operType = 0; // 101-点赞，102-回复，112-删除成长记录
    /**
     * Pending comment position from delComment; the entry removed on success is mDataList index
     * posion - 1, and -1 means nothing is pending.
     */
    private int posion = -1;   //列表的位置

    private View bottomPopWindowView;
    private PopupWindow mPopupWindow;
    private SharePopupWindow share;
    /**
     * Set by onComment and sent with each new comment; stays empty until a reply target is chosen,
     * and the send button does not clear it.
     */
    private String reply_to_account_id = ""; // 被回复账号的id
    private String groupid = "";
    private AudioManager audioManager;

    /**
     * Record id from the intent; used by the detail and comment requests.
     */
    private String gid;

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grow_detail_activity_layout);
        ButterKnife.inject(this);

        mContext = this;
        mActivity = (Activity) mContext;
        // getDataList and the other request helpers dereference user.getData(), so a stored,
        // logged-in user is required here.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance())
                .loadUserInfo();
        audioManager = (AudioManager) mContext.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        this.mPresenter = new GrowDetailPresenter(this);
        // Order matters: gid and the presenter must be set before init, because init ends by
        // calling getDataList, which sends gid.
        processBundle();
        init();
    }

    private void processBundle() {
        gid = getIntent().getStringExtra("gid");
        // Falls back to -1 when the caller passed no position.
        position = getIntent().getIntExtra("position", -1);
    }

    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setBackgroundResource(R.drawable.jaltaria_more_btn_white);
        mTitle.setText("详情和评论");
        mNodataTv.setVisibility(View.GONE);
        idCommentLin.setVisibility(View.VISIBLE);
        mAdapter = new GrowDetailAdapter(GrowDetailActivity.this, this);
        mXListView.setAdapter(mAdapter);
        // Load-more starts off and is turned on by the first pull-to-refresh in onRefresh.
        mXListView.setPullLoadEnable(false); // 设置是否具有加载更多
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);

        FaceFragment fragment = FaceFragment.Instance();
        // The fragment is added only if the container is empty, so a fragment the manager has
        // already restored there is not added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.emojiconMenuContainer) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.emojiconMenuContainer, fragment).commit();
        }

        getDataList();
    }

    /**
     * Deletes backwards from the end of the text. If the text ends in "]", everything from the
     * last "[" to the end is removed as one emoji code, so "hi[a]" becomes "hi", and the remaining
     * codes are rendered again. Otherwise a DEL key press is sent, which removes one character at
     * the cursor.
     */
    @Override
    public void onEmojiDelete() {
        String text = mComment_et.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            // A "]" with no "[" before it is an ordinary character, so only one character is
            // deleted.
            if (index == -1) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            mComment_et.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = mComment_et.getSelectionStart();//获取光标所在位置
            Editable editable = mComment_et.getEditableText();//获取EditText的文字
            // getSelectionStart gives a negative value when the field has no cursor, and the emoji
            // code is then appended at the end instead.
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());//光标所在位置插入文字
            }
        }
    }

    /**
     * Turns the emoji codes in the field's text into images; if that throws an IOException, the
     * trace is printed and the text is left as it is.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(mComment_et, mComment_et.getText()
                    .toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The wait dialog is created once and reused by all request helpers; onLoadComplete closes it
     * when any answer arrives.
     */
    private void getDataList() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(GrowDetailActivity.this,
                    R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getGrowDetail(mContext, user.getData().getToken(), gid);
    }

    private void praiseGrow(String gid) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(GrowDetailActivity.this,
                    R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.praiseGrow(mContext, user.getData().getToken(), gid);
    }

    private void delgrow(String gid) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(GrowDetailActivity.this,
                    R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.delGrow(mContext, user.getData().getToken(), gid);
    }

    private void delComment(String cid) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this,
                    R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.delCommentGrow(mContext, user.getData().getToken(), cid);
    }

    /**
     * Sends the comment as the current user; reply_account_id is the reply target chosen in
     * onComment, or empty.
     */
    private void addComment(String content, String reply_account_id) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this,
                    R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.commentGrow(mContext, user.getData().getToken(), user
                .getData().getId(), gid, content, reply_account_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_addcomment_tv,
            R.id.id_rightLay,
            R.id.id_emoji_view,
            R.id.id_comment_et,
            R.id.id_leftLay})
    public void onClick(View v) {
        // One handler for the five views wired in the injector, told apart by view id.
        switch (v.getId()) {
            case R.id.id_leftLay:
                GrowDetailActivity.this.finish();
                break;
            case R.id.id_rightLay:
                // Only the record's owner gets the delete entry: the user's id is compared with
                // the record's account id.
                if (user.getData().getId().equals(model.getAccount_id())) {
                    isDel = true;
                }
                initBottomPopWindow(isDel);
                mPopupWindow.showAtLocation(
                        bottomPopWindowView,
                        Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                // Dims the activity window to 70% opacity while the menu is open; the dismiss
                // listener below restores it to 1.
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                // pop窗口关闭时恢复背景透明度
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow()
                                .getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                break;
            case R.id.id_comment_et:
                // Tapping the text field hides the emoji panel so it does not stay open while
                // typing.
                emojiconMenuContainer.setVisibility(View.GONE);
                break;
            case R.id.id_emoji_view:
                // Toggles the emoji panel; when opening it, the soft keyboard is closed first so
                // the two are not shown together.
                if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
                    emojiconMenuContainer.setVisibility(View.GONE);
                } else {
                    Utils.closeInputPad(this);
                    emojiconMenuContainer.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.id_addcomment_tv: // 添加评论
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // prompt instead of being sent.
                String commentStr = mComment_et.getText().toString().trim();
                if (!TextUtils.isEmpty(commentStr)) {
                    addComment(commentStr, reply_to_account_id);
                    // The field is cleared as soon as the request is sent, before the server
                    // answers.
                    mComment_et.setText("");
                    Utils.closeInputPad(GrowDetailActivity.this);
                } else {
                    Snackbar.make(mTitle, "说点什么吧？", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Ends the list's refresh and load-more animations once detail data has arrived.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        // Advances curPage and asks for the detail again, then sets the refresh-time label. On the
        // first call data is "", so the label shows today's date. On a later call the same day
        // data equals today's date, so the label shows "刚刚". data is then set to today's date for
        // the next call.
        curPage = curPage + 1;
        getDataList();
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else {
            if (data.equals(TimeUtils.getTodayDate())) {
                data = "刚刚";
            }
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onRefresh() {
        // Turns load-more on, empties the list and resets curPage to 1 before requesting the
        // detail again.
        mXListView.setPullLoadEnable(true);
        mDataList.clear();
        curPage = 1;
        getDataList();
    }

    @Override
    public void onLoadComplete(Object obj) {
        // The wait dialog is closed first, whatever kind of result arrived.
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (obj instanceof HttpErrorModel) {
            HttpErrorModel messageModel = (HttpErrorModel) obj;
            Snackbar.make(mTitle, messageModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (obj instanceof GrowDetailModel) {
            GrowDetailModel info = (GrowDetailModel) obj;
            model = info.getData();
            // Comments replace the list only when the response has at least one, so an empty
            // comment list leaves the previous entries in mDataList.
            if (model.getComment().size() > 0) {
                mDataList.clear();
                mDataList.addAll(model.getComment());
            }
            onLoad();
            mAdapter.refreshData(model, mDataList);
        } else if (obj instanceof DelGrowModel) { // 删除整条记录
            isOper = true;
            // RESULT_OK with "from" set to "growdetail" tells the calling screen that the record
            // changed.
            setResult(RESULT_OK, new Intent().putExtra("from", "growdetail"));
            Snackbar.make(mTitle, "删除成功，一秒后退出该界面", Snackbar.LENGTH_SHORT).show();
            // A background thread waits one second so the confirmation can be read, then finishes
            // the activity.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (obj instanceof DelcomGrowModel) { // 删除评论/回复
            isOper = true;
            setResult(RESULT_OK, new Intent().putExtra("from", "growdetail"));
            Snackbar.make(mTitle, "删除成功！", Snackbar.LENGTH_SHORT).show();
            // Removes the deleted comment locally, without reloading: posion 3 removes mDataList
            // index 2. With posion at -1 nothing is removed.
            if (posion != -1)
                mDataList.remove(posion - 1);
            mAdapter.refreshData(model, mDataList);
        } else if (obj instanceof HttpSuccessModel) {
            // A plain success (such as a like) reloads the whole detail through onRefresh; a
            // comment success also shows a confirmation and then reloads.
            onRefresh();
        } else if (obj instanceof HttpSuccessReplyModel) {
            Snackbar.make(mTitle, "评论成功", Snackbar.LENGTH_SHORT).show();
            onRefresh();
        }
    }

    /**
     * This variant only closes the wait dialog; the result and class are not used.
     */
    @Override
    public void onLoadComplete(Object obj, Class cls) {
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }


    /**
     * oper picks the action: 101 sends a like, 102 focuses the comment field and opens the
     * keyboard, 112 asks for confirmation and deletes the record only on the positive button.
     * Other codes do nothing.
     */
    @Override
    public void onOper(final String gid, int posion, int oper) {
        operType = oper;
        switch (operType) {
            case 101:  // 点赞
                praiseGrow(gid);
                break;
            case 102:
                // 回复
                mComment_et.requestFocus();
                Utils.openInputPad(this);
                break;
            case 112:
                // 删除成长记录
                new MaterialDialog.Builder(mContext).title(getResources()
                        .getString(R.string.prompt_title))
                        .content("你确定删除这条成长记录吗？")
                        .positiveText(getResources().getString(R.string.prompt_yes))
                        .negativeText(getResources().getString(R.string.prompt_no))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                dialog.dismiss();
                                delgrow(gid);
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                dialog.dismiss();
                            }
                        }).build().show();
                break;
            default:
                break;
        }
    }

    /**
     * 回复或评论
     */
    @Override
    public void onComment(String group_id, String reply_to_account_id,
                          String reply_to_account_name, String replyer_to_type,
                          int position, String huanxin_id) {
        // Prepares the input bar for a comment or reply: focus on the field, emoji panel hidden,
        // keyboard opened.
        mComment_et.requestFocus();
        emojiconMenuContainer.setVisibility(View.GONE);
        Utils.openInputPad((Activity) mContext);
        // The reply target is kept for the send button; a non-empty id shows the replied-to name
        // in the hint, and an empty one shows the generic hint.
        this.reply_to_account_id = reply_to_account_id;
        this.groupid = group_id;
        if (!TextUtils.isEmpty(reply_to_account_id)) {
            mComment_et.setHint("回复 " + reply_to_account_name + ":");
        } else {
            mComment_et.setHint("说点什么吧...");
        }
    }

    /**
     * 删除评论
     */
    @Override
    public void delComment(final String group_id, int group_po, final int com_po) {
        // Asks for confirmation first; only on the positive button is com_po stored in posion for
        // onLoadComplete and the comment deletion request sent for group_id.
        new MaterialDialog.Builder(mContext).title(getResources()
                .getString(R.string.prompt_title))
                .content("你确定删除这条评论吗？")
                .positiveText(getResources().getString(R.string.prompt_yes))
                .negativeText(getResources().getString(R.string.prompt_no))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        posion = com_po;
                        delComment(group_id);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    public void delCommunity(String group_id, HomeCommunityListModel.DataEntity model, Boolean isDel, String shareid) {

    }

    @Override
    protected void onDestroy() {
        // Stops the adapter's player only when music is active and a player exists, and drops the
        // adapter's reference to it before the activity is destroyed.
        if (audioManager.isMusicActive() && mAdapter.getPlayer() != null) {
            mAdapter.getPlayer().stop();
            mAdapter.setPlayer(null);
        }
        super.onDestroy();
    }

    /**
     * Builds a new bottom menu each time it is opened: share is always shown, delete only when
     * isDel is true, and the title and third button are hidden.
     */
    private void initBottomPopWindow(Boolean isDel) {
        bottomPopWindowView = LayoutInflater.from(mContext).inflate(
                R.layout.bottom_pop_window_layout, null);
        mPopupWindow = new PopupWindow(bottomPopWindowView,
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(mContext));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView title = (TextView) bottomPopWindowView
                .findViewById(R.id.id_title_tv);
        TextView btn1 = (TextView) bottomPopWindowView
                .findViewById(R.id.id_btn_1);
        TextView btn2 = (TextView) bottomPopWindowView
                .findViewById(R.id.id_btn_2);
        TextView btn3 = (TextView) bottomPopWindowView
                .findViewById(R.id.id_btn_3);
        TextView cancel = (TextView) bottomPopWindowView
                .findViewById(R.id.id_cancel);

        title.setVisibility(View.GONE);
        btn1.setText("分享");// 所有用户都要显示分享键
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the share SDK on each tap and opens the share window with the record's
                // share_url, then closes the menu.
                ShareSDK.initSDK(GrowDetailActivity.this.mContext);

                share = new SharePopupWindow(GrowDetailActivity.this);
                share.setPlatformActionListener(GrowDetailActivity.this);
                ShareModel shareModel = new ShareModel();
                shareModel.setUrl(model.getShare_url());
                share.initShareParams(shareModel);
                share.showShareWindow();
                share.showAtLocation((View) GrowDetailActivity.this
                        .findViewById(R.id.id_rightLay), Gravity.BOTTOM
                        | Gravity.CENTER, 0, 0);
                mPopupWindow.dismiss();
            }
        });
        if (isDel) {
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("删除");
        } else {
            btn2.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden; from this menu the record is deleted
        // directly, without the confirmation dialog used for oper 112.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delgrow(model.getId());
                mPopupWindow.dismiss();
            }
        });
        btn3.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // A completed share sets only arg1 and arg2, so what stays 0 and handleMessage shows no
        // failure message.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        // UIHandler hands the message to this class's handleMessage.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        // what = 1 marks a failure; handleMessage shows the failure message for it.
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what == 1 (from onError) shows the failure message; every message closes the share
        // window if one was opened.
        if (msg.what == 1) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (null != share) {
            share.dismiss();
        }
        return false;
    }
}
