/*
 * Lists an album's tracks, fetching them page by page with the Ximalaya SDK's getTracks and
 * appending each page when scrolling stops near the bottom of the list. Tapping the sort view
 * flips between ascending and descending order and restarts from page one. Page is the page to
 * request and mPageId counts non-empty pages received; mTrackHotList supplies the total page
 * count. mLoading blocks overlapping loads, and mRequestGen lets callbacks from requests made
 * before the latest sort change be ignored.
 */
package com.velneto.ui.kidplayground;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KidPlayAlbumListFragment extends Fragment implements XListView.IXListViewListener {
	@InjectView(R.id.id_old_play_tv)
	TextView mOldPlayTv;
	@InjectView(R.id.id_select_list_tv)
	TextView mSelectListTv;
	@InjectView(R.id.id_sort_tv)
	TextView mSortTv;
	@InjectView(R.id.id_sort_view)
	View mSortView;
	@InjectView(R.id.id_listview)
	XListView mListview;
	private String albumId;
	/**
	 * Starts at 1 and goes up once per non-empty page. With 3 total pages, loading is still
	 * allowed at values 1 to 3 and stops at 4.
	 */
	private int mPageId = 1;
	/**
	 * The first non-empty response; later pages' tracks are added to its list. Null means nothing
	 * has arrived yet, which leaves paging unbounded.
	 */
	private TrackList mTrackHotList = null;
	private FragmentActivity mActivity;
	private View mView;
	/**
	 * The page number sent with the next request. It is raised before a load-more and lowered
	 * again if that request fails.
	 */
	private int Page = 1;
	private List<Track> mDataList=new ArrayList<>();
	private KidPlayAlbumListAdapter mAdapter;
	/**
	 * Either "asc" or "desc", sent as the sort parameter.
	 */
	private String sort="asc";
	private boolean mLoading;
	/**
	 * Raised on every sort change. Each request captures this value, and its callback returns
	 * early if the value has moved on since.
	 */
	private int mRequestGen;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mView= inflater.inflate(R.layout.kid_play_album_list_layout,null,false);
		ButterKnife.inject(this,mView);
		return mView;
	}

	@Override
	public void onAttach(Activity activity) {
		this.mActivity= (FragmentActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}
	
	private void init(){
		// Needs arguments that contain "album_id"; if getArguments() is null this throws.
		albumId=getArguments().getString("album_id");
		mAdapter=new KidPlayAlbumListAdapter(mActivity,mDataList);
		mListview.setAdapter(mAdapter);
		// The list's own pull-to-refresh and load-more are turned off; the scroll listener below
		// drives paging instead, which is why onRefresh and onLoadMore are empty.
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

					// The threshold sits five rows above the end. With 20 rows it is 15, so a load
					// starts once position 16 or later is visible. With five or fewer rows it
					// becomes count - 1, which the last visible position cannot exceed.
					int count = view.getCount();
					int ballic = 1;
					if (count - 5 > 0) {
						ballic = count - 5;
					} else {
						ballic = count - 1;
					}
					if (view.getLastVisiblePosition() > ballic) {
						// Loads only when no request is pending and either no page has arrived yet
						// or mPageId is still within the total page count.
						if (!mLoading && (mTrackHotList == null || mPageId <= mTrackHotList.getTotalPage())) {//加载更多
							Page++;
							loadData();
						}

					}

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		loadData();
	}
	
	private void loadData() {
		Map<String, String> param = new HashMap<>();
		param.put("album_id", albumId);
		param.put("sort", sort);
		param.put("page", Page + "");
		mLoading = true;
		// Captures the generation now so a sort change made while this request is in flight makes
		// its callback a no-op.
		final int gen = mRequestGen;
		CommonRequest.getTracks(param, new IDataCallBack<TrackList>() {
			@Override
			public void onSuccess(TrackList object) {
				Log.e("msg", "onSuccess " + (object != null));
				if (gen != mRequestGen) return;
				mLoading = false;
				// A null or empty page leaves the list and mPageId unchanged, but Page stays
				// advanced.
				if (object != null && object.getTracks() != null && object.getTracks().size() != 0) {
					mPageId ++;
					if (mTrackHotList == null) {
						mTrackHotList = object;
					} else {
						mTrackHotList.getTracks().addAll(object.getTracks());
					}
					mDataList.addAll(object.getTracks());
					// Hands the whole accumulated list to the adapter, not just the new page.
					mAdapter.refershData(mDataList);
				}

			}

			@Override
			public void onError(int i, String s) {
				Log.e("msg", "onError " + i + ", " + s);
				if (gen != mRequestGen) return;
				mLoading = false;
				// Rolls Page back so the next scroll asks for the same page again.
				Page--;
				Toast.makeText(mActivity, "没数据", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	private void stopPull() {
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}
	/**
	 * The select-list case does nothing; only the sort case changes state.
	 */
	@OnClick({R.id.id_select_list_tv,R.id.id_sort_tv})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.id_select_list_tv:
				break;
			case R.id.id_sort_tv:
				// The sort view's selected state doubles as the current order: selected means
				// "desc".
				if(mSortView.isSelected()){
					mSortView.setSelected(false);
					sort="asc";
				}else{
					sort="desc";
					mSortView.setSelected(true);
				}
				// Resets paging state before the reload. Raising mRequestGen makes any older
				// request's callback drop its results.
				mTrackHotList = null;
				mDataList.clear();
				Page = 1;
				mPageId = 1;
				mRequestGen++;
				loadData();
				break;
		}
	}
}
