/*
 * Builds an auto-scrolling banner. A ViewPager fills the frame, and a FrameLayout overlay sits on
 * top of it; the overlay holds a title TextView at child index 0 and an indicator container at
 * child index 1. Styled attributes are read once in the two-argument constructor, then build()
 * installs pages, titles and indicator and starts the timer. A java.util.Timer task advances
 * mNowPosition on its own thread and posts message 0 to the handler, which moves the pager. The
 * page-change listener then derives mIndexPosition, refreshes title and indicator and notifies
 * mListener, while window attach and detach start and stop the timer.
 */
package com.common.lib.widget.advview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.utils.Utils;
import com.okd100.library.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动轮播广告部件
 * <p>
 * 属性值：
 * <p>
 * 1、bannerBackgroundColor:banner背景色。2、bannerTextColor:文字颜色。3、autoscrollDelay:自动轮播时间（秒）。4、indexStyle:指示样式
 * <p>
 * 5、indexCircleDiameter:指示样式---圆形：圆点直径。
 * 6、indexCircleBackground_selected:指示样式---圆形：选中的圆点drawable。
 * 7、indexCircleBackground_normal:指示样式---圆形：未选中圆点drawable
 * <p>
 * 8、indexBarHeight:指示样式---线条：指示条的高度。9、indexBarBackground_selected:指示样式---线条：选中颜色。10、indexBarBackground_normal:指示样式---线条：未选中颜色
 * <p>
 * 11、indexNumberTextColor_normal:指示样式---文字：未选中颜色。12、indexNumberTextColor_selected:指示样式---文字：选中颜色
 */
public class ScrollAdvView extends FrameLayout {
    // 布局文件中的位置属性值，与Gravity取值一致
    static final int TOP_CUSTOM = Gravity.TOP;
    static final int BOTTOM_CUSTOM = Gravity.BOTTOM;
    static final int LEFT_CUSTOM = Gravity.LEFT;
    static final int RIGHT_CUSTOM = Gravity.RIGHT;
    static final int CENTER_CUSTOM = Gravity.CENTER;

    ViewPager mViewPager;
    AdvAdapter mAdapter;

    Context mContext;
    AttributeSet mAttrs;

    /**
     * Seconds between automatic page changes; initAttrs overwrites this with the attribute value
     * (default 5), and initTimer multiplies it by 1000 to get the timer period.
     */
    int mAutoScrollDelay = 2;// 自动轮播间隔（秒）
    // mIndexStyle（导航样式）：0圆点；1线条；2文字；3自定义
    int mIndexStyle = 0; // 导航样式

    /**
     * The circle, bar and number fields are read only when mIndexStyle selects that style; for
     * other styles they keep these zero or null values.
     */
    float mIndexCircleDiameter = 0f; // 导航：圆点直径
    Drawable mIndexCircleBackground_selected; // 导航：圆点选中icon
    Drawable mIndexCircleBackground_normal;// 导航：圆点 未选中icon

    float mIndexBarHeight = 0f; // 导航：线条高度
    int mIndexBarBackground_selected = 0;// 导航：线条颜色选中
    int mIndexBarBackground_normal = 0;// 导航：线条颜色未选中

    int mIndexNumberTextColor_normal = 0;// 导航：文字未选中颜色
    int mIndexNumberTextColor_selected = 0;// 导航：文字选中颜色
    int mBannerTextColor = 0;// 文本颜色
    float mBannerTextSize = 0f; // 文本尺寸
    int mBannerBackgroundColor = 0;// banner背景颜色
    int mBannerTextBackgroundColor = 0;// 文本背景颜色

    float mIndexSelectedTextSize;// 选中numtext大小
    float mIndexNormalTextSize;// 非选中numtext大小

    /**
     * Overwritten first by the isAutoScroll attribute (false when absent) and then by the build()
     * argument.
     */
    boolean isAutoScroll = true;// 是否自动轮播

    FrameLayout banner;

    // 布局文件属性
    int indexTag_layout_gravity; // 导航栏位置
    int bannerTv_layout_gravitySet; // 文本位置
    /**
     * Gravity of the indicator container inside the overlay, while indexTag_layout_gravity places
     * the whole overlay within this frame.
     */
    int key_layout_gravitySet; // 指示器位置

