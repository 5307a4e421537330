/*
 * Presents two fragments in a ViewPager, switched either by swiping or with two buttons that act
 * as a two-part toggle. The "f" extra picks the starting page: "bjq" selects 0 and "xyq" selects
 * 1. Both button clicks and swipes end in setButton, which keeps the highlighted button matched to
 * the visible page.
 */
package com.jaltaria.kindergarten;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.jaltaria.R;
import com.jaltaria.util.BasicUtilClass;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends FragmentActivity implements
		View.OnClickListener {
	private Button btn_bjq,btn_xyq;
	
	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private GroupBjqFragment groupBjqFragment;
	private GroupXyqFragment groupXyqFragment;
	/**
	 * Stays empty when the extra is absent. In that case neither branch in initView selects a
	 * page, so the pager opens on page 0 with the buttons in their layout styling.
	 */
	String tab ="";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated here so that initView can find the pager and buttons.
		setContentView(R.layout.kindergarten_group_activity);
			 Bundle bundle = getIntent().getExtras();
			 if(bundle != null && bundle.containsKey("f")){
				 tab = bundle.getString("f");
			 }else{
				 BasicUtilClass.toast(this, "获取数据有误！");
			 }
		
		initView();
		initEvents();
		super.onCreate(savedInstanceState);
	}

	private void initView() {		
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		btn_bjq=(Button)findViewById(R.id.btn_bjq);
		btn_xyq=(Button)findViewById(R.id.btn_xyq);
		groupBjqFragment = new GroupBjqFragment();
		groupXyqFragment = new GroupXyqFragment();

		mFragments.add(groupBjqFragment);
		mFragments.add(groupXyqFragment);
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}
		};
		mViewPager.setAdapter(mAdapter);
		// With a limit equal to the fragment count (2), both fragments stay alive while switching
		// tabs.
		mViewPager.setOffscreenPageLimit(mFragments.size());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				int currentItem = mViewPager.getCurrentItem();
				setButton(currentItem);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		if("bjq".equals(tab)){
			setSelect(0);
		}
		if("xyq".equals(tab)){
			setSelect(1);
		}
		
	}
	private void initEvents() {
		btn_bjq.setOnClickListener(this);
		btn_xyq.setOnClickListener(this);
	}
	public void returnBack(View v){
		onBackPressed();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bjq:
			setSelect(0);
			break;
		case R.id.btn_xyq:
			setSelect(1);	
			break;
		
		default:
			break;
		}
	}
	/**
	 * setCurrentItem fires onPageSelected when the page changes, which calls setButton again with
	 * the same index, so the button state is applied twice but ends the same.
	 */
	private void setSelect(int i) {
		setButton(i);
		mViewPager.setCurrentItem(i);		
	}
	/**
	 * Any index other than 0 or 1 leaves both buttons unchanged.
	 */
	private void setButton(int i) {
		switch (i) {
		case 0:
			btn_bjq.setTextColor(Color.parseColor("#63bbff"));
			btn_bjq.setBackgroundResource(R.drawable.button_bg_2_left_pressd);
			btn_xyq.setTextColor(Color.parseColor("#FFFFFFFF"));
			btn_xyq.setBackgroundResource(R.drawable.button_bg_2_right_normal);
			break;
		case 1:
			btn_bjq.setTextColor(Color.parseColor("#FFFFFFFF"));
			btn_bjq.setBackgroundResource(R.drawable.button_bg_2_left_normal);
			btn_xyq.setTextColor(Color.parseColor("#63bbff"));
			btn_xyq.setBackgroundResource(R.drawable.button_bg_2_right_pressd);
			break;
		}
	}
	
}
