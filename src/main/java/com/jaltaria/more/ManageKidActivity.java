/*
 * Shows two tabs of kid lists, created and followed, in a ViewPager, with two buttons acting as a
 * tab bar. Both button clicks and swipes go through setButton, so the highlighted button follows
 * the visible page. The fragments are built once in initView and served by index from mFragments.
 */
package com.jaltaria.more;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.jaltaria.R;
import com.jaltaria.kid.AddKidSelectionActivity;
import com.jaltaria.kid.ManageKidAttentionFragment;
import com.jaltaria.kid.ManageKidCreateFragment;

import java.util.ArrayList;
import java.util.List;

public class ManageKidActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * List order is tab order: 0 is the create fragment and 1 the attention fragment, matching the
	 * indexes setSelect and setButton use.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;

	private Button btn_create;
	private Button btn_attention;

	ManageKidCreateFragment manageKidCreateFragment;
	ManageKidAttentionFragment manageKidAttentionFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_managekid_activity);
		initView();
		initEvents();
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		btn_create = (Button) findViewById(R.id.btn_create);
		btn_attention = (Button) findViewById(R.id.btn_attention);

		manageKidCreateFragment = new ManageKidCreateFragment();
		manageKidAttentionFragment = new ManageKidAttentionFragment();

		mFragments.add(manageKidCreateFragment);
		mFragments.add(manageKidAttentionFragment);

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
		// With the limit equal to the page count, both fragments stay attached while switching, so
		// neither is rebuilt on a swipe.
		mViewPager.setOffscreenPageLimit(mFragments.size());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Restyles the button pair for the new page, which covers swipes that never reach
				// onClick.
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
	}

	private void initEvents() {
		btn_create.setOnClickListener(this);
		btn_attention.setOnClickListener(this);
	}

	public void returnBack(View view) {
		onBackPressed();
	}

	/**
	 * Opens AddKidSelectionActivity; like returnBack, its public View signature suits an XML
	 * onClick attribute.
	 */
	public void addChild(View view) {
		Intent intent = new Intent(this, AddKidSelectionActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_create:
			setSelect(0);
			break;
		case R.id.btn_attention:
			setSelect(1);
			break;
		}
	}

	/**
	 * Restyles the buttons first, then moves the pager; when the page actually changes, that move
	 * also fires onPageSelected, which applies the same style again.
	 */
	private void setSelect(int i) {
		setButton(i);
		mViewPager.setCurrentItem(i);
	}

	/**
	 * Index 0 gives the create button blue text and the pressed left drawable, and the attention
	 * button white text and the normal right drawable; 1 mirrors this; any other index changes
	 * nothing. It is not called in onCreate, so the first look comes from the layout.
	 */
	private void setButton(int i) {
		switch (i) {
		case 0:
			btn_create.setTextColor(Color.parseColor("#63bbff"));
			btn_create.setBackgroundResource(R.drawable.button_bg_2_left_pressd);
			btn_attention.setTextColor(Color.parseColor("#FFFFFFFF"));
			btn_attention
					.setBackgroundResource(R.drawable.button_bg_2_right_normal);
			break;
		case 1:
			btn_create.setTextColor(Color.parseColor("#FFFFFFFF"));
			btn_create
					.setBackgroundResource(R.drawable.button_bg_2_left_normal);
			btn_attention.setTextColor(Color.parseColor("#63bbff"));
			btn_attention
					.setBackgroundResource(R.drawable.button_bg_2_right_pressd);
			break;
		}
	}
}
