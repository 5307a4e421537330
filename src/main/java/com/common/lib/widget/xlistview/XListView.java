/*
 * Tracks both gestures through layout parameters rather than scrolling: the header's pull is the
 * height of the header view inside its wrapper row, and the footer's pull is the bottom margin of
 * the footer content. onTouchEvent feeds finger movement into these values and, on release,
 * decides whether to refresh, load more or collapse; mPullRefreshing and mPullLoading stay set
 * until the matching stop method is called. The list registers itself as its own scroll listener
 * to learn the total item count and forwards scroll events to any outside listener.
 */
package com.common.lib.widget.xlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.okd100.library.R;

/**
 * 下拉刷新、上拉加载更多的ListView
 * <p>
 * Pulling the list down at its top shows the header; released beyond the header's height it
 * calls {@link IXListViewListener#onRefresh()} until {@link #stopRefresh()}. With load more
 * enabled, tapping the footer or pulling the list up at its end calls
 * {@link IXListViewListener#onLoadMore()} until {@link #stopLoadMore()}. The header is item 0 of
 * the list, so adapter rows start at position 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger movement is divided by this: a 90 px drag changes the header or footer by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f; // 拖动阻力
    /**
     * Converted to pixels in init; at density 2 it is 100 px.
     */
    private static final int PULL_LOAD_MORE_DELTA_DP = 50; // 上拉超过此高度松开即加载更多
    private static final int RESET_DURATION = 300;

    /**
     * -1 means no previous Y; it is reset at the end of each gesture, so a MOVE arriving without a
     * DOWN starts with a delta of 0.
     */
    private float mLastY = -1;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListener;
    /**
     * Updated by onScroll and used by isAtEnd; it counts the header and footer rows too.
     */
    private int mTotalItemCount;

    private View mHeaderView;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private View mHeaderArrow;
    private ProgressBar mHeaderProgress;
    /**
     * Full header height in pixels; releasing beyond it starts a refresh, and during a refresh the
     * header is held at this height.
     */
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;

    private View mFooterView;
    private View mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    private int mPullLoadDelta;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * Keeps the footer from being added again on later setAdapter calls.
     */
    private boolean mFooterAdded;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Registered through super so the override below does not capture the list itself; outside
        // listeners are chained through mScrollListener instead.
        super.setOnScrollListener(this);
        float density = context.getResources().getDisplayMetrics().density;
        // 60 dp in pixels, e.g. 90 px at density 1.5.
        mHeaderHeight = (int) (60 * density);
        mPullLoadDelta = (int) (PULL_LOAD_MORE_DELTA_DP * density);

        LayoutInflater inflater = LayoutInflater.from(context);
        // ListView measures a row of height 0 as unspecified: the header's height is set inside a row
        // that wraps it, so 0 takes no room
        LinearLayout headerRow = new LinearLayout(context);
        mHeaderView = inflater.inflate(R.layout.xlistview_header, headerRow, false);
        mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        headerRow.addView(mHeaderView);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
        mHeaderArrow = mHeaderView.findViewById(R.id.xlistview_header_arrow);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
        // Added as a non-selectable row, so it occupies position 0 before any adapter row.
        addHeaderView(headerRow, null, false);

        // The list is passed only to produce layout params; the footer is attached in setAdapter.
        mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        // The footer row exists from the first setAdapter on, but its content stays hidden until
        // load more is enabled.
        mFooterContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 最后添加footer，保证它在所有项之后
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * 是否启用下拉刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Collapses at once without animation; a refresh already running stays flagged until
            // stopRefresh.
            setHeaderHeight(0);
        }
    }

    /**
     * 是否启用加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Every toggle clears the loading flag, so a later startLoadMore is not blocked.
        mPullLoading = false;
        if (enable) {
            setFooterState(false, false);
            mFooterContent.setVisibility(View.VISIBLE);
            // A tap on the footer goes through the same guarded startLoadMore as a release after a
            // pull.
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            setFooterPull(0);
            mFooterContent.setVisibility(View.GONE);
            mFooterView.setOnClickListener(null);
        }
    }

    /**
     * 刷新结束，收起header
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // The flag is cleared first so the header shows the arrow and normal hint while it
            // animates closed.
            setHeaderState(false);
            animateHeaderTo(0);
        }
    }

    /**
     * 加载更多结束
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            // Hides the progress bar and shows the normal hint again.
            setFooterState(false, false);
        }
    }

    /**
     * header中显示的上次刷新时间
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stored: the list itself stays the real scroll listener and forwards to this one.
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                // Positive when the finger moves down since the last event.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int visible = headerHeight();
                // The header takes the move only while its row is the first visible one and it is
                // already open or the finger moves down, so an upward move shrinks the header
                // before the list scrolls.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && (visible > 0 || deltaY > 0)) {
                    // 下拉：header随手指露出
                    setHeaderHeight((int) (visible + deltaY / OFFSET_RADIO));
                    // Example: 40 px visible and an 18 px move down give 40 + 18 / 1.8 = 50 px.
                    // During a refresh the loading state is left as it is.
                    if (!mPullRefreshing) {
                        setHeaderState(headerHeight() > mHeaderHeight);
                    }
                    // Keeps the list pinned to the top while the header grows.
                    setSelection(0);
                    // Consuming the move keeps ListView from scrolling by the same distance.
                    return true;
                }
                int pull = footerPull();
                // The footer is pulled only at the end of the list and never while a load is
                // running.
                if (mEnablePullLoad && !mPullLoading && isAtEnd() && (pull > 0 || deltaY < 0)) {
                    // 上拉：footer下方留出空白
                    setFooterPull((int) (pull - deltaY / OFFSET_RADIO));
                    // Example at density 1: pull 0 and a 90 px move up give 50 px, which is not
                    // above the 50 px threshold, so the normal hint stays.
                    setFooterState(footerPull() > mPullLoadDelta, false);
                    return true;
                }
                break;
            default:
                // Every action except DOWN and MOVE, including UP and CANCEL, ends the gesture.
                mLastY = -1;
                if (headerHeight() > 0) {
                    // A release above the full height starts a refresh once; the flag is set
                    // before setHeaderState so the header shows loading.
                    if (mEnablePullRefresh && !mPullRefreshing && headerHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        setHeaderState(false);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    // A running refresh settles at full height; otherwise the header collapses to
                    // 0.
                    animateHeaderTo(mPullRefreshing ? mHeaderHeight : 0);
                } else if (footerPull() > 0) {
                    // Read before the reset below, which would erase the pull.
                    boolean load = footerPull() > mPullLoadDelta;
                    setFooterPull(0);
                    if (load) {
                        startLoadMore();
                    } else {
                        setFooterState(false, false);
                    }
                }
                break;
        }
        // Moves handled by the header or footer returned above; every other event still reaches
        // ListView for scrolling and clicks.
        return super.onTouchEvent(ev);
    }

    private boolean isAtEnd() {
        // Example: 12 rows in total and a last visible position of 11 counts as the end; without
        // an adapter it is never the end.
        return getAdapter() != null && getLastVisiblePosition() >= mTotalItemCount - 1;
    }

    private void startLoadMore() {
        // Blocks a second trigger from a tap or pull while a load is running or load more is
        // disabled.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        setFooterState(false, true);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private int headerHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // Negative heights are clamped to 0; setLayoutParams makes the list lay out again.
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    private void animateHeaderTo(int height) {
        // Animates from the current height, writing the height again on every frame.
        ValueAnimator animator = ValueAnimator.ofInt(headerHeight(), height);
        animator.setDuration(RESET_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * ready: 松开即可刷新；刷新中显示进度
     */
    private void setHeaderState(boolean ready) {
        // While refreshing, ready is ignored and the loading state is shown.
        if (mPullRefreshing) {
            mHeaderArrow.setVisibility(View.INVISIBLE);
            mHeaderProgress.setVisibility(View.VISIBLE);
            mHeaderHint.setText(R.string.xlistview_header_hint_loading);
        } else {
            mHeaderArrow.setVisibility(View.VISIBLE);
            // The arrow is turned half a turn when a release would start a refresh.
            mHeaderArrow.setRotation(ready ? 180 : 0);
            mHeaderProgress.setVisibility(View.INVISIBLE);
            mHeaderHint.setText(ready ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
        }
    }

    private int footerPull() {
        // The cast requires the footer content's parent in the footer layout to be a LinearLayout.
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterPull(int pull) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        lp.bottomMargin = Math.max(0, pull);
        mFooterContent.setLayoutParams(lp);
    }

    private void setFooterState(boolean ready, boolean loading) {
        // Loading shows the progress bar in place of the hint.
        mFooterProgress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        mFooterHint.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        mFooterHint.setText(ready ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
    }

    /**
     * 刷新、加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
