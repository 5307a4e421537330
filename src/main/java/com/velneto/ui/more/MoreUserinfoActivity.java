/*
 * Shows and edits the signed-in user's profile, then saves changed fields through a presenter. The
 * profile is read from the local store in onCreate and drawn by initView; each row click opens a
 * dialog that writes the new value to its TextView and to one pending String field, leaving the
 * profile object unchanged. The save button runs checkData: a newly picked avatar is uploaded
 * first and onUpdataImgResult then calls updataUser; otherwise updataUser runs directly when any
 * field is pending. The presenter's answer arrives in onLoadComplete, which on success copies
 * pending fields into the profile via refreshUser, clears them and redraws.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.material.timepicker.date.DatePickerDialog;
import com.common.lib.widget.pickerview.TimePickerView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.UpdataUserPresenter;
import com.velneto.tusdk.PhotoActivity;
import com.velneto.tusdk.suit.EditMultipleComponentSample;
import com.velneto.ui.home.HomeSignCardBandingActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METLengthChecker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

/**
 * Extends PhotoActivity for camera capture, whose result comes back in photoSuccess, and acts as
 * its own listener for image upload, date picking and presenter loads, so every asynchronous
 * result lands on this one instance.
 */
public class MoreUserinfoActivity extends PhotoActivity implements UpdataImgUtils.UpdataImgCallBack, DatePickerDialog.OnDateSetListener, ILoadPVListener {

