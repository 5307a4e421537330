/*
 * Screen that lists the attendance cards bound to a parent account, binds a newly typed card
 * number, and deletes a card after a confirmation dialog. init picks parent_id from the optional
 * parentInfo extra, and each presenter call sends the stored user's token together with either
 * that id or a card id. Replies return through onLoadComplete: a card list refreshes the adapter
 * and is also set as the activity result, while a success reply after binding or deleting starts a
 * new list request.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeCardListModel;
import com.velneto.model.more.MoreParentInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignCardPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.JaltariaDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功 能： 考勤卡绑定
 * */

public class HomeSignCardBandingActivity extends Activity implements ILoadPVListener, HomeSignCardBandingAdapter.OperCallBack {

	@InjectView(R.id.id_title)
	TextView mTitle;
	@InjectView(R.id.id_input_card)
	EditText mCardNo;
	@InjectView(R.id.list)
	ListView mListView;
	private Context mContext;
	private HomeSignCardPresenter mPreseter;
	private UserInfoModel user;
	private HomeSignCardBandingAdapter mAdapter;
	private List<HomeCardListModel.DataBean> mDataList = new ArrayList<HomeCardListModel.DataBean>();
	private String card_no = "";
	private JaltariaDialog jaltariaDialog;

	/**
	 * Id of the card waiting to be deleted; onOper sets it from the row's delete button and
	 * delCard reads it once the user confirms.
	 */
	private String card_id = "";
	private MoreParentInfoModel info=new MoreParentInfoModel();//传入的家长信息
	/**
	 * Chooses whose cards are listed and bound. It is the passed parent's account id, or the logged-in
	 * user's own id when no extra is given.
	 */
	private String parent_id="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_sign_card_banding_activity_layout);
		ButterKnife.inject(this);
		this.mContext = this;
		this.user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
		mPreseter = new HomeSignCardPresenter(this);
		// init must run first because getCardList sends the parent_id that init sets.
		init();
		getCardList();

	}
	private void init() {
		// The title always uses the logged-in user's nickname, even when another parent's cards
		// are being shown.
		mTitle.setText(user.getData().getNickname()+"考勤卡");
		if (getIntent().getSerializableExtra("parentInfo")!=null){
			info= (MoreParentInfoModel) getIntent().getSerializableExtra("parentInfo");
			parent_id=info.getData().getAccount_id();
		}else{
			parent_id=user.getData().getId();
		}
		mAdapter = new HomeSignCardBandingAdapter(mContext, mDataList, this);
		mListView.setAdapter(mAdapter);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void bandingCard() {
		card_no = mCardNo.getText().toString().trim();
		// The input is trimmed first, so a field holding only spaces counts as empty and nothing
		// is sent.
		if (card_no.equals("")) {
			Snackbar.make(mTitle, "卡号不能为空", Snackbar.LENGTH_SHORT).show();
			return;
		}
		// The field is cleared and the keyboard closed before the request goes out, and the field
		// switches to the phone keypad for the next entry.
		mCardNo.setText("");
		mCardNo.setInputType(InputType.TYPE_CLASS_PHONE);
		Utils.closeInputPad(HomeSignCardBandingActivity.this);
		mPreseter.bandingCard(mContext, user.getData().getToken(), parent_id, card_no);
	}

	private void getCardList() {
		mPreseter.getCardList(mContext, user.getData().getToken(), parent_id);
	}

	private void delCard() {
		mPreseter.delCard(mContext, user.getData().getToken(), card_id);
	}

	@OnClick({ R.id.id_leftLay, R.id.id_submit_btn })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_leftLay:
			finish();
			break;
		case R.id.id_submit_btn:
			bandingCard();
			break;
		}
	}

	@Override
	public void onLoadComplete(Object object) {
		if (object instanceof HttpErrorModel) {
			HttpErrorModel errorModel = (HttpErrorModel) object;
			// An error whose state is "40020" is handled without a message; every other error
			// shows its text.
			if (!errorModel.getState().equals("40020")) {
				Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
			}
		} else if (object instanceof HomeCardListModel) {
			HomeCardListModel info = (HomeCardListModel) object;
			// A non-empty reply list replaces mDataList; a null or empty one clears the current
			// list in place, and refresh then gives the adapter a fresh empty list.
			if (info.getData() != null && info.getData().size() > 0) {
				mDataList = info.getData();
				mAdapter.refresh(mDataList);
			} else {
				mDataList.clear();
				mAdapter.refresh(mDataList);
			}
			// the profile and the parent's info take the cards back ("bl", "card")
			List<String> cards = new ArrayList<String>();
			// Collects one number per loaded card, in list order; an empty list gives an empty
			// number list, which is still returned to the caller.
			for (HomeCardListModel.DataBean card : mDataList) {
				cards.add(card.getNo());
			}
			UserInfoModel.DataBean card = new UserInfoModel.DataBean();
			card.setCard_no(cards);
			// setResult runs on every list load, so the caller receives the numbers from the most
			// recent list.
			setResult(RESULT_OK, new Intent().putExtra("bl", true).putExtra("card", card));
		} else if (object instanceof HttpSuccessModel) {
			HttpSuccessModel info = (HttpSuccessModel) object;
			// Shows the server's message and reloads the list; this is how both binding and
			// deleting reach the adapter and the result intent.
			Snackbar.make(mTitle, info.getMsg(), Snackbar.LENGTH_SHORT).show();
			getCardList();
		}
	}

	@Override
	public void onLoadComplete(Object object, Class itemClass) {

	}

	/**
	 * A new dialog is built on every delete tap; only the right button calls delCard, and the left
	 * one just closes the dialog.
	 */
	private void dialog() {
		jaltariaDialog = new JaltariaDialog(mContext);
		jaltariaDialog.show();
		jaltariaDialog.initTitle("温馨提示");
		jaltariaDialog.initTipView(getResources().getString(R.string.delete_card));
		jaltariaDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jaltariaDialog.dismiss();
			}
		});
		jaltariaDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 删除考勤卡
				delCard();
				jaltariaDialog.dismiss();
			}
		});
	}

	@Override
	public void onOper(String gid) {
		card_id = gid;
		dialog();
	}
}