    /**
     * The per-side margins and paddings are read only when the uniform value is 0, so at most one
     * of the two sets is non-zero.
     */
    float indexTag_margin;// 外边距
    float indexTag_marginTop;// 距上
    float indexTag_marginBottom;// 距底
    float indexTag_marginLeft;// 距左
    float indexTag_marginRight;// 距右
    float indexTag_padding;// 内边距
    float indexTag_paddingTop;// 上内边距
    float indexTag_paddingBottom;// 下内边距
    float indexTag_paddingLeft;// 左内边距
    float indexTag_paddingRight;// 右内边距

    /**
     * Selected number and the "/count" suffix of the number style; created only by initNumStyle.
     */
    TextView indextv_s;
    TextView indextv_n;

    /**
     * Number of page views passed to build; indicator and title lookups depend on it.
     */
    int mCount = 0;
    int mNowPosition = 0;
    /**
     * Indicator and title index, kept in 0..mCount-1 by the modulo in onPageSelected.
     */
    int mIndexPosition = 0;
    /**
     * Last ViewPager scroll state, reported by the page-change listener.
     */
    int mScrollStatu = 0;
    /**
     * Set before each scheduling so that the task's first run, which fires immediately, is
     * skipped.
     */
    boolean mIsFirstIn = true;
    String[] bannerstrs;

    TextView bannertv;
    int bannertvposition;
    Timer timer;

    // 默认TimerTask
    TimerTask task = new MyTimerTask();

    ScrollAdvViewChangeItemListener mListener;

    /**
     * Only the two-argument constructor, used when inflating from XML, reads attributes and
     * creates the pager; this one does neither.
     */
    public ScrollAdvView(Context context) {
        super(context);
    }

