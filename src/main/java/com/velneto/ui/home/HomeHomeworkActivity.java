/*
 * Shows two HomeHomeworkFragment pages in a ViewPager, built with type 0 and type 1, under a
 * header with two tabs that stay in step with the page shown. onCreate sets the layout, binds the
 * views with ButterKnife, loads the stored user and calls init, which builds the pages and the
 * page listener. Tab clicks and page swipes both go through setSelectPosition, which restyles the
 * tabs and moves the pager. The fragment list is shared by the adapter and dispatchTouchEvent, and
 * the two fragment fields let results and refreshData reload the pages.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.CommonFragmentAdapter;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**亲子任务页面
 */
public class HomeHomeworkActivity extends AppCompatActivity {
    @InjectView(R.id.id_leftBtnImg)
    ImageView mLeftBtnImg;
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_black_view)
    View mBlackView;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_head_lin)
    LinearLayout mHeadLin;
    @InjectView(R.id.id_no_read_text)
    TextView mNoReadText;
    @InjectView(R.id.id_no_read_num)
    TextView mNoReadNum;
    @InjectView(R.id.id_no_read_view)
    View mNoReadView;
    @InjectView(R.id.id_no_read_lin)
    LinearLayout mNoReadLin;
    @InjectView(R.id.id_read_text)
    TextView mReadText;
    @InjectView(R.id.id_read_view)
    View mReadView;
    @InjectView(R.id.id_read_lin)
    LinearLayout mReadLin;
    @InjectView(R.id.vp_content)
    ViewPager mVpContent;
    /**
     * Index in this list is the pager position: 0 is mNohanlderFragment and 1 is
     * mCompleteFragment, which dispatchTouchEvent relies on when it indexes by getCurrentItem.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private CommonFragmentAdapter mAdapter;

    private HomeHomeworkFragment mNohanlderFragment;
    private HomeHomeworkFragment mCompleteFragment;
    private UserInfoModel user;
    private int NoHandWorkNum = 0;


    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_homework_activity);
        ButterKnife.inject(this);
        mContext = this;
        // init must come after ButterKnife.inject because it uses the bound views.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        init();
    }

    private void init() {

        // Starts visible because page 0 shows first; setSelectPosition(1) hides it.
        mRightLay.setVisibility(View.VISIBLE);
        mTitle.setText("亲子任务");
        mFragmentList = new ArrayList<Fragment>();
        mNohanlderFragment = new HomeHomeworkFragment();
        // Each fragment learns its page from the "type" argument, 0 for the first page and 1 for
        // the second; the arguments are set before the fragment is handed to the adapter.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type",0);
        mNohanlderFragment.setArguments(bundle1);
        mFragmentList.add(mNohanlderFragment);
        mCompleteFragment = new HomeHomeworkFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",1);
        mCompleteFragment.setArguments(bundle2);
        mFragmentList.add(mCompleteFragment);
        mAdapter = new CommonFragmentAdapter(getSupportFragmentManager(),mFragmentList);
        mVpContent.setAdapter(mAdapter);
        // A limit of 2 keeps both pages created while the other one is shown.
        mVpContent.setOffscreenPageLimit(2);
        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step after a swipe. setSelectPosition calls setCurrentItem
                // with the page already shown, which ViewPager ignores, so this does not loop.
                setSelectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics session spans the time the
        // screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay, R.id.id_no_read_lin, R.id.id_read_lin})
    public void onClick(View view) {
        // Example: tapping mReadLin while page 0 shows calls setSelectPosition(1), which moves the
        // pager. onPageSelected(1) then calls setSelectPosition(1) again, and the second
        // setCurrentItem(1) does nothing.
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_no_read_lin:
                setSelectPosition(0);
                break;
            case R.id.id_read_lin:
                setSelectPosition(1);
                break;
        }
    }

    /**
     * Any position other than 0 is treated as page 1. The selected tab's label takes the first
     * color and the other label the second. The unread count follows page 0's label, only the
     * selected tab's underline view is shown, and mRightLay is shown only for page 0.
     */
    private void setSelectPosition(int position) {
        if (position == 0){
            mNoReadText.setTextColor(Color.parseColor("#4e9eff"));
            mReadText.setTextColor(Color.parseColor("#464646"));
            mNoReadNum.setTextColor(Color.parseColor("#4e9eff"));
            mNoReadView.setVisibility(View.VISIBLE);
            mReadView.setVisibility(View.INVISIBLE);
            mRightLay.setVisibility(View.VISIBLE);
            mVpContent.setCurrentItem(0);
        }else {
            mReadText.setTextColor(Color.parseColor("#4e9eff"));
            mNoReadText.setTextColor(Color.parseColor("#464646"));
            mNoReadNum.setTextColor(Color.parseColor("#464646"));
            mReadView.setVisibility(View.VISIBLE);
            mNoReadView.setVisibility(View.INVISIBLE);
            mRightLay.setVisibility(View.INVISIBLE);
            mVpContent.setCurrentItem(1);
        }
    }

    /**
     * Shows num as text by string concatenation, so 3 shows as "3" and null shows as "null".
     */
    public void setNoHandWorkNum(Object num) {
        mNoReadNum.setText(num+"");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on the screen goes to the shown tab's fragment before normal dispatch. Its
        // result is ignored, so it cannot consume the event.
        ((HomeHomeworkFragment) mFragmentList.get(mVpContent.getCurrentItem())).dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child activity that returns RESULT_OK, whatever the request code, reloads both
        // pages.
        if(resultCode==RESULT_OK){
            mNohanlderFragment.onRefresh();
            mCompleteFragment.onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Reloads only the first page's fragment.
     */
    public void refreshData() {
        mNohanlderFragment.onRefresh();
    }
}
