/*
 * ListView that detects pull-to-refresh and load-more by itself. onTouchEvent fires onRefresh when
 * a drag that began with the first item visible ends more than 120 pixels lower.
 * onScrollStateChanged fires onLoadMore when scrolling stops at the last item. The refreshing and
 * loading flags block repeat calls until onRefreshComplete or onLoadMoreComplete clears them.
 */
package com.jaltaria.view.listvew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的列表：在顶部往下拉时刷新，滚到底部时加载下一页（全部加载完后不再加载）
 */
public class MyPullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
	private static final int PULL_DISTANCE = 120;
	private OnRefreshListener onRefreshListener;
	private OnLoadMoreListener onLoadMoreListener;
	private volatile boolean loadAll;
	private boolean refreshing, loading;
	private float downY = -1;

	public MyPullToRefreshListView(Context context) {
		this(context, null);
	}

	public MyPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		onLoadMoreListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	public void onLoadMoreComplete() {
		loading = false;
	}

	/** 可在加载数据的线程里调用 */
	public void setLoadAll(boolean loadAll) {
		this.loadAll = loadAll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// -1 marks a touch that began away from the top, so releasing it never counts as a
			// pull.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// For example, a touch down at y=50 and released at y=200 moves 150 pixels, which is
			// more than 120, so it refreshes.
			if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && onRefreshListener != null && !refreshing) {
				refreshing = true;
				onRefreshListener.onRefresh();
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && onLoadMoreListener != null && !loading && getCount() > 0
				&& getLastVisiblePosition() == getCount() - 1) {
			// With loadAll true the flag is left false, so later stops at the bottom call
			// onLoadMore again without waiting for onLoadMoreComplete.
			loading = !loadAll;
			onLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}
}
