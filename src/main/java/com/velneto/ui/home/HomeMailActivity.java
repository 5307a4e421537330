/*
 * Shows a paged, pull-to-refresh list of mailbox letters for the logged-in user, and lets the user
 * add and delete letters and post or delete replies from a bottom comment bar with an emoji panel.
 * Every request goes through the presenter, and each answer comes back to onLoadComplete, which
 * tells results apart by type. List pages fill mDataList, while a plain success or an added-letter
 * result reloads from page one. curPage, isLoadingMore and timeStr are shared by the loaders and
 * must be set before getDataList runs. The first page is cached per account and shown at start,
 * before any network reply.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeMailAddModel;
import com.velneto.model.home.HomeMailListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeMailPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 园长信箱界面
 */
public class HomeMailActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener, HomeMailAdapter.OperCallBack, FaceFragment.OnEmojiClickListener {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_time_tv)
    TextView mTimeTv;
    @InjectView(R.id.id_comment_et)
    EditText mComment_et;
    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @InjectView(R.id.id_comment_lin)
    LinearLayout idCommentLin;
    @InjectView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    @InjectView(R.id.id_emoji_view)
    ImageView idEmojiView;

    private HomeMailAdapter mAdapter;
    /**
     * The one list handed to the adapter; loaders clear and refill it in place and then call
     * refreshData.
     */
    private List<HomeMailListModel.DataEntity> mDataList = new ArrayList<HomeMailListModel.DataEntity>();
    private Context mContext;

    private HomeMailPresenter mPresenter;
    /**
     * Created on first use and shared by delete and reply; either onLoadComplete dismisses it.
     */
    private MaterialDialog waitDialog;

    /**
     * Starts at 1; onLoadMore advances it, while refresh, resume and a returning add screen reset
     * it to 1.
     */
    private int curPage = 1;//当前页
    /**
     * Set only by onLoadMore, so that an error on a later page can roll curPage back.
     */
    private boolean isLoadingMore = false;

    /**
     * Date filter sent with list requests; empty means no filter, and every resume clears it.
     */
    private String timeStr = "";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private UserInfoModel user;//登录用户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_mail_activity_layout);
        // Views must be bound before init touches them, and user must be loaded first because init
        // builds the cache key from the account.
        ButterKnife.inject(this);
        mContext = this;
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeMailPresenter(this);
        init();
        //重置信箱标志
        JaltariaApplication.getHomeRemindModel().setMailbox(0);
    }

    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);

        mTitle.setText("园长信箱");
        mRightImage.setImageDrawable(getResources().getDrawable(R.drawable.home_mail_add_icon));

        mAdapter = new HomeMailAdapter(this, mDataList, this);
        mXListView.setAdapter(mAdapter);

        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);

        // The filter row starts on today's date.
        mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));

        //读取缓存
        HomeMailListModel model = (HomeMailListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.MAIL_URL + user.getData().getAccount());
        // The cached first page is shown at once; with no cache or an empty one, the list stays
        // empty until the request made in onResume answers.
        if (model != null && model.getData().size() > 0) {
            mDataList.clear();
            mDataList.addAll(model.getData());
            mAdapter.refreshData(mDataList);

            mXListView.setPullLoadEnable(false);//缓存中的数据，只显示，没有查询
        }

        FaceFragment faceFragment = FaceFragment.Instance();
        // Adds the emoji fragment only when the container holds none, so a recreated activity does
        // not stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.emojiconMenuContainer) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.emojiconMenuContainer, faceFragment).commit();
        }
    }

    /**
     * Deletes one unit from the end of the text: a whole bracketed emoji code if the text ends
     * with ']'. Example: for "ab[smile]" the last '[' is at index 2, so delete(2, 9) leaves "ab"
     * and the text is re-rendered. A ']' with no '[' before it, or any other last character, gets
     * a single DEL key press instead.
     */
    @Override
    public void onEmojiDelete() {
        String text = mComment_et.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                //onKeyDown(event)相当于一次按下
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

    /**
     * Inserts the emoji's text at the cursor, or appends it when there is no selection (index
     * below zero); a null emoji is ignored.
     */
    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = mComment_et.getSelectionStart();
            Editable editable = mComment_et.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
    }

    /**
     * Re-renders the field's text through the emoji helper; an IOException is only printed.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(mComment_et, mComment_et.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取列表数据
     */
    private void getDataList() {
        // Sends the user's token, the current page and the date filter; the reply arrives in
        // onLoadComplete.
        mPresenter.getMailList(mContext, user.getData().getToken(), String.valueOf(curPage), timeStr);
    }

    /**
     * 删除信件
     */
    public void delMail(String id) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.delMail(mContext, user.getData().getToken(), id);
    }

    /**
     * 新增信件回复
     */
    public void addReply(String id, String content) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.addReply(mContext, user.getData().getToken(), user.getData().getId(), id, content);
    }

    /**
     * 删除评论
     */
    private void deleteComment(String id) {
        // Unlike delete and reply, this shows no wait dialog.
        mPresenter.delComment(mContext, user.getData().getToken(), id);
    }

    @Override
    protected void onResume() {
        // Each resume clears the date filter and reloads page one, including the first one right
        // after onCreate.
        mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));
        timeStr = "";
        curPage = 1;
        getDataList();
        super.onResume();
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

    /**
     * Handles the five views the binder wires up, dispatching on view id.
     */
    @OnClick({R.id.id_time_lin, R.id.id_rightImage, R.id.id_leftLay, R.id.id_comment_et, R.id.id_emoji_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_emoji_view:
                // Toggles the emoji panel, closing the keyboard before the panel is shown.
                if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
                    emojiconMenuContainer.setVisibility(View.GONE);
                } else {
                    Utils.closeInputPad(HomeMailActivity.this);
                    emojiconMenuContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_comment_et:
                emojiconMenuContainer.setVisibility(View.GONE);
                break;
            case R.id.id_time_lin:
                DateChooseWheelViewDialog DateChooseStartDialog = new DateChooseWheelViewDialog(
                        this, new DateChooseWheelViewDialog.DateChooseInterface() {

                    @Override
                    public void getMonthTime(String beginTime, String endTime) {

                    }

                    @Override
                    public void getHourMinute(String ksHour, String ksMinute) {

                    }

                    @Override
                    public void getDateTime(String beginTime, String endTime, String week) {
                        // Turns the picked parts into a yyyy-MM-dd style string: 年 and 月 become
                        // '-', 日 becomes a space, and month and day are zero-filled. The same
                        // string goes to the label and to timeStr before page one is reloaded.
                        mTimeTv.setText(beginTime.replace("年", "-") + CommonUtil.zeroFill(endTime).replace("月", "-") + CommonUtil.zeroFill(week).replace("日", " "));
                        timeStr = beginTime.replace("年", "-") + CommonUtil.zeroFill(endTime).replace("月", "-") + CommonUtil.zeroFill(week).replace("日", " ");
                        onRefresh();
                    }

                    @Override
                    public void getMinuteTime(String beginTime, String endTime, String week, String getMinute, String jsMinute) {

                    }
                });
                DateChooseStartDialog.setTimePickerGone(2);
                DateChooseStartDialog.setDateDialogTitle("选择时间");
                DateChooseStartDialog.showDateChooseDialog();
                break;
            case R.id.id_rightImage:
                //新增信件
                startActivityForResult(new Intent(mContext, HomeMailAddActivity.class), 1001);
                break;
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    /**
     * 加载结束
     */
    private void onLoad() {
        // Stops both the refresh and the load-more indicators, whichever one was running.
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        // curPage is advanced before the request, so the reply is handled as that page; a failed
        // load rolls it back.
        isLoadingMore = true;
        curPage++;
        getDataList();
        // data holds the last refresh label. When empty it becomes today's date; when it already
        // equals today's date it shows '刚刚'. After the label is set, data is reset to today's
        // date.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onRefresh() {
        // Empties the visible list before asking for page one.
        curPage = 1;
        mDataList.clear();
        mAdapter.refreshData(mDataList);
        getDataList();
    }

    String data = "";

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // State "404" is handled as no data: on page one the list and the cached copy are
            // emptied, and further loading is turned off.
            if (errorModel.getState().equals("404")) {

                if (curPage == 1) {
                    mDataList.clear();
                    mAdapter.refreshData(mDataList);

                    HomeMailListModel info = null;
                    CacheUtils.getInstance().saveCache(StaticDataUtils.MAIL_URL + user.getData().getAccount(), info);
                }

                mXListView.setPullLoadEnable(false);
                onLoad();
            } else {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
                // Example: if page 3 fails after onLoadMore, curPage goes back to 2, so the next
                // pull asks for page 3 again.
                if (isLoadingMore && curPage > 1) {
                    isLoadingMore = false;
                    curPage--;
                }
                onLoad();
            }
        } else {
            if (object instanceof HomeMailListModel) {
                HomeMailListModel info = (HomeMailListModel) object;
                isLoadingMore = false;
                // Page one replaces the list; later pages are appended.
                if (curPage == 1) {
                    mDataList.clear();
                }

                if (info.getData().size() > 0) {
                    mDataList.addAll(info.getData());
                }
                onLoad();

                mAdapter.refreshData(mDataList);

                // A page with fewer than 10 items is taken as the last one: a page of 10 keeps
                // pull-to-load on, while a page of 4 turns it off.
                if (info.getData().size() < 10) {
                    mXListView.setPullLoadEnable(false);
                } else {
                    mXListView.setPullLoadEnable(true);
                }

                //缓存第一页数据
                if (curPage == 1) {
                    // Only page one is cached, under the same list-URL-plus-account key that init
                    // reads.
                    CacheUtils.getInstance().saveCache(StaticDataUtils.MAIL_URL + user.getData().getAccount(), info);
                }
            } else {

                // Any other success result reloads the list from page one.
                if (object instanceof HttpSuccessModel) {
                    onRefresh();
                } else if (object instanceof HomeMailAddModel) {
                    onRefresh();
                }
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class cls) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /*
    * 接口回调操作  非0：删除
    * */
    private int oldOper = 0;
    private int operPosition = 0;

    /**
     * A nonzero oper asks for confirmation and then deletes letter gid; zero does nothing. Both
     * the position and the oper are kept in fields.
     */
    @Override
    public void onOper(final String gid, int posion, int oper) {
        oldOper = oper;
        operPosition = posion;
        if (oldOper != 0) {
            new MaterialDialog.Builder(mContext)
                    .title(getResources().getString(R.string.prompt_title))
                    .content("你确定删除这条信件吗？")
                    .positiveText(getResources().getString(R.string.prompt_yes))
                    .negativeText(getResources().getString(R.string.prompt_no))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            delMail(gid);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }
                    })
                    .build().show();
        }
    }

    @Override
    public void comment(int position, final String id) {
        idCommentLin.setVisibility(View.VISIBLE);

        if (mComment_et != null && mAddcomment_tv != null) {
            mComment_et.requestFocus();
            Utils.openInputPad(this);

            emojiconMenuContainer.setVisibility(View.GONE);

            mComment_et.setHint("说点什么吧...");

            mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String commentStr = mComment_et.getText().toString().trim();
                    // Text that is empty after trimming shows a prompt and leaves the bar open.
                    if (!TextUtils.isEmpty(commentStr)) {
                        addReply(id, commentStr);

                        // The field is cleared and the bar hidden at once, before the reply's
                        // result arrives.
                        mComment_et.setText("");
                        Utils.closeInputPad(HomeMailActivity.this);
                        idCommentLin.setVisibility(View.GONE);
                    } else {
                        Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void delComment(String id) {
        deleteComment(id);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch that starts outside the comment bar closes the keyboard and hides the bar
        // before the event reaches the touched view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(idCommentLin, ev)) {
                Utils.closeInputPad(HomeMailActivity.this);
                idCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return clears the list and reloads page one.
        if (resultCode == RESULT_OK) {
            mDataList.clear();
            mAdapter.refreshData(mDataList);
            curPage = 1;
            getDataList();
        }
    }
}
