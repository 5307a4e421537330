/*
 * Hosts the four main tabs and the app-level flows around them. onCreate binds views, builds the
 * four fragments into mFragments indexed by the StaticDataUtils position constants, shows the home
 * one, sets the push alias from the stored user, follows any launch redirect and asks
 * VersionPresenter for the latest version. Tab clicks recolour the bottom bar and call
 * changeFragment, with currentFragmentPosition as the shared record of the visible tab. The
 * version result flows through onLoadComplete into checkUpdate, whose dialogs start a download
 * reporting to downloadHandler; a finished file is installed only when its package and signatures
 * match this app.
 */
package com.velneto.ui.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.UpdateDownloadUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.SaveImgUtils;
import com.velneto.common.StaticDataUtils;
import com.velneto.common.ThumbImgUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.message.JPushModel;
import com.velneto.model.more.VersionModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.VersionPresenter;
import com.velneto.ui.growing.GrowAddActivity;
import com.velneto.ui.growing.GrowingFragment;
import com.velneto.ui.home.HomeFragment;
import com.velneto.ui.home.HomeOnlineActivity;
import com.velneto.ui.jpush.TagAliasOperatorHelper;
import com.velneto.ui.message.MessageFragment;
import com.velneto.ui.more.MoreFragment;
import com.velneto.ui.more.MoreUserinfoActivity;
import com.velneto.ui.util.GLog;
import com.velneto.ui.util.LebaoDataBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;

/**
 * Implements ILoadPVListener so VersionPresenter can deliver its results back through
 * onLoadComplete.
 */
public class MainActivity extends AppCompatActivity implements ILoadPVListener {

    /**
     * Set in onCreate and onResume and cleared in onStop, so getInstance returns this activity
     * from creation or resume until the next onStop, and null otherwise.
     */
    private static MainActivity instance = null;
    private static final String TAG = MainActivity.class.getSimpleName();
    @InjectView(R.id.content_lay)
    FrameLayout mContentLay;
    @InjectView(R.id.id_home_img)
    ImageView mHomeImg;
    @InjectView(R.id.id_home_tv)
    TextView mHomeTv;
    @InjectView(R.id.id_message_img)
    ImageView mMessageImg;
    @InjectView(R.id.id_message_tv)
    TextView mMessageTv;
    @InjectView(R.id.id_grow_img)
    ImageView mGrowImg;
    @InjectView(R.id.id_grow_tv)
    TextView mGrowTv;
    @InjectView(R.id.id_more_img)
    ImageView mMoreImg;
    @InjectView(R.id.id_more_tv)
    TextView mMoreTv;
    @InjectView(R.id.unread_msg_number)
    TextView mUnreadMsgNumber;

