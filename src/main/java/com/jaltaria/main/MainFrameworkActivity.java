/*
 * Hosts the app's four bottom-tab pages in a ViewPager and keeps the tab icons, the pager position
 * and a payment check in step. initView builds the page list, reusing fragments the fragment
 * manager restored. It wires the pager so each page change repaints the icons through setTab and
 * runs checkJF, and tab clicks go through setSelect, which repaints the icons and moves the pager.
 * checkJF reads the cached Account: a missing user closes the screen, and an unpaid one is shown
 * dialogs that steer toward page 3. Results for request codes 4 and 2 are forwarded to fragments
 * by hand.
 */
package com.jaltaria.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ej.tool.Cache;
import com.jaltaria.ExitActivity;
import com.jaltaria.R;
import com.jaltaria.model.Account;
import com.jaltaria.more.OrderCustomDialog;
import com.jaltaria.util.BasicUtilClass;

import java.util.ArrayList;
import java.util.List;

public class MainFrameworkActivity extends FragmentActivity implements
		View.OnClickListener {
	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;
	// 用于放置fragment
	private List<Fragment> mFragments = new ArrayList<Fragment>();

	private LinearLayout mTabBtnKindergarten;// 托管
	private LinearLayout mTabBtnFind;// 发现
	private LinearLayout mTabBtnLebaoshi;// 乐保视
	private LinearLayout mTabBtnMore;// 更多
	private String TAG = "MainFrameworkActivity";
	/**
	 * Page indices used by onClick, setTab, checkJF and the dialogs: 0 Kindergarten, 1 Lebaoshi, 2
	 * Find, 3 More.
	 */
	KindergartenFragment tabKindergarten;// 托管
	FindFragment tabFind;// 发现
	LebaoshiFragment tabLebaoshi;// 乐保视
	MoreFragment tabMore;// 更多
	/**
	 * Held final so the anonymous dialog listeners can start activities and finish this screen.
	 */
	final Activity mActivity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainframework_activity);
		// setContentView must come first because initView looks views up in that layout, and
		// initEvents needs the containers initView found.
		initView();
		initEvents();
	}

	@SuppressWarnings("deprecation")
	/**
	 * 初始化界面
	 */
	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		mTabBtnKindergarten = (LinearLayout) findViewById(R.id.id_tab_bottom_kindergarten);
		mTabBtnFind = (LinearLayout) findViewById(R.id.id_tab_bottom_find);
		mTabBtnLebaoshi = (LinearLayout) findViewById(R.id.id_tab_bottom_lebaoshi);
		mTabBtnMore = (LinearLayout) findViewById(R.id.id_tab_bottom_more);
		// After recreation the fragment manager has already re-added the pager's fragments under
		// FragmentPagerAdapter's "android:switcher:<pager id>:<position>" tags, and the adapter
		// reuses those instead of calling getItem. Looking them up keeps tabMore and tabLebaoshi
		// pointing at the instances actually shown, so forwarded activity results reach live
		// fragments.
		Fragment restored = findPagerFragment(0);
		tabKindergarten = restored != null ? (KindergartenFragment) restored : new KindergartenFragment();
		restored = findPagerFragment(1);
		tabLebaoshi = restored != null ? (LebaoshiFragment) restored : new LebaoshiFragment();
		restored = findPagerFragment(2);
		tabFind = restored != null ? (FindFragment) restored : new FindFragment();
		restored = findPagerFragment(3);
		tabMore = restored != null ? (MoreFragment) restored : new MoreFragment();
		// Insertion order defines the page index, so Lebaoshi is page 1 and Find page 2 even
		// though the fields are declared in another order.
		mFragments.add(tabKindergarten);
		mFragments.add(tabLebaoshi);
		mFragments.add(tabFind);
		mFragments.add(tabMore);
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
		// A limit equal to the page count (4) keeps every page's fragment alive while the user
		// moves to other pages.
		mViewPager.setOffscreenPageLimit(mFragments.size());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {

				// Every selection, by swipe or by setCurrentItem, repaints the icons and re-runs
				// the payment check, so an unpaid user sees a dialog each time page 0, 1 or 3 is
				// reached.
				int currentItem = mViewPager.getCurrentItem();
				setTab(currentItem);
				checkJF(currentItem);
			}

		});
		// Selecting the page that is already current does not report a page change, so the page 0
		// check is run directly here.
		setSelect(0);
		checkJF(0);
	}

	/**
	 * Returns the fragment restored under the adapter's tag for this position, or null on a first
	 * start when none has been added.
	 */
	private Fragment findPagerFragment(int position) {
		return getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.id_viewpager + ":" + position);
	}

	private void initEvents() {
		mTabBtnKindergarten.setOnClickListener(this);
		mTabBtnFind.setOnClickListener(this);
		mTabBtnLebaoshi.setOnClickListener(this);
		mTabBtnMore.setOnClickListener(this);
	}

	/**
	 * 将所有的图片切换成暗色
	 */
	protected void resetTabBtn() {
		((ImageButton) mTabBtnKindergarten
				.findViewById(R.id.btn_tab_bottom_kindergarten))
				.setImageResource(R.drawable.tab_kindergarten_normal);
		((ImageButton) mTabBtnLebaoshi
				.findViewById(R.id.btn_tab_bottom_lebaoshi))
				.setImageResource(R.drawable.tab_lebaoshi_normal);
		((ImageButton) mTabBtnFind.findViewById(R.id.btn_tab_bottom_find))
				.setImageResource(R.drawable.tab_find_normal);
		((ImageButton) mTabBtnMore.findViewById(R.id.btn_tab_bottom_more))
				.setImageResource(R.drawable.tab_more_normal);
	}

	@Override
	public void onClick(View v) {
		// Maps each bottom-bar container to its page index; the Lebaoshi container goes to 1 and
		// Find to 2, matching mFragments.
		switch (v.getId()) {
		case R.id.id_tab_bottom_kindergarten:
			setSelect(0);
			break;
		case R.id.id_tab_bottom_lebaoshi:
			setSelect(1);
			break;
		case R.id.id_tab_bottom_find:
			setSelect(2);
			break;
		case R.id.id_tab_bottom_more:
			setSelect(3);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置ViewPager
	 * 
	 * @param index
	 */
	private void setSelect(int index) {
		// setCurrentItem to a different page also fires onPageSelected, which calls setTab again
		// and checkJF, so a tab click triggers the payment check too.
		setTab(index);
		mViewPager.setCurrentItem(index);
	}

	/**
	 * 设置tab上的按钮对应的图片
	 * 
	 * @param position
	 */
	private void setTab(int position) {
		// All icons are reset to normal first, so only the selected one ends up pressed; an index
		// outside 0 to 3 leaves all four normal.
		resetTabBtn();
		switch (position) {
		case 0:
			((ImageButton) mTabBtnKindergarten
					.findViewById(R.id.btn_tab_bottom_kindergarten))
					.setImageResource(R.drawable.tab_kindergarten_pressed);
			break;
		case 1:
			((ImageButton) mTabBtnLebaoshi.findViewById(R.id.btn_tab_bottom_lebaoshi))
					.setImageResource(R.drawable.tab_lebaoshi_pressed);
			break;
		case 2:
			((ImageButton) mTabBtnFind.findViewById(R.id.btn_tab_bottom_find))
					.setImageResource(R.drawable.tab_find_pressed);
			break;
		case 3:
			((ImageButton) mTabBtnMore.findViewById(R.id.btn_tab_bottom_more))
					.setImageResource(R.drawable.tab_more_pressed);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 检查是否缴费
	 * 
	 * @param position
	 */
	private void checkJF(int position) {
		// Without a cached Account the screen cannot work, so it shows a toast and closes.
		Cache c = Cache.getInstance();
		Account user = c.getUser();
		if (user == null) {
			BasicUtilClass.toast(mActivity, "账户信息有误！");
			mActivity.finish();
			return;
		}
		// Only an isPay value of "0" leads to a dialog, and page 2 never does. Example: an unpaid
		// user swipes to page 1, showJFBox appears, confirming moves to page 3, whose
		// onPageSelected calls checkJF(3) and opens showJFBox2.
		if ("0".equals(user.getIsPay())) {
			if (position == 0 || position == 1) {
				showJFBox();
			} else if (position == 3) {
				showJFBox2();
			}
		}

	}

	/**
	 * 款项展示框 按钮将会跳转道更多界面
	 */
	public void showJFBox() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("您还未开通幼教云乐宝视业务，请到更多模块开通。");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Moving to page 3 selects a new page, so onPageSelected runs checkJF(3)
						// and the subscription dialog follows.
						setTab(3);
						mViewPager.setCurrentItem(3);
					}
				});
		builder.create().show();
	}

	/**
	 * 款项展示框
	 */
	public void showJFBox2() {
		OrderCustomDialog.Builder builder = new OrderCustomDialog.Builder(
				mActivity);
		builder.setMessage("点击【确定】开通幼教云乐宝视业务，15元/月（由中国移动代收费），开通后每月赠送200M省内2G/3G/4G流量。");

		builder.setTitle("提示");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The order request is a text message sent from the device through the
						// default SmsManager; no sent or delivery intents are passed, so the
						// follow-up dialog is shown without waiting for any outcome.
						android.telephony.SmsManager.getDefault()
								.sendTextMessage("10658207", null, "lbs", null,
										null);

						OrderCustomDialog.Builder builder = new OrderCustomDialog.Builder(
								mActivity);
						builder.setMessage("已经帮您发起订购申请，收到10086开头短信后回复‘是’，即可完成订购，双卡用户请用移动号码编辑短信‘1’到10658207");
						builder.setTitle("提示");
						builder.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.create().show();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// MoreFragment starts its profile screen through the activity's startActivityForResult
		// with code 4, so that result arrives here with the plain code instead of reaching the
		// fragment; codes 4 and 2 are passed to the matching fragments before the default
		// handling.
		if (4 == requestCode) {
			tabMore.onActivityResult(requestCode, resultCode, data);
		}
		if (2 == requestCode) {
			tabLebaoshi.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// super is never called, so Back alone does not close the screen; confirming opens
		// ExitActivity with a custom transition and then finishes this activity, while cancel only
		// closes the dialog.
		AlertDialog.Builder buider = new AlertDialog.Builder(mActivity);
		buider.setTitle("确认退出？");
		buider.setMessage("您确认退出乐宝视客户端吗？");
		buider.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent().setClass(mActivity,
								ExitActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.loading_enter,
								R.anim.loading_exit);
						mActivity.finish();
					}
				});
		buider.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		Dialog dialog = buider.create();
		dialog.show();
	}
}