    /**
     * These fields are filled by ButterKnife.inject in onCreate and must stay non-private, because
     * the generated injector assigns them directly.
     */
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_userpic_img)
    ImageView mUserpicImg;
    @InjectView(R.id.id_nickname_tv)
    TextView mNicknameTv;
    @InjectView(R.id.id_addr_tv)
    TextView mAddrTv;
    @InjectView(R.id.id_name_tv)
    TextView mNameTv;
    @InjectView(R.id.id_sex_tv)
    TextView mSexTv;
    @InjectView(R.id.id_borthday_tv)
    TextView mBorthdayTv;
    @InjectView(R.id.id_phone_tv)
    TextView mPhoneTv;
    @InjectView(R.id.id_sign_tv)
    TextView mSignTv;
    @InjectView(R.id.id_phone_lin)
    LinearLayout PhoneLin;
    @InjectView(R.id.id_detailed_addr_tv)
    TextView mDetailedAddrTv;
    @InjectView(R.id.id_borthday_lin)
    LinearLayout idBorthdayLin;
    @InjectView(R.id.id_sms_tel_tv)
    TextView mSmsTelTv;
    @InjectView(R.id.id_sms_tel_lin)
    LinearLayout mSmsTelLin;

    /**
     * Request code for the gallery picker; onActivityResult tells it apart from requsetCode, which
     * is 1 for the card screen, so the two values must stay distinct.
     */
    private final static int REQUEST_IMG = 1001;//相册选择图标

    private Context mContext;

    /**
     * Profile loaded once in onCreate. Every edit dialog falls back to it when the matching
     * pending field is empty, and refreshUser writes accepted changes into it.
     */
    private UserInfoModel user;

    private UpdataUserPresenter mPresenter;

    private MaterialDialog waitDialog;

    /**
     * Remembered date for the birthday picker, overwritten in onDateSet. The month is zero-based
     * as in Calendar, so 3 here is the fourth month.
     */
    private int
            selectedYear = 2016,
            selectedMonth = 3,
            selectedDay = 1;

    /**
     * Pending edits, one per profile field, where empty or null means unchanged. updataUser sends
     * them all together and refreshUser resets them to empty. card_no holds the mailing-address
     * edit: editEmail fills it, mDetailedAddrTv shows it, and refreshUser stores it as the
     * shipping address.
     */
    String headerpic;
    String nickname;
    String realname;
    String addr;
    String sex;
    String birthday;
    String tel;
    String card_no;
    String smstel;

    /**
     * A single dialog is reused for every text field. creatEditDialog builds it once and later
     * only changes its title, so passwordInput and positiveAction are shared by all edits and
     * editType decides where the text goes.
     */
    private MaterialDialog editDialog;

    private UpdataImgUtils mUpdataImgUtils;

    private MaterialEditText passwordInput;

    /**
     * Positive button of editDialog. passwordCheck enables it only while the input holds non-blank
     * text.
     */
    private View positiveAction;

    /**
     * 用于在dialog中监听空文本
     */
    private TextWatcher passwordCheck = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // trim() makes whitespace-only input count as empty; for example "  " trims to length
            // 0 and keeps the button disabled. positiveAction must be assigned before any text
            // change, which creatEditDialog does before it adds this watcher.
            positiveAction.setEnabled(s.toString().trim().length() > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_userinfo_activity_layout);
        // The order matters here: the layout must be set before inject can find views, and user
        // and mPresenter must exist before init, whose initView reads user.getData().
        ButterKnife.inject(this);
        mContext = this;
        // initView and every edit dialog call user.getData() without a null check, so this load
        // must return a profile that has data.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new UpdataUserPresenter(this);
        init();
    }

    private void init() {
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        if (waitDialog == null)
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        // Pressing back on the wait dialog cancels both the image upload and the HTTP call, then
        // closes the dialog. Returning false leaves the key unconsumed for the dialog's own
        // handling.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    mUpdataImgUtils.cancelUpdata();
                    mPresenter.closeHttp();
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("保存");
        mTitle.setText("个人设置");
        initView();
    }

    /**
     * Draws the stored profile. A field that is empty in the profile leaves whatever text its
     * TextView already shows.
     */
    private void initView() {
        int img;
        // Sex code "2" picks the female placeholder; any other code, or an empty one, falls back
        // to the male placeholder.
        if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("2"))
            img = R.drawable.user_default_woman_icon;
        else
            img = R.drawable.user_default_man_icon;
        Glide.with(mContext)
                .load(Api.getUrl(user.getData().getHeaderpic()))
                .placeholder(img)
                .transform(new GlideRoundTransform(mContext, 6))
                .into(mUserpicImg);
        if (!TextUtils.isEmpty(user.getData().getNickname()))
            mNicknameTv.setText(user.getData().getNickname());
        if (!TextUtils.isEmpty(user.getData().getContact_address()))
            mAddrTv.setText(user.getData().getContact_address());
        if (!TextUtils.isEmpty(user.getData().getRealname()))
            mNameTv.setText(user.getData().getRealname());
        // Code "1" and code "2" map to the two sex labels, and any other non-empty code shows the
        // unknown label. An empty code leaves the text as laid out.
        if (!TextUtils.isEmpty(user.getData().getSex())) {
            switch (user.getData().getSex()) {
                case "1":
                    mSexTv.setText("男");
                    break;
                case "2":
                    mSexTv.setText("女");
                    break;
                default:
                    mSexTv.setText("未知");
                    break;
            }
        }
        if (!TextUtils.isEmpty(user.getData().getBirthday()))
            mBorthdayTv.setText(user.getData().getBirthday());
        if (!TextUtils.isEmpty(user.getData().getTel()))
            mPhoneTv.setText(user.getData().getTel());
        if (!TextUtils.isEmpty(user.getData().getSms_tel()))
            mSmsTelTv.setText(user.getData().getSms_tel());
        if (!TextUtils.isEmpty(user.getData().getShipping_address()))
            mDetailedAddrTv.setText(user.getData().getShipping_address());
    }


    /**
     * Index of the last chosen picture source, preselected the next time selectPic opens.
     */
    int advSelected = 0;

    private void selectPic() {
        new MaterialDialog.Builder(MoreUserinfoActivity.this)
                .title("选择图片")
                .items(R.array.choosePicArray)
                .itemsCallbackSingleChoice(advSelected, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Item 0 takes a photo through specialTakePhoto, with the result delivered
                        // to photoSuccess. Item 1 opens the gallery picker, limited to one image
                        // in single-select mode, with the result delivered to onActivityResult
                        // under REQUEST_IMG.
                        switch (which) {
                            case 0:
                                specialTakePhoto(1);
                                break;
                            case 1:
                                Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
                                intent.putExtra("show_camera", true);
                                intent.putExtra("show_text", false);
                                intent.putExtra("max_select_count", 1);
                                intent.putExtra("select_count_mode", 1);
                                startActivityForResult(intent, REQUEST_IMG);
                                break;
                        }
                        advSelected = which;
                        return true;
                    }
                })
                .negativeText("取消")
                .positiveText("确定")
                .show();
    }

    /**
     * Builds the shared dialog on the first call only; later calls just replace the title. Callers
     * must call this before touching passwordInput, which is null until that first build.
     */
    private void creatEditDialog(String title) {
        if (editDialog == null) {
            editDialog = new MaterialDialog.Builder(this)
                    .title(title)
                    .customView(R.layout.common_singleedit_dialog_layout, true)
                    .positiveText(R.string.prompt_yes)
                    .negativeText(R.string.prompt_no)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // editType, set by the caller just before opening, sends the trimmed
                            // text to one pending field and its TextView. For example, after
                            // editPhone the input " 138 " becomes tel "138". Nothing is sent to
                            // the server until save.
                            switch (editType) {
                                case EDITNICKNAME:
                                    nickname = passwordInput.getText().toString().trim();
                                    mNicknameTv.setText(nickname);
                                    break;
                                case EDITNAME:
                                    realname = passwordInput.getText().toString().trim();
                                    mNameTv.setText(realname);
                                    break;
                                case EDITPHONE:
                                    tel = passwordInput.getText().toString().trim();
                                    mPhoneTv.setText(tel);
                                    break;
                                case EDITEMAIL:
                                    card_no = passwordInput.getText().toString().trim();
                                    mDetailedAddrTv.setText(card_no);
                                    break;
                                case EDITADDR:
                                    addr = passwordInput.getText().toString().trim();
                                    mAddrTv.setText(addr);
                                    break;
                                case EDITSMSTEL:
                                    smstel = passwordInput.getText().toString().trim();
                                    mSmsTelTv.setText(smstel);
                                    break;
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build();
            // These lookups run only on the first build, so the watcher is added once even though
            // the dialog is reused.
            positiveAction = editDialog.getActionButton(DialogAction.POSITIVE);
            passwordInput = (MaterialEditText) editDialog.getCustomView().findViewById(R.id.id_resonEt);
            passwordInput.addTextChangedListener(passwordCheck);
        } else {
            editDialog.setTitle(title);
        }
    }

    //昵称 1
    private void editNickName() {
        editType = EDITNICKNAME;
        creatEditDialog("昵称");
        // Each editor replaces the length checker on the shared input, so the editor opened last
        // sets the active limit; the limit here is 10 characters.
        passwordInput.setMaxCharacters(10);
        passwordInput.setLengthChecker(new METLengthChecker() {
            @Override
            public int getLength(CharSequence charSequence) {
                // When the text grows past 10 characters, it is trimmed, cut to its first 10 and
                // the cursor moved to the end; for example, 12 characters become the first 10. The
                // editType check stops this checker from cutting text while another edit type is
                // active.
                if (charSequence.length() > 10 && (editType == EDITNAME || editType == EDITNICKNAME)) {
                    String trimmed = passwordInput.getText().toString().trim();
                    passwordInput.setText(trimmed.substring(0, Math.min(10, trimmed.length())));
                    passwordInput.setSelection(passwordInput.length());
                }
                return charSequence.length();
            }
        });
        passwordInput.setHint("请输入昵称");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // The prefill prefers the pending edit over the stored value, so reopening the dialog
        // before saving shows the text entered last.
        if (!TextUtils.isEmpty(nickname)) {
            passwordInput.setText(nickname);
        } else if (!TextUtils.isEmpty(user.getData().getNickname()))
            passwordInput.setText(user.getData().getNickname());
        else
            passwordInput.setText("");
        editDialog.show();
    }

    //姓名 2
    private void editName() {
        editType = EDITNAME;
        creatEditDialog("姓名");
        // Same 10-character cap as the nickname; the shared checker condition covers both EDITNAME
        // and EDITNICKNAME.
        passwordInput.setMaxCharacters(10);
        passwordInput.setLengthChecker(new METLengthChecker() {
            @Override
            public int getLength(CharSequence charSequence) {
                if (charSequence.length() > 10 && (editType == EDITNAME || editType == EDITNICKNAME)) {
                    String trimmed = passwordInput.getText().toString().trim();
                    passwordInput.setText(trimmed.substring(0, Math.min(10, trimmed.length())));
                    passwordInput.setSelection(passwordInput.length());
                }
                return charSequence.length();
            }
        });
        passwordInput.setHint("请输入姓名");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        if (!TextUtils.isEmpty(realname)) {
            passwordInput.setText(realname);
        } else if (!TextUtils.isEmpty(user.getData().getRealname()))
            passwordInput.setText(user.getData().getRealname());
        else
            passwordInput.setText("");
        editDialog.show();
    }

    //电话 3
    private void editPhone() {
        editType = EDITPHONE;
        creatEditDialog("手机号码");
        // Caps input at 11 characters, the length checkData requires for a non-empty tel.
        // TYPE_CLASS_PHONE brings up the phone keypad.
        passwordInput.setMaxCharacters(11);
        passwordInput.setLengthChecker(new METLengthChecker() {
            @Override
            public int getLength(CharSequence charSequence) {
                if (charSequence.length() > 11 && editType == EDITPHONE) {
                    String trimmed = passwordInput.getText().toString().trim();
                    passwordInput.setText(trimmed.substring(0, Math.min(11, trimmed.length())));
                    passwordInput.setSelection(passwordInput.length());
                }
                return charSequence.length();
            }
        });
        passwordInput.setHint("请输入手机号码");
        passwordInput.setInputType(InputType.TYPE_CLASS_PHONE);
        if (!TextUtils.isEmpty(tel)) {
            passwordInput.setText(tel);
        } else if (!TextUtils.isEmpty(user.getData().getTel()))
            passwordInput.setText(user.getData().getTel());
        else
            passwordInput.setText("");
        editDialog.show();
    }

    //邮寄地址 4
    private void editEmail() {
        editType = EDITEMAIL;
        creatEditDialog("邮寄地址");
        // A maximum of 0 removes the counter limit left by an earlier editor. The length checker
        // installed earlier stays attached, but it trims only when editType equals its own type,
        // so it does nothing for this edit.
        passwordInput.setMaxCharacters(0);
        passwordInput.setHint("请输入邮寄地址");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // Prefills from card_no, or else from the stored shipping address; the accepted text goes
        // back into card_no.
        if (!TextUtils.isEmpty(card_no)) {
            passwordInput.setText(card_no);
        } else if (!TextUtils.isEmpty(user.getData().getShipping_address()))
            passwordInput.setText(user.getData().getShipping_address());
        else
            passwordInput.setText("");
        editDialog.show();
    }

    //地址 5
    private void editAddr() {
        editType = EDITADDR;
        creatEditDialog("地址");
        passwordInput.setHint("请输入地址");
        // Like editEmail, this editor has no cap, and any checker left attached stays inactive
        // because editType is EDITADDR.
        passwordInput.setMaxCharacters(0);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        if (!TextUtils.isEmpty(addr)) {
            passwordInput.setText(addr);
        } else if (!TextUtils.isEmpty(user.getData().getContact_address()))
            passwordInput.setText(user.getData().getContact_address());
        else
            passwordInput.setText("");
        editDialog.show();
    }

    /**
     * Request code for the card-binding screen opened from the sign row.
     */
    int requsetCode = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without an Intent, are ignored for both requests.
        if (resultCode == RESULT_OK && null != data) {
            if (requsetCode == requestCode) {
                // The card screen returns a flag under "bl" and a serialized DataBean under
                // "card". Only when both are present is the card list copied into the profile and
                // saved to the local store at once, instead of waiting for the save button like
                // the other fields.
                boolean bl = data.getBooleanExtra("bl", false);
                UserInfoModel.DataBean card = (UserInfoModel.DataBean) data.getSerializableExtra("card");
                if (bl && null != card) {
                    user.getData().setCard_no(card.getCard_no());
                    LebaoDataBase.getInstance(JaltariaApplication.getInstance()).saveUserInfo(user);
                    // Shows the card count followed by a unit character, for example 3 cards as
                    // "3张"; an empty list clears the label.
                    if (card.getCard_no().size() > 0)
                        mSignTv.setText(card.getCard_no().size() + "张");
                    else
                        mSignTv.setText("");
                }
            } else if (REQUEST_IMG == requestCode) {
                // The picker returns the selected paths under "select_result"; the first one is
                // handed on for editing.
                List<String> images = data.getStringArrayListExtra("select_result");
                if (images.size() > 0) {
                    new EditMultipleComponentSample().showSample(this, images.get(0), this);
                }
            }
        }
    }

    private void showSex() {
        String[] sexStrs = {"男", "女"};
        new MaterialDialog.Builder(mContext)
                .title("选择性别")
                .items(sexStrs)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
                        // A tap stages sex as code "1" or "2", the same codes initView maps back
                        // to labels, and closes the dialog. Because autoDismiss is off, the dialog
                        // otherwise stays open until its single button closes it.
                        switch (i) {
                            case 0:
                                //男
                                sex = "1";
                                mSexTv.setText("男");
                                break;
                            case 1:
                                //女
                                sex = "2";
                                mSexTv.setText("女");
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                    }
                })
                .autoDismiss(false)
                .positiveText("取消")
                .build()
                .show();
    }

    /**
     * Sends every pending field in one call, with empty or null values for unchanged ones, along
     * with the profile's token; the result comes back in onLoadComplete. The wait dialog is shown
     * only if it is not already up, since after an avatar upload it is still showing when this
     * runs.
     */
    private void updataUser() {
        if (waitDialog == null)
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        if (!waitDialog.isShowing())
            waitDialog.show();
        mPresenter.updataUser(mContext, user.getData().getToken(), headerpic, nickname, realname, addr, sex, birthday, tel, card_no, smstel);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * One handler serves every row; the injector routes each listed id here. The sign row opens
     * card binding under requsetCode. The birthday row builds its picker on the first click only
     * and shows that same instance on later clicks.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay,
            R.id.id_nickname_lin, R.id.id_addr_lin, R.id.id_name_lin,
            R.id.id_phone_lin, R.id.id_detailed_addr_lin, R.id.id_mychild_lin,
            R.id.id_sex_lin, R.id.id_sign_lin, R.id.id_borthday_lin, R.id.id_sms_tel_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
            case R.id.id_mychild_lin:
                selectPic();
                break;
            case R.id.id_nickname_lin:
                editNickName();
                break;
            case R.id.id_addr_lin:
                editAddr();
                break;
            case R.id.id_name_lin:
                editName();
                break;
            case R.id.id_sex_lin:
                showSex();
                break;
            case R.id.id_phone_lin:
                editPhone();
                break;
            case R.id.id_detailed_addr_lin:
                editEmail();
                break;
            case R.id.id_sign_lin:
                Intent cardIntent = new Intent(mContext, HomeSignCardBandingActivity.class);
                startActivityForResult(cardIntent, requsetCode);
                break;
            case R.id.id_borthday_lin:
                // The start date is computed only when the picker is first created.
                if (datePickerDialog == null) {
                    Calendar now = Calendar.getInstance();
                    // A zero year or day counts as unset and is replaced by today's value; month 0 is
                    // January, so the month is today's only when the year is unset.
                    int year = selectedYear == 0 ? now.get(Calendar.YEAR) : selectedYear;
                    int month = selectedYear == 0 ? now.get(Calendar.MONTH) : selectedMonth;
                    int day = selectedDay == 0 ? now.get(Calendar.DAY_OF_MONTH) : selectedDay;
                    datePickerDialog = DatePickerDialog.newInstance(this, year, month, day);
                }
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.id_sms_tel_lin:
                showSmsTel();
                break;
        }
    }

    private void showSmsTel() {
        editType = EDITSMSTEL;
        creatEditDialog("短信接收号码");
        // Uses the same 11-character cap as editPhone, guarded by EDITSMSTEL so that only the
        // checker belonging to the open editor trims the text.
        passwordInput.setMaxCharacters(11);
        passwordInput.setLengthChecker(new METLengthChecker() {
            @Override
            public int getLength(CharSequence charSequence) {
                if (charSequence.length() > 11 && editType == EDITSMSTEL) {
                    String trimmed = passwordInput.getText().toString().trim();
                    passwordInput.setText(trimmed.substring(0, Math.min(11, trimmed.length())));
                    passwordInput.setSelection(passwordInput.length());
                }
                return charSequence.length();
            }
        });
        passwordInput.setHint("请输入短信接收号码");
        passwordInput.setInputType(InputType.TYPE_CLASS_PHONE);
        if (!TextUtils.isEmpty(smstel)) {
            passwordInput.setText(smstel);
        } else if (!TextUtils.isEmpty(user.getData().getSms_tel()))
            passwordInput.setText(user.getData().getSms_tel());
        else
            passwordInput.setText("");
        editDialog.show();
    }

    private void pickTime() {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, -1, System.currentTimeMillis());
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                birthday = String.valueOf(date.getYear()) + "-" +
                        String.valueOf(date.getMonth()) + "-" +
                        String.valueOf(date.getDay());
                mBorthdayTv.setText(birthday);
            }
        });
        pvTime.show();
    }

    private void checkData() {
        // A non-empty phone shorter than 11 characters blocks the save; an empty phone passes,
        // because empty means unchanged.
        if (!TextUtils.isEmpty(tel) && tel.length() < 11)
            Snackbar.make(mTitle, "请输入正确的手机号码！", Snackbar.LENGTH_SHORT).show();
        else {
            // When there is a new avatar, the upload runs first and the save follows from
            // onUpdataImgResult, carrying the other pending fields with it.
            if (!TextUtils.isEmpty(headerpic)) {
                if (waitDialog == null)
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                waitDialog.show();
                long curTime = System.currentTimeMillis();
                // Today's date as yyyy-MM-dd, used as the day segment of the object key.
                String time = sdf.format(new Date(curTime));
                // Object key in bucket "jaltaria-img" is "p-account/<yyyy-MM-dd>/" plus user id and
                // millis joined with no separator, e.g. id 42 gives
                // "p-account/<day>/42<millis>a0.jpg".
                mUpdataImgUtils.updataImg("jaltaria-img", "p-account/" + time + "/" + user.getData().getId() + curTime + "a0.jpg", headerpic);
            } else if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(realname) &&
                    TextUtils.isEmpty(sex) && TextUtils.isEmpty(birthday) &&
                    TextUtils.isEmpty(tel) && TextUtils.isEmpty(addr) &&
                    TextUtils.isEmpty(card_no) && TextUtils.isEmpty(smstel)) {
                // Reached when nothing is pending: no request is made, success is shown, and the
                // screen closes.
                Snackbar.make(mTitle, "保存成功！", Snackbar.LENGTH_SHORT).show();
                try {
                    Thread.sleep(1000);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else
                updataUser();
        }
    }

    /**
     * Day format used only for the upload key path in checkData.
     */
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Stages the local photo path as headerpic and previews it. The upload waits until save, when
     * checkData finds headerpic non-empty.
     */
    @Override
    public void photoSuccess(String path, File file, int... sign) {
        headerpic = path;
        Glide.with(mContext).load(path).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
    }

    @Override
    public void photoFaild() {
    }

    /**
     * On success, the path returned by the uploader replaces the local path, so the save sends
     * that value. On failure, the wait dialog closes, nothing is saved, and headerpic keeps the
     * local path, so the next save uploads again.
     */
    @Override
    public void onUpdataImgResult(String path, boolean complete) {
        if (complete) {
            headerpic = path;
            updataUser();
        } else {
            if (null != waitDialog && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle, "头像上传失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Created on the first birthday click and reused afterwards.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Keeps the picked date for the next opening and stages birthday as year-month-day.
     * monthOfYear is zero-based, so the values 2016, 3, 1 give "2016-4-1", with no zero padding.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        selectedYear = year;
        selectedMonth = monthOfYear;
        selectedDay = dayOfMonth;
        birthday = String.valueOf(year) + "-" +
                String.valueOf(monthOfYear + 1) + "-" +
                String.valueOf(dayOfMonth);
        mBorthdayTv.setText(birthday);
    }

    /**
     * Both outcomes first close the wait dialog. An HttpErrorModel shows the server message and
     * keeps the pending edits so the user can save again.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Any object that is neither type only closes the dialog.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel em = (HttpErrorModel) object;
            Snackbar.make(mTitle, em.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof UserInfoModel) {
            refreshUser();
            Snackbar.make(mTitle, "个人信息完善成功", Snackbar.LENGTH_SHORT).show();
            try {
                Thread.sleep(1000);
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies only non-empty pending values into the in-memory profile, with card_no going to the
     * shipping address. It then empties every pending field, so a second save sends nothing and
     * checkData reports no changes, and redraws from the profile. The local store is not written
     * here.
     */
    private void refreshUser() {
        if (!TextUtils.isEmpty(headerpic))
            user.getData().setHeaderpic(headerpic);
        if (!TextUtils.isEmpty(nickname))
            user.getData().setNickname(nickname);
        if (!TextUtils.isEmpty(realname))
            user.getData().setRealname(realname);
        if (!TextUtils.isEmpty(sex))
            user.getData().setSex(sex);
        if (!TextUtils.isEmpty(birthday))
            user.getData().setBirthday(birthday);
        if (!TextUtils.isEmpty(tel))
            user.getData().setTel(tel);
        if (!TextUtils.isEmpty(card_no))
            user.getData().setShipping_address(card_no);
        if (!TextUtils.isEmpty(addr))
            user.getData().setContact_address(addr);
        if (!TextUtils.isEmpty(smstel))
            user.getData().setSms_tel(smstel);
        headerpic = "";
        nickname = "";
        realname = "";
        sex = "";
        birthday = "";
        tel = "";
        card_no = "";
        addr = "";
        smstel = "";
        initView();
    }

    /**
     * This overload only closes the wait dialog.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Edit types for the shared dialog, with 0 meaning no editor has opened yet. Each editor sets
     * editType before calling creatEditDialog, and onPositive and the length checkers read it.
     */
    private static final int EDITNICKNAME = 1;
    private static final int EDITNAME = 2;
    private static final int EDITPHONE = 3;
    private static final int EDITEMAIL = 4;
    private static final int EDITADDR = 5;
    private static final int EDITSMSTEL = 6;
    private int editType = 0;

    /**
     * Back while the wait dialog is showing only closes that dialog and returns false without
     * calling super, so the screen stays open. Any other key, or back without the dialog, takes
     * the normal path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != waitDialog && waitDialog.isShowing()) {
                waitDialog.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
