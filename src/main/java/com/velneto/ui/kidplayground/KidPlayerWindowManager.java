/*
 * Keeps one process-wide instance that sets up the Ximalaya player, registers itself as the
 * player's status listener and relays each status callback to at most one KidPlayerListener. It
 * also owns the small floating player window. createSmallWindow adds a KidPlayerWindowSmallView
 * through the WindowManager, removeSmallWindow takes it off and remembers its horizontal position,
 * and updateUsedPercent spins its cover image one step per call. When the playing sound changes,
 * the small cover URL is stored so the window shows it now or the next time it is created.
 * getInstance must be called first, since it sets the static context that createSmallWindow and
 * the click handler use.
 */
package com.velneto.ui.kidplayground;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

public class KidPlayerWindowManager implements IXmPlayerStatusListener {

    /**
     * Set only by the first getInstance call and shared by every later use of the singleton.
     */
    private static Context mContext;

    private static KidPlayerWindowManager ourInstance = null;

    /**
     * Builds the singleton lazily; later calls return the same object and ignore their context
     * argument. The order matters: the player manager must be assigned before addListener
     * registers this object with it, and the notification is built before init hands it to the
     * player.
     */
    public static KidPlayerWindowManager getInstance(Context context) {
        if (ourInstance == null) {
            mContext = context;
            ourInstance = new KidPlayerWindowManager();
            ourInstance.mXimalaya = CommonRequest.getInstanse();
            ourInstance.mPlayerManager = XmPlayerManager.getInstance(mContext);
            ourInstance.addListener();
            Notification mNotification = XmNotificationCreater.getInstanse(
                    mContext).initNotification(mContext,
                    KidPlayerActivity.class);
            // The notification id passed in is the current time in milliseconds, truncated to an
            // int.
            ourInstance.mPlayerManager.init((int) System.currentTimeMillis(),
                    mNotification);
            Intent intentCancel = new Intent(context,
                    kidPlayNotificationBroadcastReceiver.class);
            intentCancel.setAction("notification_cancelled");
            // This intent can be sent any number of times; the receiver tells it apart by
            // the "notification_cancelled" action.
            PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(
                    context, 0, intentCancel,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Gives the player notification a close action that broadcasts to
            // kidPlayNotificationBroadcastReceiver.
            XmNotificationCreater.getInstanse(mContext).setClosePendingIntent(
                    pendingIntentCancel);
        }
        return ourInstance;
    }

    public CommonRequest getmXimalaya() {
        return mXimalaya;
    }

    public XmPlayerManager getmPlayerManager() {
        return mPlayerManager;
    }

    private CommonRequest mXimalaya;
    private XmPlayerManager mPlayerManager;
    /**
     * 记录小悬浮窗的参数
     */
    private WindowManager.LayoutParams smallWindowParams;
    /**
     * 用于控制在屏幕上添加或移除悬浮窗
     */
    private WindowManager mWindowManager;

    private ActivityManager mActivityManager;
    /**
     * 小悬浮窗的View的实例
     */
    private KidPlayerWindowSmallView smallWindow;
    /**
     * 旋转角度
     */

    private float lastAngle = 0f;
    /**
     * 小悬浮窗移除时记录的X轴位置
     */
    private float xInScreen = 0f;

    /**
     * Cover URL loaded into each newly created small window; onSoundSwitch replaces it and sets it
     * to null when the current sound is not a Track.
     */
    private String ImageUrl = "";

    /**
     * Does nothing while a window is already showing. The layout params are created once and
     * reused, and the view writes its drag position into that same object, so a recreated window
     * reappears where the last one was left.
     */
    public void createSmallWindow(Context context) {
        WindowManager windowManager = getWindowManager(context);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        if (smallWindow == null) {
            smallWindow = new KidPlayerWindowSmallView(context, xInScreen);
            if (smallWindowParams == null) {
                smallWindowParams = new WindowManager.LayoutParams();
                smallWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                smallWindowParams.format = PixelFormat.RGBA_8888;
                smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
                // viewWidth and viewHeight are static fields filled in by the
                // KidPlayerWindowSmallView constructor, which is why the view is built before
                // these params.
                smallWindowParams.width = KidPlayerWindowSmallView.viewWidth;
                smallWindowParams.height = KidPlayerWindowSmallView.viewHeight;
                // With LEFT|TOP gravity, x counts from the left edge, so the first window starts
                // at the right edge, halfway down the screen; the screen size read above is used
                // only here.
                smallWindowParams.x = screenWidth;
                smallWindowParams.y = screenHeight / 2;
            }

            Glide.with(mContext).load(ImageUrl).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.kid_player_float_default_icon).dontAnimate().into(smallWindow.getImg());

            // The view's drag handling writes into these params, so they must be attached before
            // the window can receive touches.
            smallWindow.setParams(smallWindowParams);
            windowManager.addView(smallWindow, smallWindowParams);
            smallWindow.setmViewClickListener(new KidPlayerWindowSmallView.ViewClickListener() {
                @Override
                public void Click() {
                    if (mContext != null) {
                        List<Track> tracks = mPlayerManager.getPlayList();
                        int postion = mPlayerManager.getCurrentIndex();
                        // Opens the full player on the player's current playlist and index.
                        Intent intent = new Intent(mContext, KidPlayerActivity.class).putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) tracks).putExtra("position", postion);
                        // Needed because mContext is not necessarily an Activity, and starting an
                        // activity from another context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 将小悬浮窗从屏幕上移除。
     *
     * @param context 上下文
     */
    public void removeSmallWindow(Context context) {
        if (smallWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(smallWindow);
            // The view's last x position is kept so the next KidPlayerWindowSmallView is
            // constructed with it.
            xInScreen = smallWindow.getxInScreen();
            smallWindow = null;
        }
    }

    /**
     * 更新小悬浮窗的旋转图片。
     *
     */
    public void updateUsedPercent() {
        if (smallWindow != null) {
            smallWindow.upImgRotate(lastAngle, 15);
            // Each call animates 15 degrees on from where the last step ended, and the angle
            // wraps: 345 animates to 360, then lastAngle becomes 0. With no window shown, the
            // angle does not advance.
            lastAngle = (lastAngle + 15) % 360;
        }
    }

    /**
     * 小悬浮窗是否显示在屏幕上。
     *
     * @return 有悬浮窗显示在屏幕上返回true，没有的话返回false。
     */
    public boolean isWindowShowing() {
        return smallWindow != null;
    }

    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @param context 上下文
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    private WindowManager getWindowManager(Context context) {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    /**
     * 如果ActivityManager还未创建，则创建一个新的ActivityManager返回。否则返回当前已创建的ActivityManager。
     *
     * @param context 上下文
     * @return ActivityManager的实例
     */
    private ActivityManager getActivityManager(Context context) {
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
        }
        return mActivityManager;
    }


    private void addListener() {
        mPlayerManager.addPlayerStatusListener(this);
    }

    private void removeListener() {
        mPlayerManager.removePlayerStatusListener(this);
    }


    //-------------接口-------------
    private KidPlayerListener mKidPlayerListener;

    /**
     * Only one listener is held, so setting a new one replaces the previous one.
     */
    public void setmKidPlayerListener(KidPlayerListener mKidPlayerListener) {
        this.mKidPlayerListener = mKidPlayerListener;
    }

    /**
     * Clears the listener only when it is the one given.
     */
    public void removeKidPlayerListener(KidPlayerListener kidPlayerListener) {
        if (mKidPlayerListener == kidPlayerListener) mKidPlayerListener = null;
    }

    @Override
    public void onPlayStart() {
        if (mKidPlayerListener != null) mKidPlayerListener.onPlayStart();
    }

    @Override
    public void onPlayPause() {
        if (mKidPlayerListener != null) mKidPlayerListener.onPlayPause();
    }

    @Override
    public void onPlayStop() {
        if (mKidPlayerListener != null) mKidPlayerListener.onPlayStop();
    }

    @Override
    public void onSoundPlayComplete() {
        if (mKidPlayerListener != null) mKidPlayerListener.onSoundPlayComplete();
    }

    @Override
    public void onSoundPrepared() {
        if (mKidPlayerListener != null) mKidPlayerListener.onSoundPrepared();
    }

    @Override
    public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
        if (mKidPlayerListener != null)
            mKidPlayerListener.onSoundSwitch(lastModel, curModel);

        // Reads the sound from the player rather than from curModel. Only a Track yields a cover
        // URL; for any other model coverUrlSmall stays null.
        PlayableModel model = mPlayerManager.getCurrSound();
        if (model != null) {
            String title = null;
            String announce = null;
            String coverUrlLarge = null;
            String coverUrlSmall = null;
            String playCount = null;
                if (model instanceof Track) {
                    Track s = (Track) model;
                    title = s.getTrackTitle();
                    if (s.getAnnouncer() != null) {
                        announce = s.getAnnouncer().getNickname();
                    }
                    coverUrlLarge = s.getCoverUrlLarge();
                    // The middle-size cover is the one used for the small window.
                    coverUrlSmall = s.getCoverUrlMiddle();
                    playCount = s.getPlayCount() + "";
                }
            if (isWindowShowing()) {
                // Refreshes a visible window at once; the URL is also stored below so a window
                // created later starts with this cover.
                Glide.with(mContext).load(coverUrlSmall).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.kid_player_float_default_icon).dontAnimate().into(smallWindow.getImg());
            }
            ImageUrl = coverUrlSmall;
        }
    }

    @Override
    public void onBufferingStart() {
        if (mKidPlayerListener != null) mKidPlayerListener.onBufferingStart();
    }

    @Override
    public void onBufferingStop() {
        if (mKidPlayerListener != null) mKidPlayerListener.onBufferingStop();
    }

    @Override
    public void onBufferProgress(int progress) {
        if (mKidPlayerListener != null) mKidPlayerListener.onBufferProgress(progress);
    }

    @Override
    public void onPlayProgress(int currPos, int duration) {
        if (mKidPlayerListener != null)
            mKidPlayerListener.onPlayProgress(currPos, duration);
    }

    @Override
    public boolean onError(XmPlayerException e) {
        if (mKidPlayerListener != null) mKidPlayerListener.onError(e);
        // Returns false whether or not a listener is set.
        return false;
    }
}
