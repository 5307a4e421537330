/*
 * Collects a note, a name and a phone number, validates them and submits them through
 * HomeSignSteadPresenter, which reports back through the two onLoadComplete callbacks of
 * ILoadPVListener. onCreate sets the layout, injects views, loads the stored user and builds the
 * presenter before init reads the date and curPage extras. A submit click runs checkData, which
 * calls addSignStead only when all three fields are filled; a wait dialog spans the request, and
 * afterwards an error opens a dialog with the server message while a success shows a snackbar and
 * closes the screen.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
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
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignSteadPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;

public class HomeSignSteadaddActivity extends AppCompatActivity implements ILoadPVListener {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_content_et)
    EditText mContentEt;
    @InjectView(R.id.id_name_et)
    EditText mNameEt;
    @InjectView(R.id.id_phone_et)
    EditText mPhoneEt;
    @InjectView(R.id.id_confirm_view)
    View mConfirmView;
    @InjectView(R.id.id_print_textlength)
    TextView mPrintTextLength;
    private Context mContext;
    private UserInfoModel user;
    private HomeSignSteadPresenter mPresenter;
    private MaterialDialog waitDialog;
    /**
     * date and curPage are only passed on to HomeSignSteadActivity from the right header button;
     * curPage falls back to 0 when the extra is missing.
     */
    private String date = "";
    private int curPage = 0;


    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Holds "0" or "1" and is sent unchanged with the submission; tapping id_confirm_lin flips it
     * and mirrors it in mConfirmView's selected state.
     */
    private String comfiretr = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_insteadadd_activity_layout);
        // Injection must follow setContentView, since the lookups search the activity's inflated
        // layout and fail on a missing view.
        ButterKnife.inject(this);
        mContext = this;


        // The user is read once here, and its token is what addSignStead sends with each
        // submission.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeSignSteadPresenter(this);

        init();

    }

    private void init() {
        date = getIntent().getStringExtra("date");
        curPage = getIntent().getIntExtra("curPage", 0);
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setImageResource(R.drawable.home_homework_list_icon);

        mTitle.setText("代接报备");

        CommonUtil.EdidTextListen(mContentEt, mPrintTextLength, 200);
    }


    /**
     * Trimming makes input of only spaces count as empty; checks run note, name, phone in that
     * order and the first empty one shows its snackbar and stops, so an empty note and empty name
     * show only the note message.
     */
    private void checkData() {
        String contentStr = mContentEt.getText().toString().trim();
        String nameStr = mNameEt.getText().toString().trim();
        String phoneStr = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            Snackbar.make(mTitle, "请输入代接备注！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(nameStr)) {
            Snackbar.make(mTitle, "请输入代接人姓名！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            Snackbar.make(mTitle, "请输入代接人电话！", Snackbar.LENGTH_SHORT).show();
            return;
        }

        addSignStead(contentStr, nameStr, phoneStr);

    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay,  R.id.id_confirm_lin, R.id.id_submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // Opens the record list with the same date and curPage this screen received,
                // leaving this screen on the back stack.
                startActivity(new Intent(mContext, HomeSignSteadActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                break;
            case R.id.id_confirm_lin:
                // First tap turns "0" into "1" and selects the view; a second tap returns to "0"
                // and deselects it.
                if (comfiretr.equals("0")) {
                    comfiretr = "1";
                    mConfirmView.setSelected(true);
                } else {
                    comfiretr = "0";
                    mConfirmView.setSelected(false);
                }
                break;
            case R.id.id_submit_tv:

                checkData();
                break;
            default:
                break;

        }
    }

    private void addSignStead(String content, String nameStr, String phoneStr) {
        // The wait dialog is created once and reused for later submissions; both onLoadComplete
        // overloads dismiss it.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.addSignStead(mContext, user.getData().getToken(), content, nameStr, phoneStr, comfiretr);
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

    @Override
    public void onLoadComplete(Object object) {
        // Dismissed before the result is inspected, so the dialog closes for an error, a success
        // or any other result type.
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // An HttpErrorModel shows the server's reason, such as the once-per-day limit.
        if (object instanceof HttpErrorModel) {

            new MaterialDialog.Builder(this).title(getResources().getString(R.string.prompt_title))
                    .content(((HttpErrorModel) object).getMsg())
                    .positiveText(getResources().getString(R.string.prompt_yes))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();

                        }
                    }).build().show();

        } else if (object instanceof HttpSuccessModel) {

            Snackbar.make(mTitle, "代接申请提交成功，等待老师审核", Snackbar.LENGTH_SHORT).show();

            // Close the screen after the success message has been visible for a moment
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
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
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }


}
