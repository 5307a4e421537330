/*
 * Shows a month calendar above a list of entries fetched for the displayed month, and lets the
 * user jump to, browse and delete entries. Each page change and each resume calls getDataList,
 * which asks the presenter for the month; results come back through onLoadComplete. That method
 * refills mDataList and redraws both the adapter and the calendar. The calendar's cell renderer
 * and its day-tap handler read the same mDataList, the selected day in date, and the page offset
 * in curPage. Deleting goes through a confirmation dialog, and a success result triggers a fresh
 * load.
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
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeSignSteadListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignSteadPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.JaltariaDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Title: HomeSignSteadActivity
 * @Description: 代报
 */
public class HomeSignSteadActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener,HomeSignSteadAdapter.OperCallBack {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_instead_lv)
    LinearLayout mInsteadLv;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_data_tv)
    TextView mDateTv;

    private Context mContext;
    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    private MaterialDialog waitDialog;
    private HomeSignSteadAdapter mAdapter;
    /**
     * The same list instance is given to the adapter and read by the calendar cells and the
     * day-tap handler. It is refilled in place, never replaced.
     */
    private List<HomeSignSteadListModel.DataEntity> mDataList = new ArrayList<>();
    private HomeSignSteadPresenter mPresenter;
    private JaltariaDialog jaltariaDialog;
    private UserInfoModel user;
    /**
     * The month key passed to the presenter. init sets it to year plus month; each page change
     * sets it to the sdf-formatted page date.
     */
    private String mDate;
    /**
     * Number of month pages away from page 0, positive ahead and negative behind. It is kept by
     * the page listener and undone by the today button.
     */
    private int curPage = 0;
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    /**
     * The selected day as yyyy-MM-dd. Cells whose built date string equals it show the highlight
     * background.
     */
    private String date = "";

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured once when the activity object is created; it is used only as the default date when
     * the intent has none.
     */
    private long curTimeMillis = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_instead_activity_layout);
        ButterKnife.inject(this);

        mContext = this;
        // Must be loaded before any request, because getDataList and deleteStead both dereference
        // user.getData().getToken().
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeSignSteadPresenter(this);
        // Runs after ButterKnife.inject, since init touches the bound views right away.
        init();
    }

    /***
     * 初始化
     */
    private void init() {
        mRightLay.setVisibility(View.GONE);
        mInsteadLv.setVisibility(View.VISIBLE);
        mToday.setVisibility(View.VISIBLE);
        mTitle.setText("代接报备");
        // Besides the shared list, the activity is passed as the adapter's OperCallBack, which is
        // how delete(id) reaches this class.
        mAdapter = new HomeSignSteadAdapter(this, mDataList, this);
        mListView.setAdapter(mAdapter);
        initCalendarDateView();

    }

    /**
     * 初始化日历
     */
    private void initCalendarDateView() {
        // A date extra is expected in dash-separated form with at least year and month parts. The
        // split below reads index 0 and 1 of it directly.
        if (getIntent().getStringExtra("date") != null) {
            date = getIntent().getStringExtra("date");
        } else {
            date = sdf.format(new Date(curTimeMillis));
        }
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");

        // getView is called for each cell whenever the calendar is refreshed, so every styling
        // branch must set its state again for recycled views.
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View view, ViewGroup viewGroup, CalendarBean date) {
                // Only a freshly inflated cell gets the fixed 27 by 38 dp size; a reused view
                // keeps the size it already has.
                if (view == null) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Utils.dip2px(mContext, 27), Utils.dip2px(mContext, 38));
                    view.setLayoutParams(params);
                }

                ImageView img = (ImageView) view.findViewById(R.id.id_bg_img);
                TextView text = (TextView) view.findViewById(R.id.id_data_tv);
                ImageView todayBg = (ImageView) view.findViewById(R.id.id_today_bg);

                // Today is recomputed on each render, and the matching cell shows the label 今
                // instead of its day number.
                String dateStr = sdf.format(new Date(System.currentTimeMillis()));
                // The cell's year, month and day are joined with dashes so the result can be
                // compared with sdf-formatted strings.
                if (dateStr.equals(date.year + "-" + CommonUtil.zeroFillNew(date.moth + "") + "-" + CommonUtil.zeroFillNew(date.day + ""))) {
                    text.setText("今");
                } else {
                    text.setText(date.day + "");
                }

                // The first entry whose date part equals this cell's date marks the cell and stops
                // the loop. A non-matching entry resets the colour from mothFlag, white when it is
                // nonzero and dark grey when it is zero.
                for (int i = 0; i < mDataList.size(); i++) {
                    // add_time is split on spaces, and only the part before the first space is
                    // compared as the day.
                    String[] str = mDataList.get(i).getAdd_time().split(" ");
                    if (str[0].equals(date.year + "-" + CommonUtil.zeroFillNew(date.moth + "") + "-" + CommonUtil.zeroFillNew(date.day + ""))) {

                        img.setImageResource(R.drawable.home_sign_perfect1_icon);
                        img.setVisibility(View.VISIBLE);
                        text.setTextColor(getResources().getColor(R.color.white));
                        break;
                    } else {
                        if (date.mothFlag != 0) {
                            text.setTextColor(getResources().getColor(R.color.white));
                            img.setVisibility(View.GONE);
                        } else {
                            text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                            img.setVisibility(View.GONE);
                        }
                    }
                }

                // With an empty list the loop above never runs, so this block sets the cell's
                // colour and hides the mark, keeping recycled cells from showing stale state.
                if (mDataList.size() == 0) {
                    if (date.mothFlag != 0) {
                        text.setTextColor(getResources().getColor(R.color.white));
                        img.setVisibility(View.GONE);
                    } else {
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    }
                }


                // Highlight the currently selected day
                if (HomeSignSteadActivity.this.date.equals(date.year + "-" + CommonUtil.zeroFillNew(date.moth + "") + "-" + CommonUtil.zeroFillNew(date.day + ""))) {
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }

                return view;
            }
        });

        // Missing extra means 0. Each unit steps the calendar one month, for example -2 calls
        // preMonth twice.
        curPage = getIntent().getIntExtra("curPage",0);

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
            public void onItemClick(View view, int pisition, CalendarBean calendarBean) {
                // Taps on cells whose mothFlag is nonzero are ignored.
                if (calendarBean.mothFlag == 0) {
                    date = calendarBean.year + "-" + CommonUtil.zeroFillNew(calendarBean.moth + "") + "-" + CommonUtil.zeroFillNew(calendarBean.day + "");
                    // Redrawing the calendar moves the highlight to the newly stored date.
                    mCalendarDateView.refreshCalendarView(curPage);
                    try {
                        List<Date> dates = new ArrayList<>();
                        Date date1;
                        Boolean isHaveDate = false;
                        date1 = sdf.parse(date);
                        // An entry dated exactly on the tapped day is selected and ends the scan.
                        // Otherwise the parsed date of every entry is collected, and
                        // CalendarUtil.findDate chooses the row to select.
                        for (int i = 0; i < mDataList.size(); i++) {
                            String str[] = mDataList.get(i).getAdd_time().split(" ");
                            if (str[0].equals(date)) {
                                mListView.setSelection(i);
                                isHaveDate = true;
                                break;
                            }
                            // Entries are appended in order, so index i always equals the current
                            // size.
                            dates.add(i, sdf.parse(str[0]));
                        }
                        if (isHaveDate == false)
                            mListView.setSelection(CalendarUtil.findDate(dates, date1));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date ymData, int page) {
                // Every page change refreshes the header and calendar and issues a new network
                // request for that month.
                curPage = page;
                mDate = sdf.format(ymData);
                String[] date = mDate.split("-");
                mDateTv.setText(date[0] + "年" + date[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                getDataList();
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reports top only when row 0 is first and its top edge is at 0. A partly scrolled
                // row 0 leaves the previous flag unchanged, and any other first row clears it.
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


    /***
     * 请求列表
     */
    private void getDataList() {
        // The wait dialog is created once and reused; onLoadComplete dismisses it.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // The presenter was built with this activity, and its result arrives through one of the
        // onLoadComplete overloads.
        mPresenter.getSignSteadList(mContext, user.getData().getToken(), mDate);
    }


    /**
     * 删除代报
     */
    private void deleteStead(String id) {
        mPresenter.deleteStead(mContext, user.getData().getToken(), id);
    }


    @Override
    protected void onResume() {
        // Reloads each time the activity returns to the foreground, including the first start.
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

    @OnClick({R.id.id_leftLay, R.id.id_preweek_img, R.id.id_today, R.id.id_nextweek_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            // Only steps the calendar; curPage is updated afterwards by the page listener.
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
            // Undoes curPage one month at a time, which brings the calendar back to page 0, then
            // resets the counter.
            case R.id.id_today:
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
            default:
                break;
        }
    }


    @Override
    public void onLoadMore() {
    }


    @Override
    public void onRefresh() {
    }

    /**
     * A 404 error clears the list, and any other error shows its message. A non-empty list result
     * replaces the data, while an empty one leaves the old entries. A success result starts a
     * reload. Every case ends by redrawing the adapter and the calendar.
     */
    @Override
    public void onLoadComplete(Object data) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (data instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) data;
            if (errorModel.getState().equals("404")) {
                mDataList.clear();
            } else {
                Snackbar.make(mTitle, ((HttpErrorModel) data).getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (data instanceof HomeSignSteadListModel) {
            HomeSignSteadListModel info = (HomeSignSteadListModel) data;
            // Only a non-empty result replaces the list and updates the adapter's kid bean.
            if (info.getData().size() > 0) {
                mDataList.clear();
                mDataList.addAll(info.getData());
                mAdapter.setKidBean(info.getKid());
            }
        } else if (data instanceof HttpSuccessModel) {
            getDataList();
        }
        mAdapter.refreshData(mDataList);
        mCalendarDateView.refreshCalendarView(curPage);
    }

    /**
     * This overload only closes the wait dialog and changes no data.
     */
    @Override
    public void onLoadComplete(Object data, Class clazz) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onOper(String strData, int position, int what) {

    }

    /**
     * Called by the adapter for a row; nothing is deleted until the user confirms.
     */
    @Override
    public void delete(String id) {
        dialog(id);
    }


    /**
     * Builds a new dialog for each request and stores it in jaltariaDialog, which both button
     * handlers dismiss. The yes button sends the delete, and the reload follows once a success
     * result comes back through onLoadComplete.
     */
    private void dialog(final String id) {
        jaltariaDialog = new JaltariaDialog(mContext);
        jaltariaDialog.show();
        jaltariaDialog.initTitle("温馨提示");
        jaltariaDialog.initTipView(getResources().getString(R.string.is_delete_stead));
        jaltariaDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jaltariaDialog.dismiss();
            }
        });
        jaltariaDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteStead(id);
                jaltariaDialog.dismiss();
            }
        });

    }

}
