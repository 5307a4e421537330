/*
 * Screen where the user writes a reminder, picks an hour and minute and chooses a teacher, then
 * sends all three to the server. onCreate loads the stored user, starts the teacher-list request
 * and builds the teacher popup, whose adapter is filled later when onLoadComplete receives a
 * HomeSignTeacherListModel. Choosing a teacher in the popup sets teacherId through onOper, the
 * time dialog sets remind_time, and the submit area runs checkData, which sends nothing until
 * content, time and teacher are all present. Both presenters report to the same onLoadComplete,
 * which tells replies apart by their class.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeRemindAddModel;
import com.velneto.model.home.HomeSignTeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeRemindPresenter;
import com.velneto.presenter.home.HomeSignLeavePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

//老师留言
public class HomeRemindAddActivity extends AppCompatActivity implements ILoadPVListener, HomeSignTeacherAdapter.OperCallBack {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_content_et)
    EditText mContentEt;
    @InjectView(R.id.id_time_tv)
    TextView mTimeTv;
    private Context mContext;
    private HomeRemindPresenter mPresenter;
    private UserInfoModel user;
    private MaterialDialog waitDialog;
    private List<String> mDataList = new ArrayList<String>();
    /**
     * Empty until the time dialog reports a choice; afterwards it holds the same text shown in
     * mTimeTv, and this value is what addRemind sends.
     */
    private String remind_time = "";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    /**
     * Replaced by the reply's list when the teacher list arrives; the adapter is handed that same
     * reference.
     */
    private List<HomeSignTeacherListModel.BeanData> mTeacherList = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private View mPopupwindView;
    /**
     * Set only by onOper from the popup; while it is empty, checkData refuses to submit.
     */
    private String teacherId = "";
    private HomeSignTeacherAdapter teacherAdapter;

    @InjectView(R.id.id_teacher_tv)
    TextView mTeacherTv;
    private HomeSignLeavePresenter homeSignLeavePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_remindadd_activity_layout);
        ButterKnife.inject(this);
        this.mContext = this;
        mPresenter = new HomeRemindPresenter(this);
        homeSignLeavePresenter=new HomeSignLeavePresenter(this);
        // The token sent with each addRemind call comes from this record, so its data must be
        // present before the user submits.
        this.user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        initView();
        // This only starts the request; the reply reaches onLoadComplete later, and that branch
        // relies on teacherAdapter, which initPopupwindow below creates.
        getTeacherlist();
        initPopupwindow();
    }

    private void initView() {
        mTitle.setText("老师留言");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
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

    private void addRemind(String content) {
        // The wait dialog is created on the first submission and reused; onLoadComplete dismisses
        // it when any reply arrives.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.addRemind(mContext, user.getData().getToken(), content, remind_time, teacherId);
    }

    private void getTeacherlist() {
        homeSignLeavePresenter.getTeacherlist(mContext);
    }

    @OnClick({R.id.id_rightLay, R.id.id_leftLay, R.id.id_time_lin,R.id.id_teacher_lin})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_rightLay:
                checkData();
                break;
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_time_lin:
                // Closes the soft keyboard of the content field before the wheel dialog opens.
                Utils.closeInputPad(HomeRemindAddActivity.this);
                pickTime();
                break;
            case R.id.id_teacher_lin:
                // Shows the full-screen teacher list centred; choosing a row closes it through
                // onOper, and the cancel text closes it without a choice.
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Checks run in the order content, time, teacher and stop at the first empty one, so each tap
     * shows one prompt; for example, with text entered but neither time nor teacher chosen, only
     * the time prompt appears.
     */
    private void checkData() {
        String content = mContentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Snackbar.make(mTitle, "请填写提醒内容", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(remind_time)) {
            Snackbar.make(mTitle, "请选择提醒时间", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(teacherId)) {
            Snackbar.make(mTitle, "请选择提醒人", Snackbar.LENGTH_SHORT).show();
            return;
        }
        addRemind(content);
    }

    private void pickTime() {
        DateChooseWheelViewDialog DateChooseStartDialog = new DateChooseWheelViewDialog(
                this, new DateChooseWheelViewDialog.DateChooseInterface() {
            @Override
            public void getDateTime(String year, String month, String day) {
            }

            @Override
            public void getMinuteTime(String year, String month, String day,
                                      String hour, String minute) {
            }

            // Of the four callbacks, only this one stores anything, so the reminder time is an
            // hour and minute with no date part.
            @Override
            public void getHourMinute(String hour, String minute) {
                mTimeTv.setText(CommonUtil.zeroFillNew(hour) + ":" + CommonUtil.zeroFillNew(minute));
                remind_time = CommonUtil.zeroFillNew(hour) + ":" + CommonUtil.zeroFillNew(minute);
            }

            @Override
            public void getMonthTime(String year, String month) {
            }
        });
        DateChooseStartDialog.setTimePickerGone(3);
        DateChooseStartDialog.setDateDialogTitle("选择时间");
        DateChooseStartDialog.showDateChooseDialog();
    }

    @Override
    public void onLoadComplete(Object object) {
        // The dialog is closed before the reply type is checked, so it also goes away for errors
        // and for the teacher-list reply.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HomeRemindAddModel) {
            Snackbar.make(mTitle, "设置成功", Snackbar.LENGTH_SHORT).show();
            // Waits one second on a separate thread before closing, so the success Snackbar stays
            // visible for that long instead of vanishing with the screen.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        HomeRemindAddActivity.this.finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (object instanceof HomeSignTeacherListModel) {
            HomeSignTeacherListModel info = (HomeSignTeacherListModel) object;
            // The adapter gets the reply's list by reference; the popup shows it the next time it
            // opens.
            mTeacherList = info.getData();
            teacherAdapter.setDataList(mTeacherList);

        }
    }

    /**
     * Replies arriving through this two-argument form are not acted on.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }
    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(
                R.layout.teacher_list_pop, null);
        // Width and height both fill the screen, and the final true makes the popup focusable so
        // it receives touches and the Back key.
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(mPopupwindView);
        // The root of teacher_list_pop must have a background, or getBackground returns null here;
        // alpha 40 out of 255 leaves that backdrop mostly see-through.
        mPopupwindView.getBackground().setAlpha(40);
        mPopupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) mPopupwindView.findViewById(R.id.list);
        TextView cancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The adapter starts with the still-empty mTeacherList; onLoadComplete passes in the
        // server's list later.
        teacherAdapter=new HomeSignTeacherAdapter(mContext, mTeacherList, this);
        listView.setAdapter(teacherAdapter);
    }
    @Override
    public void onOper(String gid, String name,int posion,int oper) {
        mPopupWindow.dismiss();
        teacherId=gid;
        mTeacherTv.setText(name);
        teacherAdapter.setSelectPosition(posion);
    }
}
