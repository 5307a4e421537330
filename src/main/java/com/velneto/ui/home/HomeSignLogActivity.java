/*
 * Shows a month calendar above a list of card-swipe records for the stored user and keeps the two
 * in step. onCreate binds the views, loads the user and creates the presenter; init then sets up
 * the list adapter and the calendar from the Intent's "date" and "curPage" extras. onResume and
 * each calendar page change call getDataList, which shows a wait dialog and asks the presenter for
 * the period held in mDate. The presenter answers through onLoadComplete, which refills mDataList,
 * refreshes the adapter and redraws the calendar. Tapping a day scrolls the list to that day's
 * first record, or to the position CalendarUtil.findDate picks.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeSignLogModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignLogPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeSignLogActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener {
    private Context mContext;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.id_data_tv)
    TextView mDateTv;
    @InjectView(R.id.id_sign_lv)
    LinearLayout mSignLv;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;
    private MaterialDialog waitDialog;
    private HomeSignLogAdapter mAdapter;
    /**
     * The adapter is built on this same list. onLoadComplete clears and refills it in place before
     * calling refreshData.
     */
    private List<HomeSignLogModel.DataBean> mDataList = new ArrayList<>();
    private HomeSignLogPresenter mPresenter;
    /**
     * Calendar page value passed to refreshCalendarView. It is read from the curPage extra,
     * replaced by the page position on each page change, reset to 0 by the today button, increased
     * by onLoadMore and set to 1 by onRefresh.
     */
    private int curPage = 0;
    private UserInfoModel user;
    /**
     * The selected day. It is compared with each calendar cell to draw the highlight, and with the
     * date part of each record to pick the list position.
     */
    private String date = "";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The period sent to the presenter. initCalendarDateView sets it to year and month, but
     * onCurSelectPage replaces it with a full yyyy-MM-dd string from sdf.
     */
    private String mDate = "";
    /**
     * Captured once at creation. It supplies the default date and is compared with each cell's
     * date, so neither value moves while the screen stays open.
     */
    private long curTimeMillis =System.currentTimeMillis();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_instead_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        // getDataList reads the token from this object on every load.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeSignLogPresenter(this);
        init();
    }

    private void init() {
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("刷卡记录");
        // The adapter keeps a reference to mDataList, not a copy of it.
        mAdapter = new HomeSignLogAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);
        mSignLv.setVisibility(View.VISIBLE);
        mToday.setVisibility(View.VISIBLE);
        initCalendarDateView();
    }

    private void initCalendarDateView(){
        // Takes a "date" extra whose first two hyphen-separated parts are year and month, or today
        // without one. An unhyphenated value throws here, before anything is shown.
        date = getIntent().getStringExtra("date");
        if (date == null) {
            date = sdf.format(new Date(curTimeMillis));
        }
        // Index [0] is the year and [1] the month. Both the stored mDate and the title text are
        // built from them.
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // A recycled cell is reused as it is. Only a new cell is inflated and given a
                // fixed size of 28 by 37 dp, converted to pixels for this screen.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Utils.dip2px(mContext,28), Utils.dip2px(mContext,37));
                    convertView.setLayoutParams(params);
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                final ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);
                // Today is taken fresh at draw time, not from curTimeMillis, and compared with a
                // string built from the cell's year, moth and day. A match shows the
                // single-character label instead of the day number.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    text.setText("今");
                } else {
                    text.setText(bean.day + "");
                }
                // Cells with a non-zero mothFlag get white text, and the click handler ignores
                // them.
                if (bean.mothFlag != 0) {
                    text.setTextColor(getResources().getColor(R.color.white));
                    img.setVisibility(View.GONE);
                } else {
                    if (bean.data.getTime() > curTimeMillis) {
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    } else {
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    }
                }
                // Highlight the currently selected date
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });
        // Applies the starting offset one month per call. A curPage of 2 calls nexMonth twice, -3
        // calls preMonth three times, and 0 leaves the calendar as built.
        curPage = getIntent().getIntExtra("curPage", 0);
        if(curPage >0){
            for(int i = 0 ;i < curPage;i++){
              mCalendarDateView.nexMonth();
            }
        }else if(curPage < 0){
            for(int i = 0 ;i< Math.abs(curPage);i++){
                mCalendarDateView.preMonth();
            }
        }
        // Only cells with mothFlag 0 react. The date is stored, the calendar is redrawn so the
        // highlight moves, and the list is scrolled to the first record whose do_time date part
        // equals the stored date.
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                    mCalendarDateView.refreshCalendarView(curPage);
                    List<Date> dateList = new ArrayList<>();
                    final Boolean[] isHaveDate = {false};
                    try {
                        Date selectDate = sdf.parse(date);
                        // Records are scanned in list order. When no record matches, dateList
                        // holds every record's date in list order, so the int that findDate
                        // returns is used directly as a list position.
                        for(int i = 0 ; i< mDataList.size();i++){
                            String[]addTime = mDataList.get(i).getDo_time().split(" ");
                            if (addTime[0].equals(date)) {
                                mListView.setSelection(i);
                                isHaveDate[0] = true;
                                break;
                            }
                            // add(i, ...) appends, because i always equals the list's current size
                            // at this point.
                            dateList.add(i,sdf.parse(addTime[0]));
                        }
                        // No record on the selected day: jump to the nearest one
                        if(!isHaveDate[0]){
                          mListView.setSelection(CalendarUtil.findDate(dateList,selectDate));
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
                mDateTv.setText(data[0] + "年" + data[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                getDataList();
            }
        });
        // Tells calendarLayout whether the list is at its very top. It sets true only when the
        // first row is visible with its top edge at 0, and false when any later row is first. A
        // partly scrolled first row leaves the last value unchanged.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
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
    }

    /**
     * The wait dialog is created once and reused, and onLoadComplete dismisses it. Each call
     * issues a new request, and each answer replaces the list contents.
     */
    private void getDataList() {
        if (null == waitDialog) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getSignLogList(mContext, user.getData().getToken(), mDate);
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate reloads the records each time the screen comes back
        // to the foreground.
        getDataList();
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics library can track this page.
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

    @OnClick({R.id.id_leftLay, R.id.id_preweek_img, R.id.id_nextweek_img,R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
            // Undoes the offset one month per call, in the opposite direction from
            // initCalendarDateView. For example, a curPage of 2 calls preMonth twice, and then 0
            // is recorded.
            case R.id.id_today:
                if(curPage >0){
                    for(int i = 0 ;i < curPage;i++){
                        mCalendarDateView.preMonth();
                    }
                }else if(curPage < 0){
                    for(int i = 0 ;i< Math.abs(curPage);i++){
                        mCalendarDateView.nexMonth();
                    }
                }
                curPage = 0;
                break;
        }
    }

    /**
     * curPage also feeds refreshCalendarView, so paging the list changes that value too. mDate is
     * not changed, so the request asks for the same period.
     */
    @Override
    public void onLoadMore() {
        curPage++;
        getDataList();
    }

    @Override
    public void onRefresh() {
        mDataList.clear();
        curPage = 1;
        getDataList();
    }

    @Override
    public void onLoadComplete(Object object) {
        // The dialog is closed before the result is examined, so an error or an empty answer never
        // leaves it showing.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // A state of "404" means no records here: the list is cleared and the adapter then
            // shows its empty row. Any other state keeps the old records and shows getMsg in a
            // Snackbar anchored to the title.
            if (errorModel.getState().equals("404")) {
                mDataList.clear();
            } else {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof HomeSignLogModel) {
            HomeSignLogModel info = (HomeSignLogModel) object;
            mDataList.clear();
            // mDataList is refilled in place, so the adapter, which may still hold this same list,
            // sees the new records.
            if(info.getData().size() >0){
                mDataList.addAll(info.getData());
            }
            // The list is made visible only when records exist, and nothing here hides it again.
            if(mDataList.size() > 0){
                mListView.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every result type, so the adapter and calendar are redrawn even after an error.
        mAdapter.refreshData(mDataList);
        mCalendarDateView.refreshCalendarView(curPage);
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

}
