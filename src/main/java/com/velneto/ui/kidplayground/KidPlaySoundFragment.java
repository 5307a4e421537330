/*
 * Fragment version of the tag pager: it builds one KidPlaySoundSubFragment tab per tag from the
 * Ximalaya SDK's getTags and hosts the pages in its child fragment manager. onActivityCreated
 * creates a HomeKidPlayPresenter with this fragment as its listener, then init styles the tabs,
 * sets up the SDK, attaches an empty adapter, loads the tags and asks the presenter for a URL.
 * title and fragments are filled side by side and read by position in the adapter. Both
 * onLoadComplete callbacks are empty, so the presenter's results are not used here.
 */
package com.velneto.ui.kidplayground;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.lib.utils.Utils;
import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeKidPlayPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KidPlaySoundFragment extends Fragment implements ILoadPVListener {
	@InjectView(R.id.id_tabs)
	PagerSlidingTabStrip mTabs;
	@InjectView(R.id.id_pager)
	ViewPager mPager;
	private FragmentActivity mActivity;
	private View mView;
	private CommonRequest mXimalaya;
	/**
	 * Parallel to title: index i holds the page for tag i.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();
	private List<String> title = new ArrayList<>();
	private MyPagerAdapter mAdapter;
	private HomeKidPlayPresenter mPresenter;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.kid_play_video_fragment_layout, null, false);
		ButterKnife.inject(this, mView);
		return mView;
	}
	
	@Override
	public void onAttach(Activity activity) {
		mActivity = (FragmentActivity) activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The presenter has to exist before init, because init calls getXmalayaUrl on it.
		mPresenter=new HomeKidPlayPresenter(this);
		init();
	}
	
	private void init() {
		mTabs.setUnderlineColor(Color.parseColor("#f0f0f0"));
		mTabs.setIndicatorColorResource(R.color.theme_bg_color);
		mTabs.setTextColor(Color.parseColor("#878787"));
		mTabs.setTextSize(Utils.dip2px(mActivity, 15));
		//初始化喜马拉雅SDK
		initXMLY();
		// Uses the child fragment manager because the pages are nested inside this fragment.
		mAdapter = new MyPagerAdapter(getChildFragmentManager());
		mPager.setAdapter(mAdapter);
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		mPager.setPageMargin(pageMargin);
		loadData();
		mPresenter.getXmalayaUrl(mActivity);
	}
	
	private void initXMLY() {
		// If either call throws, the stack trace is printed and mXimalaya stays null, and loadData
		// dereferences it next.
		try {
			CommonRequest.getInstanse().init(mActivity, "YOUR_XIMALAYA_APP_SECRET");
			mXimalaya = CommonRequest.getInstanse();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void loadData() {
		Map<String, String> param = new HashMap<>();
		param.put("category_id", "6");
		param.put("type", "0");
		mXimalaya.getTags(param, new IDataCallBack<TagList>() {
			@Override
			public void onSuccess(TagList tagList) {
				List<Tag> tagList1 = tagList.getTagList();
				// Clears both lists first, so a second successful load replaces the tabs instead
				// of adding more.
				title.clear();
				fragments.clear();
				for (int i = 0; i < tagList1.size(); i++) {
					Tag tag = tagList1.get(i);
					title.add(tag.getTagName());
					KidPlaySoundSubFragment radioListFragment1 = new KidPlaySoundSubFragment();
					Bundle b1 = new Bundle();
					b1.putString("type", tag.getTagName());
					radioListFragment1.setArguments(b1);
					fragments.add(radioListFragment1);
				}
				// Binds the strip only after both lists hold every tag, then refreshes the
				// adapter's count.
				mTabs.setViewPager(mPager);
				mAdapter.notifyDataSetChanged();
				mPager.setCurrentItem(0);
			}
			
			@Override
			public void onError(int i, String s) {
				// Only a toast is shown; any tabs already present stay as they were.
				Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected views, since this fragment's view has been destroyed.
		ButterKnife.reset(this);
	}
	
	@Override
	public void onLoadComplete(Object object) {

	}

	@Override
	public void onLoadComplete(Object object, Class itemClass) {

	}

	/**
	 * Counts pages by title.size() and returns the pre-built fragment at each position;
	 * FragmentPagerAdapter calls getItem only for a position it has not created yet.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return title.get(position);
		}
		
		@Override
		public int getCount() {
			return title.size();
		}
		
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}
}
