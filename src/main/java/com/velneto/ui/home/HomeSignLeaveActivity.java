/*
 * Shows one month of leave records as a calendar above a list, and lets the user comment on, reply
 * to and delete those records. onCreate injects the views, builds the presenter and calls init,
 * which sets up the list adapter and the calendar. onResume and every calendar page change call
 * getDataList, which shows a wait dialog and asks the presenter for the month held in mDate. The
 * presenter answers through onLoadComplete, which replaces mDataList, passes it to the adapter and
 * redraws the calendar so that days with records get a marker. Adapter callbacks open the comment
 * bar or a delete confirmation, and those requests also report back through onLoadComplete.
 */
package com.velneto.ui.home;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.flexibleCalendar.CaledarAdapter;
import com.common.lib.widget.flexibleCalendar.CalendarBean;
import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.common.lib.widget.flexibleCalendar.CalendarView;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.HomeSignLeaveListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignLeavePresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.widget.JaltariaDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeSignLeaveActivity extends AppCompatActivity implements ILoadPVListener, HomeSignLeaveAdapter.OperCallBack {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_leave_lv)
    LinearLayout mLeaveLv;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_data_tv)
    TextView mDateTv;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @InjectView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    @InjectView(R.id.id_comment_et)
    EditText mComment_et;
    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    private HomeSignLeaveAdapter mAdapter;
    private Context mContext;
    private HomeSignLeavePresenter mPresenter;
    /**
     * Shared by the adapter and the calendar cell renderer: onLoadComplete swaps in a new list and
     * hands it to the adapter, and getView reads whichever list the field holds at that moment.
     */
    private List<HomeSignLeaveListModel.DataEntity> mDataList = new ArrayList<>();
    /**
     * Signed number of months away from the starting month, where positive means later. It is set
     * from the intent extra and from page changes, and the today button relies on its sign to step
     * back, so a value of 2 gives two preMonth calls.
     */
    private int curPage = 0;//当前日历页面
    /**
     * Selected day in yyyy-MM-dd form; the cell that matches it gets the highlight background.
     */
    private String date = "";
    /**
     * Used both to format and to parse the yyyy-MM-dd strings that are compared with the date part
     * of each record's add time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month key sent to the presenter, set from the start date and again on each page change.
     */
    private String mDate = "";
    /**
     * Comment state filled in by onComment and by the send button, then read by addComment.
     */
    private String content,reply_to_account_id,leave_id;
    /**
     * Created on the first load and reused afterwards; onLoadComplete dismisses it.
     */
    private MaterialDialog waitDialog;
    String data = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_instead_activity_layout);
        // Injection has to happen before init, because init dereferences the injected views.
        ButterKnife.inject(this);
        mContext = this;
        // The activity passes itself as the ILoadPVListener, so every request result arrives in
        // onLoadComplete.
        mPresenter = new HomeSignLeavePresenter(this);
        init();
    }

    private void init() {
        mTitle.setText("请假记录");
        mLeaveLv.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mToday.setVisibility(View.VISIBLE);
        // The adapter keeps this list and uses the activity as its OperCallBack for comment and
        // delete actions.
        mAdapter = new HomeSignLeaveAdapter(this, mDataList ,this);
        mListView.setAdapter(mAdapter);
        initCalendarDateView();

    }

    private void initCalendarDateView() {
        // A non-null "date" extra must contain at least one '-', otherwise split()[1] throws;
        // without it today is used. The full string is kept in date and marks the highlighted day.
        date = getIntent().getStringExtra("date");
        if (date == null) {
            date = sdf.format(new Date());
        }
        // The month key is built from the year and the month part passed through
        // CommonUtil.zeroFillNew; the day part is dropped.
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew( date.split("-")[1]) + "月");

        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // Cells are recycled, so every later branch must set the marker visibility and the
                // text colour itself, or a previous day's state would show.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    // Gives each cell a fixed size of 28 by 37 dp, converted to pixels for this
                    // context.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Utils.dip2px(mContext, 28), Utils.dip2px(mContext, 37));
                    convertView.setLayoutParams(params);
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);

                // The cell's date is rebuilt in the same year-month-day form as the formatted
                // current date and compared as strings; a match shows a label instead of the day
                // number.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    text.setText("今");
                } else {
                    text.setText(bean.day + "");
                }

                // Scans the records for one whose add time (the part before the first space) falls
                // on this cell. A hit shows the leave icon in white and stops the scan. Each miss
                // resets the colour by whether the cell belongs to the shown month (mothFlag 0) or
                // a neighbouring one, so with no hit the last miss decides.
                for (int i = 0; i < mDataList.size(); i++) {
                    String date = mDataList.get(i).getAdd_time().split(" ")[0];
                    if (date.equals(
                            bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {//请假
                        img.setImageResource(R.drawable.home_sign_perfect1_icon);
                        img.setVisibility(View.VISIBLE);
                        text.setTextColor(getResources().getColor(R.color.white));
                        break;
                    } else {//没有请假
                        if (bean.mothFlag != 0) {//其它月的天数
                            text.setTextColor(getResources().getColor(R.color.white));
                            img.setVisibility(View.GONE);
                        } else {//当前月的天数
                            text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                            img.setVisibility(View.GONE);
                        }
                    }
                }

                //没有数据时也按月份设置日期的颜色
                if (mDataList.size() == 0) {
                    if (bean.mothFlag != 0) {//其它月的天数
                        text.setTextColor(getResources().getColor(R.color.white));
                        img.setVisibility(View.GONE);
                    } else {//当前月的天数
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    }
                }

                // This refers to the field date, the selected day, because the loop's local of the
                // same name is out of scope here; only that one cell shows the highlight.
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }

                return convertView;
            }
        });

        // Opens the calendar that many months away, so a value of -3 calls preMonth three times.
        curPage = getIntent().getIntExtra("curPage", 0);
        if (curPage > 0) {
            for (int i = 0; i < curPage; i++) {
                mCalendarDateView.nexMonth();
            }

        } else if (curPage < 0) {
            for (int i = 0; i < Math.abs(curPage); i++) {
                mCalendarDateView.preMonth();
            }
        }


        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Only days of the shown month respond; cells from neighbouring months are
                // ignored.
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                    // Redraws so the highlight moves to the newly chosen day.
                    mCalendarDateView.refreshCalendarView(curPage);
                    List<Date> dateList = new ArrayList<>();
                    Boolean isHaveDate=false;
                    try {
                        Date selectDate = sdf.parse(date);
                        // If a record falls on the chosen day, the list jumps to it. Otherwise the
                        // loop runs through every record and collects its date, and the list
                        // selects the position that CalendarUtil.findDate picks from those dates.
                        for (int i = 0; i < mDataList.size(); i++) {
                            String[] addTime = mDataList.get(i).getAdd_time().split(" ");
                            if (addTime[0].equals(date)) {//当天有请假记录
                                mListView.setSelection(i);
                                isHaveDate = true;
                                break;
                            }
                            // Inserting at i keeps dateList positions aligned with mDataList,
                            // because every earlier pass added exactly one entry.
                            dateList.add(i, sdf.parse(addTime[0]));
                        }
                        if (!isHaveDate) {
                            mListView.setSelection(CalendarUtil.findDate(dateList, selectDate));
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
                // The offset and month key are updated before getDataList, so the request asks for
                // the new month.
                curPage = position;
                mDate = sdf.format(ymData);
                String[] data = mDate.split("-");
                mDateTv.setText(data[0] + "年" + data[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                getDataList();
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            /**
             * 当滚动到顶部的时候把日历滚动菜单设置可以滚动
             * @param listView
             * @param firstVisibleItem
             * @param visibleItemCount
             * @param totalItemCount
             */
            @Override
            public void onScroll(AbsListView listView,int firstVisibleItem,int visibleItemCount, int totalItemCount) {
                // 判断ListView的状态
                if (firstVisibleItem == 0){
                    // The calendar is marked as at the top only when the first row sits exactly at
                    // the top, so a partly scrolled first row does not count.
                    View firstVisibleItemView = mListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        calendarLayout.setInTop(true);
                    }
                }else {
                    calendarLayout.setInTop(false);
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void getDataList() {
        if (waitDialog == null) waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        waitDialog.show();
        // The result arrives later through onLoadComplete, which also closes the dialog.
        mPresenter.getSignLeaveList(mContext, mDate);
    }

    private void addComment() {
        // Sends the leave id, text and reply target captured by onComment and the send button.
        mPresenter.addLeaveComment(mContext,leave_id ,content,reply_to_account_id,"1");
    }

    private void delComment(String id) {
        mPresenter.delLeaveComment(mContext,id);
    }

    private void delLeave(String id) {
        mPresenter.delLeave(mContext,id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current month each time the activity returns to the foreground, in addition
        // to the loads triggered by page changes.
        getDataList();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @OnClick({R.id.id_leftLay, R.id.id_preweek_img, R.id.id_nextweek_img, R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
            case R.id.id_today:
                // Undoes the offset one month at a time, so a value of 2 calls preMonth twice, and
                // then treats the starting month as page 0 again.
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
        }
    }

    @Override
    public void onLoadComplete(Object object) {

        if(waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // State "404" is treated as an empty month: the list is cleared, the adapter gets no
            // kid, and the calendar loses its markers. Any other error shows its message instead.
            if (errorModel.getState().equals("404")){
                mDataList.clear();
                mAdapter.refreshData(mDataList,null);
                mCalendarDateView.refreshCalendarView(curPage);
            }else{
                Snackbar.make(mTitle,errorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof HomeSignLeaveListModel) {
            mDataList = new ArrayList<>();
            HomeSignLeaveListModel info = (HomeSignLeaveListModel) object;
            mDataList.clear();
            if (info.getData().size() > 0){
                mDataList.addAll(info.getData());
            }
            // The list is made visible once there are records; this code does not hide it again
            // when a later month is empty.
            if (mDataList.size()>0){
                mListView.setVisibility(View.VISIBLE);
            }
            // The redraw follows the list replacement, so getView marks the records just loaded.
            mCalendarDateView.refreshCalendarView(curPage);
            mAdapter.refreshData(mDataList,info.getKid());
        }else if (object instanceof HttpSuccessNoDataModel){
            // Any success without data is reported as a deletion and reloads the month.
            Snackbar.make(mTitle,"删除成功",Snackbar.LENGTH_SHORT).show();
            getDataList();
        }

    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    /**
     * 点击输入框以外的区域关闭输入法和输入框
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked, and the event is always passed to super so the touch still
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(mCommentLin, ev)) {
                Utils.closeInputPad(this);
                mCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onComment(final String groupid,final String reply_to_account_id, final String reply_to_account_name, int position) {
        // Stores which leave record and which account the reply targets; an empty
        // reply_to_account_id means a plain comment, which gets the generic hint.
        this.leave_id = groupid;
        this.reply_to_account_id = reply_to_account_id;
        mCommentLin.setVisibility(View.VISIBLE);
        if (mComment_et != null && mAddcomment_tv != null) {
            mComment_et.requestFocus();
            Utils.openInputPad(this);
            if (!TextUtils.isEmpty(reply_to_account_id)) {
                mComment_et.setHint("回复 " + reply_to_account_name + ":");
            } else {
                mComment_et.setHint("说点什么吧...");
            }
            // The send listener is replaced on each call, so it always uses the record chosen
            // last.
            mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    content = mComment_et.getText().toString().trim();
                    // Blank or whitespace-only text is rejected with a prompt, and nothing is
                    // sent.
                    if (!TextUtils.isEmpty(content)) {
                        addComment();
                        mComment_et.setText("");
                        Utils.closeInputPad(HomeSignLeaveActivity.this);
                        // Hides the comment bar 200 ms after the keyboard is asked to close.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommentLin.setVisibility(View.GONE);
                            }
                        },200);
                        // The reload is issued right after the add request, without waiting for
                        // its result.
                        getDataList();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                    }

                }
            });

        }
    }


    @Override
    public void delete(String id) {
        // Deleting a comment goes straight to the presenter, while deleting a leave record goes
        // through a confirmation dialog first.
        delComment(id);
    }

    @Override
    public void deleteLeave(String id) {
        dialog(id);
    }

    private void dialog(final String id) {

        // A new dialog is built on each call and stored in the field, so both button handlers can
        // dismiss it.
        jaltariaDialog = new JaltariaDialog(mContext);
        jaltariaDialog.show();
        jaltariaDialog.initTitle("温馨提示");

        jaltariaDialog.initTipView(getResources().getString(R.string.is_delete_leave));
        jaltariaDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jaltariaDialog.dismiss();
            }
        });

        jaltariaDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent before the dialog closes, and its result comes back
                // through onLoadComplete.
                delLeave(id);
                jaltariaDialog.dismiss();
            }
        });
    }
    private JaltariaDialog jaltariaDialog;
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
