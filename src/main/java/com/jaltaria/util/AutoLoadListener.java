/*
 * Scroll listener that calls its callback with a null url once the list stops scrolling with its
 * last item visible. An empty list never triggers it.
 */
package com.jaltaria.util;

import android.widget.AbsListView;

/**
 * 列表滚到底时回调，用来加载下一页
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {
	private final AutoLoadCallBack callBack;

	public AutoLoadListener(AutoLoadCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			callBack.execute(null);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public interface AutoLoadCallBack {
		void execute(String url);
	}
}
