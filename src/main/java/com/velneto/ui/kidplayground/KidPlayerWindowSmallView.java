/*
 * Draggable floating view for the kid player. It inflates its layout, publishes the layout's width
 * and height in static fields so the window manager can size its params, and moves itself by
 * writing into the WindowManager.LayoutParams handed over with setParams. A touch that ends
 * exactly where it began counts as a click and goes to the ViewClickListener. On release, a
 * position within 200 pixels of a screen edge snaps to that edge, and a left or right snap shows a
 * matching background image. upImgRotate plays one short rotation step on the cover image.
 */
package com.velneto.ui.kidplayground;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velneto.R;

import java.lang.reflect.Field;

/**
 * 悬浮窗播放器
 */
public class KidPlayerWindowSmallView extends LinearLayout {

    /**
     * Static, so one cached value serves all instances; see getStatusBarHeight.
     */
    private static int statusBarHeight;
    /**
     * 记录大悬浮窗的宽度
     */
    public static int viewWidth;
    /**
     * 记录大悬浮窗的高度
     */
    public static int viewHeight;
    private WindowManager windowManager;
    /**
     * 记录小悬浮窗的参数
     */
    private WindowManager.LayoutParams mParams;

    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * 记录当前手指位置在屏幕上的X轴方向
     */
    private float xInScreen;
    /**
     * 记录当前手指位置在屏幕上的Y轴方向
     */
    private float yInScreen;
    /**
     * 记录手指按下时在屏幕上的X轴方向
     */
    private float xDownInScreen;
    /**
     * 记录手指按下时在屏幕上的Y轴方向
     */
    private float yDownInScreen;
    /**
     * 记录手指按下时在小悬浮窗的View上的X轴方向
     */
    private float xInView;
    /**
     * 记录手指按下时在小悬浮窗的View上的Y轴方向
     */
    private float yInView;
    /**
     * 小浮窗图片
     */
    private ImageView img;

    public float getxInScreen() {
        return xInScreen;
    }

    public ImageView getImg() {
        return img;
    }

    public KidPlayerWindowSmallView(Context context, float xInScreen) {
        super(context);
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.kid_player_window_big_layout, this);
        View view = findViewById(R.id.big_window_layout);
        // These static sizes are overwritten by every construction and read by
        // KidPlayerWindowManager right afterwards to size the window.
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;

        img = (ImageView) findViewById(R.id.id_img);
        img_bg = (ImageView) findViewById(R.id.id_bg_img);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        if (img_bg != null) {
            img_bg.setVisibility(VISIBLE);
            img_bg.setImageResource(R.drawable.kid_player_float_bg_right_icon);
        }

        // Starting x passed in by the manager: the position at which the previous window was
        // removed.
        this.xInScreen = xInScreen;

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event returns true and is consumed, so the view keeps receiving the MOVE and UP
        // events of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Offset of the finger inside the view; updateViewPosition subtracts it so the
                // window follows the finger without jumping to its top-left corner.
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY() - getStatusBarHeight();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                // 手指移动的时候更新小悬浮窗的位置
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // 如果手指离开屏幕时，xDownInScreen和xInScreen相等，且yDownInScreen和yInScreen相等，则视为触发了单击事件。
                if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
                    if (mViewClickListener != null) {
                        mViewClickListener.Click();
                    }
                }
                // A release at x = 950 on a 1080-wide screen gives 1080 - 950 = 130 <= 200, so
                // xInScreen becomes 1080 and the right-edge background shows. Each snap
                // repositions the window, so a corner release updates it twice.
                if (xInScreen <= 200) {
                    xInScreen = 0;
                    updateViewPosition();
                }

                if (yInScreen <= 200) {
                    yInScreen = 0;
                    updateViewPosition();
                }
                // The bottom test measures from the height below the status bar, but a snap sets y
                // to the full screenHeight.
                if (screenHeight - getStatusBarHeight() - yInScreen <= 200) {
                    yInScreen = screenHeight;
                    updateViewPosition();
                }
                if (screenWidth - xInScreen <= 200) {
                    xInScreen = screenWidth;
                    updateViewPosition();
                }

                break;
            default:
                break;
        }
        return true;
    }

    private ViewClickListener mViewClickListener;

    public void setmViewClickListener(ViewClickListener mViewClickListener) {
        this.mViewClickListener = mViewClickListener;
    }

    public interface ViewClickListener {
        void Click();
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * 图片背景
     */
    private ImageView img_bg;

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updateViewPosition() {
        // The background shows only when x is exactly 0 or exactly screenWidth, as an edge snap
        // sets it; anywhere else it is hidden.
        if (img_bg != null) {
            if (xInScreen == 0) {
                img_bg.setVisibility(VISIBLE);
                img_bg.setImageResource(R.drawable.kid_player_float_bg_left1_icon);
                Log.e("mm", "左边");
            } else if (xInScreen == screenWidth) {
                img_bg.setVisibility(VISIBLE);
                img_bg.setImageResource(R.drawable.kid_player_float_bg_right_icon);
                Log.e("mm", "右边");
            } else {
                img_bg.setVisibility(GONE);
            }
        }
        // mParams must already be set through setParams, and the grab offset from ACTION_DOWN
        // keeps the touched point under the finger.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, mParams);
    }


    /**
     * 更新图片的旋转度
     *
     * @param lastAngle 起始角度
     * @param text 旋转的角度增量
     */
    public void upImgRotate(float lastAngle, float text) {
        RotateAnimation animation = new RotateAnimation(lastAngle,
                lastAngle + text, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the image at the end angle, so the next step, which starts from the manager's
        // saved angle, continues without a visible jump back.
        animation.setFillAfter(true); // 设置保持动画最后的状态
        animation.setDuration(50);
        animation.setRepeatCount(0); // 设置重复次数
        animation.setInterpolator(new LinearInterpolator());
        img.startAnimation(animation);
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        // Reads the platform's internal status_bar_height resource id by reflection and caches its
        // pixel size. If that fails, the exception is printed, 0 is returned, and the lookup runs
        // again on the next call.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

}
