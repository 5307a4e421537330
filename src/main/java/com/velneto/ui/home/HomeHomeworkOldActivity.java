/*
 * Shows a paged, pull-to-refresh list of homework in two tabs, unread (type 0, with a count badge)
 * and evaluated (type 1), and lets the user edit, delete or comment on entries. Requests go
 * through HomeCoursePresenter, and every result comes back to onLoadComplete, which tells results
 * apart by their class: list pages, plain success, add-homework results or errors. Paging state
 * lives in curPage and mDataList; onRefresh resets both and onLoadMore advances the page. oldper
 * records the last delete or comment action so that a plain success result is read correctly. The
 * adapter reports row actions back through onOper, comment and delComment.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeAddHomeworkModel;
import com.velneto.model.home.HomeWorkListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeCoursePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeHomeworkOldActivity extends AppCompatActivity
		implements XListView.IXListViewListener,
		ILoadPVListener, HomeHomeworkAdapter.OperCallBack {

	@InjectView(R.id.id_title)
	TextView mTitle;
	@InjectView(R.id.id_rightLay)
	LinearLayout mRightLay;
	@InjectView(R.id.id_no_read_text)
	TextView mNoReadText;
	@InjectView(R.id.id_read_text)
	TextView mReadText;
	@InjectView(R.id.id_no_read_num)
	TextView mNoReadNum;
	@InjectView(R.id.id_no_read_view)
	View mNoReadView;
	@InjectView(R.id.id_read_view)
	View mReadView;
	@InjectView(R.id.id_comment_et)
	EditText mComment_et;

	@InjectView(R.id.id_emoji_view)
	ImageView idEmojiView;
	@InjectView(R.id.id_addcomment_tv)
	TextView mAddcomment_tv;
	@InjectView(R.id.emojiconMenuContainer)
	FrameLayout emojiconMenuContainer;
	@InjectView(R.id.id_comment_lin)
	LinearLayout idCommentLin;
	@InjectView(R.id.id_xListView)
	XListView mXListView;


	private Context mContext;
	private UserInfoModel user;
	private MaterialDialog waitDialog;

	private HomeHomeworkAdapter mAdapter;
	/**
	 * Backing list shared with the adapter; onRefresh clears it, each page response replaces or
	 * extends it, then refreshData redraws the rows.
	 */
	private List<HomeWorkListModel.DataBean> mDataList = new ArrayList<>();
	/**
	 * 1-based page number sent with each list request.
	 */
	private int curPage = 1;
	private HomeCoursePresenter mPresenter;
	/**
	 * Selected tab, sent as the list filter: 0 for unread, 1 for evaluated; only type 0 responses
	 * update the count badge.
	 */
	private int type = 0;
	private int NoHandWorkNum = 0;
	private AudioManager audioManager;
	/**
	 * Text shown as the list's last refresh time; onRefresh moves it between today's date and the
	 * literal 刚刚.
	 */
	String data = "";

	/**
	 * Becomes 108 when a row delete is chosen, 102 when a comment is started and 0 when a comment
	 * is deleted; a plain success result is treated as a homework deletion only while it is 108.
	 */
	private int oldper;

	private int operPosion = -1; //当前操作点击的位置

	private String reply_to_account_name = "";
	private String reply_to_account_id = "";
	private int operPosition = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_homework_activity);
		ButterKnife.inject(this);
		mContext = this;
		// A stored user is required: every request reads its token through user.getData().
		user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
		audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(
				Context.AUDIO_SERVICE);
		mPresenter = new HomeCoursePresenter(this);
		init();
	}

	private void init() {
		// The right-hand area stays hidden until the unread tab is picked.
		mRightLay.setVisibility(View.INVISIBLE);
		mTitle.setText("亲子任务");
		mAdapter = new HomeHomeworkAdapter(this, mDataList, this);
		mXListView.setAdapter(mAdapter);
		// Load-more starts off and is only switched on once a response brings a full page.
		mXListView.setPullLoadEnable(false);
		mXListView.setXListViewListener(this);
		mXListView.setDivider(null);
	}


	private void getDataList() {
		// Page and tab go out as strings; for example, page 2 of the evaluated tab sends "2" and
		// "1".
		mPresenter.getHomeworkList(mContext, user.getData().getToken(), String.valueOf(curPage), type + "");
	}


	private void delHand(String id) {
		// The wait dialog is built once and reused; onLoadComplete dismisses it when any result
		// arrives.
		if (waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
		}
		waitDialog.show();
		mPresenter.delHand(mContext, user.getData().getToken(), id);
	}

	private void deleteComment(String id) {
		// Resetting oldper keeps the success of this comment deletion from being read as a
		// homework deletion.
		oldper = 0;
		mPresenter.delComment(mContext, user.getData().getToken(), id);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 each time the screen comes to the front, including the first start.
		onRefresh();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	@OnClick({R.id.id_leftLay, R.id.id_no_read_lin, R.id.id_read_lin})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_leftLay:
				finish();
				break;
			case R.id.id_no_read_lin: //                    未读的作业
				// Tab switch: recolor the labels, swap the indicator views, set the filter type,
				// then reload from page 1.
				mNoReadText.setTextColor(Color.parseColor("#4e9eff"));
				mReadText.setTextColor(Color.parseColor("#464646"));
				mNoReadNum.setTextColor(Color.parseColor("#4e9eff"));
				mNoReadView.setVisibility(View.VISIBLE);
				mReadView.setVisibility(View.INVISIBLE);
				mRightLay.setVisibility(View.VISIBLE);
				type = 0;
				onRefresh();
				break;
			case R.id.id_read_lin: //                 已评价作业
				mReadText.setTextColor(Color.parseColor("#4e9eff"));
				mNoReadText.setTextColor(Color.parseColor("#464646"));
				mNoReadNum.setTextColor(Color.parseColor("#464646"));
				mReadView.setVisibility(View.VISIBLE);
				mNoReadView.setVisibility(View.INVISIBLE);
				mRightLay.setVisibility(View.INVISIBLE);
				type = 1;
				onRefresh();
				break;

		}
	}

	/**
	 * Stops both the pull-refresh and the load-more spinners; runs on every error and after each
	 * list page.
	 */
	private void onLoad() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request, so the response handler sees curPage above 1
		// and appends instead of replacing.
		curPage++;
		getDataList();
	}

	@Override
	public void onRefresh() {
		curPage = 1;
		// The visible list is emptied at once, before the new first page arrives.
		mDataList.clear();
		mAdapter.refreshData(mDataList);
		getDataList();
		// The first call shows today's date. A later call on the same day shows 刚刚 because data
		// still holds today's date from the previous call. If the day has changed, the earlier
		// date is shown. In every case data is then reset to today for the next call.
		if (data.equals("")) {
			data = TimeUtils.getTodayDate();
		} else {
			if (data.equals(TimeUtils.getTodayDate()))
				data = "刚刚";
		}
		mXListView.setRefreshTime(data);
		data = TimeUtils.getTodayDate();
	}


	@Override
	public void onLoadComplete(Object object) {
		// Any result, success or error, closes the wait dialog first.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		if (object instanceof HttpErrorModel) {
			// Every error stops both spinners and leaves load-more off.
			onLoad();
			HttpErrorModel errorModel = (HttpErrorModel) object;
			// "404" only shows the server message. "40015" zeroes the badge on the unread tab and,
			// on page 1, empties the list. Any other code changes nothing beyond the spinners and
			// load-more.
			if (errorModel.getState().equals("404")) {
				Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
			} else if (errorModel.getState().equals("40015")) {
				if (type == 0) {
					mNoReadNum.setText("0");
				}
				if (curPage == 1) {
					mDataList.clear();
					mAdapter.refreshData(mDataList);
				}
			}
			mXListView.setPullLoadEnable(false);
			return;
		}
		if (object instanceof HttpSuccessModel) {
			// A plain success is acted on only after a homework delete was chosen; the list then
			// reloads from page 1.
			if (oldper == 108) {
				mNoReadNum.setText(NoHandWorkNum + 1 + "");
				Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
				onRefresh();
			}
		} else if (object instanceof HomeWorkListModel) {
			HomeWorkListModel info = (HomeWorkListModel) object;
			if (type == 0) {
				// getCnt must be numeric text, otherwise parseInt throws NumberFormatException.
				NoHandWorkNum = Integer.parseInt(info.getCnt());
				mNoReadNum.setText(info.getCnt());
			}

			// Page 1 replaces the list, and later pages append to it.
			if (curPage == 1) {
				mDataList.clear();
			}
			if (info.getData().size() > 0) {
				mDataList.addAll(info.getData());
			}
			onLoad();
			mAdapter.refreshData(mDataList);
			// A page with fewer than 10 rows is taken as the last one: 7 rows turn load-more off,
			// while 10 rows keep it on for the next page.
			if (info.getData().size() < 10) {
				mXListView.setPullLoadEnable(false);
			} else {
				mXListView.setPullLoadEnable(true);
			}
		} else if (object instanceof HomeAddHomeworkModel) {
			// An add-homework result reloads the list from page 1.
			onRefresh();
		}
	}

	@Override
	public void onLoadComplete(Object object, Class itemClass) {
		// This variant only closes the wait dialog and leaves the list unchanged.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	@Override
	public void onOper(final int posion, int oper) {
		switch (oper) {
			case 107://修改作业
				// The edit screen is opened with request code 1001, which onActivityResult matches
				// so that a successful edit reloads the list.
				operPosion = posion;
				startActivityForResult(new Intent(mContext, HomeHomeworkAddActivity.class)
						.putExtra("user_name", mDataList.get(posion).getTeacher_name())
						.putExtra("user_pic", mDataList.get(posion).getTeacher_pic())
						.putExtra("time", mDataList.get(posion).getAdd_time())
						.putExtra("homework_id", mDataList.get(posion).getId())
						.putExtra("titleStr", mDataList.get(posion).getTitle())
						.putExtra("contentStr", mDataList.get(posion).getContent())
						.putExtra("addType",  mDataList.get(posion).getFrom())
						.putExtra("piclist", (Serializable) mDataList.get(posion).getPiclist()), 1001);
				break;
			case 108://删除
				operPosion = posion;
				oldper = 108;
				final String replayId = mDataList.get(posion).getReplay().getId();
				new MaterialDialog.Builder(this)
						.title(getResources().getString(R.string.prompt_title))
						.content("你确定要删除这条作业信息吗？")
						.positiveText(getResources().getString(R.string.prompt_yes))
						.negativeText(getResources().getString(R.string.prompt_no))
						.callback(new MaterialDialog.ButtonCallback() {
							@Override
							public void onPositive(MaterialDialog dialog) {
								super.onPositive(dialog);
								dialog.dismiss();
								// The id sent for deletion is the reply's id, not the homework's.
								// It is taken when the dialog opens and sent when the user confirms.
								delHand(replayId);
							}

							@Override
							public void onNegative(MaterialDialog dialog) {
								super.onNegative(dialog);
								dialog.dismiss();

							}
						})
						.build().show();
				break;
		}

	}

	@Override
	public void comment(int position, final String homework_id, final String homework_hand_id, final String reply_to_account_id, final String replyer_to_type, String reply_to_account_name) {
		// Setting oldper to 102 keeps a later success result out of the homework-delete branch.
		operPosition = position;
		oldper = 102;
		idCommentLin.setVisibility(View.VISIBLE);
		this.reply_to_account_name = reply_to_account_name;
		this.reply_to_account_id = reply_to_account_id;
		if (mComment_et != null && mAddcomment_tv != null) {
			mComment_et.requestFocus();
			Utils.openInputPad(this);
			if (!TextUtils.isEmpty(reply_to_account_id)) {
				mComment_et.setHint("回复 " + reply_to_account_name + ":");
			} else {
				mComment_et.setHint("说点什么吧...");
			}
			// Each call replaces the send listener, so the send button posts with the ids captured
			// for the most recent row; text that is empty after trimming is not sent, and the bar
			// stays open.
			mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String commentStr = mComment_et.getText().toString().trim();
					if (!TextUtils.isEmpty(commentStr)) {
						mPresenter.addcomment(HomeHomeworkOldActivity.this,
								user.getData().getToken(), homework_id,
								homework_hand_id,
								commentStr,
								reply_to_account_id, replyer_to_type);
						mComment_et.setText("");
						Utils.closeInputPad(HomeHomeworkOldActivity.this);
						idCommentLin.setVisibility(View.GONE);
					} else {
						Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	@Override
	public void delComment(String comment_id) {
		deleteComment(comment_id);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A touch that starts outside the comment bar hides the bar and the keyboard. Because this
		// runs on ACTION_DOWN, a click that is handled on release runs afterwards, so comment can
		// still show the bar again.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (!CommonUtil.inRangeOfView(idCommentLin, ev)) {
				Utils.closeInputPad(this);
				idCommentLin.setVisibility(View.GONE);
			}
		}
		return super.dispatchTouchEvent(ev);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the edit screen reloads; other results are ignored.
		if(resultCode == RESULT_OK && requestCode == 1001){
			onRefresh();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter's player is stopped only while music is active on the device and a player
		// exists.
		if (audioManager != null && audioManager.isMusicActive() && mAdapter.getPlayer() != null) { //关闭音频
			mAdapter.getPlayer().stop();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
