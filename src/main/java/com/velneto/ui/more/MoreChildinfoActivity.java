/*
 * Shows a child's profile (avatar, name, sex, birthday, relation, school, class and parent and
 * friend counts) and lets the user change the avatar, name, sex, birthday and relation, then save
 * them. onCreate loads the stored user and asks the presenter for the kid info, and onLoadComplete
 * fills the views; the first loaded info also triggers a friend-list request. Edits wait in the
 * headerpic, name, sex, birthday and relation fields until save: checkData uploads a new local
 * avatar first, and onUpdataImgResult then calls updataKid, which fills blank edits from the last
 * loaded info and sends everything. A KidInfoModel that arrives after a save clears the edits and
 * copies the kid data into the stored user.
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
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.UpdataKidPresenter;
import com.velneto.tusdk.PhotoActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METLengthChecker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MoreChildinfoActivity  extends PhotoActivity implements UpdataImgUtils.UpdataImgCallBack, DatePickerDialog.OnDateSetListener, ILoadPVListener{
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_userpic_img)
    ImageView mUserpicImg;
    @InjectView(R.id.id_name_tv)
    TextView mNameTv;
    @InjectView(R.id.id_sex_tv)
    TextView mSexTv;
    @InjectView(R.id.id_borthday_tv)
    TextView mBorthdayTv;
    @InjectView(R.id.id_ship_tv)
    TextView mShipTv;
    @InjectView(R.id.id_relative_num_tv)
    TextView mRelativeNumTv;
    @InjectView(R.id.id_parent_num_tv)
    TextView mParentNumTv;
    @InjectView(R.id.id_parent_num_lin)
    LinearLayout mParentNumLin;
    @InjectView(R.id.id_relative_num_lin)
    LinearLayout mRelativeNumLin;
    @InjectView(R.id.id_schoolname_tv)
    TextView mSchoolnameTv;
    @InjectView(R.id.id_classname_tv)
    TextView mClassnameTv;
    /**
     * Built on the first birthday tap and reused after that, so the selected date fields set its
     * start date only once.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Start date offered by the birthday picker when no birthday has loaded. A zero year or day
     * makes onClick use today's value for that part (a zero year today's month too); month 0 is
     * January.
     */
    private int selectedYear = 2016;
    private int selectedMonth = 3;
    private int selectedDay = 1;
    /**
     * Built once by creatEditDialog and reused; later calls only change its title.
     */
    private MaterialDialog editDialog;
    /**
     * Start empty so the school and class views show blank text; initSubView overwrites them only
     * with non-empty values, so a later blank value keeps the previous one.
     */
    private String schoolName = "";
    private String className = "";
    private UpdataKidPresenter mPresenter;
    private UpdataImgUtils mUpdataImgUtils;
    /**
     * Holds either a local file path from the photo picker or a stored value; headerpicIsKey says
     * which, and false tells checkData it must upload the file before saving.
     */
    private String headerpic;
    private boolean headerpicIsKey = false;
    /**
     * Pending edits for name, sex, birthday and relation; an empty value means unchanged, and
     * updataKid fills it from info before sending.
     */
    private String name;
    private String sex;
    private String birthday;
    private String relation;
    private String tel;
    /**
     * Replaced by each KidInfoModel the presenter returns; updataKid and editName read their
     * fallback values from it.
     */
    private KidInfoModel info= new KidInfoModel();
    private UserInfoModel user;
    private Context mContext;
    private MaterialDialog waitDialog;
    private MaterialEditText passwordInput;
    private View positiveAction;
    /**
     * Remembers the last option chosen in the picture dialog so it is preselected the next time.
     */
    int advSelected = 0;
    /**
     * Tells the shared edit dialog's positive button which field to write; only EDITNAME writes
     * anything.
     */
    private int editType = 0;
    /**
     * Formats the date folder of the avatar upload key in checkData.
     */
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    public static final int REQUEST_CODE_GALLERY = 1001;
    private static final int EDITNICKNAME = 1;
    private static final int EDITNAME = 2;
    private static final int EDITADDR = 3;
    private static final int EDITEMAIL = 4;
    /**
     * 0 during the first load; updataKid sets it to 1 so that later KidInfoModel results count as
     * save confirmations.
     */
    private int operType = 0;

    /**
     * ButterKnife.inject has to run before init because init touches the bound views, and user has
     * to be loaded first because getKidInfo reads its token.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_childinfo_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        // The token of this stored user goes with each presenter request made here: kid info,
        // friend list and kid update.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new UpdataKidPresenter(this);
        init();
    }

    /**
     * Sets up the upload helper, the shared wait dialog and the title bar, then starts the first
     * kid-info load.
     */
    private void init(){
        mUpdataImgUtils= new UpdataImgUtils(this, mContext);
        if(waitDialog == null) waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        // Pressing back while waiting cancels both a running avatar upload and the presenter's
        // HTTP request before closing the dialog; returning false leaves the key event unconsumed.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK){
                    mUpdataImgUtils.cancelUpdata();
                    mPresenter.closeHttp();
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mTitle.setText("我的孩子");
        // The right-hand text acts as the save button; onClick routes id_rightLay to checkData.
        mRightText.setText("保存");
        getKidInfo();
    }

    /**
     * Shows the wait dialog; the KidInfoModel result arrives in onLoadComplete, which dismisses
     * it.
     */
    private void getKidInfo() {
        if(waitDialog == null) waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        waitDialog.show();
        mPresenter.getKidInfo(mContext, user.getData().getToken());
    }

    /**
     * Its UserFriendModel result is handled in onLoadComplete and updates the friend count.
     */
    private void getUserFriend() {
        mPresenter.getUserFriend(mContext, user.getData().getToken());
    }

    /**
     * Copies the loaded info into the views; most fields are written only when non-empty, so a
     * blank value leaves the view's current text in place.
     */
    private void initSubView(){
        if (!TextUtils.isEmpty(info.getData().getKindergarten())){
            schoolName = info.getData().getKindergarten();
        }
        if (!TextUtils.isEmpty(info.getData().getClass_name())){
            className = info.getData().getClass_name();
        }
        mSchoolnameTv.setText(schoolName);
        mClassnameTv.setText(className);
        // With no avatar the default male icon is shown; otherwise the remote image loads with a
        // placeholder chosen by sex, so sex "2" gets the female icon and any other value the male
        // icon.
        if(TextUtils.isEmpty(info.getData().getHeaderpic())) {
            Glide.with(mContext).load(R.drawable.user_default_man_icon).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
        }else{
            int img = R.drawable.user_default_man_icon;
            if(!TextUtils.isEmpty(info.getData().getSex()) && info.getData().getSex().equals("2")) img = R.drawable.user_default_woman_icon;
            if(info.getData().getHeaderpic().substring(0, 1).equals("/")) {
                Glide.with(mContext).load(Api.getUrl(info.getData().getHeaderpic())).transform(new GlideRoundTransform(mContext, 6)).placeholder(img).into(mUserpicImg);
            }else {
                Glide.with(mContext).load(Api.getUrl(info.getData().getHeaderpic())).placeholder(img).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
            }
        }
        if(!TextUtils.isEmpty(info.getData().getName())){
            mNameTv.setText(info.getData().getName());
        }
        if(!TextUtils.isEmpty(info.getData().getSex())){
            // Sex codes: "1" shows male, "2" female, and "0" or any other code blanks the view.
            switch (info.getData().getSex()) {
                case "0":
                    mSexTv.setText("");
                    break;
                case "1":
                    mSexTv.setText("男");
                    break;
                case "2":
                    mSexTv.setText("女");
                    break;
                default:
                    mSexTv.setText("");
                    break;
            }
        }
        if(!TextUtils.isEmpty(info.getData().getBirthday())){
            mBorthdayTv.setText(info.getData().getBirthday());
            // A birthday of "2015-6-9" splits into three parts, giving selectedYear 2015,
            // selectedMonth 5 (zero-based) and selectedDay 9; any other number of parts leaves the
            // picker's start date as it was.
            String[] brithdayStrs = info.getData().getBirthday().split("-");
            if(brithdayStrs.length == 3){
                selectedYear = Integer.parseInt(brithdayStrs[0]);
                selectedMonth = Integer.parseInt(brithdayStrs[1]) - 1;
                selectedDay = Integer.parseInt(brithdayStrs[2]);
            }
        }
        if(!TextUtils.isEmpty(info.getData().getRelation())){
            mShipTv.setText(info.getData().getRelation());
        }
        if(!TextUtils.isEmpty(info.getData().getFriends())){
            // The count is shown with the 人 unit for people, so "3" becomes "3人".
            mRelativeNumTv.setText(info.getData().getFriends() + "人");
        }
        if(!TextUtils.isEmpty(info.getData().getParents())){
            mParentNumTv.setText(info.getData().getParents() + "人");
        }
    }

    /**
     * Option 0 takes a photo and option 1 picks one; either way the result comes back through
     * photoSuccess.
     */
    private void selectPic(){
        new MaterialDialog.Builder(this)
                .title("选择图片")
                .items(R.array.choosePicArray)
                .itemsCallbackSingleChoice(advSelected, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        switch (which){
                            case 0:
                                takephoto(1);
                                break;
                            case 1:
                                pickphoto(1, 1);
                                break;
                        }
                        advSelected = which;
                        // Returning true accepts the chosen item in the single-choice list.
                        return true;
                    }
                })
                .negativeText("取消")
                .positiveText("确定")
                .show();
    }

    /**
     * Only the first call builds the dialog and captures passwordInput and positiveAction, so
     * later calls can reuse both fields while only retitling the dialog.
     */
    private void creatEditDialog(String titlle){
        if(editDialog == null) {
            editDialog = new MaterialDialog.Builder(this)
                    .title(titlle)
                    .customView(R.layout.common_singleedit_dialog_layout, true)
                    .positiveText(R.string.prompt_yes)
                    .negativeText(R.string.prompt_no)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            switch(editType){
                                case EDITNICKNAME:
                                    break;
                                case EDITNAME:
                                    // Stores the trimmed text as the pending name and shows it at
                                    // once; nothing is sent until save.
                                    name = passwordInput.getText().toString().trim();
                                    mNameTv.setText(name);
                                    break;
                                case EDITADDR:
                                    break;
                                case EDITEMAIL:
                                    break;
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            positiveAction = editDialog.getActionButton(DialogAction.POSITIVE);
            passwordInput = (MaterialEditText) editDialog.getCustomView().findViewById(R.id.id_resonEt);
            passwordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Disables the confirm button while the trimmed text is empty, so "   " cannot
                    // be confirmed as a name.
                    positiveAction.setEnabled(s.toString().trim().length() > 0);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }else{
            editDialog.setTitle(titlle);
        }
    }

    /**
     * Name input is capped at 12 characters. Once the text grows past 12, the length checker cuts
     * it back to its first 12 trimmed characters and moves the cursor to the end.
     */
    private void editName(){
        // editType is set before the dialog opens because the positive callback reads it only when
        // pressed.
        editType = EDITNAME;
        creatEditDialog("姓名");
        passwordInput.setMaxCharacters(12);
        // Each call installs a new checker, replacing the one from the last time the dialog was
        // opened.
        passwordInput.setLengthChecker(new METLengthChecker() {
            @Override
            public int getLength(CharSequence charSequence) {
                if (charSequence.length() > 12) {
                    if (editType == EDITNAME){
                        String trimmed = passwordInput.getText().toString().trim();
                        passwordInput.setText(trimmed.substring(0, Math.min(12, trimmed.length())));
                        passwordInput.setSelection(passwordInput.length());
                    }
                }
                return charSequence.length();
            }
        });
        passwordInput.setHint("请输入姓名");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // Prefills the input with the name from the last loaded info, or clears it when there is
        // none.
        if(!TextUtils.isEmpty(info.getData().getName())) {
            passwordInput.setText(info.getData().getName());
        }else{
            passwordInput.setText("");
        }
        editDialog.show();
    }

    /**
     * Choosing the first item stores sex "1" and the second "2", matching the codes initSubView
     * reads. autoDismiss is off, so each callback closes the dialog itself, and the positive
     * button, labelled cancel, only closes it.
     */
    private void showSex(){
        final String sexStrs[] = {"男", "女"};
        new MaterialDialog.Builder(mContext)
                .title("选择性别")
                .items(sexStrs)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence charSequence) {
                        switch (which){
                            case 0:
                                sex = "1";
                                mSexTv.setText("男");
                                break;
                            case 1:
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

    private void showRelation(){
        // Stores the displayed text of the chosen kid_relationship entry as the relation, not an
        // index.
        final String relationStrs[] = getResources().getStringArray(R.array.kid_relationship);
        new MaterialDialog.Builder(mContext)
                .title("选择与孩子的关系")
                .items(relationStrs)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence charSequence) {
                        relation = relationStrs[which];
                        mShipTv.setText(relation);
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
     * Has three outcomes. A new local avatar is uploaded first, under a key made of the date
     * folder and the user id followed by the current millis, so id 42 at 1000 ms gives
     * "kid/<date>/421000a0.jpg". With no edits at all the screen closes without a request.
     * Otherwise the update is sent at once.
     */
    private void checkData(){
        if(!TextUtils.isEmpty(headerpic) && !headerpicIsKey){
            if(waitDialog == null) waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            waitDialog.show();
            long curTime = System.currentTimeMillis();
            String data = sdf.format(new Date(curTime));
            mUpdataImgUtils.updataImg("jaltaria-img", "kid/"+data+"/"+user.getData().getId()+curTime+"a0.jpg", headerpic);
        }else{
            if(TextUtils.isEmpty(headerpic) && TextUtils.isEmpty(name) && TextUtils.isEmpty(sex) && TextUtils.isEmpty(birthday) && TextUtils.isEmpty(relation)){
                finish();
                return;
            }
            updataKid();
        }
    }

    /**
     * Sends a complete record: each empty pending field is filled from info, so changing only sex
     * to "2" still sends the loaded name, birthday, relation and avatar.
     */
    private void updataKid(){
        operType = 1;
        // After this, headerpic holds a key or the loaded value, so pressing save again does not
        // upload the file a second time.
        headerpicIsKey = true;
        if(waitDialog == null) waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        // The wait dialog may already be showing from the avatar upload, so it is shown only if
        // hidden.
        if(!waitDialog.isShowing()){
            waitDialog.show();
        }
        if(info != null){
            if(TextUtils.isEmpty(headerpic)){
                headerpic = !TextUtils.isEmpty(info.getData().getHeaderpic()) ? info.getData().getHeaderpic() : "";
            }
            if(TextUtils.isEmpty(name)){
                name = !TextUtils.isEmpty(info.getData().getName()) ? info.getData().getName() : "";
            }
            if(TextUtils.isEmpty(sex)){
                sex = !TextUtils.isEmpty(info.getData().getSex()) ? info.getData().getSex() : "";
            }
            if(TextUtils.isEmpty(birthday)){
                birthday = !TextUtils.isEmpty(info.getData().getBirthday()) ? info.getData().getBirthday() : "";
            }
            if(TextUtils.isEmpty(relation)){
                relation = !TextUtils.isEmpty(info.getData().getRelation()) ? info.getData().getRelation() : "";
            }
        }
        mPresenter.updataKid(mContext, user.getData().getToken(), headerpic, name, sex, birthday, relation);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /** Shows the taken or picked photo as the new avatar. */
    @Override
    public void photoSuccess(String path, File file, int... params){
        headerpic = path;
        // Marks headerpic as a local path, so the next save uploads it before updating the kid.
        headerpicIsKey = false;
        Glide.with(mContext).load(path).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
    }

    @Override
    public void photoFaild(){

    }

    /**
     * On success the returned key replaces the local path and the save continues in updataKid. On
     * failure the wait dialog closes, an upload-failed message is shown and headerpic keeps the
     * local path, so the next save retries the upload.
     */
    @Override
    public void onUpdataImgResult(String key, boolean state) {
        if(state){
            headerpic = key;
            updataKid();
        }else {
            if(waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
            Snackbar.make(mTitle, "头像上传失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        selectedYear = year;
        selectedMonth = monthOfYear;
        selectedDay = dayOfMonth;
        birthday = year +"-" + (monthOfYear + 1) +"-" + dayOfMonth;
        mBorthdayTv.setText(birthday);
    }

    /**
     * One handler serves all nine bound views. The left button closes the screen without saving;
     * the right one starts the save.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_mychild_lin, R.id.id_name_lin, R.id.id_sex_lin, R.id.id_borthday_lin, R.id.id_ship_lin, R.id.id_parent_num_lin, R.id.id_relative_num_lin})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
            case R.id.id_mychild_lin:
                selectPic();
                break;
            case R.id.id_name_lin:
                editName();
                break;
            case R.id.id_sex_lin:
                showSex();
                break;
            case R.id.id_borthday_lin:
                // Only the first tap reads the selected date fields; later taps reopen the same
                // dialog instance.
                if (datePickerDialog == null){
                    Calendar now = Calendar.getInstance();
                    int y = selectedYear == 0 ? now.get(Calendar.YEAR) : selectedYear;
                    int m = selectedYear == 0 ? now.get(Calendar.MONTH) : selectedMonth;
                    int d = selectedDay  == 0 ? now.get(Calendar.DAY_OF_MONTH) : selectedDay;
                    datePickerDialog = DatePickerDialog.newInstance(this, y, m, d);
                }
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.id_ship_lin:
                showRelation();
                break;
            case R.id.id_parent_num_lin:
                // The parent and friend rows open their list screens; the counts shown here come
                // from info or the friend-list result.
                startActivity(new Intent(mContext, MoreParentListActivity.class));
                break;
            case R.id.id_relative_num_lin:
                startActivity(new Intent(mContext, MoreFriendListActivity.class));
                break;
        }
    }

    /**
     * Single callback for every presenter result, told apart by type; it hides the wait dialog
     * first whatever arrives.
     */
    @Override
    public void onLoadComplete(Object obj) {
        if(waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        if(obj instanceof HttpErrorModel){
            HttpErrorModel errorModel = (HttpErrorModel) obj;
            // An error with state "404" is dropped silently; any other error shows its message.
            if(errorModel.getState().equals("404")) return;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        }else if(obj instanceof UserFriendModel){
            UserFriendModel userFriendModel = (UserFriendModel) obj;
            // The friend count is replaced only when the list has entries; an empty list keeps the
            // count taken from info.
            if(userFriendModel != null && userFriendModel.getData().size()>0) mRelativeNumTv.setText(userFriendModel.getData().size() + "人");
        }else if(obj instanceof KidInfoModel){
            info = (KidInfoModel) obj;
            // operType 1 means this info answers updataKid. Clearing the pending edits makes the
            // next save with no changes simply close the screen, and the returned kid data is
            // written into the stored user.
            if(operType == 1) {
                Snackbar.make(mTitle, "小孩信息完善成功", Snackbar.LENGTH_SHORT).show();
                headerpic = "";
                name = "";
                sex = "";
                birthday = "";
                relation = "";
                user.getData().setKid_birthday(info.getData().getBirthday());
                user.getData().setKid_headerpic(info.getData().getHeaderpic());
                user.getData().setKid_name(info.getData().getName());
                user.getData().setKid_sex(info.getData().getSex());
                LebaoDataBase.getInstance(JaltariaApplication.getInstance()).saveUserInfo(user);
            }
            initSubView();
            // Fetches the friend list once, after the first info load, not after each save.
            if(isFirstIn){
                isFirstIn = false;
                getUserFriend();
            }
        }
    }
    /**
     * True until the first KidInfoModel arrives in onLoadComplete.
     */
    boolean isFirstIn = true;

    /**
     * This variant only hides the wait dialog and ignores the result.
     */
    @Override
    public void onLoadComplete(Object obj, Class t) {
        if(waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
    }

}
