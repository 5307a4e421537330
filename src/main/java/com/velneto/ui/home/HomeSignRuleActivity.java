/*
 * Shows the attendance rules in separate sign-in and sign-out sections. onCreate binds the views,
 * creates the detail presenter with this activity as its listener and requests the rule list,
 * which needs no user data. In onLoadComplete the rules are sorted by their categ value into two
 * lists. addView then rebuilds both sections from those lists, with one inflated row per rule.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeSignRuleModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignDetailPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeSignRuleActivity extends Activity implements ILoadPVListener {

    private Context mContext;

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_sign_in_lin)
    LinearLayout mSignInLin;
    @InjectView(R.id.id_sign_out_lin)
    LinearLayout mSignOutLin;

    private HomeSignDetailPresenter mPresenter;

    /**
     * Holds the latest reply's rules. The two lists below receive its sign-in and sign-out
     * entries.
     */
    private List<HomeSignRuleModel.DataBean> mDataList = new ArrayList<>();
    private List<HomeSignRuleModel.DataBean> signInList = new ArrayList<>();
    private List<HomeSignRuleModel.DataBean> signOutList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_rule_activity_layout);
        ButterKnife.inject(this);
        mPresenter = new HomeSignDetailPresenter(this);
        mContext = this;
        init();
        getRuleList();
    }

    private void init(){
        mTitle.setText("考勤规则");
    }

    private void getRuleList(){
        mPresenter.getSignRuleList(mContext);
    }

    @OnClick({R.id.id_leftLay })
    public void onClick(View targetView) {
        switch (targetView.getId()) {
            case R.id.id_leftLay:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void addView(){
        // Both containers are emptied first, so each call draws the lists from scratch instead of
        // appending to earlier rows.
        mSignInLin.removeAllViews();
        mSignOutLin.removeAllViews();
        for (HomeSignRuleModel.DataBean model : signInList){
            View v = View.inflate(mContext,R.layout.home_sign_rule_item_layout,null);
            TextView mTime = (TextView) v.findViewById(R.id.id_time);
            TextView mRule = (TextView) v.findViewById(R.id.rule);
            // Each row shows the window as start-end, for example 08:30-09:00 for those received
            // times, plus the allowed minutes of lateness or early leave.
            mTime.setText(model.getStart_time()+"-"+model.getEnd_time());
            mRule.setText("迟到早退控在"+model.getLate_early_time()+"分钟之内");
            mSignInLin.addView(v);
        }
        // Uses the same row layout and text as the sign-in loop, placed in the sign-out container.
        for (HomeSignRuleModel.DataBean model : signOutList){
            View v = View.inflate(mContext,R.layout.home_sign_rule_item_layout,null);
            TextView mTime = (TextView) v.findViewById(R.id.id_time);
            TextView mRule = (TextView) v.findViewById(R.id.rule);
            mTime.setText(model.getStart_time()+"-"+model.getEnd_time());
            mRule.setText("迟到早退控在"+model.getLate_early_time()+"分钟之内");
            mSignOutLin.addView(v);
        }
    }

    @Override
    public void onLoadComplete(Object object) {

        // Errors are reported with a short message. Both sections stay as they were.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) object;
            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();

        } else if (object instanceof HomeSignRuleModel) {
            HomeSignRuleModel mModel = (HomeSignRuleModel) object;
            mDataList = mModel.getData();
            for(HomeSignRuleModel.DataBean model : mDataList){
                // Null entries are skipped, and a categ that is neither "sign_in" nor "sign_out"
                // appears in neither section.
                if(model != null && model.getCateg().equals("sign_in")){
                    signInList.add(model);
                }else if(model != null && model.getCateg().equals("sign_out")){
                    signOutList.add(model);
                }
            }
            addView();
        }

    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics library can time how long this screen is shown.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
