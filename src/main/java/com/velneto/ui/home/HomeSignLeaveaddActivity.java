/*
 * Lets the user file a leave request: write a reason, pick start and end times, choose an
 * approving teacher from a popup list and optionally attach images. Teacher data and the final
 * submission go through HomeSignLeavePresenter, whose results return in onLoadComplete. Images go
 * through UpdataImgUtils, which reports each upload in onUpdataImgResult. Submitting runs
 * checkData, which either goes straight to a confirmation dialog or first uploads every image and
 * waits for all callbacks; only a confirmed dialog reaches addSignLeave. The shared waitDialog
 * stays visible from upload or send until a result arrives or the user cancels.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeSignTeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignLeavePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for presenter results, for image upload results and for teacher
 * selection in the popup adapter.
 */
public class HomeSignLeaveaddActivity extends AppCompatActivity implements ILoadPVListener,UpdataImgUtils.UpdataImgCallBack,HomeSignTeacherAdapter.OperCallBack {
    private Context mContext;
    private UserInfoModel user;
    private HomeSignLeavePresenter mPresenter;
    private String imgs = "", contentStr = "";
    private UpdataImgUtils mUpdataImgUtils;
    private MaterialDialog waitDialog;

    /**
     * Id of the chosen approver, set only in onOper; checkData refuses to submit while it is
     * empty.
     */
    private String teacherId = "";
    private PopupWindow mPopupWindow;
    private View mPopupwindView;
    private HomeSignTeacherAdapter teacherAdapter;
    private List<HomeSignTeacherListModel.BeanData> mTeacherList = new ArrayList<>();
    /**
     * updataNum is how many upload results are expected and updataSusNum how many have arrived,
     * success or not; isupdataAllSus turns false on the first failure. checkData resets all three
     * before each upload batch.
     */
    private int updataNum = 0, updataSusNum = 0;
    private boolean isupdataAllSus = true;
    /**
     * bucketName is passed with every upload; objectKeyStr holds the storage keys in the bracketed
     * form sent to the server.
     */
    private String bucketName = "jaltaria-img",objectKeyStr = "";
    /**
     * One storage key per entry of mDataList, in the same order; addSignLeave turns it into
     * objectKeyStr.
     */
    private List<String> objectKey = new ArrayList<>();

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
    @InjectView(R.id.id_starttime_tv)
    TextView mStarttimeTv;
    @InjectView(R.id.id_endtime_tv)
    TextView mEndtimeTv;
    @InjectView(R.id.id_print_textlength)
    TextView mPrintTextLength;
    @InjectView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    //列表显示
    private HomeSignLeaveAddAdapter mAdapter;
    /**
     * Local paths of the attached images; the adapter displays them and onActivityResult replaces
     * them.
     */
    private List<String> mDataList = new ArrayList<>();
    @InjectView(R.id.id_teacher_tv)
    TextView mTeacherTv;
    @InjectView(R.id.id_leavetime_tv)
    TextView mLeaveTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_leaveadd_activity_layout);
        // Views are bound here, before init, so every later method can read the injected fields.
        ButterKnife.inject(this);
        mContext = this;
        mUpdataImgUtils = new UpdataImgUtils(this,mContext);
        //读取用户信息
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeSignLeavePresenter(this);
        init();

    }

    private void init() {
        // date and curPage are only carried on to HomeSignLeaveActivity when the right-hand button
        // is tapped.
        date = getIntent().getStringExtra("date");
        curPage = getIntent().getIntExtra("curPage",0);
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setImageResource(R.drawable.home_homework_list_icon);
        mTitle.setText("我要请假");
        // The moment the screen opened, at minute precision, is the lower bound onDateSet applies
        // to start and end times; it is not refreshed while the screen stays open.
        curtime = sdf.format(new Date(System.currentTimeMillis()));
        CommonUtil.EdidTextListen(mContentEt, mPrintTextLength, 200);
        if (!TextUtils.isEmpty(imgs)) {
            String[] imgStrs = imgs.split("&");
            for (int i = 0; i < imgStrs.length; i++) {
                mDataList.add(imgStrs[i]);
            }
        }
        mAdapter = new HomeSignLeaveAddAdapter(this, mDataList, mImgsRecy);
        mImgsRecy.setAdapter(mAdapter);
        // The teacher request is sent before the popup and its adapter are built; the response
        // lands in onLoadComplete, which hands the list to teacherAdapter.
        getTeacherlist();
        initPopupwindow();
    }
    private void initPopupwindow(){
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.teacher_list_pop, null);
        //宽高均铺满屏幕  获得焦点
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(mPopupwindView);
        //设置PopupWindow以外部分的背景颜色  有一种变暗的效果
        mPopupwindView.getBackground().setAlpha(40);
        //设置点击popupwindow外屏幕是否会自动关闭掉
        mPopupWindow.setOutsideTouchable(true);
        ListView listView = (ListView)mPopupwindView.findViewById(R.id.list);
        TextView cancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The adapter calls back into onOper when a teacher row is picked.
        teacherAdapter = new HomeSignTeacherAdapter(mContext,mTeacherList,this);
        listView.setAdapter(teacherAdapter);
    }


    /**
     * Checks reason, start time, end time and approver in that order, stopping with a message at
     * the first one missing. With images attached it starts the uploads and returns, leaving the
     * confirmation to onUpdataImgResult; without images it shows the confirmation itself.
     */
    private void checkData() {
        contentStr = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            Snackbar.make(mTitle, "请输入请假理由！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            Snackbar.make(mTitle,"请选择开始时间！",Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            Snackbar.make(mTitle,"请选择结束时间！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(teacherId)) {
            Snackbar.make(mTitle,"请选择审核人！",Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Keys are rebuilt on every submit attempt, so a retry after a failed upload gets fresh
        // keys from a new timestamp.
        objectKey.clear();
        if(mDataList.size() > 0){
            long curTime = System.currentTimeMillis();
            String data = sdf.format(new Date(curTime));
            for (int i = 0; i < mDataList.size(); i++) {
                // Example: the image at index 1 whose path contains ".gif" gets a key ending in
                // "a1.gif", preceded by the minute-precision time, the user id and the millisecond
                // timestamp; paths without ".gif" get ".jpg". The shared timestamp plus the index
                // keeps keys within one batch distinct.
                if (mDataList.get(i).contains(".gif")) {
                    objectKey.add("leave-pic/" + data + user.getData().getId() + curTime + "a" + i + ".gif");
                } else {
                    objectKey.add("leave-pic/" + data + user.getData().getId() + curTime + "a" + i + ".jpg");
                }
            }
            isupdataAllSus = true;
            updataNum = mDataList.size();
            updataSusNum = 0;
            // The wait dialog is created once and reused by every later show.
            if(waitDialog == null){
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();

            // Each key is paired with the image at the same index in mDataList.
            mUpdataImgUtils.updataImgs(bucketName,objectKey,mDataList);
            //图片上传完成后在 onUpdataImgResult 中确认提交
            return;
        }
        // Reached only with no images attached, so objectKey is empty here and addSignLeave sends
        // an empty key string.
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.prompt_title))
                .content("请假信息提交后将无法编辑，请确认信息正确后提交。")
                .positiveText(getResources().getString(R.string.prompt_yes))
                .negativeText(getResources().getString(R.string.prompt_no))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        addSignLeave();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                        // The null and showing check lets cancel run whether or not the wait
                        // dialog was shown.
                        if(waitDialog != null && waitDialog.isShowing()){
                            waitDialog.dismiss();
                        }
                    }
                }).build().show();
    }

    //增加请假单
    private void addSignLeave() {
        // Builds a JSON-style array, for example ["k1","k2"]. The substring drops the trailing
        // comma. With no keys, it is "".
        objectKeyStr = "";
        if (objectKey.size() > 0) {
            objectKeyStr = "[";
            for (String item : objectKey) {
                objectKeyStr += "\"" + item + "\",";
            }
            objectKeyStr = objectKeyStr.substring(0, objectKeyStr.length() - 1) + "]";
        }
        // On the upload path the wait dialog is still showing from checkData, so this leaves it up
        // until onLoadComplete hides it.
        if(waitDialog == null){
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // Sends the values gathered by checkData, onDateSet and onOper; leaveTime is the hour
        // count from onDateSet and resType stays "0" throughout this class. The outcome arrives in
        // onLoadComplete.
        mPresenter.addSignLeave(mContext, contentStr, startTime, endTime, teacherId,leaveTime,objectKeyStr, resType);
    }

    //老师列表
    private void getTeacherlist() {
        mPresenter.getTeacherlist(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions are paired: onResume here, onPause below.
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
        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            Snackbar.make(mTitle, "请假申请提交成功，等待老师审核", Snackbar.LENGTH_SHORT).show();
            // A background thread waits 2000 ms so the success message can be read, then closes
            // the screen; if the sleep is interrupted, finish is not called.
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
        }else if(object instanceof HomeSignTeacherListModel){
            HomeSignTeacherListModel info = (HomeSignTeacherListModel)object;
            // The field now points at the presenter's list, and the adapter receives that same
            // list.
            mTeacherList = info.getData();
            teacherAdapter.setDataList(mTeacherList);
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
    }

    /**
     * One handler serves every bound view, told apart by id; the ViewInjector attaches it to these
     * same ids.
     */
    @OnClick({R.id.id_rightLay, R.id.id_submit_tv, R.id.id_starttime_lin, R.id.id_leftLay, R.id.id_endtime_lin,R.id.id_teacher_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // Opens the list screen, passing on the date and page this screen was started
                // with.
                startActivity(new Intent(mContext, HomeSignLeaveActivity.class).putExtra("date",date).putExtra("curPage",curPage));
                break;
            case R.id.id_starttime_lin:
                DateChooseWheelViewDialog DateChooseStartDialog = new DateChooseWheelViewDialog(this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {
                            @Override
                            public void getDateTime(String year, String month, String day) {

                            }

                            @Override
                            public void getMonthTime(String year, String month) {

                            }

                            @Override
                            public void getMinuteTime(String year, String month, String day, String hour, String minute) {
                                // This display text has an extra space before the hour, but
                                // onDateSet then overwrites the view with startTime, which takes
                                // sdf's "yyyy-MM-dd HH:mm" form once the "年", "月" and "日" suffixes
                                // are replaced.
                                mStarttimeTv.setText(year.replace("年", "-") + month.replace("月", "-") + day.replace("日", " ") + " " + hour + ":" + minute);
                                startTime = year.replace("年", "-") + month.replace("月", "-") + day.replace("日", " ") + hour + ":" + minute;
                                onDateSet();
                            }

                            @Override
                            public void getHourMinute(String hour, String minute) {

                            }
                        });
                DateChooseStartDialog.setTimePickerGone(View.VISIBLE);
                DateChooseStartDialog.setDateDialogTitle("选择开始时间");
                DateChooseStartDialog.showDateChooseDialog();
                // operType is set after the dialog is shown; onDateSet reads it when the pick
                // arrives to know the start time is being checked, then resets it to 0.
                operType = 1;
                break;
            case R.id.id_endtime_lin:
                DateChooseWheelViewDialog DateChooseEndDialog = new DateChooseWheelViewDialog(this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {
                            @Override
                            public void getDateTime(String year, String month, String day) {

                            }

                            @Override
                            public void getMonthTime(String year, String month) {

                            }

                            @Override
                            public void getMinuteTime(String year, String month, String day, String hour, String minute) {
                                mEndtimeTv.setText(year.replace("年", "-") + month.replace("月", "-") + day.replace("日", " ") + " " + hour + ":" + minute);
                                endTime = year.replace("年", "-") + month.replace("月", "-") + day.replace("日", " ") + hour + ":" + minute;
                                onDateSet();
                            }

                            @Override
                            public void getHourMinute(String hour, String minute) {

                            }
                        });
                DateChooseEndDialog.setTimePickerGone(View.VISIBLE);
                DateChooseEndDialog.setDateDialogTitle("选择结束时间");
                DateChooseEndDialog.showDateChooseDialog();
                // Value 2 makes onDateSet check the end time instead.
                operType = 2;
                break;
            case R.id.id_submit_tv:
                checkData();
                break;
            case R.id.id_teacher_lin:
                // The popup fills the screen; cancel or picking a teacher dismisses it.
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * leaveTime holds the duration in hours as formatted by df; startTime and endTime are "" until
     * a valid pick is kept.
     */
    private String startTime = "", endTime = "", curtime = "", resType = "0",leaveTime = "";
    private int operType = 0;
    /**
     * One minute-precision format serves curtime, the parsing of picked times and the time part of
     * storage keys.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String date = "";
    private int curPage = 0;
    /**
     * Two fixed decimals: 2.5 hours prints as "2.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Checks the time just picked, chosen by operType, against the other bound and against
     * curtime. A rejected or unparsable time is cleared to "" and the view shows the cleared
     * value, so checkData refuses to submit until a new time is picked. An operType of 0 changes
     * nothing.
     */
    public void onDateSet() {
        switch (operType) {
            case 1:
                Date d1, curData;
                try {
                    d1 = sdf.parse(startTime);
                    curData = sdf.parse(curtime);
                    if (!endTime.isEmpty()) {
                        //判断是否大于结束时间
                        Date d2 = sdf.parse(endTime);
                        if ((d2.getTime() - d1.getTime()) < 0) {
                            Snackbar.make(mTitle, "开始时间不能大于结束时间哦！", Snackbar.LENGTH_SHORT).show();
                            startTime = "";
                        }else {
                            // Milliseconds to hours: 09:00 to 11:30 is 9,000,000 ms, divided by
                            // 3,600,000 gives 2.5, shown as "2.50小时". Equal start and end give
                            // "0.00".
                            double lt = (double)(d2.getTime() - d1.getTime()) / (60 * 60 * 1000);
                            leaveTime = df.format(lt);
                            mLeaveTimeTv.setText(leaveTime + "小时");
                        }
                    }
                    // Rejects a start earlier than curtime: with curtime 09:30, a start of 09:29
                    // differs by 60,000 ms and is cleared, while 09:30 differs by 0 and is kept.
                    // This runs even after the end-time check above, so either check can clear
                    // startTime.
                    if ((curData.getTime() - d1.getTime()) >= 1) {
                        //判断是否小于当前时间
                        Snackbar.make(mTitle, "开始时间不能早于当天", Snackbar.LENGTH_SHORT).show();
                        startTime = "";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A parse failure of any of the times read above also clears the start time.
                    startTime = "";
                }
                // Overwrites the text set in the picker callback, so the view shows exactly the
                // stored value or nothing.
                mStarttimeTv.setText(startTime);
                break;
            case 2:
                // Mirrors case 1 with start and end swapped: the end must not precede the start or
                // curtime.
                Date d2;
                try {
                    d2 = sdf.parse(endTime);
                    curData = sdf.parse(curtime);
                    if (!startTime.isEmpty()) {
                        //判断是否早于开始时间
                        d1 = sdf.parse(startTime);
                        if ((d2.getTime() - d1.getTime()) < 0) {
                            Snackbar.make(mTitle, "结束时间不能早于开始时间哦！", Snackbar.LENGTH_SHORT).show();
                            endTime = "";
                        }else {
                            double lt = (double)(d2.getTime() - d1.getTime()) / (60 * 60 * 1000);
                            leaveTime = df.format(lt);
                            mLeaveTimeTv.setText(leaveTime + "小时");
                        }
                    }
                    if ((curData.getTime() - d2.getTime()) >= 1) {
                        //判断是否小于当前时间
                        Snackbar.make(mTitle, "结束时间不能早于当天", Snackbar.LENGTH_SHORT).show();
                        endTime = "";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    endTime = "";
                }
                mEndtimeTv.setText(endTime);
                break;
        }
        // Reset so a later call without a fresh pick changes nothing.
        operType = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Both request codes replace the whole image list. REQUESTIMGS delivers paths under
            // "select_result"; REQUESTEDIT delivers a serializable list under "imgList".
            if (requestCode == HomeSignLeaveAddAdapter.REQUESTIMGS) {
                List<String> images = data.getStringArrayListExtra("select_result");
                mDataList.clear();
                mDataList.addAll(images);
                mAdapter.refreshData(mDataList);
            } else if (requestCode == HomeSignLeaveAddAdapter.REQUESTEDIT) {
                List<String> images = (List<String>) data.getSerializableExtra("imgList");
                mDataList.clear();
                mDataList.addAll(images);
                mAdapter.refreshData(mDataList);
            }
        }
    }

    //上传成功或失败的返回值
    @Override
    public void onUpdataImgResult(String key,boolean state) {
        // Every result, success or failure, is counted, so the batch ends after updataNum
        // callbacks. Example: with three images where the second fails, isupdataAllSus turns false
        // on the second call, and on the third updataSusNum reaches 3 and the failure branch runs.
        if (state == false) {
            isupdataAllSus = false;
        }
        updataSusNum++;
        if(updataSusNum >= updataNum && isupdataAllSus){
            // The wait dialog stays up behind the confirmation; a positive answer goes on to
            // addSignLeave with the keys built in checkData.
            new MaterialDialog.Builder(this)
                    .title(getResources().getString(R.string.prompt_title))
                    .content("请假信息提交后将无法编辑，请确认信息正确后提交。")
                    .positiveText(getResources().getString(R.string.prompt_yes))
                    .negativeText(getResources().getString(R.string.prompt_no))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            addSignLeave();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                            if(waitDialog != null && waitDialog.isShowing()){
                                waitDialog.dismiss();
                            }
                        }
                    }).build().show();
        }else if(updataSusNum >= updataNum){
            if(waitDialog != null && waitDialog.isShowing()){
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle, "图片或视频上传失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onOper(String gid, String name, int posion,int oper) {
        mPopupWindow.dismiss();
        teacherId = gid;
        mTeacherTv.setText(name);
        teacherAdapter.setSelectPosition(posion);
    }
}
