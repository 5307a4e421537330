/*
 * Shows a month calendar of attendance records with a list of recorded days below it, and lets the
 * user post comments on leave records. onResume asks HomeSignPresenter for the current month, and
 * the reply arrives in onLoadComplete. There, initSubview stores every day in allSignList and only
 * days with records in mSignList, then redraws both the list and the calendar. The calendar
 * adapter reverses allSignList once per load so that index day-1 matches the day, and it picks
 * each day's status icon from the entry's flag. Tapping a day scrolls the list to it, paging to
 * another month reloads, and posted comments trigger a reload.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.flexibleCalendar.CaledarAdapter;
import com.common.lib.widget.flexibleCalendar.CalendarBean;
import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.common.lib.widget.flexibleCalendar.CalendarView;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.HomeSignListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignLeavePresenter;
import com.velneto.presenter.home.HomeSignPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 首页-安全接送
 */
public class HomeSignActivity extends AppCompatActivity implements ILoadPVListener {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_hint_pop)
    ImageView mHintPop;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_black_view)
    View mBlackView;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_month_tv)
    TextView mMonthTv;
    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    @InjectView(R.id.id_comment_et)
    EditText mComment_et;
    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 弹窗
     */
    private PopupWindow mPopupWindow;
    /**
     * Content view of the right-hand menu popup, inflated once in initPopupwindow.
     */
    private View mPopupwindView;

    /**
     * 等待框
     */
    private MaterialDialog waitDialog;
    /**
     * 此手机持有用户的信息
     */
    private UserInfoModel user;
    /**
     * 接口
     */
    private HomeSignPresenter mPresenter;
    /**
     * Used only to delete leave comments; its replies come back through onLoadComplete.
     */
    private HomeSignLeavePresenter homeSignLeavePresenter;

    private HomeSignAdapter mAdapter;
    /**
     * One entry per day as returned by the server. It is replaced on each load and reversed in
     * place on the first calendar render afterwards, so that entry day-1 then describes that day.
     */
    private List<HomeSignListModel.DataBean> allSignList = new ArrayList<>();
    /**
     * Days that have at least one sign record. The same list object is handed to mAdapter, so it
     * is cleared and refilled in place rather than replaced.
     */
    private List<HomeSignListModel.DataBean> mSignList = new ArrayList<>();

    /**
     * Guards the one-time reversal of allSignList; initSubview sets it back to false for each new
     * load.
     */
    private Boolean isSort = false;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 日期
     */
    private String mDate = "";
    /**
     * The selected day. It is built from the same CommonUtil.zeroFillNew pieces as each calendar
     * cell's key, so the two strings compare equal for the same day. It is also passed to the add
     * and log screens. mDate, by contrast, becomes the year-month query key once a page is
     * selected.
     */
    private String date = "";
    /**
     * 表示当前滑动到第几页,默认表示落在第一页
     */
    private int curPage = 0;
    /**
     * 初始化一个系统当前时间的时间毫秒数
     */
    private long curTimeMillis = System.currentTimeMillis();
    /**
     * Set by the adapter's onComment callback and read by addComment when the comment is sent.
     */
    private String leave_id, content, reply_to_account_id, reply_to_account_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must run after setContentView and before init, because init writes to
        // the injected views. user must be loaded before onResume calls getSignList, which reads
        // its token.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_activity_layout);
        ButterKnife.inject(this);

        mContext = this;
        user = (UserInfoModel) CacheUtils.getInstance().loadCache(StaticDataUtils.USERINFO);
        mPresenter = new HomeSignPresenter(this);
        homeSignLeavePresenter = new HomeSignLeavePresenter(this);
        init();

        //清除安全接送的提醒红点
        JaltariaApplication.getHomeRemindModel().setSafe(0);
    }

    /**
     * Configures the title bar: a right-side icon that opens the menu popup, a today button and
     * the page title.
     */
    private void init() {
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageDrawable(getResources().getDrawable(R.drawable.home_sign_right_icon));
        mRightText.setVisibility(View.GONE);
        mBlackView.setVisibility(View.VISIBLE);
        mToday.setVisibility(View.VISIBLE);
        mTitle.setText("安全接送");

        initView();
    }

    /**
     * Sets up the popup, the initial dates, the calendar adapter and listeners, the list scroll
     * sync and the list adapter. The first data request comes from onResume.
     */
    private void initView() {
        initPopupwindow();
        mDate = sdf.format(new Date(System.currentTimeMillis()));
        // Both date and mDate hold today's full date at this point; onCurSelectPage later shortens
        // mDate to year-month.
        date = mDate.split("-")[0] + "-" + CommonUtil.zeroFillNew(mDate.split("-")[1] + "")
                + "-" + CommonUtil.zeroFillNew(mDate.split("-")[2] + "");
        mMonthTv.setText(mDate.split("-")[0] + "年" + mDate.split("-")[1] + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // Inflates a cell only when none is being reused, and gives it a fixed 28 x 37 dp
                // size.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(
                            R.layout.home_sign_calendar_item_layout, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Utils.dip2px(mContext, 28.0F), Utils.dip2px(mContext, 37.0F));
                    convertView.setLayoutParams(params);
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                TextView origin = (TextView) convertView.findViewById(R.id.id_leave);
                // Cells are reused, so the leave/instead marker is hidden first and shown again
                // only if this day has such a record.
                origin.setVisibility(View.GONE);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);

                // Today is recomputed on every call, whereas the future-day cutoff below uses
                // curTimeMillis, which is fixed when the activity is created.
                String today = sdf.format(new Date(System.currentTimeMillis()));
                String str = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                if (today.equals(str)) {
                    text.setText("今");
                } else {
                    text.setText(bean.day + "");
                }

                // Days of adjacent months show only their number in white, with no icon and no
                // data lookup.
                if (bean.mothFlag != 0) {//不在本月
                    text.setTextColor(getResources().getColor(R.color.white));
                    img.setVisibility(View.GONE);
                } else {//在本月
                    // Days after the moment the activity was created show grey text and no status
                    // icon.
                    if (bean.data.getTime() > curTimeMillis) {//大于当天显示空的日历
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    } else {
                        text.setTextColor(Color.WHITE);
                        img.setVisibility(View.VISIBLE);

                        // The list is read by index day-1 after reversal, which means it is
                        // expected in descending day order as received. For example, with 31
                        // entries, the last day sits at index 0 before reversal and at index 30
                        // after it.
                        if (!isSort) {
                            isSort = true;
                            //每次加载数据后反转一次，使下标与日期对应
                            Collections.reverse(allSignList);
                        }
                        // Looks up the day only when the list is long enough. For example, with 10
                        // entries, day 12 gets no marker and no new icon.
                        if (allSignList.size() >= bean.day) {
                            if (allSignList.get(bean.day - 1).getSign_data() != null && allSignList.get(bean.day - 1).getSign_data().size() > 0) {
                                for (int j = 0; j < allSignList.get(bean.day - 1).getSign_data().size(); j++) {
                                    // A "leave" or "instead" record on the day shows the origin
                                    // marker; other categories add nothing.
                                    switch (allSignList.get(bean.day - 1).getSign_data().get(j).getCateg()) {
                                        case "leave":
                                            origin.setVisibility(View.VISIBLE);
                                            break;
                                        case "instead":
                                            origin.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }
                            }
                            // Maps the day's flag to its status icon, from full attendance (1)
                            // down to late and left early (-4).
                            switch (allSignList.get(bean.day - 1).getFlag()) {
                                case "1":
                                    img.setImageResource(R.drawable.home_sign_perfect1_icon);//全勤
                                    break;
                                case "0":
                                    img.setImageResource(R.drawable.home_sign_signin1_icon);//准时到校
                                    break;
                                case "-1":
                                    img.setImageResource(R.drawable.home_sign_unsign1_icon);//未到校
                                    break;
                                case "-2":
                                    img.setImageResource(R.drawable.home_sign_late_icon);//迟到
                                    break;
                                case "-3":
                                    img.setImageResource(R.drawable.home_sign_early_icon);//早退
                                    break;
                                case "-4":
                                    img.setImageResource(R.drawable.home_sign_late_early);//迟到早退
                                    break;
                            }

                        }
                    }
                }
                // Highlights the selected day held in date, which starts as today and changes on
                // tap.
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Only days of the shown month can be selected.
                if (bean.mothFlag == 0) {//处于当前月
                    date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                    // Redraws the current page so the highlight moves to the new date.
                    mCalendarDateView.refreshCalendarView(curPage);

                    //遍历签到列表，找到和所选日期相同的，设置listview滚动到这一项
                    List<Date> dateList = new ArrayList<>();
                    Boolean isHaveDate = false;
                    try {
                        Date selectDate = sdf.parse(date);
                        // Scans rows in order. The first row whose date part matches gets
                        // selected, and each non-matching earlier row adds its date to dateList at
                        // its own index, so positions in dateList line up with mSignList.
                        for (int i = 0; i < mSignList.size(); i++) {
                            String[] addTime = mSignList.get(i).getDate().split(" ");
                            if (addTime[0].equals(date)) {
                                // List positions are offset by one from mSignList indices, here
                                // and in the fallback below.
                                mListView.setSelection(i + 1);
                                isHaveDate = true;
                                break;
                            } else {
                                dateList.add(i, sdf.parse(addTime[0]));
                            }
                        }
                        if (!isHaveDate) {
                            //如果没有找到相同的日期，那么就跳转到离它最接近的日期
                            mListView.setSelection(CalendarUtil.findDate(dateList, selectDate) + 1);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date ymData, int position) {
                curPage = position;
                mDate = sdf.format(ymData);
                String[] data = mDate.split("-");
                mMonthTv.setText(data[0] + "年" + data[1] + "月");
                mDate = data[0] + "-" + CommonUtil.zeroFillNew(data[1]);
                getSignList();
            }
        });
        /**
         * 监听列表中滑动测距，设置calendar的滑动范围
         */
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Tells calendarLayout whether the list is scrolled fully to its top. It reports true
            // only when the first row is visible and its top edge is at zero, and false once the
            // first row has scrolled out.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = mListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        calendarLayout.setInTop(true);
                    }
                } else {
                    calendarLayout.setInTop(false);
                }
            }
        });
        mAdapter = new HomeSignAdapter(this, mSignList, new HomeSignAdapter.OperCallBack() {
            @Override
            public void onComment(final String leave_id, final String reply_to_account_id, final String reply_to_account_name) {
                HomeSignActivity.this.leave_id = leave_id;
                HomeSignActivity.this.reply_to_account_id = reply_to_account_id;
                HomeSignActivity.this.reply_to_account_name = reply_to_account_name;
                mCommentLin.setVisibility(View.VISIBLE);
                if (mComment_et != null && mAddcomment_tv != null) {
                    mComment_et.requestFocus();
                    Utils.openInputPad(HomeSignActivity.this);
                    // Replying to a specific account shows that account's name in the hint;
                    // otherwise a generic prompt is shown.
                    if (!TextUtils.isEmpty(reply_to_account_id)) {
                        mComment_et.setHint("回复 " + reply_to_account_name + ":");
                    } else {
                        mComment_et.setHint("说点什么吧...");
                    }
                    // A new listener replaces the previous one on every onComment call, so the
                    // send button always uses the latest target.
                    mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Trimmed content that is empty only shows a Snackbar prompt and sends
                            // nothing.
                            content = mComment_et.getText().toString().trim();
                            if (!TextUtils.isEmpty(content)) {
                                addComment();
                                mComment_et.setText("");
                                Utils.closeInputPad(HomeSignActivity.this);
                                //200毫秒后隐藏评论框
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCommentLin.setVisibility(View.GONE);
                                    }
                                }, 200);
                                //刷新数据
                                getSignList();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void delete(String idArray) {
                homeSignLeavePresenter.delLeaveComment(mContext, idArray);
            }

            @Override
            public void onOper(String id, int pos, int oper) {
            }

            @Override
            public String getYM() {
                // Returns the first seven characters, the year-month part of mDate in either of
                // its formats, or an empty string if mDate is empty.
                if (!TextUtils.isEmpty(mDate)) {
                    return mDate.substring(0, 7);
                } else {
                    return "";
                }
            }
        });
        mListView.setAdapter(mAdapter);
    }

    private void getSignList() {
        // The wait dialog is created on the first request and reused; onLoadComplete dismisses it.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getSignList(mContext, user.getData().getToken(), mDate);
    }

    /**
     * 添加评论
     */
    private void addComment() {
        // Sends the values stored by onComment together with the trimmed content.
        mPresenter.addLeaveComment(mContext, user.getData().getToken(), leave_id, content, reply_to_account_id, "1");
    }

    private void initSubview(HomeSignListModel info) {
        // Resetting isSort makes the calendar reverse the new list on its next render.
        isSort = false;
        allSignList = info.getData();
        if (allSignList == null) {
            allSignList = new ArrayList<>();
        }
        // Refills the adapter's shared list in place, keeping only days with sign records.
        mSignList.clear();
        for (int i = 0; i < allSignList.size(); i++) {
            if (allSignList.get(i).getSign_data() != null && allSignList.get(i).getSign_data().size() > 0) {
                mSignList.add(allSignList.get(i));
            }
        }
        mAdapter.setKidInfo(info.getKid());
        mAdapter.refreshData(mSignList);
        // Redrawing the current page renders the cells again, which performs the reversal and
        // applies the new icons.
        mCalendarDateView.refreshCalendarView(curPage);
    }

    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_sign_choose_pop_layout, null);
        // Focusable and touchable outside, so a tap elsewhere dismisses it.
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(mPopupwindView);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // A quarter of the screen width plus 50 px; for example, 1080 px wide gives 320 px.
        mPopupWindow.setWidth(width / 4 + 50);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.theme_color));
        mPopupWindow.setOutsideTouchable(true);

        LinearLayout addLeaveLin, addSteadLin, logLin, signLin;
        addLeaveLin = (LinearLayout) mPopupwindView.findViewById(R.id.id_addleave_lin);
        addSteadLin = (LinearLayout) mPopupwindView.findViewById(R.id.id_addstead_lin);
        logLin = (LinearLayout) mPopupwindView.findViewById(R.id.id_log_lin);
        signLin = (LinearLayout) mPopupwindView.findViewById(R.id.id_sign_lin);

        addLeaveLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-leave, add-substitute and log screens receive the selected date and the
                // page offset; the rank screen receives neither.
                startActivity(new Intent(mContext, HomeSignLeaveaddActivity.class)
                        .putExtra("date", date).putExtra("curPage", curPage));
                mPopupWindow.dismiss();
            }
        });
        addSteadLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HomeSignSteadaddActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                mPopupWindow.dismiss();
            }
        });
        logLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HomeSignLogActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                mPopupWindow.dismiss();
            }
        });
        signLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HomeSignRankActivity.class));
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads every time the activity becomes visible, which also refreshes it after returning
        // from the screens opened by the popup.
        getSignList();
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

    @Override
    public void onLoadComplete(Object state, Class flag) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_today, R.id.id_rightLay, R.id.id_preweek_img, R.id.id_nextweek_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_today:
                //拿到当前月份和点击回到这一天之间的距离，向前或向后滑动那么多个月
                if (curPage > 0) {
                    for (int i = 0; i < curPage; i++) {
                        mCalendarDateView.preMonth();
                    }
                } else if (curPage < 0) {
                    for (int i = 0; i < Math.abs(curPage); i++) {
                        mCalendarDateView.nexMonth();
                    }
                }
                curPage = 0;
                break;
            case R.id.id_rightLay:
                mPopupWindow.showAsDropDown(mRightLay, 0, 0);
                break;
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel info = (HttpErrorModel) object;
            if (info.getState().equals("404")) {
                mSignList.clear();
                mAdapter.refreshData(mSignList);
            }
        } else if (object instanceof HomeSignListModel) {
            HomeSignListModel info = (HomeSignListModel) object;
            calendarLayout.setVisibility(View.VISIBLE);
            initSubview(info);
        } else if (object instanceof HttpSuccessNoDataModel) {
            getSignList();
        }
    }

    /**
     * 点击评论框以外区域时隐藏软键盘和评论框
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down hides the hint image.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mHintPop.setVisibility(View.GONE);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch-down outside the comment bar closes the keyboard and hides the bar. The
            // event is always passed on, so the touched view still receives it.
            if (!CommonUtil.inRangeOfView(mCommentLin, ev)) {
                Utils.closeInputPad(this);
                mCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields after the activity is destroyed.
        ButterKnife.reset(this);
    }
}
