/*
 * Lets the signed-in user write a feedback text, give a phone number, attach pictures and send it
 * all. On submit, checkData checks the text. Without pictures it calls addCourse straight away.
 * With pictures it builds one storage key per picture, shows a wait dialog and starts the upload
 * through UpdataImgUtils. onUpdataImgResult counts the results and calls addCourse when every
 * picture has succeeded, and addCourse passes the keys to FeedbackPresenter. The presenter's
 * answer reaches onLoadComplete, which shows its message and, on success, returns RESULT_OK and
 * closes the screen.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.FeedbackPresenter;
import com.velneto.ui.common.CommonAddImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 添加意见反馈界面
 */

public class MoreFeedbackAddActivity extends AppCompatActivity implements ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_recyView)
    RecyclerView mRecyView;
    @InjectView(R.id.id_content_tv)
    EditText mContentEt;
    @InjectView(R.id.id_phone_tv)
    EditText mPhoneEt;
    private Context mContext;
    private FeedbackPresenter mPresenter;

    private String contentStr;
    private String phoneStr;

    private CommonAddImgsAdapter mAdapter;
    /**
     * Picture paths shown by the adapter. The adapter is given this same list, so it is always
     * changed in place.
     */
    List<String> mDataList = new ArrayList<>();
    private UserInfoModel user;

    private MaterialDialog waitDialog;
    private UpdataImgUtils mUpdataImgUtils;
    /**
     * Upload bookkeeping for one submit: the expected count, the successes so far and whether any
     * upload failed. checkData resets all three.
     */
    private int updataNum = 0;
    private int updataSusNum = 0;
    private boolean isupdataAllSus = true;
    /**
     * One storage key per picture, in the same order as mDataList; addCourse sends them to the
     * presenter.
     */
    private List<String> objectKey = new ArrayList<>();
    /**
     * The trailing slash makes the date its own path segment in each key.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");
    int week = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feedbackadd_activity_layout);
        // Must follow setContentView, since the injector looks the views up in that layout.
        ButterKnife.inject(this);
        mContext = this;
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        mPresenter = new FeedbackPresenter(this);
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        // Pressing back while the dialog is up cancels the pending uploads and dismisses the
        // dialog. Returning false leaves the key to normal handling.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    mUpdataImgUtils.cancelUpdata();
                    dialog.dismiss();
                }
                return false;
            }
        });
        init();
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("意见反馈");

        mAdapter = new CommonAddImgsAdapter(this, mDataList, mRecyView);
        mRecyView.setAdapter(mAdapter);
    }

    private void checkData() {
        // The phone number is trimmed but may be empty; only the content is required.
        Utils.closeInputPad(MoreFeedbackAddActivity.this);
        contentStr = mContentEt.getText().toString().trim();
        phoneStr = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            Snackbar.make(mTitle, "内容不能为空", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (mDataList.size() > 0) {
            objectKey.clear();
            // One time value is shared by every key, and the index keeps the keys apart. For two
            // pictures, user id 42 and time 5000 the keys are app-feedback/<day>/425000a0.jpg and
            // app-feedback/<day>/425000a1.jpg.
            long curTime = System.currentTimeMillis();
            String data = sdf.format(new Date(curTime));
            for (int i = 0; i < mDataList.size(); i++) {
                objectKey.add("app-feedback/" + data + user.getData().getId() + curTime + "a" + i + ".jpg");
            }
            isupdataAllSus = true;
            updataNum = mDataList.size();
            updataSusNum = 0;
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
            // Results come back one per picture through onUpdataImgResult.
            mUpdataImgUtils.updataImgs("demo-img", objectKey, mDataList);
        } else {
            objectKey.clear();
            addCourse("0");
        }
    }

    private void addCourse(String type) {
        // Builds an array of quoted keys. For keys a and b the loop yields ["a","b", and the
        // substring drops the last comma to give ["a","b"]. With no keys, null is sent in place of
        // the list.
        if (objectKey.size() > 0) {
            String objectKeyStr = "[";
            for (String item : objectKey) {
                objectKeyStr += "\"" + item + "\",";
            }
            objectKeyStr = objectKeyStr.substring(0, objectKeyStr.length() - 1) + "]";
            mPresenter.addFeedback(mContext, contentStr, phoneStr, objectKeyStr, "0");
        } else {
            mPresenter.addFeedback(mContext, contentStr, phoneStr, null, "0");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK) {
                // Either result replaces the whole selection: for 1001 the paths come from
                // select_result, for 1002 from the serialized imgList. clear and addAll keep the
                // same list object the adapter holds. data must be non-null here.
                if (requestCode == 1001) {
                    List<String> images = data.getStringArrayListExtra("select_result");
                    mDataList.clear();
                    mDataList.addAll(images);
                    mAdapter.refreshData(mDataList);
                } else if (requestCode == 1002) {
                    List<String> images = (List<String>) data.getSerializableExtra("imgList");
                    mDataList.clear();
                    mDataList.addAll(images);
                    mAdapter.refreshData(mDataList);
                }
            }
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_checkout_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                Utils.closeInputPad((Activity) mContext);
                finish();
                break;
            case R.id.id_checkout_tv:
                checkData();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only hides the keyboard; super still handles the key, so back keeps its normal effect.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.closeInputPad((Activity) mContext);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUpdataImgResult(String key, boolean isSusupdata) {
        // A failure cancels the remaining uploads and clears isupdataAllSus, so later successes
        // can no longer trigger a submit.
        if (!isSusupdata) {
            isupdataAllSus = false;
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle, "图片上传失败", Snackbar.LENGTH_SHORT).show();
            mUpdataImgUtils.cancelUpdata();
        } else {
            ++updataSusNum;
        }
        // With three pictures the third success makes updataSusNum 3, which meets updataNum, and
        // the feedback is sent.
        if (updataSusNum >= updataNum && isupdataAllSus) {
            addCourse("0");
        }
    }

    @Override
    public void onLoadComplete(Object object, Class model) {

    }

    @Override
    public void onLoadComplete(Object object) {
        // The wait dialog is closed whichever way the request ended.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) object;
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
            setResult(RESULT_OK);

            // The screen stays open about one second after the success message appears, then
            // finish is called from that background thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        MoreFeedbackAddActivity.this.finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
