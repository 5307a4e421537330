/*
 * Shows a paged list of teacher messages (老师留言) for the signed-in user, filtered by a chosen date,
 * and lets the user add or delete them. onResume, onRefresh, the date picker and onActivityResult
 * each go back to page 1 and ask HomeRemindPresenter for the list, passing the user's token,
 * curPage and timeStr, while onLoadMore asks for the next page. Results come back through
 * onLoadComplete, which tells them apart by type: an HttpErrorModel, an HttpSuccessModel from a
 * delete, or a HomeRemindListModel page of items. A delete starts in the adapter's onOper
 * callback, passes through a confirmation dialog and delRemind, and a success reloads page 1.
 * mDataList is handed to HomeRemindAdapter and changed in place, and each change is followed by
 * refreshData.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeRemindListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeRemindPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 老师留言
 */
public class HomeRemindActivity extends AppCompatActivity implements
        XListView.IXListViewListener,ILoadPVListener,
        HomeRemindAdapter.OperCallBack {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_nodata_lin)
    LinearLayout mNodataTv;
    @InjectView(R.id.id_time_tv)
    TextView mTimeTv;
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    private HomeRemindPresenter mPresenter;
    /**
     * Created on the first delete and reused after that; every path through onLoadComplete closes
     * it.
     */
    private MaterialDialog waitDialog;
    private HomeRemindAdapter mAdapter;

    /**
     * This list is handed to the adapter. refreshData gives the adapter a new list of its own when
     * the list passed in is empty, so the adapter only shows this list again after a later
     * refreshData call with items in it.
     */
    private List<HomeRemindListModel.DataEntity> mDataList = new ArrayList<>();
    /**
     * Page numbers start at 1 and are sent to the presenter as a string.
     */
    private int curPage = 1;// 当前页

    private Context mContext;
    private UserInfoModel user;

    /**
     * The date filter sent with every list request; it stays empty until a date is picked and is
     * cleared again in onResume.
     */
    private String timeStr = "";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_remind_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        // getDataList and delRemind both read user.getData().getToken(), so the screen needs a
        // user already saved in the local database.
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeRemindPresenter(this);
        init();
        JaltariaApplication.getHomeRemindModel().setRealtime(0);
    }

    private void init(){
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mTitle.setText("老师留言");
        mRightImage .setImageResource(R.drawable.home_mail_add_icon);
        mNodataTv.setVisibility(View.VISIBLE);
        mAdapter = new HomeRemindAdapter(this,mDataList,this);
        mXListView.setAdapter(mAdapter);
        // Load more stays off until onLoadComplete receives a page of at least 10 items.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));
    }

    private void getDataList(){
        // Uses whatever curPage and timeStr hold at the moment of the call, so callers set both
        // before calling.
        mPresenter.getRemindList(mContext,user.getData().getToken(),String.valueOf(curPage),timeStr);
    }

    public void delRemind(String id){
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        // The wait dialog stays up until onLoadComplete reports the delete result.
        waitDialog.show();
        mPresenter.delRemind(mContext, user.getData().getToken(),id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back to the front, the label returns to today, the picked
        // date is cleared and page 1 is reloaded. mDataList is not cleared here; the page-1 branch
        // of onLoadComplete replaces it when the result arrives.
        mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));
        timeStr = "";
        curPage = 1;
        getDataList();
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

    /**
     * id_add_mail and id_rightLay both open HomeRemindAddActivity with request code 1001, and
     * onActivityResult reloads the list whatever code comes back.
     */
    @OnClick({R.id.id_leftLay,R.id.id_rightLay,R.id.id_time_lin,R.id.id_add_mail})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_add_mail:
                Intent intent = new Intent(mContext,HomeRemindAddActivity.class);
                startActivityForResult(intent,1001);
                break;
            case R.id.id_rightLay:
                Intent intentAdd = new Intent(mContext,HomeRemindAddActivity.class);
                startActivityForResult(intentAdd,1001);
                break;
            case R.id.id_time_lin:
                // Only getDateTime does anything; the other three callbacks of the picker are left
                // empty.
                DateChooseWheelViewDialog DateChooseStartDialog = new DateChooseWheelViewDialog(this, new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getMonthTime(String s, String s1) {

                    }

                    @Override
                    public void getDateTime(String s, String s1, String s2) {
                        // The year's 年 becomes '-', the month is zero-filled and its 月 becomes
                        // '-', and the day is zero-filled and its 日 becomes a space. The label and
                        // timeStr are therefore the same string, ending with that space.
                        mTimeTv.setText(s.replace("年","-") +
                                CommonUtil.zeroFill(s1).replace("月","-") +
                                CommonUtil.zeroFill(s2).replace("日"," ") );
                        timeStr = s.replace("年","-") +
                                CommonUtil.zeroFill(s1).replace("月","-") +
                                CommonUtil.zeroFill(s2).replace("日"," ") ;
                        // onRefresh clears the list and loads page 1 using the timeStr just set.
                        onRefresh();
                    }

                    @Override
                    public void getMinuteTime(String s, String s1, String s2, String s3, String s4) {

                    }

                    @Override
                    public void getHourMinute(String s, String s1) {

                    }
                });
                DateChooseStartDialog.setTimePickerGone(2);
                DateChooseStartDialog.setDateDialogTitle("选择时间");
                DateChooseStartDialog.showDateChooseDialog();
                break;
        }
    }

    /**
     * Ends both the pull-down and pull-up indicators, whichever one started the request.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    /**
     * Holds the last refresh-time label. On the first load-more it becomes today's date. On a
     * later call made on the same day, it is shown as 刚刚 ("just now"), and it is then set back to
     * today's date for the next comparison.
     */
    String data = "";
    // 上拉加载更多
    @Override
    public void onLoadMore() {
        // The page number goes up before the request is sent, so the request asks for the next
        // page.
        curPage++;
        getDataList();
        if(data.equals("")){
            data = TimeUtils.getTodayDate();
        }else{
            if(data.equals(TimeUtils.getTodayDate())){
                data = "刚刚";
            }
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }
    // 下拉刷新
    @Override
    public void onRefresh() {
        // The list is emptied and the adapter redrawn at once, so old rows vanish before page 1
        // arrives.
        curPage = 1;
        mDataList.clear();
        mAdapter.refreshData(mDataList);
        getDataList();
    }
    @Override
    public void onLoadComplete(Object obj) {
        // Whatever kind of result arrives, the wait dialog opened by a delete is closed first.
        if(waitDialog !=null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        if(obj instanceof  HttpErrorModel){
            HttpErrorModel errorModel = (HttpErrorModel) obj;
            onLoad();
            mXListView.setPullLoadEnable(false);
            // State "404" means no data. On page 1 the list is emptied and the empty view shown.
            // On later pages the loaded rows stay and only load more is turned off. Any other
            // error shows its message in a Snackbar.
            if(errorModel.getState().equals("404")){
                if(curPage == 1){
                    mNodataTv.setVisibility(View.VISIBLE);
                    mXListView.setVisibility(View.GONE);
                    mDataList.clear();
                    mAdapter.refreshData(mDataList);
                }
                mXListView.setPullLoadEnable(false);
            }else{
                Snackbar.make(mTitle,errorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
            }
        }else if (obj instanceof  HttpSuccessModel){
            // On this screen only delRemind produces an HttpSuccessModel, so it is announced as a
            // deletion (删除成功) and page 1 is reloaded.
            Snackbar.make(mTitle,"删除成功",Snackbar.LENGTH_SHORT).show();
            onRefresh();
        }else if(obj instanceof HomeRemindListModel){
            HomeRemindListModel info = (HomeRemindListModel) obj;
            // Page 1 replaces the list and later pages are appended. For example, page 2 with 10
            // items after a full page 1 leaves 20 rows.
            if(curPage == 1){
                mDataList.clear();
            }
            if(info.getData().size() >0){
                mDataList.addAll(info.getData());
            }
            if(mDataList.size() >0){
                mXListView.setVisibility(View.VISIBLE);
                mNodataTv.setVisibility(View.GONE);
            }else{
                mXListView.setVisibility(View.GONE);
                mNodataTv.setVisibility(View.VISIBLE);
            }
            onLoad();
            mAdapter.refreshData(mDataList);
            // Fewer than 10 items is taken as the last page. A page of 7 turns load more off,
            // while a page of 10 turns it on.
            if(info.getData().size() < 10){
                mXListView.setPullLoadEnable(false);
            }else{
                mXListView.setPullLoadEnable(true);
            }
        }
    }

    @Override
    public void onLoadComplete(Object obj, Class type) {
        if(waitDialog !=null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
    }

    /**
     * Both values are copied from the adapter's callback. The adapter sends 1 for its delete
     * button.
     */
    private int oldOper = 0;// 之前操作，0为无，1为删除
    private int operPosition = 0;// 之前操作位置

    @Override
    public void onOper(final String gid, int posion, int oper) {
        oldOper = oper;
        operPosition = posion;
        // Any non-zero oper value opens the delete confirmation; 0 does nothing.
        if (oldOper != 0) {
            new MaterialDialog.Builder(mContext)
                    .title(getResources().getString(R.string.prompt_title))
                    .content("你确定删除这条提醒吗？")
                    .positiveText(getResources().getString(R.string.prompt_yes))
                    .negativeText(getResources().getString(R.string.prompt_no))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // The confirm dialog is closed before the delete request is sent, and
                            // the wait dialog shown by delRemind takes its place.
                            super.onPositive(dialog);
                            dialog.dismiss();
                                delRemind(gid);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked, so coming back from the add screen always
        // reloads page 1 with the current timeStr.
        super.onActivityResult(requestCode, resultCode, data);
        mDataList.clear();
        curPage = 1;
        mAdapter.refreshData(mDataList);
        mPresenter.getRemindList(mContext, user.getData().getToken(),String.valueOf(curPage),timeStr);
    }
}
