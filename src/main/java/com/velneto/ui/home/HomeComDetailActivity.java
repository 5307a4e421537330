/*
 * Shows one community post with its comment list and lets the user comment, reply, like, unlike,
 * delete a comment or the post, and share it. The post model and its list position arrive in the
 * launching intent. Requests go to HomeComDeltailPresenter, and results come back through
 * onLoadComplete, which picks a branch by the result's type. For the shared HttpSuccessModel and
 * DelGrowModel types, it also checks the oldOper code recorded before the request. Changes are
 * handed back to the caller with setResult carrying the edited model and position, or a null model
 * once the post is deleted.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.PraiseGrowModel;
import com.velneto.model.home.HomeComCommentListModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeComDeltailPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeComDetailActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener,
		HomeCommunityNewAdapter.OperCallBack, PlatformActionListener, Handler.Callback, FaceFragment.OnEmojiClickListener {
	@InjectView(R.id.id_title)
	TextView mTitle;
	@InjectView(R.id.id_rightLay)
	LinearLayout mRightLay;
	@InjectView(R.id.id_rightText)
	TextView mRightText;
	@InjectView(R.id.id_rightImage)
	ImageView mRightImage;
	@InjectView(R.id.id_nodata_tv)
	TextView mNodataTv;
	@InjectView(R.id.id_xListView)
	XListView mXListView;
	@InjectView(R.id.id_emoji_view)
	ImageView idEmojiView;
	@InjectView(R.id.id_comment_et)
	EditText mComment_et;
	@InjectView(R.id.id_comment_lin)
	LinearLayout mCommentLin;
	@InjectView(R.id.emojiconMenuContainer)
	FrameLayout emojiconMenuContainer;

	/**
	 * Page number sent with each comment list request. onRefresh resets it to 1, and nothing else
	 * here changes it.
	 */
	private int curPage = 1;

	private PopupWindow mPopupWindow;
	private View bottomPopWindowView;
	private HomeComDetailAdapter mAdapter;
	private List<HomeComCommentListModel.DataEntity> mDataList = new ArrayList<>();

	/**
	 * Controls whether the menu shows the delete item. onClick only ever sets it to true.
	 */
	private Boolean isDel = false;
	private int communityPosition;//动态的位置
	private HomeCommunityListModel.DataEntity mCommunityModel;

	private UserInfoModel user; // 用户信息 ;

	private Context mContext; // 上下文



	// 等待框 ;
	private MaterialDialog waitDialog;



	/**
	 * True while a comment list request is outstanding. onLoadComplete reads it to tell list
	 * errors from other errors and clears it after every result.
	 */
	boolean getComment = false;

	/**
	 * Last refresh date text. onRefresh shows today's date on the first pull and the "just now"
	 * text on a later pull the same day.
	 */
	String data = "";  //下拉刷新的时间

	/**
	 * Code of the request awaiting a reply, used to tell apart results of the same type: 101 like,
	 * 106 unlike, 103 comment deletion, 115 post deletion, and 0 once handled.
	 */
	private int oldOper = 0;


	// 回复对象的昵称 ;
	private String reply_to_account_name = "";
	private SharePopupWindow share;

	private Activity mActivity;
	private AudioManager audioManager;

	private String commentStr = "";
	// 评论默认为0 ;
	private String reply_to_account_id = "0";
	// 评论默认为-1 ;
	private String replyer_to_type = "-1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_comdetail_activity_layout);
		// Views must be injected right after setContentView, before init or any callback reads
		// them.
		ButterKnife.inject(this);
		// 初始化必要变量
		mContext = HomeComDetailActivity.this;
		mActivity = (Activity) mContext;
		audioManager= (AudioManager)mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

		// 获取Bundle数据 ;
		processBundle();
		// processBundle has already called finish when the intent carries no model. Returning here
		// keeps init and the presenter calls from reading a null model.
		if(mCommunityModel==null){
			return;
		}
		// 用户信息 ;
		user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
		// 初始化Presenter ;
		mPresenter = new HomeComDeltailPresenter(HomeComDetailActivity.this);

		init();
	}

	private void processBundle(){
		// Defaults to -1 when the caller passes no position. The value is only echoed back through
		// setResult.
		communityPosition = getIntent().getIntExtra("position",-1);
		mCommunityModel = (HomeCommunityListModel.DataEntity) getIntent().getSerializableExtra("model");
		if(mCommunityModel==null){
			finish();
		}
	}

	private void init(){
		mRightLay.setVisibility(View.VISIBLE);
		mTitle.setText("圈子详情和评论");
		mRightText.setVisibility(View.GONE);
		mRightImage.setVisibility(View.VISIBLE);
		mRightImage.setBackgroundResource(R.drawable.jaltaria_more_btn_white);
		mNodataTv.setVisibility(View.GONE);

		mCommentLin.setVisibility(View.VISIBLE);
		// The adapter holds the post and the comment list, and later changes reach it through
		// refreshData with both.
		mAdapter = new HomeComDetailAdapter(mContext,mCommunityModel,mDataList,(HomeCommunityNewAdapter.OperCallBack)this);
		mXListView.setAdapter(mAdapter);
		// Pull-up loading stays off, and onLoadMore does nothing, so only pull-down refresh
		// reloads the list.
		mXListView.setPullLoadEnable(false);
		mXListView.setXListViewListener(this);
		//去除分割线
		mXListView.setDivider(null);
		FaceFragment emjfFragment = FaceFragment.Instance();
		// The fragment is added only when the container is empty, so a recreated activity whose
		// fragment manager restored the panel does not get a second copy.
		if (getSupportFragmentManager().findFragmentById(R.id.emojiconMenuContainer) == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.emojiconMenuContainer, emjfFragment)
					.commit();
		}
		getDataList();
	}


	@Override
	public void onEmojiDelete() {
		// Removes a whole bracketed token when the text ends in ']', otherwise one character. For
		// example, with "hi[smile]" the last '[' is at index 2, so delete(2, 9) leaves "hi". With
		// "abc", a DEL key event removes "c".
		String text = mComment_et.getText().toString();
		if (text.isEmpty()) {
			return;
		}
		if ("]".equals(text.substring(text.length() - 1, text.length()))) {
			int index = text.lastIndexOf("[");
			// A ']' with no '[' before it counts as plain text and is removed by a single key
			// press.
			if (index == -1) {
				KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_DEL);
				mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
				displayTextView();
				return;
			}
			mComment_et.getText().delete(index, text.length());
			// Re-renders the remaining tokens after the deletion.
			displayTextView();
		} else {
			KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_DEL);
			mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
		}
	}

	@Override
	public void onEmojiClick(Emoji emoji) {
		if (emoji != null) {
			// getSelectionStart is -1 when the field has no cursor, so the emoji is appended.
			// Otherwise it is inserted at the cursor.
			int index = mComment_et.getSelectionStart();
			Editable editable = mComment_et.getEditableText();
			if (index < 0) {
				editable.append(emoji.getContent());
			} else {
				editable.insert(index, emoji.getContent());
			}
		}
	}


	private HomeComDeltailPresenter mPresenter;

	/**
	 * 显示具体文本
	 *
	 */
	private void displayTextView() {
		// An IOException from rendering is printed, and the text stays as typed.
		try {
			EmojiUtil.handlerEmojiText(mComment_et, mComment_et.getText().toString(),
					this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取评论列表 ;
	 */
	private void getDataList() {
		// Set before the request so that onLoadComplete treats a failure as a list error.
		getComment = true;
		// Precondition: user and its data were loaded in onCreate, since the token comes from
		// them.
		mPresenter.getComCommentList(mContext,user.getData().getToken(),mCommunityModel.getId(),String.valueOf(curPage));
	}

	/**
	 * 点赞
	 *
	 */
	private void addCommunityPraise() {
		mPresenter.addCommunityPraise(mContext,user.getData().getToken(),mCommunityModel.getId());
	}

	/**
	 * 删除我的动态
	 */
	private void delCommunity() {
		// The wait dialog is created once and reused by every request method that shows it.
		// onLoadComplete dismisses it.
		if(waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
		}
		waitDialog.show();
		// Recorded before the request so the DelGrowModel result is read as a post deletion.
		oldOper = 115;
		mPresenter.delCommunity(mContext,user.getData().getToken(),mCommunityModel.getId());
	}

	/**
	 * 取消点赞
	 *
	 */
	private void delCommunityPraise() {
		mPresenter.delCommunityPraise(mContext,user.getData().getToken(),mCommunityModel.getId());
	}

	/**
	 * 添加评论 ;
	 */
	private void addComComment(String comment_content, String reply_to_account_id, String replyer_to_type) {

		if(waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
		}
		waitDialog.show();
		mPresenter.addComComment(mContext,user.getData().getToken(),mCommunityModel.getId(),comment_content,reply_to_account_id,replyer_to_type);
	}

	/**
	 * 删除单条评论
	 */
	private void delComComment(String comment_id) {
		if(waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
		}
		waitDialog.show();

		// oldOper is not set here. Both callers leave it at 103 first, so the result is read as a
		// comment deletion.
		mPresenter.delComComment(mContext,user.getData().getToken(),comment_id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Playback stops only when music is active and the adapter holds a player. The player
		// reference is then cleared.
		if(mAdapter!=null&&audioManager.isMusicActive()){
			if(mAdapter.getPlayer()!=null){
				mAdapter.getPlayer().stop();
				mAdapter.setPlayer(null);
			}
		}

		ButterKnife.reset(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Same stop as in onDestroy, so audio started from a row does not keep playing after the
		// screen is left.
		if(mAdapter!=null&&audioManager.isMusicActive()){
			if(mAdapter.getPlayer()!=null){
				mAdapter.getPlayer().stop();
				mAdapter.setPlayer(null);
			}
		}

		MobclickAgent.onPause(this);
	}

	@OnClick({R.id.id_leftLay,R.id.id_rightLay,R.id.id_addcomment_tv,R.id.id_emoji_view,R.id.id_comment_et})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.id_leftLay:
				finish();
				break;
			case R.id.id_rightLay:
				// Delete is offered only when the signed-in user's id equals the post's account id
				// and the post type is "parent".
				if (user.getData().getId().equals(mCommunityModel.getAccount_id())
						&& !TextUtils.isEmpty(mCommunityModel.getPost_type()) && mCommunityModel.getPost_type().equals("parent")) {
					isDel = true;
				}
				// The menu is rebuilt on every tap so it reflects the current isDel.
				initBottomPopWindow(isDel);
				mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);

				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Dims the window behind the menu. The dismiss listener below restores alpha 1.
				lp.alpha = 0.7f;
				getWindow().setAttributes(lp);

				mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						WindowManager.LayoutParams lp = getWindow().getAttributes();
						lp.alpha = 1f;
						getWindow().setAttributes(lp);
					}
				});
				break;
			case R.id.id_addcomment_tv:
				mComment_et.setHint("输入新消息");
				// Text is trimmed, so whitespace alone counts as empty and shows a prompt instead
				// of sending.
				commentStr = mComment_et.getText().toString().trim();
				if(!TextUtils.isEmpty(commentStr)){
					// Sends with the reply target last set by onComment. That target is reset only
					// when a CommentGrowModel arrives.
					addComComment(commentStr,reply_to_account_id,replyer_to_type);
					mComment_et.setText("");
					Utils.closeInputPad(HomeComDetailActivity.this);
				}else{
					Snackbar.make(mTitle,"说点什么吧？",Snackbar.LENGTH_SHORT).show();
				}
				break;
			case R.id.id_emoji_view:
				// Toggles the emoji panel. The soft keyboard is closed before the panel opens, so
				// the two never show together.
				if (emojiconMenuContainer.getVisibility() == View.VISIBLE) {
					emojiconMenuContainer.setVisibility(View.GONE);
				} else {
					Utils.closeInputPad(HomeComDetailActivity.this);
					emojiconMenuContainer.setVisibility(View.VISIBLE);
				}

				break;
			case R.id.id_comment_et:
				emojiconMenuContainer.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	private void initBottomPopWindow(Boolean isDel) {
		bottomPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop_window_layout, null);
		// Focusable with outside touch enabled; together with the background drawable, a tap
		// outside or back dismisses the menu.
		mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setContentView(bottomPopWindowView);
		mPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(mContext));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);

		TextView title = (TextView) bottomPopWindowView.findViewById(R.id.id_title_tv);
		TextView btn1 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
		TextView btn2 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
		TextView btn3 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
		TextView cancel = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);

		title.setVisibility(View.GONE);
		btn1.setText("分享");
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//分享
				ShareSDK.initSDK(mContext);
				share = new SharePopupWindow(HomeComDetailActivity.this);
				share.setPlatformActionListener(HomeComDetailActivity.this);//设置监听
				ShareModel model = new ShareModel();
				model.setUrl(mCommunityModel.getShare_url());
				share.initShareParams(model);
				share.showShareWindow();
				//设置弹出窗口的位置
				share.showAtLocation((View) findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				mPopupWindow.dismiss();
			}
		});

		if (isDel) {
			btn2.setVisibility(View.VISIBLE);
			btn2.setText("删除");
		} else {
			btn2.setVisibility(View.GONE);
		}
		// Attached even when btn2 is hidden, but a hidden view receives no taps.
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				delCommunity();
				mPopupWindow.dismiss();
			}
		});
		btn3.setVisibility(View.GONE);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});

	}

	//完成刷新和加载更多的方法
	private void onLoad() {
		// Ends both indicators, whichever one started the request.
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		// The shown list is emptied before the request, so old comments disappear at once.
		mDataList.clear();
		mAdapter.refreshData(mCommunityModel,mDataList);
		curPage = 1;
		getDataList();
		// First pull shows today's date, and a second pull the same day shows "just now". data is
		// then set back to today's date for the next pull.
		if (data.equals("")) {
			data = TimeUtils.getTodayDate();
		} else if (data.equals(TimeUtils.getTodayDate())) {
			data = "刚刚";
		}
		mXListView.setRefreshTime(data);
		data = TimeUtils.getTodayDate();
	}

	@Override
	public void onLoadComplete(Object object) {
		// Every result closes the wait dialog first.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		// A "404" state is never shown, and no error is shown while a comment list request is
		// pending; a 404 comment page (no comments left) empties the list. Pull-to-load stays
		// off after an error.
		if (object instanceof HttpErrorModel) {
			HttpErrorModel error = (HttpErrorModel) object;
			onLoad();
			mXListView.setPullLoadEnable(false);//去除上拉加载
			if(!error.getState().equals("404")&&!getComment){
				Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
			} else if (getComment && error.getState().equals("404")) {
				mDataList.clear();
				mAdapter.refreshData(mCommunityModel,mDataList);
			}
		}
		//评论数据返回
		else if (object instanceof HomeComCommentListModel) {
			HomeComCommentListModel model = (HomeComCommentListModel) object;
			onLoad();
			// An empty page keeps the previous list instead of clearing it.
			if (model.getData().size() > 0) {
				// The list reference is replaced, so the adapter only sees it through the
				// refreshData call below.
				mDataList = model.getData();
			}
			mAdapter.refreshData(mCommunityModel,mDataList);

		} else if (object instanceof PraiseGrowModel) {
			Snackbar.make(mTitle, "点赞成功", Snackbar.LENGTH_SHORT).show();
			PraiseGrowModel mModel = (PraiseGrowModel) object;
			String praiseCount = mCommunityModel.getPraise();
			HomeCommunityListModel.DataEntity.PraiseListBean prise = new HomeCommunityListModel.DataEntity.PraiseListBean();
			prise.setAccount(user.getData().getAccount());
			prise.setNickname(user.getData().getNickname());
			prise.setId(user.getData().getId());
			prise.setHeaderpic(user.getData().getHeaderpic());
			prise.setEasemob_username(user.getData().getEasemob_username());
			// The praise id is taken from the result's state.
			prise.setPraise_id(mModel.getState() + "");
			mCommunityModel.getPraise_list().add(prise);
			// The count is a decimal string, so "4" becomes "5". A non-numeric count throws
			// NumberFormatException.
			mCommunityModel.setPraise(String.valueOf((Integer.parseInt(praiseCount) + 1)));
			mCommunityModel.setIsPraise("1");
			mAdapter.refreshData(mCommunityModel,mDataList);
			// Hands the edited post back so the caller can update the entry at communityPosition.
			setResult(Activity.RESULT_OK,new Intent().putExtra("model",mCommunityModel).putExtra("position",communityPosition));
			oldOper = 0;
		} else if (object instanceof HttpSuccessModel) {
			// Only an unlike acts on this type. Any other code just resets oldOper below.
			if (oldOper == 106) {
				Snackbar.make(mTitle, "取消点赞成功", Snackbar
						.LENGTH_SHORT).show();
				String praiseCount = mCommunityModel.getPraise();
				mCommunityModel.setPraise(String.valueOf((Integer.parseInt(praiseCount) - 1)));
				mCommunityModel.setIsPraise("0");
				// Drops praise entries whose account matches the signed-in user.
				for (int i = 0; i < mCommunityModel.getPraise_list().size(); i++) {
					if (mCommunityModel.getPraise_list().get(i).getAccount().equals(user.getData().getAccount())) {
						mCommunityModel.getPraise_list().remove(i);
					}
				}
				mAdapter.refreshData(mCommunityModel,mDataList);
				setResult(Activity.RESULT_OK,new Intent().putExtra("model",mCommunityModel).putExtra("position",communityPosition));
			}
			oldOper = 0;

		} else if (object instanceof CommentGrowModel) {
			mXListView.setPullLoadEnable(false);
			Snackbar.make(mTitle, "评论成功", Snackbar.LENGTH_SHORT).show();
			// Reloads the list so the new comment appears, then restores the default reply target
			// and hint.
			getDataList();
			reply_to_account_id = "0";
			replyer_to_type = "-1";
			reply_to_account_name = "";
			mComment_et.setHint("说点什么吧...");
			Utils.closeInputPad(mActivity);
			emojiconMenuContainer.setVisibility(View.GONE);
			oldOper = 0;
		} else if(object instanceof DelGrowModel){
			if (oldOper == 103) {
				Snackbar.make(mTitle, "评论删除成功！", Snackbar
						.LENGTH_SHORT).show();
				getDataList();
			}else if (oldOper == 115) {
				Snackbar.make(mTitle, "圈子删除成功！", Snackbar
						.LENGTH_SHORT).show();
				// Waits 1.5 seconds so the message can be seen, then finishes with a null model as
				// the result for a deleted post.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						setResult(Activity.RESULT_OK,new Intent().putExtra("model",(HomeCommunityListModel.DataEntity)null).putExtra("position",communityPosition));
						finish();
					}
				},1500);
			}
			oldOper = 0;
		}
		// Cleared after every result, so a later error is not taken for a list error.
		getComment = false;
	}

	@Override
	public void onLoadComplete(Object object, Class toClass) {
		// This overload only closes the wait dialog and ignores the result.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}

	}


	@Override
	public void onOper(final String id, int posion, int oper) {
		// Row actions reported with position 0 are ignored.
		if (posion != 0) {
			// Stored before the request so the matching onLoadComplete branch knows what it
			// answers. Codes other than 101, 103 and 106 do nothing.
			oldOper = oper;
			switch (oldOper) {
				case 106:
					delCommunityPraise();
					break;
				case 101:
					addCommunityPraise();
					break;
				case 103:
					new MaterialDialog.Builder(mContext)
							.title(getResources().getString(R.string.prompt_title))
							.content("你确定删除这条评论吗？")
							.positiveText(getResources().getString(R.string.prompt_yes))
							.negativeText(getResources().getString(R.string.prompt_no))
							.callback(new MaterialDialog.ButtonCallback() {
								@Override
								public void onPositive(MaterialDialog materialDialog) {
									super.onPositive(materialDialog);
									materialDialog.dismiss();
									// oldOper already holds 103 here, so the result is read as a
									// comment deletion.
									delComComment(id);
								}

								@Override
								public void onNegative(MaterialDialog materialDialog) {
									super.onNegative(materialDialog);
									materialDialog.dismiss();
								}
							}).build().show();
					break;
			}
		}
	}

	@Override
	public void onComment(final String group_id, final String reply_to_account_id, final String reply_to_account_name, final String replyer_to_type, int position,final String reply_to_easemob) {
		mComment_et.requestFocus();
		Utils.openInputPad(this);
		emojiconMenuContainer.setVisibility(View.GONE);
		this.reply_to_account_name = reply_to_account_name;
		this.reply_to_account_id = reply_to_account_id;
		this.replyer_to_type = replyer_to_type;
		// An empty account id means a plain comment, shown with the default hint.
		if (!TextUtils.isEmpty(reply_to_account_id)) {
			mComment_et.setHint("回复 " + reply_to_account_name + ":");
		} else {
			mComment_et.setHint("说点什么吧...");
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only an ACTION_DOWN outside both the input field and the emoji panel closes them. The
		// event is still passed on, so the touched view receives it too.
		if (ev.getAction() == MotionEvent.ACTION_DOWN &&
				!CommonUtil.inRangeOfView(mComment_et,ev)&&
				!CommonUtil.inRangeOfView(emojiconMenuContainer,ev)) {
			//点击输入法之外的区域，隐藏输入法
			Utils.closeInputPad(this);
			//隐藏表情选择键盘
			emojiconMenuContainer.setVisibility(View.GONE);
		}
		return super.dispatchTouchEvent(ev);
	}


	@Override
	public void delComment(final String group_id, int group_po, int com_po) {
		new MaterialDialog.Builder(mContext)
				.title(getResources().getString(R.string.prompt_title))
				.content("你确定删除这条评论吗？")
				.positiveText(getResources().getString(R.string.prompt_yes))
				.negativeText(getResources().getString(R.string.prompt_no))
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog materialDialog) {
						super.onPositive(materialDialog);
						materialDialog.dismiss();
						// Set only on confirm, so cancelling leaves the previous code untouched.
						oldOper = 103;
						delComComment(group_id);
					}

					@Override
					public void onNegative(MaterialDialog materialDialog) {
						super.onNegative(materialDialog);
						materialDialog.dismiss();
					}
				}).build().show();
	}

	@Override
	public void delCommunity(String group_id, HomeCommunityListModel.DataEntity model, Boolean isDel, String shareUrl) {

	}

	//分享回调
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
		// Each share callback posts a Message through UIHandler to handleMessage instead of
		// touching views directly.
		Message msg = new Message();
		// what stays 0 here, as for a cancel, so handleMessage shows no failure message for a
		// success.
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		Message msg = new Message();
		// 1 is the only what value handleMessage treats as a failure.
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onCancel(Platform platform, int i) {
		Message msg = new Message();
		msg.what = 0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1){
			Snackbar.make(mTitle,"分享失败",Snackbar.LENGTH_SHORT).show();
		}
		// Every message closes the share window. Returning false reports the message as not
		// consumed.
		if (share!=null) {
			share.dismiss();
		}
		return false;
	}
}
