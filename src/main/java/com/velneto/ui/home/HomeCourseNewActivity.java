/*
 * Shows a collapsible week calendar and, for whichever date is selected, asks HomeCoursePresenter
 * for that day's course and renders the answer. onCreate inflates the layout, injects the views
 * and loads the stored user whose token and id go into each request, and init then wires the
 * calendar. Results come back through onLoadComplete, which passes a course model to showData or
 * shows the no-data panel for one error state. showData picks one of four displays by toggling
 * visibility on the injected views: an image album with a remark, morning and afternoon text, a
 * remark alone, or the no-data panel.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeCourseNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeCoursePresenter;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.CollapseCalendarView;
import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;

import java.util.ArrayList;

import org.joda.time.LocalDate;

public class HomeCourseNewActivity extends Activity implements ILoadPVListener {
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.calendar)
    CollapseCalendarView mCalendar;
    @InjectView(R.id.id_course_lin)
    LinearLayout mCourseLin;
    @InjectView(R.id.id_morning)
    FrameLayout mMorningFl;
    @InjectView(R.id.id_afternoon)
    FrameLayout mAfternoonFl;
    @InjectView(R.id.id_morning_content_lin)
    LinearLayout mMorningContentLin;
    @InjectView(R.id.id_morning_content_tv)
    TextView mMorningContent;
    @InjectView(R.id.id_afternoon_content_tv)
    TextView mAfternoonContent;
    @InjectView(R.id.id_week_course_lin)
    LinearLayout mWeekCourseLin;
    @InjectView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @InjectView(R.id.id_imgs_lin)
    LinearLayout mImgsLin;
    @InjectView(R.id.id_week_content)
    TextView mWeekContent;
    @InjectView(R.id.id_no_data_lin)
    LinearLayout mNodataLin;
    @InjectView(R.id.id_scroll)
    ScrollView mScroll;
    @InjectView(R.id.view1)
    View view1;

    private Context mContext;
    private HomeCoursePresenter mPresenter;
    private CalendarManager mManager;
    private UserInfoModel user;
    private RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_course_new_activity);
        // Injection has to follow setContentView because it looks the fields up in the layout just
        // inflated, and init needs those fields already set.
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new HomeCoursePresenter(this);
        // The user is read once here, and every getCourseInfo call reuses its token and id.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        init();
    }

    private void init(){
        mToday.setBackgroundResource(R.drawable.jaltaria_this_week);
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("课程安排");

        // The manager starts on today in week view. Its bounds run from today's month and day in
        // year 100 up to the same date 100 years ahead.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        mCalendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                // The selected date goes out in LocalDate's year-month-day string form as the
                // request's day argument.
                getCourseInfo(date.toString());
            }
        });
        mCalendar.init(mManager);
    }

    private void getCourseInfo(String day){
        // Only sends the request; the answer arrives later in onLoadComplete.
        mPresenter.getCourse(mContext, user.getData().getToken(), user.getData().getId(), day);
    }

    @OnClick({R.id.id_leftLay, R.id.id_today})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_today:
                // Re-initialises the calendar with a fresh manager built the same way as in init,
                // which returns the view to today's week.
                mCalendar.init(null);
                mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
                mCalendar.init(mManager);
                break;
        }
    }

    /**
     * Example: three data items whose first has a non-null res, plus a course, give an album of
     * three images and the remark. One item with a null res, shang "Math" and an empty xia shows
     * only the morning block. A course with no data items shows only the remark.
     */
    private void showData(HomeCourseNewModel info){
        // This branch needs both a non-empty data list and a course. A course alone falls to the
        // remark-only branch, and with no course the no-data panel shows whatever the data holds.
        if (info.getData()!= null && info.getData().size() > 0 && info.getCourse() != null){
            mNodataLin.setVisibility(View.GONE);
            if (info.getData().size() > 0 && info.getData().get(0).getRes() != null){
                mScroll.setBackgroundColor(Color.parseColor("#edf1f6"));
                mWeekCourseLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
                mImgsLin.setVisibility(View.VISIBLE);
                mImgsRecy.setVisibility(View.VISIBLE);
                // Only the first item's res decides this branch, but the res of every item is
                // collected, in list order.
                ArrayList<String> dataList = new ArrayList<String>();
                for (int i = 0; i < info.getData().size(); i++){
                    dataList.add(info.getData().get(i).getRes());
                }
                // Each result builds a new adapter that replaces the previous one.
                AlbumImgsNewAdapter adapter = new AlbumImgsNewAdapter(HomeCourseNewActivity.this, dataList, mImgsRecy, 1);
                mImgsRecy.setAdapter(adapter);
                mWeekContent.setText(info.getCourse().getRemark());
            }else {
                mScroll.setBackgroundColor(Color.parseColor("#ffffff"));
                mWeekCourseLin.setVisibility(View.GONE);
                mCourseLin.setVisibility(View.VISIBLE);
                // Only the first data item's shang and xia are shown, and any later items are
                // ignored in this layout.
                if (!info.getData().get(0).getShang().equals("")){
                    mMorningFl.setVisibility(View.VISIBLE);
                    mMorningContentLin.setVisibility(View.VISIBLE);
                    mMorningContent.setText(info.getData().get(0).getShang());
                }else {
                    mMorningFl.setVisibility(View.GONE);
                    mMorningContentLin.setVisibility(View.GONE);
                }
                if (!info.getData().get(0).getXia().equals("")){
                    mAfternoonFl.setVisibility(View.VISIBLE);
                    mAfternoonContent.setVisibility(View.VISIBLE);
                    mAfternoonContent.setText(info.getData().get(0).getXia());
                    view1.setVisibility(View.VISIBLE);
                }else {
                    mAfternoonFl.setVisibility(View.GONE);
                    mAfternoonContent.setVisibility(View.GONE);
                    // INVISIBLE, unlike the GONE used for the other views, keeps view1's space in
                    // the layout.
                    view1.setVisibility(View.INVISIBLE);
                }

                // When both halves are empty, the course panel set up above is hidden again in
                // favour of the no-data panel.
                if (info.getData().get(0).getShang().equals("") && info.getData().get(0).getXia().equals("") ){
                    mWeekCourseLin.setVisibility(View.GONE);
                    mNodataLin.setVisibility(View.VISIBLE);
                    mCourseLin.setVisibility(View.GONE);
                }
            }
        }else if (info.getCourse() != null){
            mScroll.setBackgroundColor(Color.parseColor("#edf1f6"));
            mNodataLin.setVisibility(View.GONE);
            mWeekCourseLin.setVisibility(View.VISIBLE);
            mCourseLin.setVisibility(View.GONE);
            mImgsLin.setVisibility(View.GONE);
            mWeekContent.setText(info.getCourse().getRemark());
        }else {
            // The scroll background stays as the previous result left it.
            mWeekCourseLin.setVisibility(View.GONE);
            mNodataLin.setVisibility(View.VISIBLE);
            mCourseLin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Only error state 40013 changes the screen. Other errors and any other object type leave
        // the previous result showing.
        if (object instanceof HttpErrorModel){
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (errorModel.getState().equals("40013")){
                mWeekCourseLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
            }
        }else if (object instanceof HomeCourseNewModel){
            HomeCourseNewModel info = (HomeCourseNewModel) object;
            showData(info);
        }
    }

    /**
     * This two-argument callback does nothing, so any result delivered through it is not shown.
     */
    @Override
    public void onLoadComplete(Object o, Class aClass) {

    }
}