    /**
     * Indexed by StaticDataUtils.HOME, MESSAGE, GROWING and MORE; with four slots those constants
     * must be distinct values from 0 to 3, or init would overwrite a slot or go out of bounds.
     */
    private Fragment[] mFragments = new Fragment[4];
    private FragmentManager mFm;
    private FragmentTransaction mTransaction;
    private HomeFragment mHomeFragment;
    private GrowingFragment mGrowingFragment;
    private MoreFragment mMoreFragment;
    private MessageFragment mMessageFragment;
    /**
     * Starts empty so refreshNoReadNum counts zero when no cached push list exists yet; replaced
     * by the cached list whenever one is found.
     */
    private List<JPushModel> jPushModelList = new ArrayList<>();
    private VersionPresenter mPresenter;
    /**
     * Replaced each time a download starts; its callbacks arrive on downloadHandler.
     */
    private UpdateDownloadUtils mUdl;
    /**
     * Passed to TuSdk.checkFilterManager in onCreate; its init callback does nothing in this
     * class.
     */
    private FilterManager.FilterManagerDelegate mFilterManagerDelegate =
            new FilterManager.FilterManagerDelegate() {
                public void onFilterManagerInited(FilterManager manager) {
                }
            };

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Matches the fragment init adds first; changeFragment reads it to know which fragment to
     * hide.
     */
    private int currentFragmentPosition = StaticDataUtils.HOME;
    private Context mContext;
    /**
     * Created on first need in onActivityResult and reused by both video paths; onLoadComplete
     * also dismisses it when showing.
     */
    MaterialDialog waitDialog;
    private Dialog alertDialog;
    private UserInfoModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        GLog.d(TAG, "onCreate");
        setContentView(R.layout.main_activity_layout);
        // Must follow setContentView so the bound ids exist in the inflated layout; init below
        // uses those fields.
        ButterKnife.inject(this);
        mPresenter = new VersionPresenter(this);
        // The translucent status bar flag is applied only from API 19 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mContext = this;
        instance = this;
        // onResume reads it again, so a nickname saved on the profile screen is seen on return.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        // Because init runs first, an exception caught in the try block below still leaves the
        // tabs in place.
        init();
        // Covers SDK setup and alias registration; any exception, including a null user when
        // nothing is stored, is printed and skipped so onCreate still reaches autoJump and the
        // version check.
        try {
            JaltariaApplication.getInstance().initTuSDK();
            TuSdk.checkFilterManager(mFilterManagerDelegate);
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            if (tagAliasBean.getAlias() == null) {
                // The alias is the jpush id of the user loaded just above.
                tagAliasBean.setAlias(user.getData().getJpush_id());
                tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_SET);
                tagAliasBean.setAliasAction(true);
                TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),
                        1, tagAliasBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after init, so a screen opened by autoJump appears over an already built tab
        // screen.
        autoJump();
        // The version check is requested from onCreate only, and isFirstIn is cleared so this
        // instance does not ask again.
        if (isFirstIn) {
            isFirstIn = false;
            getVersion();
        }
    }

    private void getVersion() {
        // The result comes back later through onLoadComplete(Object), which routes a VersionModel
        // to checkUpdate.
        mPresenter.getVersion(this);
    }

    /**
     * Creates all four fragments up front but adds only the home one in this first transaction;
     * the others are added on their first selection in changeFragment.
     */
    private void init() {
        mHomeFragment = new HomeFragment();
        mGrowingFragment = new GrowingFragment();
        mMessageFragment = new MessageFragment();
        mMoreFragment = new MoreFragment();
        mFragments[StaticDataUtils.HOME] = mHomeFragment;
        mFragments[StaticDataUtils.MESSAGE] = mMessageFragment;
        mFragments[StaticDataUtils.GROWING] = mGrowingFragment;
        mFragments[StaticDataUtils.MORE] = mMoreFragment;
        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        mTransaction.add(R.id.content_lay, mHomeFragment);
        mTransaction.commit();
        // The selected state on the icon and the highlight colour on the label mark the active
        // tab; every tab switch sets all four pairs the same way.
        mHomeImg.setSelected(true);
        mMessageImg.setSelected(false);
        mGrowImg.setSelected(false);
        mMoreImg.setSelected(false);
        mHomeTv.setTextColor(getResources().getColor(R.color.home_tv_color));
        mMessageTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
        mGrowTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
        mMoreTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
    }

    @Override
    public void onLoadComplete(Object object) {
        // Any load result closes the wait dialog first, whether it is an error or data.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Errors show their message in a Snackbar; a VersionModel goes to the update check; other
        // result types are ignored.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mHomeTv, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof VersionModel) {
            VersionModel versionModel = (VersionModel) object;
            checkUpdate(versionModel);
        }
    }

    /**
     * The two-argument callback is left empty on this screen.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    /**
     * Compares the server's version string with the installed version code. An empty string
     * returns at once with no dialog. The dots are removed and the rest parsed as an int, so
     * server version names must line up with the app's integer version codes; a string that fails
     * to parse throws NumberFormatException, which the outer catch swallows so no dialog appears.
     */
    private void checkUpdate(final VersionModel model) {
        Utils.getVersionName(MainActivity.this);
        final int curVersion = Utils.getVersionCode(MainActivity.this);
        if (TextUtils.isEmpty(model.getData().getVersion())) {
            return;
        }
        // For example 1.2.3 becomes 123 and 2.0 becomes 20, each compared directly against
        // getVersionCode.
        String code = model.getData().getVersion().replace(".", "");
        try {
            int version = Integer.parseInt(code);
            // An equal or lower server version shows nothing.
            if (version > curVersion) {//更新
                // A non-empty update flag other than 0 selects the mandatory dialog; an empty flag
                // or 0 gives the optional dialog with a decline button.
                if (!TextUtils.isEmpty(model.getData().getUpdate()) && !model.getData().getUpdate().equals("0")) {//强制更新
                    alertDialog = new AlertDialog.Builder(this)
                            .setTitle("检测到新的版本更新")
                            .setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mUdl = new UpdateDownloadUtils(getApplicationContext(), downloadHandler);
                                    try {
                                        mUdl.downloadFile(model.getData().getAppurl(), "乐宝视" + model.getData().getVersion());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A download that fails to start is reported through the
                                        // same failure message as a failed transfer, which also
                                        // sets faile.
                                        downloadHandler.sendEmptyMessage(1);
                                    }
                                    new MaterialDialog.Builder(MainActivity.this)
                                            .cancelable(false)
                                            .content("   正在下载，请稍后...")
                                            .contentGravity(GravityEnum.CENTER)
                                            .progress(false, 100, true)
                                            .widgetColorRes(R.color.theme_color)
                                            .showListener(new DialogInterface.OnShowListener() {
                                                @Override
                                                public void onShow(DialogInterface dialog) {
                                                    // The progress dialog is captured here because
                                                    // downloadHandler needs it to advance or close it;
                                                    // if faile is already set when it shows, it closes
                                                    // at once.
                                                    mDownDialog = (MaterialDialog) dialog;
                                                    if (faile) {
                                                        if (mDownDialog != null) {
                                                            mDownDialog.dismiss();
                                                        }
                                                    }
                                                }
                                            })
                                            .show();
                                    dialog.dismiss();
                                }
                            })
                            .setMessage("版本:" + model.getData().getVersion() + "\n\n" +
                                    "更新内容:\n" + model.getData().getInfo() +
                                    "").create();
                    // Back key events are consumed and outside touches do not cancel, so this
                    // dialog can only be left through its update button.
                    alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                return true;
                            }
                            return false;
                        }
                    });
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                } else {//提示更新
                    // Optional update: the positive button hands the model to
                    // creatDownloadHandler, which starts the same download and progress dialog as
                    // the mandatory path.
                    new MaterialDialog.Builder(this)
                            .title("检测到新的版本更新")
                            .content("版本:" + model.getData().getVersion() + "\n\n" +
                                    "更新内容:\n" + model.getData().getInfo() +
                                    "")
                            .positiveText("立即更新")
                            .positiveColor(getResources().getColor(R.color.theme_color))
                            .negativeText("暂不更新")
                            .negativeColor(getResources().getColor(R.color.theme_color))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    Message msg = new Message();
                                    msg.obj = model;
                                    // The model travels in msg.obj; handleMessage casts it back to
                                    // VersionModel.
                                    creatDownloadHandler.sendMessage(msg);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    if (faile) {
                                        if (mDownDialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            })
                            .show();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Set from each progress dialog's show listener; downloadHandler dismisses it on finish or
     * failure and advances it on progress.
     */
    private MaterialDialog mDownDialog;


    boolean isFirstIn = true;
    /**
     * Last progress value seen, used to turn the absolute progress reported by the download into
     * increments for the dialog.
     */
    int oldProgress = 0;
    /**
     * Created on the main thread without an explicit looper, so it handles messages on that
     * thread; it starts the download and shows the progress dialog for the model in msg.obj.
     */
    Handler creatDownloadHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            final VersionModel model = (VersionModel) msg.obj;
            mUdl = new UpdateDownloadUtils(getApplicationContext(), downloadHandler);
            try {
                mUdl.downloadFile(model.getData().getAppurl(), "乐宝视" + model.getData().getVersion());
            } catch (Exception e) {
                e.printStackTrace();
                downloadHandler.sendEmptyMessage(1);
            }
            new MaterialDialog.Builder(MainActivity.this)
                    .cancelable(false)
                    .content("   正在下载，请稍后...")
                    .contentGravity(GravityEnum.CENTER)
                    .progress(false, 100, true)
                    .widgetColorRes(R.color.theme_color)
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mDownDialog =
                                    (MaterialDialog) dialog;
                            if (faile) {
                                if (mDownDialog != null) {
                                    mDownDialog.dismiss();
                                }
                            }
                        }
                    })
                    .show();
        }
    };


    /**
     * Only ever set to true in this class; once true, any progress dialog shown afterwards is
     * dismissed from its show listener.
     */
    boolean faile = false;
    @SuppressLint("HandlerLeak")
    Handler downloadHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mDownDialog != null) {
                        mDownDialog.dismiss();
                    }
                    faile = true;
                    Snackbar.make(mHomeTv, "下载失败", Snackbar.LENGTH_SHORT).show();
                    break;
                case 2:
                    if (mDownDialog != null) {
                        mDownDialog.dismiss();
                    }
                    File file = (File) msg.obj;
                    // The downloaded archive must declare this package and carry the same signing
                    // certificates before an install is offered; otherwise it is reported as a
                    // failed download.
                    if (!isSignedLikeThisApp(file)) {
                        faile = true;
                        Snackbar.make(mHomeTv, "下载失败", Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // From API 24 a file Uri cannot be handed to another app, so the file is
                    // shared through FileProvider with a read grant; older versions pass the file
                    // Uri directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri apkUri = FileProvider.getUriForFile(mContext, "com.jaltaria", file);//在AndroidManifest中的android:authorities值
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }
                    // Opens the system installer through a view intent with the APK MIME type.
                    startActivity(intent);
                    break;
                case 3:
                    // Progress arrives as an absolute value while the dialog takes increments; the
                    // first nonzero value becomes the baseline, so values 10, 25, 40 advance the
                    // dialog by 0, 15 and 15.
                    int progress = (int) msg.obj;
                    if (oldProgress == 0) {
                        oldProgress = progress;
                    }
                    int jia = progress - oldProgress;
                    oldProgress = progress;
                    // Only positive steps are applied, so a repeated or smaller value leaves the
                    // bar unchanged.
                    if (jia > 0) {
                        mDownDialog.incrementProgress(jia);
                    }
                    break;
            }
        }
    };

    @SuppressWarnings("deprecation")
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    private void refreshNoReadNum() {
        if (CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO) != null) {
            jPushModelList = (List<JPushModel>) CacheUtils.getInstance().loadCache(
                    StaticDataUtils.JPUSHDATAINFO);
        }
        int noReadNum = 0;
        for (int i = 0; i < jPushModelList.size(); i++) {
            if (!jPushModelList.get(i).getRead()) {
                noReadNum = noReadNum + 1;
            }
        }
        if (noReadNum > 0) {
            mUnreadMsgNumber.setVisibility(View.VISIBLE);
            mUnreadMsgNumber.setText(noReadNum + "");
        } else {
            mUnreadMsgNumber.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GLog.d(TAG, "onResume");
        // Restored here because onStop clears it.
        instance = this;
        // The badge is recomputed on every return, picking up pushes cached while the screen was
        // away.
        refreshNoReadNum();
        // Stores the user read again on every resume, including a null user.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        CacheUtils.getInstance().saveCache(StaticDataUtils.USERINFO, user);
        // A stored user with an empty nickname is prompted, then sent to the profile screen after
        // a 1.5 second wait on a separate thread so the message is seen first; this repeats on
        // each resume until a nickname is saved.
        if (user != null &&
                TextUtils.isEmpty(user.getData().getNickname())) {//昵称为空
            Snackbar.make(mHomeTv, "请先完善个人资料！", Snackbar.LENGTH_SHORT).show();
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(1500);
                        startActivity(new Intent(mContext, MoreUserinfoActivity.class));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        GLog.d(TAG, "onStop");
        // From here getInstance returns null until the next onResume.
        instance = null;
    }

    @OnClick({R.id.id_home_lin, R.id.id_message_lin, R.id.id_grow_lin, R.id.id_more_lin})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_home_lin:
                // Tapping the tab already shown does nothing.
                if (currentFragmentPosition != StaticDataUtils.HOME) {
                    mHomeImg.setSelected(true);
                    mMessageImg.setSelected(false);
                    mGrowImg.setSelected(false);
                    mMoreImg.setSelected(false);
                    mHomeTv.setTextColor(getResources().getColor(R.color.home_tv_color));
                    mMessageTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
                    mGrowTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
                    mMoreTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
                    changeFragment(StaticDataUtils.HOME);
                }
                break;
            case R.id.id_message_lin:
                message();
                // The badge is refreshed on every Message tap, even when that tab is already
                // shown.
                refreshNoReadNum();
                break;
            case R.id.id_grow_lin:
                group();
                break;
            case R.id.id_more_lin:
                if (currentFragmentPosition != StaticDataUtils.MORE) {
                    mHomeImg.setSelected(false);
                    mMessageImg.setSelected(false);
                    mGrowImg.setSelected(false);
                    mMoreImg.setSelected(true);
                    mHomeTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
                    mMessageTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
                    mGrowTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
                    mMoreTv.setTextColor(getResources().getColor(R.color.home_tv_color));
                    changeFragment(StaticDataUtils.MORE);
                }
                break;
        }
    }

    public void message() {
        if (currentFragmentPosition != StaticDataUtils.MESSAGE) {
            mHomeImg.setSelected(false);
            mMessageImg.setSelected(true);
            mGrowImg.setSelected(false);
            mMoreImg.setSelected(false);
            mHomeTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
            mMessageTv.setTextColor(getResources().getColor(R.color.home_tv_color));
            mGrowTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
            mMoreTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
            changeFragment(StaticDataUtils.MESSAGE);
        }
    }

    public void group() {
        if (currentFragmentPosition != StaticDataUtils.GROWING) {
            mHomeImg.setSelected(false);
            mMessageImg.setSelected(false);
            mGrowImg.setSelected(true);
            mMoreImg.setSelected(false);
            mHomeTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
            mMessageTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
            mGrowTv.setTextColor(getResources().getColor(R.color.home_tv_color));
            mMoreTv.setTextColor(getResources().getColor(R.color.textcolor_B79E99));
            changeFragment(StaticDataUtils.GROWING);
        }
    }

    /**
     * Switches the visible fragment within content_lay. position must be one of the four tab
     * indexes; choosing the current tab commits nothing. currentFragmentPosition is updated at the
     * end, and the tab handlers compare against it to skip redundant switches.
     */
    public void changeFragment(int position) {
        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        if (position != currentFragmentPosition) {
            // Hiding rather than removing keeps the old fragment's views and state for when its
            // tab is picked again.
            mTransaction.hide(mFragments[currentFragmentPosition]);
            // A fragment is added the first time its tab is chosen and only shown afterwards, so
            // it is never added twice.
            if (!mFragments[position].isAdded()) {
                mTransaction
                        .add(R.id.content_lay, mFragments[position]);
            }
            mTransaction.show(mFragments[position]);
            mTransaction.commit();
        }
        currentFragmentPosition = position;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    new MaterialDialog.Builder(this)
                            .title(getResources().getString(R.string.prompt_title))
                            .content("你确定退出乐宝微视吗？")
                            .positiveText(getResources().getString(R.string.prompt_yes))
                            .negativeText(getResources().getString(R.string.prompt_no))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                    // Confirming calls the application's exit instead of finishing
                                    // only this activity.
                                    JaltariaApplication.getInstance().exit();
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    super.onNegative(dialog);
                                    dialog.dismiss();
                                }
                            }).build().show();
                    return true;
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled pick or recording does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case StaticDataUtils.REQUESTIMGS:
                    // Selected image paths are joined with an & after each one, so a and b give
                    // a&b&.
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if (images != null) {
                        String imgStr = "";
                        for (String s : images) {
                            imgStr = imgStr + s + "&";
                        }
                        // An empty selection leaves the string empty, so nothing is launched.
                        if (!TextUtils.isEmpty(imgStr)) {
                            imgStr.substring(0, imgStr.length() - 2);
                            startActivityForResult(new Intent(this, GrowAddActivity.class)
                                    .putExtra("from", "MainActivity")
                                    .putExtra("type", "imgs")
                                    .putExtra("imgs", imgStr
                                    ), StaticDataUtils.ADDGROW);
                        }
                    }
                    break;
                case StaticDataUtils.QUIPAIVIDEO://拍摄返回
                    // The wait dialog is created once and reused; it stays up until the thumbnail
                    // callback dismisses it.
                    if (waitDialog == null) {
                        waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                    }
                    waitDialog.show();
                    // The recorded video's path is read from the bundle under qupai.edit.result; a
                    // missing path goes straight to the failure message.
                    Bundle bundle = data.getBundleExtra("qupai.edit.result");
                    final String videoPath = bundle.getString("path");
                    if (!TextUtils.isEmpty(videoPath)) {
                        // The thumbnail Bitmap arrives in msg.obj; it is saved as a JPEG named
                        // from the current time in milliseconds without its first seven digits,
                        // and that path goes to GrowAddActivity with the video path.
                        ThumbImgUtil.getVideoThumbnail(this, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                try {
                                    Bitmap bmp = (Bitmap) msg.obj;
                                    String curtime = String.valueOf(System.currentTimeMillis()).substring(7);
                                    String thumbnail = SaveImgUtils.saveBitmap(bmp, "thumbnail" + curtime + ".jpg");
                                    startActivityForResult(new Intent(MainActivity.this, GrowAddActivity.class)
                                            .putExtra("from", "MainActivity")
                                            .putExtra("type", "video")
                                            .putExtra("videoPath", videoPath)
                                            .putExtra("videoThumbPath", thumbnail), StaticDataUtils.ADDGROW);
                                    waitDialog.dismiss();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    waitDialog.dismiss();
                                    Snackbar.make(mHomeTv, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        }, videoPath);
                    } else {
                        Snackbar.make(mHomeTv, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                    }
                    break;
                // Same thumbnail and launch flow as the recording case, with the path read
                // straight from the path extra instead of a bundle.
                case 3008://导入返回
                    if (waitDialog == null) {
                        waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                    }
                    waitDialog.show();
                    final String videos = data.getStringExtra("path");
                    ThumbImgUtil.getVideoThumbnail(this, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            try {
                                Bitmap bmp = (Bitmap) msg.obj;
                                String curtime = String.valueOf(System.currentTimeMillis()).substring(7);
                                String thumbnail = SaveImgUtils.saveBitmap(bmp, "thumbnail" + curtime + ".jpg");
                                startActivityForResult(new Intent(MainActivity.this, GrowAddActivity.class)
                                        .putExtra("from", "MainActivity")
                                        .putExtra("type", "video")
                                        .putExtra("videoPath", videos)
                                        .putExtra("videoThumbPath", thumbnail), StaticDataUtils.ADDGROW);
                                waitDialog.dismiss();
                            } catch (IOException e) {
                                e.printStackTrace();
                                waitDialog.dismiss();
                                Snackbar.make(mHomeTv, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }, videos);
                    break;
                // ADDGROW is the request code used above for GrowAddActivity. Both codes reload
                // the growing list.
                case StaticDataUtils.ADDGROW:
                case StaticDataUtils.GROWFRAGMENT:
                    mGrowingFragment.refreshDataList();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        GLog.d(TAG, "onDestroy");
        // Saves the application's reminder model to the cache before the activity is torn down.
        CacheUtils.getInstance().saveCache(StaticDataUtils.HOMEREMINDNUM, JaltariaApplication.getHomeRemindModel());
        super.onDestroy();
    }

    /**
     * 自动跳转
     */
    public void autoJump() {
        // Only a path extra equal to online opens HomeOnlineActivity; a missing intent, a missing
        // extra or any other value leaves the user on the tabs.
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getStringExtra("path") == null) {
            return;
        }
        String path = getIntent().getStringExtra("path");
        switch (path) {
            case "online":
                mContext.startActivity(new Intent(MainActivity.this, HomeOnlineActivity.class));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when this activity is reused for a new intent; an intent marked as coming from a
        // push switches to the Message tab, and other intents change nothing.
        super.onNewIntent(intent);
        String from = intent.getStringExtra("from");
        if ("JPUSH".equals(from)) {
            message();
        }
    }
}
