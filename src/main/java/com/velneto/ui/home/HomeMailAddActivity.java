/*
 * Screen for writing and submitting a mail, optionally anonymously. Submit runs checkData, which
 * passes non-blank text to addMailBox. That shows a wait dialog and asks HomeMailPresenter to send
 * the text with the stored user's token. The presenter answers through onLoadComplete, which
 * closes the dialog and then either reports failure, or clears the input, sets RESULT_OK and
 * closes the screen a second later.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeMailSendModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeMailPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

public class HomeMailAddActivity extends AppCompatActivity implements ILoadPVListener {

	@InjectView(R.id.id_title)
	TextView                 mTitle;
	@InjectView(R.id.id_rightText)
	TextView                 mRightText;
	@InjectView(R.id.id_rightLay)
	LinearLayout             mRightLay;
	@InjectView(R.id.id_content_et)
	EditText                 mContentEt;
	@InjectView(R.id.id_rightImage)
	ImageView mRightImage;
	@InjectView(R.id.id_niming_view)
	View      mNimingView;

	private Context mContext;
	private HomeMailPresenter mPresenter;
	private MaterialDialog    waitDialog;
	private UserInfoModel user;
	/**
	 * Anonymous flag sent with the mail; the anonymous row toggles it and mNimingView's selected
	 * state mirrors it.
	 */
	private boolean isNiming = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_mailadd_activity_layout);
		// Injection must follow setContentView so the ids resolve, and init must follow injection
		// because it touches the injected views.
		ButterKnife.inject(this);
		mContext = this;
		user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
		mPresenter = new HomeMailPresenter(this);
		init();
	}

	private void init() {
		mRightLay.setVisibility(View.VISIBLE);
		mRightImage.setVisibility(View.GONE);
		mRightText.setVisibility(View.VISIBLE);
		mTitle.setText("园长信箱");
		mRightText.setText("提交");
		mNimingView.setSelected(isNiming);
	}

	private void addMailBox(String content) {
		// The wait dialog is created on the first submit and reused for later ones.
		if(waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
		}
		waitDialog.show();
		// The token comes from the user loaded in onCreate, and the presenter reports back through
		// onLoadComplete.
		mPresenter.addMailBox(mContext, user.getData().getToken(), content, isNiming);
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

	@Override
	protected void onStop() {
		super.onStop();
	}

	@OnClick({R.id.id_rightLay, R.id.id_leftLay, R.id.id_niming_lin})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_niming_lin:
				isNiming = !isNiming;
				mNimingView.setSelected(isNiming);
				break;
			case R.id.id_rightLay:
				checkData();
				break;
			case R.id.id_leftLay:
				finish();
				break;
			default:
				break;
		}
	}

	private void checkData() {
		// The text is trimmed first, so input made only of spaces counts as empty and shows the
		// prompt instead of being sent.
		String contentStr = mContentEt.getText().toString().trim();
		if (!TextUtils.isEmpty(contentStr)) {
			addMailBox(contentStr);
		} else {
			Snackbar.make(mTitle, "说点什么吧！", Snackbar.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onLoadComplete(Object object) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		// Any other result type still dismisses the dialog but shows no message.
		if (object instanceof HttpErrorModel) {
			HttpErrorModel error = (HttpErrorModel) object;
			Snackbar.make(mTitle, "信件提交失败，请重试", Snackbar.LENGTH_SHORT).show();
		} else if(object instanceof HomeMailSendModel) {
			Snackbar.make(mTitle, "信件提交成功", Snackbar.LENGTH_SHORT).show();
			mContentEt.setText("");
			// RESULT_OK tells the screen that opened this one with request code 1001 that a mail
			// was added.
			setResult(RESULT_OK);
			// A worker thread waits 1000 ms before finish(), so the success message stays visible
			// for about a second.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1000);
						finish();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}).start();
		}
	}

	@Override
	public void onLoadComplete(Object object, Class itemClass) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}
}
