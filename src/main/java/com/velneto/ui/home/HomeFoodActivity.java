/*
 * Shows a food plan for a date chosen on a week-style collapsible calendar. onCreate binds views,
 * creates the presenter with this activity as listener, loads the stored user, and builds the
 * calendar. Each date pick asks the presenter for that date, passing the user's token and id, and
 * results arrive at onLoadComplete. showData picks one of two layouts: a weekly layout of free
 * text plus images, or a daily layout of up to five meal slots with connector lines and a photo
 * strip. A 404 error shows the no-data panel instead.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeDayFoodModel;
import com.velneto.model.home.HomeFoodNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeFoodPresenter;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.CollapseCalendarView;
import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Implements ILoadPVListener so the presenter built in onCreate can hand loaded data or an
 * HttpErrorModel back to this screen.
 */
public class HomeFoodActivity extends AppCompatActivity implements ILoadPVListener {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.calendar)
    CollapseCalendarView mCalendar;
    @InjectView(R.id.id_course_lin)
    LinearLayout mCourseLin;
    @InjectView(R.id.id_breakfast)
    FrameLayout mBreakfastFl;
    @InjectView(R.id.id_morning_meal)
    FrameLayout mMorningMealFl;
    @InjectView(R.id.id_lunch)
    FrameLayout mLunchFl;
    @InjectView(R.id.id_lunch_meal)
    FrameLayout mLunchMealFl;
    @InjectView(R.id.id_dinner)
    FrameLayout mDinnerFl;
    @InjectView(R.id.id_breakfast_content_tv)
    TextView mBreakFasttv;
    @InjectView(R.id.id_morning_meal_content_tv)
    TextView mMorningMealtv;
    @InjectView(R.id.id_lunch_content_tv)
    TextView mLunchtv;
    @InjectView(R.id.id_lunch_meal_content_tv)
    TextView mLunchMealtv;
    @InjectView(R.id.id_dinner_content_tv)
    TextView mDinnertv;
    @InjectView(R.id.id_week_food_lin)
    LinearLayout mWeekFoodLin;
    @InjectView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @InjectView(R.id.id_week_content)
    TextView mWeekContent;
    @InjectView(R.id.id_no_data_lin)
    LinearLayout mNodataLin;
    @InjectView(R.id.id_scroll)
    ScrollView mScroll;
    /**
     * view1 to view4 sit between the meal slots. showData makes the one after the last shown meal
     * invisible.
     */
    @InjectView(R.id.view1)
    View view1;
    @InjectView(R.id.view2)
    View view2;
    @InjectView(R.id.view3)
    View view3;
    @InjectView(R.id.view4)
    View view4;



    private Context mContext;
    private CalendarManager mManager;
    private HomeFoodPresenter mPresenter;
    /**
     * Loaded once in onCreate. getFoodInfo reads its token and id on every request, so it must
     * hold data before any date is picked.
     */
    private UserInfoModel user;
    private MaterialDialog waitDialog;
    private RequestManager requestManager;
    /**
     * Rebuilt on every daily response. It holds one placeholder per shown meal, with only its time
     * code set, and is used solely to find the last meal shown.
     */
    private List<HomeDayFoodModel.DataBean> dayFoodList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.inject, which looks up the bound views in this layout.
        setContentView(R.layout.home_food_new_activity);
        ButterKnife.inject(this);
        mContext = this;
        mPresenter= new HomeFoodPresenter(this);
        user= LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        requestManager=Glide.with(mContext);
        requestManager.onLowMemory();
        // Runs last because it touches injected views. Its date listener also needs mPresenter and
        // user already set.
        init();
    }

    private void init() {
        mToday.setBackgroundResource(R.drawable.jaltaria_this_week);
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("营养餐谱");
        // Starts on today in week state. The range runs from year 100 (withYear keeps today's
        // month and day) to a hundred years ahead.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK,
                LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        // Every date pick starts a fresh fetch, with the date formatted by LocalDate.toString as
        // yyyy-MM-dd.
        mCalendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                getFoodInfo(date.toString());
            }
        });
        mCalendar.init(mManager);

    }

    private void getFoodInfo(String time) {
        // The request is identified by the ISO date string plus the stored user's token and id.
        mPresenter.getFoodList(mContext,user.getData().getToken(),user.getData().getId(),time);
    }


    @OnClick({R.id.id_leftLay, R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_today:
                // Calls init with null, then re-initialises the calendar with a new manager built
                // from today in week state.
                mCalendar.init(null);
                mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK,
                        LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
                mCalendar.init(mManager);
                break;
        }
    }

    /**
     * Only the first element of getData is read, so every branch needs that element to exist.
     */
    private void showData(HomeFoodNewModel info) {
        List<String> dataList = new ArrayList<>();
        // Weekly content or images take precedence over the per-meal daily menu
        if (info.getData().get(0).getContent() != null || (info.getData().get(0).getRes()!=null &&info.getData().get(0).getRes().size()>0)) {
            // The two layouts use different backgrounds, so every response sets the color
            // explicitly rather than relying on the previous one.
            mScroll.setBackgroundColor(Color.parseColor("#edf1f6"));
            mWeekFoodLin.setVisibility(View.VISIBLE);
            mNodataLin.setVisibility(View.GONE);
            mCourseLin.setVisibility(View.GONE);
            if (info.getData().get(0).getContent()!=null &&!info.getData().get(0).getContent().equals("")){
                mWeekContent.setVisibility(View.VISIBLE);
                mWeekContent.setText(info.getData().get(0).getContent());
            }else {
                mWeekContent.setVisibility(View.GONE);
            }
            // getRes() may be null when only content selected this branch, in which case no
            // images are collected.
            for (int i=0;info.getData().get(0).getRes()!=null && i<info.getData().get(0).getRes().size();i++){
                // Each resource item contributes its getRes string, in list order.
                dataList.add(info.getData().get(0).getRes().get(i).getRes());
            }
            if (dataList.size()>0){
                mImgsRecy.setVisibility(View.VISIBLE);
                // Weekly images always use the adapter with last argument 1, whatever their count.
                AlbumImgsNewAdapter adapter= new AlbumImgsNewAdapter(HomeFoodActivity.this,dataList,mImgsRecy,1);
                mImgsRecy.setAdapter(adapter);
            }else{
                mImgsRecy.setVisibility(View.GONE);
            }
        }else{
            mScroll.setBackgroundColor(Color.parseColor("#ffffff"));
            mWeekFoodLin.setVisibility(View.GONE);
            mCourseLin.setVisibility(View.VISIBLE);
            mNodataLin.setVisibility(View.GONE);
            // Cleared first so the list reflects this response alone. Entries left from an earlier
            // date would change which connector gets hidden.
            dayFoodList.clear();
            // All five slots follow this pattern. A non-empty text shows the frame and its text
            // view and appends a placeholder tagged with the slot's code, "1" to "5" in display
            // order. An empty text hides both views.
            if (!info.getData().get(0).getZao().equals("")){
                mBreakFasttv.setVisibility(View.VISIBLE);
                mBreakfastFl.setVisibility(View.VISIBLE);
                mBreakFasttv.setText(info.getData().get(0).getZao());
                HomeDayFoodModel.DataBean dataBean=new HomeDayFoodModel.DataBean();
                dataBean.setTime("1");
                dayFoodList.add(dataBean);
            }else{
                mBreakFasttv.setVisibility(View.GONE);
                mBreakfastFl.setVisibility(View.GONE);
            }
            if (!info.getData().get(0).getZao_plus().equals("")){
                mMorningMealFl.setVisibility(View.VISIBLE);
                mMorningMealtv.setVisibility(View.VISIBLE);
                mMorningMealtv.setText(info.getData().get(0).getZao_plus());
                HomeDayFoodModel.DataBean dataBean=new HomeDayFoodModel.DataBean();
                dataBean.setTime("2");
                dayFoodList.add(dataBean);
            }else{
                mMorningMealFl.setVisibility(View.GONE);
                mMorningMealtv.setVisibility(View.GONE);
            }
            if (!info.getData().get(0).getWu().equals("")){
                mLunchFl.setVisibility(View.VISIBLE);
                mLunchtv.setVisibility(View.VISIBLE);
                mLunchtv.setText(info.getData().get(0).getWu());
                HomeDayFoodModel.DataBean dataBean=new HomeDayFoodModel.DataBean();
                dataBean.setTime("3");
                dayFoodList.add(dataBean);
            }else{
                mLunchFl.setVisibility(View.GONE);
                mLunchtv.setVisibility(View.GONE);
            }
            if (!info.getData().get(0).getWu_plus().equals("")){
                mLunchMealFl.setVisibility(View.VISIBLE);
                mLunchMealtv.setVisibility(View.VISIBLE);
                mLunchMealtv.setText(info.getData().get(0).getWu_plus());
                HomeDayFoodModel.DataBean dataBean=new HomeDayFoodModel.DataBean();
                dataBean.setTime("4");
                dayFoodList.add(dataBean);
            }else{
                mLunchMealFl.setVisibility(View.GONE);
                mLunchMealtv.setVisibility(View.GONE);
            }
            if (!info.getData().get(0).getWan().equals("")){
                mDinnerFl.setVisibility(View.VISIBLE);
                mDinnertv.setVisibility(View.VISIBLE);
                mDinnertv.setText(info.getData().get(0).getWan());
                HomeDayFoodModel.DataBean dataBean=new HomeDayFoodModel.DataBean();
                dataBean.setTime("5");
                dayFoodList.add(dataBean);
            }else{
                mDinnerFl.setVisibility(View.GONE);
                mDinnertv.setVisibility(View.GONE);
            }
            // Hide the connector line after the last meal shown
            if (dayFoodList.size()>0){
                // Example: if only the slots coded "1" and "3" are filled, the last code is "3",
                // so view1 and view2 show and view3 goes invisible. INVISIBLE keeps the line's
                // space in the layout. Code "1" sets only view1 and leaves the others as they
                // were.
                switch (dayFoodList.get(dayFoodList.size()-1).getTime()){
                    case "1":
                        view1.setVisibility(View.INVISIBLE);
                        break;
                    case "2":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.INVISIBLE);
                        break;
                    case "3":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.INVISIBLE);
                        break;
                    case "4":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.INVISIBLE);
                        break;
                    case "5":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // All five texts empty means the daily layout has nothing to show, so this overrides
            // the visibility set above with the no-data panel. In that case dayFoodList is empty
            // too, so the switch above did not run.
            if (info.getData().get(0).getZao().equals("")&&info.getData().get(0).getZao_plus().equals("")&&info.getData().get(0).getWu().equals("")&&info.getData().get(0).getWu_plus().equals("")&&info.getData().get(0).getWan().equals("")){
                mWeekFoodLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
            }
            // Meal images are gathered in slot order, whether or not the matching text was shown.
            // Null or empty image strings are skipped.
            if (info.getData().get(0).getZao_img()!=null && !info.getData().get(0).getZao_img().equals("")){
                dataList.add(info.getData().get(0).getZao_img());
            }
            if (info.getData().get(0).getZao_plus_img()!=null && !info.getData().get(0).getZao_plus_img().equals("")){
                dataList.add(info.getData().get(0).getZao_plus_img());
            }
            if (info.getData().get(0).getWu_img()!=null && !info.getData().get(0).getWu_img().equals("")){
                dataList.add(info.getData().get(0).getWu_img());
            }
            if (info.getData().get(0).getWu_plus_img()!=null && !info.getData().get(0).getWu_plus_img().equals("")){
                dataList.add(info.getData().get(0).getWu_plus_img());
            }
            if (info.getData().get(0).getWan_img()!=null && !info.getData().get(0).getWan_img().equals("")){
                dataList.add(info.getData().get(0).getWan_img());
            }
            // Example: only getZao_img and getWan_img set gives size 2, so the adapter gets last
            // argument 4. Exactly one image uses 1, and none hides the strip.
            if (dataList.size()>1){
                mImgsRecy.setVisibility(View.VISIBLE);
                AlbumImgsNewAdapter adapter= new AlbumImgsNewAdapter(HomeFoodActivity.this,dataList,mImgsRecy,4);
                mImgsRecy.setAdapter(adapter);
            }else if (dataList.size()==1){
                mImgsRecy.setVisibility(View.VISIBLE);
                AlbumImgsNewAdapter adapter= new AlbumImgsNewAdapter(HomeFoodActivity.this,dataList,mImgsRecy,1);
                mImgsRecy.setAdapter(adapter);
            }else{
                mImgsRecy.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onLoadComplete(Object object) {
        // The dialog is dismissed for any result, error or data, before the views are updated.
        if (waitDialog!=null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel){
            HttpErrorModel errorModel= (HttpErrorModel) object;
            // Only state "404" switches to the no-data panel. Any other error state returns with
            // the previous date's content still on screen.
            if (errorModel.getState().equals("404")){
                mWeekFoodLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
                mImgsRecy.setVisibility(View.GONE);
            }
            return;
        }else if (object instanceof HomeFoodNewModel){
            HomeFoodNewModel info= (HomeFoodNewModel) object;
            showData(info);
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking is paired: onResume here and onPause below, each called
        // after the super call.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