    public ScrollAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttrs = attrs;
        initAttrs(); // 属性初始化
        // The pager goes in at child index 0 so that the overlay added later by build() draws
        // above it.
        initView(); // 初始化 Viewpager相关东东
    }

    private void initAttrs() {
        // Reads advViewStyle attributes into fields; the TypedArray is recycled at the end, so
        // initIndexTagAttr must do all its reading before returning.
        TypedArray ta = mContext.obtainStyledAttributes(mAttrs, R.styleable.advViewStyle);
        // The default of 5 seconds replaces the field initializer of 2 whenever this constructor
        // runs.
        mAutoScrollDelay = ta.getInteger(R.styleable.advViewStyle_autoscrollDelay, 5);// 自动轮播 默认5秒
        mIndexStyle = ta.getInt(R.styleable.advViewStyle_indexStyle, 0);// 默认样式0
        if (mIndexStyle == 0) {// 圆点
            mIndexCircleDiameter = ta.getDimension(R.styleable.advViewStyle_indexCircleDiameter, Utils.dip2px(mContext, 4));
            mIndexCircleBackground_selected = ta.getDrawable(R.styleable.advViewStyle_indexCircleBackground_selected);
            if (mIndexCircleBackground_selected == null) {
                // 默认icon
                mIndexCircleBackground_selected = mContext.getResources().getDrawable(R.drawable.index_on1_icon);
            }
            mIndexCircleBackground_normal = ta.getDrawable(R.styleable.advViewStyle_indexCircleBackground_normal);
            if (mIndexCircleBackground_normal == null) {
                mIndexCircleBackground_normal = mContext.getResources().getDrawable(R.drawable.index_off1_icon);
            }
        } else if (mIndexStyle == 1) {
            mIndexBarHeight = ta.getDimension(R.styleable.advViewStyle_indexBarHeight, Utils.dip2px(mContext, 2));
            mIndexBarBackground_selected = ta.getInt(R.styleable.advViewStyle_indexBarBackground_selected, Color.rgb(255, 95, 93));
            mIndexBarBackground_normal = ta.getInt(R.styleable.advViewStyle_indexBarBackground_normal, Color.WHITE);
        } else if (mIndexStyle == 2) {
            mIndexNumberTextColor_normal = ta.getInt(R.styleable.advViewStyle_indexNumberTextColor_normal, Color.WHITE);
            mIndexNumberTextColor_selected = ta.getInt(R.styleable.advViewStyle_indexNumberTextColor_selected,
                    Color.rgb(255, 95, 93));
        }

        // banner
        mBannerTextColor = ta.getColor(R.styleable.advViewStyle_bannerTextColor, Color.WHITE);// 文本颜色
        // The 18sp default is converted to pixels here, and build applies it with COMPLEX_UNIT_PX
        // so it isn't scaled twice; e.g. at a scaled density of 2 it becomes 36 px.
        mBannerTextSize = ta.getDimensionPixelSize(R.styleable.advViewStyle_bannerTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, mContext.getResources().getDisplayMetrics()));
        mBannerBackgroundColor = ta.getColor(R.styleable.advViewStyle_bannerBackgroundColor, Color.TRANSPARENT);
        mBannerTextBackgroundColor = ta.getColor(R.styleable.advViewStyle_bannerTextBackgroundColor, Color.TRANSPARENT);

        mIndexSelectedTextSize = ta.getDimensionPixelSize(R.styleable.advViewStyle_indexSelectedTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, mContext.getResources().getDisplayMetrics()));
        mIndexNormalTextSize = ta.getDimensionPixelSize(R.styleable.advViewStyle_indexNormalTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, mContext.getResources().getDisplayMetrics()));
        // Auto scroll defaults to false here, even though the field starts as true.
        isAutoScroll = ta.getBoolean(R.styleable.advViewStyle_isAutoScroll, false);
        initIndexTagAttr(ta);
        ta.recycle();
    }

    /**
     * 初始化指标布局属性
     */
    private void initIndexTagAttr(TypedArray ta) {
        // An absent gravity attribute gives 0, which matches no case in parseSdkGravity and so
        // becomes CENTER_VERTICAL | LEFT.
        indexTag_layout_gravity = parseSdkGravity(ta.getInt(R.styleable.advViewStyle_indexTag_layout_gravitySet, 0));
        bannerTv_layout_gravitySet = parseSdkGravity(ta.getInt(R.styleable.advViewStyle_bannerTv_layout_gravitySet, 0));
        key_layout_gravitySet = parseSdkGravity(ta.getInt(R.styleable.advViewStyle_key_layout_gravitySet, 0));

        indexTag_margin = ta.getDimension(R.styleable.advViewStyle_indexTag_margin, 0);// 统一外边距，为0时读取各方向外边距
        if (indexTag_margin == 0) {
            indexTag_marginTop = ta.getDimension(R.styleable.advViewStyle_indexTag_marginTop, 0);// 距上
            indexTag_marginBottom = ta.getDimension(R.styleable.advViewStyle_indexTag_marginBottom, 0);// 距底
            indexTag_marginLeft = ta.getDimension(R.styleable.advViewStyle_indexTag_marginLeft, 0);// 距左
            indexTag_marginRight = ta.getDimension(R.styleable.advViewStyle_indexTag_marginRight, 0);// 距右
        }
        indexTag_padding = ta.getDimension(R.styleable.advViewStyle_indexTag_padding, 0);
        if (indexTag_padding == 0) {
            indexTag_paddingTop = ta.getDimension(R.styleable.advViewStyle_indexTag_paddingTop, 0);// 内边距
            indexTag_paddingBottom = ta.getDimension(R.styleable.advViewStyle_indexTag_paddingBottom, 0);// 内边距
            indexTag_paddingLeft = ta.getDimension(R.styleable.advViewStyle_indexTag_paddingLeft, 0);// 内边距
            indexTag_paddingRight = ta.getDimension(R.styleable.advViewStyle_indexTag_paddingRight, 0);// 内边距
        }

    }

    /**
     * 将布局文件中的位置属性转换为sdk的Gravity值，未识别的值按左侧垂直居中处理
     *
     * @param gravity
     *            布局文件属性
     * @return sdk属性
     */
    private int parseSdkGravity(int gravity) {
        // Each listed value maps to itself, so only the default case changes the input; e.g. 0
        // yields CENTER_VERTICAL | LEFT.
        switch (gravity) {
            case LEFT_CUSTOM:
                return Gravity.LEFT;
            case RIGHT_CUSTOM:
                return Gravity.RIGHT;
            case CENTER_CUSTOM:
                return Gravity.CENTER;
            case Gravity.CENTER_VERTICAL | Gravity.LEFT:
                return Gravity.CENTER_VERTICAL | Gravity.LEFT;
            case Gravity.CENTER_VERTICAL | Gravity.RIGHT:
                return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            case TOP_CUSTOM:
                return Gravity.TOP;
            case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case Gravity.TOP | Gravity.LEFT:
                return Gravity.TOP | Gravity.LEFT;
            case Gravity.TOP | Gravity.RIGHT:
                return Gravity.TOP | Gravity.RIGHT;
            case BOTTOM_CUSTOM:
                return Gravity.BOTTOM;
            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case Gravity.BOTTOM | Gravity.LEFT:
                return Gravity.BOTTOM | Gravity.LEFT;
            case Gravity.BOTTOM | Gravity.RIGHT:
                return Gravity.BOTTOM | Gravity.RIGHT;
            default:
                return Gravity.CENTER_VERTICAL | Gravity.LEFT;
        }
    }

    private void initView() {
        mViewPager = new ViewPager(mContext);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mViewPager.setLayoutParams(layoutParams);
        // The listener keeps mNowPosition, mIndexPosition and mScrollStatu in step with the pager,
        // and the timer task and handler read these values.
        mViewPager.setOnPageChangeListener(new AdvPageScrollListener());
        addView(mViewPager, 0);
    }

    /**
     * 这个函数是供外部来设置内容View的List集合
     */
    public void build(List<View> imageViewList, String[] bannerstrs, boolean isAutoScroll) {

        // build may be called again: the overlay is discarded and rebuilt so that the indicator
        // matches the new count. A non-null bannerstrs needs at least mCount entries, since titles
        // are looked up by mIndexPosition.
        mCount = imageViewList.size();
        // The adapter gets the field as it stands here, which comes from the attribute or an
        // earlier build, because the argument is stored only further down.
        mAdapter = new AdvAdapter(imageViewList, this.isAutoScroll);
        mViewPager.setAdapter(mAdapter);
        this.bannerstrs = bannerstrs;
        if (null == banner) {
            banner = new FrameLayout(mContext);
        } else {
            // Removing the old overlay also drops its indicator views; the new overlay is built
            // from scratch.
            this.removeView(banner);
            banner = new FrameLayout(mContext);
        }
        initBannerLayout();
        // Index 1 places the overlay above the pager at index 0.
        addView(banner, 1);

        // Only the first title is read here, so a non-null array needs at least one element.
        String s = bannerstrs == null ? "" : bannerstrs[0];
        // 标题文本
        bannertv = new TextView(mContext);
        LinearLayout.LayoutParams bannertv_layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bannertv.setGravity(bannerTv_layout_gravitySet);
        bannertv.setLayoutParams(bannertv_layoutParams);
        bannertv.setMaxEms(15);
        bannertv.setEllipsize(TextUtils.TruncateAt.END);
        bannertv.setText(s);
        bannertv.setId(1);
        bannertv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBannerTextSize);
        bannertv.setSingleLine(true);
        bannertv.setTextColor(mBannerTextColor);
        bannertv.setBackgroundColor(mBannerTextBackgroundColor);
        // The title shows only for bar style with titles. Otherwise an empty TextView takes child
        // index 0, so the indicator still lands at index 1, where updateIndexView looks for it.
        if (mIndexStyle == 1 && bannerstrs != null) {
            banner.setBackgroundColor(mBannerBackgroundColor);
            banner.addView(bannertv, 0);
        } else {
            banner.addView(new TextView(mContext), 0);
        }

        // 初始化指示条部件
        initIndex();
        this.isAutoScroll = isAutoScroll;
        // The timer starts only when there is more than one page. Otherwise the current task is
        // cancelled, while any existing Timer object stays alive.
        if (this.isAutoScroll && imageViewList.size() > 1) {
            initTimer();
        } else if (task != null) {
            task.cancel();
        }
    }

    // 切换到指定位置
    public void scrollToPosition(int position) {
        // Goes through the pager, so onPageSelected updates index, title and listener as it would
        // for a swipe, and mNowPosition follows from that callback.
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts scrolling after a detach has cancelled the timer; the timer == null check keeps
        // a second timer from starting while one is running.
        if (timer == null && isAutoScroll && mCount > 1) {
            initTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops a page change the task may have posted before the cancel took effect, so the pager
        // isn't moved after detach.
        handler.removeMessages(0);
    }

    private void initBannerLayout() {
        // The overlay is 30dp high across the full width; its gravity, margins and padding come
        // from the indexTag attributes.
        LayoutParams bannerLp = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(mContext, 30));
        bannerLp.gravity = indexTag_layout_gravity;// 控制bannerlayout
        // Uniform values win when positive; otherwise the per-side values apply.
        if (indexTag_margin > 0) {
            bannerLp.setMargins((int) indexTag_margin, (int) indexTag_margin, (int) indexTag_margin, (int) indexTag_margin);
        } else {
            bannerLp.setMargins((int) indexTag_marginLeft, (int) indexTag_marginTop, (int) indexTag_marginRight, (int) indexTag_marginBottom);
        }

        if (indexTag_padding > 0) {
            banner.setPadding((int) indexTag_padding, (int) indexTag_padding, (int) indexTag_padding, (int) indexTag_padding);
        } else {
            banner.setPadding((int) indexTag_paddingLeft, (int) indexTag_paddingTop, (int) indexTag_paddingRight,
                    (int) indexTag_paddingBottom);
        }
        banner.setLayoutParams(bannerLp);
    }

    private void initTimer() {
        // Both branches schedule a fresh task with zero delay and a period of mAutoScrollDelay
        // seconds, e.g. 5 gives 5000 ms. Because the first run is skipped, the first page change
        // comes after one full period.
        if (timer == null) {
            timer = new Timer();
            task = new MyTimerTask();
            mIsFirstIn = true;
            timer.schedule(task, 0, mAutoScrollDelay * 1000);// 循环
        } else {
            // A repeat build with a live timer cancels the old task and rewinds to page 0, so the
            // new task counts from the start.
            if (task != null) {
                task.cancel();
                mViewPager.setCurrentItem(0);
                mNowPosition = 0;
            }
            task = new MyTimerTask();
            mIsFirstIn = true;
            timer.schedule(task, 0, mAutoScrollDelay * 1000);// 循环
        }

    }

    private void initIndex() {
        // Style 3 or any other value adds no indicator, so the overlay then has no child at index
        // 1; onPageSelected skips updateIndexView for style 3.
        if (mIndexStyle == 0) {
            // 圆点
            initRoundStyle();
        } else if (mIndexStyle == 1) {
            // 线条
            initTabStyle();
        } else if (mIndexStyle == 2) {
            // 文字
            initNumStyle();
        } else {
            // 不要滑标，自定义或无
        }
    }

    /**
     * 初始化圆点索引
     */
    private void initRoundStyle() {
        // A single page, or none, gets no indicator.
        if (mCount <= 1)
            return;
        LinearLayout parent = new LinearLayout(mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) mIndexCircleDiameter);
        lp.gravity = key_layout_gravitySet;
        for (int i = 0; i < mCount; i++) {
            // Each dot is a square with sides equal to the diameter; every dot after the first is
            // offset by the diameter minus 1, e.g. 12 px dots sit 11 px apart.
            LinearLayout.LayoutParams breadLp = new LinearLayout.LayoutParams((int) mIndexCircleDiameter, (int) mIndexCircleDiameter);
            ImageView bread = new ImageView(mContext);
            if (mIndexPosition == i) {
                bread.setBackgroundDrawable(mIndexCircleBackground_selected);
            } else {
                bread.setBackgroundDrawable(mIndexCircleBackground_normal);
            }

            if (i > 0) {
                breadLp.leftMargin = (int) (mIndexCircleDiameter - 1);
            }
            parent.addView(bread, i, breadLp);
        }
        banner.addView(parent, 1, lp);
    }

    /**
     * 初始化线条索引
     */
    private void initTabStyle() {
        if (mCount <= 1)
            return;
        LinearLayout parent = new LinearLayout(mContext);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) mIndexBarHeight);
        lp.gravity = key_layout_gravitySet;
        // The bars split the screen width left after horizontal margins and padding, and each side
        // counts once because the uniform and per-side values are never both non-zero. E.g. with
        // 1080 px, a uniform margin of 10 and no padding, four pages get (1080 - 20) / 4 = 265 px
        // per bar.
        float screenW = Utils.getScreenSize(mContext)[0];
        screenW -= (indexTag_padding * 2 + indexTag_margin * 2 + indexTag_marginLeft + indexTag_paddingLeft + indexTag_marginRight + indexTag_paddingRight);
        screenW /= mCount;
        // One LayoutParams is shared by every bar, since all bars have the same size.
        LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams((int) screenW, (int) mIndexBarHeight);
        for (int i = 0; i < mCount; i++) {
            View bar = new View(mContext);
            if (mIndexPosition == i) {
                bar.setBackgroundColor(mIndexBarBackground_selected);
            } else {
                bar.setBackgroundColor(mIndexBarBackground_normal);
            }
            parent.addView(bar, i, barLp);
        }
        banner.addView(parent, 1, lp);
    }

    /**
     * 初始化数字索引
     */
    private void initNumStyle() {
        if (mCount <= 1)
            return;

        LinearLayout indextv_parent = new LinearLayout(mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        lp.gravity = key_layout_gravitySet;
        indextv_parent.setOrientation(LinearLayout.HORIZONTAL);
        indextv_s = new TextView(mContext);
        indextv_n = new TextView(mContext);
        indextv_s.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIndexSelectedTextSize);
        indextv_n.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIndexNormalTextSize);
        indextv_s.setTextColor(mIndexNumberTextColor_selected);
        indextv_n.setTextColor(mIndexNumberTextColor_normal);
        if (mCount <= 1) {
            indextv_s.setText("");
            indextv_n.setText("");
        } else {
            // Starts as "1" plus "/count", e.g. "1/5" for five pages; updateIndexView later
            // rewrites only the first part.
            indextv_s.setText("1");
            indextv_n.setText("/" + mCount);
        }

        indextv_parent.addView(indextv_s);
        indextv_parent.addView(indextv_n);

        banner.addView(indextv_parent, 1, lp);
    }

    private void updateIndexView() {
        if (mCount > 1) {
            // Relies on the indicator container being child 1 of the overlay, as build and the
            // init*Style methods arrange.
            LinearLayout indexParent = (LinearLayout) banner.getChildAt(1);
            // For number style the children are the two TextViews, and neither style branch
            // touches them, so only the text update below applies.
            for (int i = 0; i < indexParent.getChildCount(); i++) {
                View indexView = indexParent.getChildAt(i);
                if (mIndexPosition == i) {
                    if (mIndexStyle == 0) {
                        indexView.setBackgroundDrawable(mIndexCircleBackground_selected);
                    } else if (mIndexStyle == 1) {
                        indexView.setBackgroundColor(mIndexBarBackground_selected);
                    }
                } else {
                    if (mIndexStyle == 0) {
                        indexView.setBackgroundDrawable(mIndexCircleBackground_normal);
                    } else if (mIndexStyle == 1) {
                        indexView.setBackgroundColor(mIndexBarBackground_normal);
                    }

                }
            }
            if (mIndexStyle == 2) {
                // Shows the one-based index, e.g. index 2 of 5 reads "3/5".
                indextv_s.setText((mIndexPosition + 1) + "");
            }
            if (indexParent.getChildCount() <= 1) {
                indextv_s.setText("");
                indextv_n.setText("");
            }

        }
    }

    class MyTimerTask extends TimerTask {
        public void run() {
            // 首次执行跳过，避免一开始就翻页
            if (mIsFirstIn) {
                mIsFirstIn = false;
            } else {
                // Advances only while idle or settling, so a page the user is dragging isn't
                // changed under them. The position wraps from mCount - 1 to 0, e.g. with 3 pages
                // it goes 0, 1, 2, 0.
                if (mScrollStatu == ViewPager.SCROLL_STATE_IDLE || mScrollStatu == ViewPager.SCROLL_STATE_SETTLING) {
                    mNowPosition += 1;
                    if (mNowPosition == mCount) {
                        mNowPosition = 0;
                    }
                    // run() executes on the Timer thread, so the pager is moved through the
                    // handler rather than here.
                    handler.sendEmptyMessage(0);
                }
            }

        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the view, and
     * setCurrentItem then runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mViewPager.setCurrentItem(mNowPosition);
            // 显示当前位置的标题
            if (bannerstrs != null) {
                // Reads mIndexPosition, which onPageSelected keeps in step with the pager.
                String s = bannerstrs[mIndexPosition];
                bannertv.setText(s);
            }
        }
    };

    private class AdvPageScrollListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mNowPosition = position;
            // Maps any pager position to an indicator index, e.g. position 7 with 3 pages gives 1.
            mIndexPosition = position % mCount;
            if (bannerstrs != null) {
                String s = bannerstrs[mIndexPosition];
                bannertv.setText(s);
            }
            // Style 3 has no indicator container to update.
            if (mIndexStyle != 3) {
                updateIndexView();
            }
            if (mListener != null) {
                // The listener receives the raw pager position, not the modulo index.
                mListener.changeItem(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The timer task reads this to hold back auto scrolling while the user drags.
            mScrollStatu = state;
        }
    }

    /**
     * Getter and setter for the page-change callback; a null callback means nothing is notified.
     */
    public ScrollAdvViewChangeItemListener getmListener() {
        return mListener;
    }

    public void setmListener(ScrollAdvViewChangeItemListener mListener) {
        this.mListener = mListener;
    }

}
