/*
 * Shows a paged, pull-to-refresh list of community posts, with praise, comment, delete and share
 * actions on each post, plus a comment bar with an emoji panel. Every network call goes through
 * `HomeCommunityPresenter`, and all results return to `onLoadComplete`, which decides by the
 * result's class. `PAGE`, `type1` and `listing` record what the last request was, so an error can
 * be read as "no more rows" or as a real failure. Every praise, comment or delete that succeeds
 * reloads page 1, sized to the rows already shown, so the visible list keeps its length. Share
 * callbacks from ShareSDK are passed to the UI thread through `UIHandler` and end in
 * `handleMessage`.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.velneto.common.SaveImgUtils;
import com.velneto.common.ThumbImgUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.PraiseGrowModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeCommunityPresenter;
import com.velneto.ui.growing.GrowAddActivity;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeCommunityNewActivity extends AppCompatActivity implements ILoadPVListener, HomeCommunityNewAdapter.OperCallBack, XListView.IXListViewListener, PlatformActionListener, Handler.Callback, FaceFragment.OnEmojiClickListener {
    /**
     * Static, so the current page and page size are shared by every instance of this activity and
     * outlive it while the process runs; `onRefresh` puts `PAGE` back to 1.
     */
    private static int PAGE = 1;
    private static int PAGE_SIZE = 10;
    private Context mContext;
    private HomeCommunityNewAdapter mAdapter;
    private HomeCommunityPresenter mPresenter;
    /**
     * Backing list handed to the adapter; results are merged into it and then passed again through
     * `refreshData`.
     */
    private List<HomeCommunityListModel.DataEntity> mDataList = new ArrayList<>();
    private int type = 0;
    /**
     * -1 for an ordinary request, 1 while a load-more is out; `onLoadComplete` resets it to -1
     * after each result.
     */
    int type1 = -1;
    /** A list request is out: a 404 then means no posts, not a failed praise, comment or delete. */
    private boolean listing;
    /**
     * Created on first use and reused; `onLoadComplete` dismisses it before it handles any result.
     */
    private MaterialDialog waitDialog;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_emoji_view)
    ImageView idEmojiView;
    @InjectView(R.id.id_comment_et)
    EditText mComment_et;
    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @InjectView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    @InjectView(R.id.id_comment_lin)
    LinearLayout idCommentLin;
    private PopupWindow mPopupWindow;
    private View bottomPopWindowView;
    private SharePopupWindow share;
    /**
     * Set by `delCommunity` before the share button can be tapped, so the share click reads the
     * URL of the post whose menu is open.
     */
    private String shareUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_community_new);
        // Views must be injected before `init`, which reads them immediately.
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new HomeCommunityPresenter(this);
        init();
    }

    /**
     * The list is still empty here, so the size check below leaves load-more off until a full page
     * arrives in `onLoadComplete`.
     */
    public void init() {
        mTitle.setText("园区圈子");
        mRightLay.setVisibility(View.INVISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.drawable.home_mail_add_icon);
        mAdapter = new HomeCommunityNewAdapter(mContext, mDataList, this);
        mXListView.setAdapter(mAdapter);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        // While the comment bar is open, a touch on the list only closes the bar and is consumed,
        // so it does not scroll or click a row.
        mXListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(idCommentLin.getVisibility()==View.VISIBLE){
                    idCommentLin.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        if (mDataList != null && mDataList.size() > 5) {
            mXListView.setPullLoadEnable(true);
        } else {
            mXListView.setPullLoadEnable(false);
        }
        FaceFragment faceFragment = FaceFragment.Instance();
        // After a recreation the fragment manager has already restored the emoji fragment into
        // this container, so adding only when it is absent keeps two from stacking.
        if (getSupportFragmentManager().findFragmentById(R.id.emojiconMenuContainer) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.emojiconMenuContainer, faceFragment).commit();
        }
    }

    /**
     * Works on the end of the text, not the cursor: a trailing `[...]` token is removed as one
     * emoji, e.g. "hi[smile]" has its last `[` at 2, so 2..9 is deleted and "hi" stays.
     */
    @Override
    public void onEmojiDelete() {
        String text = mComment_et.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            // A `]` with no `[` before it is not an emoji token, so one character is removed as if
            // the delete key were pressed.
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
        // Plain text ends here, so the delete key event removes one character before the cursor.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = mComment_et.getSelectionStart();
            Editable editable = mComment_et.getEditableText();
            // A negative selection start means the field has no cursor, so the emoji goes to the
            // end instead.
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
    }

    /**
     * Re-renders emoji tokens in the field after a deletion; a read failure is printed and the
     * text is left as it is.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(mComment_et, mComment_et.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Marks the request as a list fetch so a 404 that answers it is read as "no posts".
     */
    public void getDataList() {
        listing = true;
        mPresenter.getCommunityList(mContext, PAGE_SIZE, PAGE);
    }

    private void addCommunityPraise(String growup_id) {
        mPresenter.addCommunityPraise(this, growup_id);
    }

    private void delComment(String growup_id) {
        mPresenter.delComment(this, growup_id);
    }

    private void delCommunityPraise(String growup_id) {
        mPresenter.delCommunityPraise(this, growup_id);
    }

    /**
     * The wait dialog stays up until `onLoadComplete` receives the delete result or an error.
     */
    private void delCommunitys(String growup_id) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.delCommunity(this, growup_id);
    }

    public void refreshData(List<HomeCommunityListModel.DataEntity> data) {
        mAdapter.refreshData(data);
    }

    /**
     * Branches on the result's class; `type1` and `listing` show whether a list fetch or a
     * load-more is out.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // A "404" state or an empty message is treated as the end of the data rather than an
            // error. After a load-more (type1 1) the end toast shows, load-more is disabled and
            // PAGE goes back to the last page that held rows.
            if (errorModel.getState().equals("404") || TextUtils.isEmpty(errorModel.getMsg())) {
                if (type1 == 1) {
                    PAGE -= 1;
                    Toast.makeText(this, "已经到底了！", Toast.LENGTH_SHORT).show();
                    if (mXListView != null) {
                        mXListView.setPullLoadEnable(false);
                    }
                } else if (listing) {
                    mDataList.clear();
                    mAdapter.refreshData(mDataList);
                }
            } else {
                // Only an ordinary request shows the server message; a failed load-more stays
                // silent.
                if (type1 == -1) {
                    Toast.makeText(this, errorModel.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // A failed load-more rolls the page back so the next load-more asks for the same
                // page again.
                if (type1 == 1) {
                    PAGE -= 1;
                }
                // With a load-more out, the adapter is given the unchanged list again after one
                // second.
                if (type1 != -1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.refreshData(mDataList);
                        }
                    }, 1000);
                }
            }
            // Stops the list's refresh and load-more indicators whether the request ended in error
            // or not.
            if (mXListView != null) {
                onLoad();
            }
        } else if (object instanceof HomeCommunityListModel) {
            HomeCommunityListModel info = (HomeCommunityListModel) object;
            // Page 1 replaces the list. A reload sized to the whole list also replaces it, because
            // it is not a load-more. Example: with 25 rows loaded, a reload asks for
            // 25 rows of page 1 and gets 25 > 10, so the list is cleared first.
            if (PAGE == 1||type1 != 1||info.getData().size()>PAGE_SIZE) {
                mDataList.clear();
            }
            // Rows are appended after the optional clear, so a load-more adds to the list while a
            // page-1 or sized reload replaces it.
            if (info.getData().size() > 0)
                mDataList.addAll(info.getData());
            if (mXListView != null) {
                onLoad();
                mAdapter.refreshData(mDataList);
            }
            // A result of fewer than 10 rows is taken as the last page, e.g. 7 rows turns
            // load-more off and 10 turns it on.
            if (info.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
        } else if (object instanceof PraiseGrowModel) {
            Snackbar.make(mTitle, "点赞成功", Snackbar.LENGTH_SHORT).show();
            // Reloads page 1 with as many rows as are shown, e.g. 30 rows shown asks for 30, so
            // the praise shows without the list shrinking to one page.
            mPresenter.getCommunityList(mContext, mDataList.size(), 1);
        } else if (object instanceof DelGrowModel) {
            Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
            mPresenter.getCommunityList(mContext, mDataList.size(), 1);
        } else if (object instanceof CommentGrowModel) {
            Snackbar.make(mTitle, "评论成功", Snackbar.LENGTH_SHORT).show();
            mPresenter.getCommunityList(mContext, mDataList.size(), 1);
        } else if (object instanceof HttpSuccessModel) {
            // Any other success also reloads, sized to the current list.
            mPresenter.getCommunityList(mContext, mDataList.size(), 1);
        }
        // Every result but a list or an error has just asked for the list again.
        listing = !(object instanceof HttpErrorModel || object instanceof HomeCommunityListModel);
        // Placed after every branch so the next result, including one from a praise-triggered
        // reload, is not taken for a load-more.
        type1 = -1;
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    /**
     * Last operation code and row position reported by the adapter.
     */
    private int oldOper = 0;
    private int operPosition = 0;

    /**
     * Shared by the back area, the comment field and the emoji button; `$$ViewInjector` sends all
     * three here.
     */
    @OnClick({R.id.id_leftLay, R.id.id_comment_et, R.id.id_emoji_view})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_comment_et:
                emojiconMenuContainer.setVisibility(View.GONE);
                break;
            case R.id.id_emoji_view:
                if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
                    emojiconMenuContainer.setVisibility(View.GONE);
                } else {
                    // The keyboard is closed before the emoji panel opens so the two do not cover
                    // each other.
                    Utils.closeInputPad(this);
                    emojiconMenuContainer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Codes other than 101 and 106 are recorded but start no request.
     */
    @Override
    public void onOper(String gid, int posion, int oper) {
        oldOper = oper;
        operPosition = posion;
        // 101 adds a praise, 106 removes it
        switch (oldOper) {
            case 101:
                addCommunityPraise(gid);
                break;
            case 106:
                delCommunityPraise(gid);
                break;
        }
    }

    /**
     * Opens the comment bar for one post; the reply fields are empty when the comment is not a
     * reply.
     */
    @Override
    public void onComment(final String group_id, final String reply_to_account_id, final String reply_to_account_name, final String replyer_to_type, final int position, final String huanxin_id) {
        operPosition = position;
        idCommentLin.setVisibility(View.VISIBLE);
        if (mComment_et != null && mAddcomment_tv != null) {
            mComment_et.requestFocus();
            Utils.openInputPad(this);
            emojiconMenuContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(reply_to_account_id)) {
                mComment_et.setHint("回复 " + reply_to_account_name + ":");
            } else {
                mComment_et.setHint("说点什么吧...");
            }
            // The send listener is replaced on each call so it captures this post and reply
            // target; the result comes back as a `CommentGrowModel`.
            mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String commentStr = mComment_et.getText().toString().trim();
                    // Text is trimmed first, so whitespace alone counts as empty and nothing is
                    // sent.
                    if (!TextUtils.isEmpty(commentStr)) {
                        mPresenter.addComment(HomeCommunityNewActivity.this, group_id, commentStr, reply_to_account_id, replyer_to_type);
                        mComment_et.setText("");
                        Utils.closeInputPad(HomeCommunityNewActivity.this);
                        idCommentLin.setVisibility(View.GONE);
                    } else {
                        Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * A press anywhere outside the comment bar closes the keyboard, the emoji panel and the bar;
     * the event is still dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(idCommentLin, ev)) {
                Utils.closeInputPad(this);
                emojiconMenuContainer.setVisibility(View.GONE);
                idCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only the post id reaches the presenter; the two positions are not passed on.
     */
    @Override
    public void delComment(String group_id, int group_po, int com_po) {
        delComment(group_id);
    }

    /**
     * Builds a new popup on every call; the delete button shows only when `isDel` is true, and the
     * title and third button are always hidden.
     */
    private void initBottomPopWindow(Boolean isDel, final String id) {
        bottomPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop_window_layout, null);
        mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(mContext));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        TextView title = (TextView) bottomPopWindowView.findViewById(R.id.id_title_tv);
        TextView btn1 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
        TextView btn2 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
        TextView btn3 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
        TextView cancel = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);
        title.setVisibility(View.GONE);
        btn1.setText("分享");
        // The share window is anchored to the header's right area and this menu closes once it
        // opens; its result arrives in `onComplete`, `onError` or `onCancel`.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareSDK.initSDK(mContext);
                share = new SharePopupWindow(HomeCommunityNewActivity.this);
                share.setPlatformActionListener(HomeCommunityNewActivity.this);
                ShareModel model = new ShareModel();
                model.setUrl(shareUrl);
                share.initShareParams(model);
                share.showShareWindow();
                share.showAtLocation((View) findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                        0);
                mPopupWindow.dismiss();
            }
        });
        if (isDel) {
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("删除");
        } else {
            btn2.setVisibility(View.GONE);
        }
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delCommunitys(id);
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

    /**
     * Despite its name, this opens the post's action menu; the delete request is sent only if the
     * user taps delete.
     */
    @Override
    public void delCommunity(String group_id, HomeCommunityListModel.DataEntity model, Boolean isDel, String shareUrl) {
        initBottomPopWindow(isDel, group_id);
        this.shareUrl = shareUrl;
        mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to 70% while the menu is open, and the dismiss listener sets it
        // back to full opacity.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Text of the last refresh-time label; empty until the first refresh.
     */
    String data = "";

    /**
     * Ends both the pull-to-refresh and the load-more animations; the list must already be
     * injected.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    /**
     * Advances the page before fetching; `onLoadComplete` moves it back if that page is empty or
     * fails.
     */
    @Override
    public void onLoadMore() {
        type1 = 1;
        PAGE += 1;
        getDataList();
    }

    /**
     * Reloads page 1 on every resume, so the list is current after returning from another screen.
     */
    @Override
    protected void onResume() {
        onRefresh();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The label shows the time of the previous refresh: today's date on the first one, and the
     * "just now" text when the stored date still equals today's date.
     */
    @Override
    public void onRefresh() {
        PAGE = 1;
        getDataList();
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else {
            //如果和当前时间相同显示刚刚
            if (data.equals(TimeUtils.getTodayDate())) {
                data = "刚刚";
            }
        }
        mXListView.setRefreshTime(data);
        // Stored after the label is set, so the next refresh compares against this one.
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles only a successful result for request 3007: a video path is read from the returned
     * bundle and a thumbnail is made before the post editor opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 3007) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
            final Bundle returnData = data.getBundleExtra("qupai.edit.result");
            final String videoPath = returnData.getString("path");
            if (!TextUtils.isEmpty(videoPath)) {
                // The thumbnail arrives asynchronously as a `Bitmap` in the message's `obj`; the
                // wait dialog stays up until it is saved or saving fails.
                ThumbImgUtil.getVideoThumbnail(HomeCommunityNewActivity.this, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        try {
                            Bitmap bmp = (Bitmap) msg.obj;
                            // Drops the first seven digits of the millisecond time, so a 13-digit
                            // value leaves its last six as the file-name suffix.
                            String curtime = String.valueOf(System.currentTimeMillis()).substring(7);
                            final String thumbnail = SaveImgUtils.saveBitmap(bmp, "thumbnail" + curtime + ".jpg");
                            // Opens the post editor for the video with its path and saved
                            // thumbnail path.
                            startActivityForResult(new Intent(HomeCommunityNewActivity.this, GrowAddActivity.class)
                                    .putExtra("from", "MainActivity")
                                    .putExtra("type", "video").putExtra("videoPath", videoPath)
                                    .putExtra("videoThumbPath", thumbnail), 111);
                            waitDialog.dismiss();
                        } catch (IOException e) {
                            e.printStackTrace();
                            waitDialog.dismiss();
                            Snackbar.make(mTitle, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }, videoPath);

            } else {
                Snackbar.make(mTitle, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * ShareSDK may report on another thread, so each outcome becomes a message handled on the UI
     * thread; `what` stays 0 here, so `handleMessage` treats it like a cancel.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // 处理成功的结果
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    // 失败的回调
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // `what` 1 makes `handleMessage` show the share-failed notice.
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }
    /**
     * `what` 0 shows nothing; the share window is only closed.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }
    // 结果提示
    @Override
    public boolean handleMessage(Message msg) {
        // Every outcome closes the share window if one was opened; returning false does not mark
        // the message as handled.
        switch (msg.what) {
            case 0:
                break;
            case 1:
                Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
                break;

        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }
}
