/*
 * Activity that shows a tab strip over a pager with one KidPlaySoundSubFragment per tag returned
 * by the Ximalaya SDK's getTags for a fixed category and type. onCreate injects the views, then
 * init styles the tabs and sets up the SDK singleton; an empty adapter is attached to the pager
 * and then loadData runs. On success, title and fragments are filled side by side, one entry per
 * tag, and the tab strip is bound to the pager. The adapter reads both lists by position, so they
 * must stay the same length and in the same order.
 */
package com.velneto.ui.kidplayground;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KidPlaySoundActivity extends FragmentActivity {
	@InjectView(R.id.id_title)
	TextView mTitle;
	@InjectView(R.id.id_rightImage)
	ImageView mRightImage;
	@InjectView(R.id.tabs)
	PagerSlidingTabStrip mTabs;
	@InjectView(R.id.pager)
	ViewPager mPager;
	private MyPagerAdapter adapter;
	private CommonRequest mXimalaya;
	private Context mContext;
	private ArrayList<Fragment> fragments;
	private List<String> title;

	/**
	 * Sets up the context and both lists before onCreate, so the adapter can read empty lists
	 * before any tags arrive.
	 */
	public KidPlaySoundActivity() {
		mContext = this;
		fragments = new ArrayList<>();
		title = new ArrayList<>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kid_play_sound_layout);
		ButterKnife.inject(this);
		init();
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(adapter);
		// Converts 4dp to pixels using the screen density; at density 2.0 this gives a margin of 8
		// pixels.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		mPager.setPageMargin(pageMargin);
		loadData();
	}

	private void loadData() {
		Map<String, String> param = new HashMap<>();
		param.put("category_id", "6");
		param.put("type", "0");
		// mXimalaya is set in init, which onCreate runs before this method.
		mXimalaya.getTags(param, new IDataCallBack<TagList>() {
			@Override
			public void onSuccess(TagList tagList) {
				// Reads the tag list directly from the result, with no null check.
				List<Tag> tagList1 = tagList.getTagList();
				// The lists are appended to and never cleared; this method runs once, from
				// onCreate.
				for(int i =0;i<tagList1.size();i++){
					Tag tag = tagList1.get(i);
					title.add(tag.getTagName());
					KidPlaySoundSubFragment radioListFragment1 = new KidPlaySoundSubFragment();
					Bundle b1 = new Bundle();
					// Each sub-fragment gets its tag's name under "type".
					b1.putString("type", tag.getTagName());
					radioListFragment1.setArguments(b1);
					fragments.add(radioListFragment1);
				}
				// The strip is bound only once the lists hold every tag, then the adapter is told
				// that its count has changed.
				mTabs.setViewPager(mPager);
				adapter.notifyDataSetChanged();
				mPager.setCurrentItem(0);
			}

			@Override
			public void onError(int i, String s) {
				Toast.makeText(mContext, "没数据", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void init(){
		mTitle.setText("声音");
		mTabs.setUnderlineColorResource(R.color.textcolor_a0a0a0);
		mTabs.setIndicatorColorResource(R.color.theme_color);
		mTabs.setTextColorResource(R.color.black_deep);
		mTabs.setTextSize(Utils.dip2px(mContext, 13));
		//初始化喜马拉雅SDK
		initXMLY();
		mXimalaya = CommonRequest.getInstanse();
	}

	private void initXMLY() {
		// Initializes the shared SDK instance with this activity; it must run before getInstanse()
		// is stored for requests.
		CommonRequest.getInstanse().init(this, "YOUR_XIMALAYA_APP_SECRET");
	}

	@OnClick({R.id.id_leftLay, R.id.id_rightLay})
	public void onClick(View view) {
		// Only the left layout does anything: it closes the activity. Clicks on the right layout
		// are ignored.
		if (view.getId() == R.id.id_leftLay) {
			finish();
		}
	}

	/**
	 * Serves pages straight from the title and fragments lists. FragmentPagerAdapter keeps each
	 * fragment it creates in the fragment manager, so getItem runs only the first time a position
	 * is shown.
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
