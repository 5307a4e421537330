/*
 * Runs the launch screen. onCreate reads the cached launch config for the stored account and, when
 * online, builds one pager page per unexpired image, summing their seconds into a countdown. Every
 * onResume requests the IP list; the first result chooses between auto-login and the login screen,
 * and when pages exist each result restarts the countdown runnable, which ticks the skip label
 * once a second and calls ToMain once the count goes negative. Login results arrive in
 * onLoadComplete and set isHaveLogin, which ToMain reads to choose MainActivity or skipLogin. The
 * flags isToMain and isToWeb are shared by the runnable, the click handlers and the callbacks;
 * they stop the countdown and keep navigation from starting twice.
 */
package com.velneto.ui.index;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.IpListModel;
import com.velneto.model.home.LaunchConfModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomePresenter;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity implements ILoadPVListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Opened in onCreate; autoLogin reads its isLogin flag only for logging.
     */
    private SharedPreferences mSp;
    private Context mContext = this;
    @InjectView(R.id.id_loading_img)
    ImageView mLoadingImg;
    @InjectView(R.id.id_view_paper)
    ViewPager mViewPager;
    @InjectView(R.id.id_to_mian)
    TextView mToMain;
    @InjectView(R.id.id_welcome_btn)
    TextView welcomeBtn;
    /**
     * Built with this activity as listener, so the login result comes back through onLoadComplete.
     */
    UserPresenter mPresenter = new UserPresenter(this);
    HomePresenter homePresenter;
    /**
     * Replaced in onCreate by the cached config for the stored account, or by null when no user is
     * stored.
     */
    private LaunchConfModel model = new LaunchConfModel();
    /**
     * Holds only entries whose end date has not passed. Whether this list is empty decides
     * throughout between the plain splash path and the pager path.
     */
    private List<LaunchConfModel.DataBean> launchImgList = new ArrayList<>();
    /**
     * Pager pages, indexed by position in the adapter. Entries with an empty pic get no page, so
     * this can be shorter than launchImgList.
     */
    private List<View> views = new ArrayList<>();
    private ViewPagerAdapter adapter;

    /**
     * Updated by onPageSelected and read by the fling detector.
     */
    private int currentItem = 0;
    private int maxSize = 0;
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Remaining seconds shown on the skip label. The runnable decrements it and leaves once it
     * drops below zero.
     */
    private int countDownTime = 0;
    /**
     * Set when a page link is opened, which pauses the countdown; the next IP list result clears
     * it.
     */
    private Boolean isToWeb = false;
    /**
     * Once true, the countdown, the taps and the page links no longer start any navigation.
     */
    private Boolean isToMain = false;
    /**
     * Records that the last page is showing, so later leftward flings keep the welcome button
     * visible.
     */
    private Boolean isMax = false;
    private Boolean isHaveLogin = false;
    private Boolean isFirstFoucsChange = false;

    private int GUIDVIEW_STAUTE = 0;   //导航页状态 0  还没点击  1 还可以点击    2 已经点击跳过去
    private UserInfoModel user;
    /**
     * Plain password from local storage. onLoadComplete puts it back on the user returned by login
     * before saving, so the next autoLogin can find it.
     */
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must run before any field view is touched. slipToMain must run before
        // the first touch reaches dispatchTouchEvent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity_layout);
        ButterKnife.inject(this);
        slipToMain();
        mContext = this;
        mSp = getSharedPreferences(JaltariaApplication.SPNAME, MODE_PRIVATE);
        String account = (String) CacheUtils.getInstance().loadCache(StaticDataUtils.USER_ACCOUNT);
        // Selects the stored account in the local database before loadUserInfo, which reads the
        // current account's record.
        LebaoDataBase.getInstance(JaltariaApplication.getInstance()).setCurAccount(account);
        homePresenter = new HomePresenter(this);
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        if (user != null) {
            // Each account caches its own launch config under LAUNCHCONF plus its account name.
            model = (LaunchConfModel) CacheUtils.getInstance().loadCache(StaticDataUtils.LAUNCHCONF
                    + user.getData().getAccount());
        } else {
            model = null;
        }
        // Offline, or with no cached config, only the static loading image is shown and no
        // countdown ever starts.
        if (model != null && CommonUtil.isNetworkConnected(mContext)) {
            mLoadingImg.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            for (int i = 0; i < model.getData().size(); i++) {
                try {
                    // end_date has no time part, so it parses to the start of that day. An entry
                    // is kept only while now is at or before that instant.
                    Date date1 = formatter.parse(model.getData().get(i).getEnd_date());
                    Date date2 = new Date();
                    // The sum covers only the kept entries. For example,
                    // entries of 3 and 5 seconds start the countdown at 8.
                    if (date2.getTime() <= date1.getTime()) {
                        countDownTime = countDownTime + Integer.parseInt(model.getData().get(i).getSeconds());
                        launchImgList.add(model.getData().get(i));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // When pages exist, the state becomes 1, which lets a page tap open its link.
            if (launchImgList.size() > 0) {  //判断开屏页数量
                GUIDVIEW_STAUTE = 1;
                maxSize = launchImgList.size();
                for (int i = 0; i < launchImgList.size(); i++) {
                    // A null or empty pic gets no page, but the entry stays in launchImgList and
                    // its seconds still count.
                    if (launchImgList.get(i).getPic() != null && !launchImgList.get(i).getPic().equals("")) {
                        final int index = i;
                        View view = LayoutInflater.from(this).inflate(R.layout.guid_view, null);
                        ImageView guidview = (ImageView) view.findViewById(R.id.id_loading_img);
                        Glide.with(mContext).load(Api.getUrl(launchImgList.get(i).getPic())).into(guidview);
                        guidview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A tap works once: it sets the state to 2, and it is ignored once
                                // the screen is leaving for main or login.
                                if (GUIDVIEW_STAUTE == 1 && !isToMain) {
                                    if (launchImgList.size() > 0 && launchImgList.get(index).getPic_link() != null &&
                                            !launchImgList.get(index).getPic_link().equals("")) {
                                        isToWeb = true;
                                        GUIDVIEW_STAUTE = 2;
                                        // The entry is looked up by the index captured when
                                        // this page was built.
                                        homePresenter.getLaunchConfMaits(mContext, launchImgList.get(index).getId(), "1", getIP(mContext));
                                        Uri uri = Uri.parse(launchImgList.get(index).getPic_link());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                }

                            }
                        });
                        // The page is attached here and again by instantiateItem, which removes it
                        // first so it is never added twice.
                        mViewPager.addView(view);
                        views.add(view);
                    }
                }
                adapter = new ViewPagerAdapter();
                mViewPager.setAdapter(adapter);
                mViewPager.setOnPageChangeListener(this);
                // With a single page there is nothing to swipe to, so isMax starts true and the
                // fling handler never hides the button.
                if (maxSize == 1) {
                    isMax = true;
                    welcomeBtn.setVisibility(View.VISIBLE);
                } else {
                    welcomeBtn.setVisibility(View.VISIBLE);
                }
            } else {

                // Every cached entry has expired, so the layout falls back to the same state as
                // offline.
                mLoadingImg.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                mToMain.setVisibility(View.GONE);
                welcomeBtn.setVisibility(View.GONE);
            }
        } else {
            mLoadingImg.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            mToMain.setVisibility(View.GONE);
            welcomeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Walks interfaces and their addresses in enumeration order. Returns the first IPv4 address
     * that is not loopback, or null if none exists or a SocketException occurs.
     */
    public static String getIP(Context context) {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {   //在此处我们获得了设备上的所有IP地址
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public void autoLogin() {
        // Read only for the log line below; it does not affect the flow.
        boolean isLogin = mSp.getBoolean("isLogin", false);
        String account = (String) CacheUtils.getInstance().loadCache(StaticDataUtils.USER_ACCOUNT);
        Log.e("login info", "isLogin = " + isLogin + "    account = " + account);
        // Without a stored account, or without a stored password, the login screen opens at once
        // only when there are no pages. With pages, the countdown later reaches ToMain, which
        // calls skipLogin because isHaveLogin is false.
        if (!TextUtils.isEmpty(account)) {
            LebaoDataBase.getInstance(JaltariaApplication.getInstance()).setCurAccount(account);
            UserInfoModel user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
            if (user == null || TextUtils.isEmpty(user.getData().getPassword())) {
                isHaveLogin = false;
                if (!isHaveLogin && launchImgList != null && launchImgList.size() == 0) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                }
            } else {
                String phone = user.getData().getAccount();
                pwd = user.getData().getPassword();
                String imei = getIMEI();
                String version = getVersion();
                if (TextUtils.isEmpty(version)) {
                    // Stands in when the platform release string is empty.
                    version = "5.0";
                }
                // Sends the MD5 of account and password, never the plain password; the result
                // arrives in onLoadComplete.
                mPresenter.login(mContext, phone, MD5.MD5Pwd(phone, pwd), imei, version);
            }
        } else {
            isHaveLogin = false;
            if (!isHaveLogin && launchImgList != null && launchImgList.size() == 0) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }
        }
    }

    /**
     * 跳过启动界面
     */
    private void ToMain() {
        // isToMain is set before anything else so a pending countdown tick or a second tap does
        // nothing.
        isToMain = true;
        mToMain.setVisibility(View.GONE);
        welcomeBtn.setVisibility(View.GONE);

        if (isHaveLogin) {
            Intent intent = getIntent();
            Intent tempIntent = new Intent(this, MainActivity.class);
            // The query part of the launching intent's data URI is passed to MainActivity as the
            // extra named path.
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    String queryStr = data.getQuery();
                    tempIntent.putExtra("path", queryStr);
                }
            }
            mContext.startActivity(tempIntent);
            finish();
        } else {
            skipLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the return from a browser opened by a page tap. The IP
        // list result resumes the paused countdown.
        homePresenter.getIpList(mContext);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 跳到登录页面
     */
    private void skipLogin() {
        // With no launch pages, the login start goes through JaltariaApplication with a 2000 ms
        // delay, while this activity finishes immediately.
        if (launchImgList.size() == 0) {
            JaltariaApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }, 2000);
        } else {
            // Removing the pending tick stops the countdown from calling ToMain again after this
            // activity has finished.
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            countDownHandler.removeCallbacks(countDownRunnable);
        }
        // Runs in both branches, so with no pages the activity is gone before the delayed login
        // start.
        finish();
    }

    /**
     * 获取IMEI   设备号
     */
    private String getIMEI() {
        return JaltariaApplication.getThisImei();
    }

    /**
     * 获取系统版本号
     */
    private String getVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public void onLoadComplete(Object object) {
        // Any HTTP error, from login or from the IP list, sends the user to the login screen and
        // blocks later navigation.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (mLoadingImg != null)
                Snackbar.make(mLoadingImg, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            isToMain = true;
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        } else if (object instanceof UserInfoModel) {
            user = ((UserInfoModel) object);
            user.getData().setPassword(pwd);
            LebaoDataBase.getInstance(JaltariaApplication.getInstance()).saveUserInfo(user);
            isHaveLogin = true;
            // With pages, MainActivity waits until the countdown ends or the user taps skip;
            // ToMain then sees isHaveLogin true.
            if (launchImgList != null && launchImgList.size() == 0) {
                ToMain();
            }
        } else if (object instanceof IpListModel) {
            if (launchImgList.size() > 0) {  //判断开屏页数量
                isToWeb = false;
            }
            // Only the first result triggers login, so later resumes do not log in again.
            if (isFirstIn) {
                if (CommonUtil.isNetworkConnected(mContext)) {
                    autoLogin();
                } else {
                    skipLogin();
                }
            }
            isFirstIn = false;
            if (launchImgList != null && launchImgList.size() > 0) {
                // Clears any queued tick before running, so only one chain of ticks exists.
                // Without this, each resume would add a chain and the count would fall faster.
                countDownHandler.removeCallbacks(countDownRunnable);
                countDownRunnable.run();
            }
        }
    }

    boolean isFirstIn = true;

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    private Handler countDownHandler = new Handler();
    Runnable countDownRunnable = new Runnable() {

        @Override
        public void run() {
            // Starting from 8, the label shows 8 down to 0 over nine ticks one second apart. At -1
            // the else branch calls ToMain, about nine seconds after the first tick.
            if (countDownTime >= 0) {
                // While isToWeb is set, no tick is reposted and the chain stops. The next IP list
                // result starts it again.
                if (!isToWeb && !isToMain) {
                    mToMain.setText("跳过 " + countDownTime);
                    countDownTime--;
                    countDownHandler.postDelayed(this, 1000);
                }

            } else {
                if (!isToMain) {
                    ToMain();
                }

            }
        }
    };

    @Override
    @OnClick({R.id.id_to_mian, R.id.id_welcome_btn})
    public void onClick(View view) {
        // Both ids run the same guarded ToMain, so a tap during departure is ignored.
        switch (view.getId()) {
            case R.id.id_to_mian:
                if (!isToMain) {
                    ToMain();
                }
                break;
            case R.id.id_welcome_btn:
                if (!isToMain) {
                    ToMain();
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The fling detector reads this to tell when the last page is being reached.
        currentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).removeView(views.get(position));
            ((ViewPager) view).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so the key object is compared directly with the
            // view.
            return view == object;
        }

    }

    public GestureDetector mGestureDetector;

    private void slipToMain() {
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                // A leftward fling (finger moving left) from the second-to-last page shows the
                // button. For example, with maxSize 3, currentItem 1 gives 1 + 2 == 3.
                if (currentItem + 2 == maxSize && (e1.getRawX() - e2.getRawX() > 0)) {
                    isMax = true;
                    welcomeBtn.setVisibility(View.VISIBLE);
                } else if (isMax && (e1.getRawX() - e2.getRawX() > 0)) {
                    welcomeBtn.setVisibility(View.VISIBLE);
                } else {
                    // A rightward fling, or one made before reaching the end, hides the button
                    // again unless there is only one page.
                    if (maxSize != 1) {
                        isMax = false;
                        welcomeBtn.setVisibility(View.GONE);
                    }
                }
                // Returning false leaves the fling unconsumed, so the pager still scrolls.
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);

        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is fed to the detector before the views see it. If the detector reports the
        // event handled, the children receive it as a cancel.
        boolean result = mGestureDetector.onTouchEvent(event);

        if (result) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Removes a pending tick so it cannot reach mToMain after ButterKnife.reset has nulled it.
        countDownHandler.removeCallbacks(countDownRunnable);
    }
}
