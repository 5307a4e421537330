/*
 * Shows a list of background music for a growth record and returns the chosen track to the caller.
 * onCreate builds the presenter, requests the list with the stored user's token, and then creates
 * the adapter with the incoming position preselected. The presenter reports back through
 * onLoadComplete, which either shows an error Snackbar or refills the adapter. The adapter reports
 * taps through onOper, which stores the track's url, name and position, while the no-music row
 * resets them to empty strings and -1. Save returns these three values with RESULT_OK, and
 * destroying the screen stops the adapter's player.
 */
package com.velneto.ui.growing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.grow.MusicModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.grow.GrowAddPresenter;
import com.velneto.ui.util.LebaoDataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长记录选择背景音乐
 */

public class GrowChooseMusicActivity extends Activity implements ILoadPVListener,GrowMusicAdapter.OperCallBack {
    private Context mContext;
    @InjectView(R.id.id_title) TextView mTitle;
    @InjectView(R.id.id_rightText) TextView mRightText;
    @InjectView(R.id.id_rightLay) LinearLayout mRightLay;
    @InjectView(R.id.id_no_bgm_lin) LinearLayout mNoBgmLin;
    @InjectView(R.id.id_select_btn) ImageView mSelectBtn;
    @InjectView(R.id.id_music_list) ListView mMusicList;

    private GrowMusicAdapter mMusicAdapter;
    private List<MusicModel.DataList> dataList = new ArrayList<>();
    private AudioManager audioManager;
    private GrowAddPresenter mPresenter;
    /**
     * Index of the chosen track in the list, or -1 for no background music; it starts from the
     * caller's extra and is sent back as the position extra on save.
     */
    private int position = -1;
    /**
     * Name and url of the chosen track, sent back on save; they start empty, and the no-music row
     * resets them to empty.
     */
    private String musicName = "";
    private String musicUrl = "";
    private UserInfoModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grow_choose_music_activity);
        // Must run after setContentView so the ids can be found in the inflated layout; every
        // @InjectView field is null before this call.
        ButterKnife.inject(this);
        mContext=this;
        mPresenter = new GrowAddPresenter(this);
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(AUDIO_SERVICE);
        // getBgmList reads this user's token, so the user must be loaded before the request below.
        user=LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        init();
        getBgmList();
        processBundle();
    }

    private void init(){
        mTitle.setText("选择背景音乐");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("保存");
    }


    private void processBundle(){
        // A missing extra gives -1, the same value the no-music row uses; for example, opened with
        // position 2, the no-music mark is hidden and the adapter gets 2 as its selected row.
        position=getIntent().getIntExtra("position",-1);
        if(position==-1){
            mSelectBtn.setVisibility(View.VISIBLE);
        }else {
            mSelectBtn.setVisibility(View.INVISIBLE);
        }
        // The adapter starts with the still-empty dataList; rows appear only when onLoadComplete
        // calls refresh.
        mMusicAdapter=new GrowMusicAdapter(mContext,dataList,this);
        mMusicAdapter.setSelectPosition(position);
        mMusicList.setAdapter(mMusicAdapter);
    }

    private void getBgmList(){
        mPresenter.getBgmList(mContext,user.getData().getToken());
    }



    @OnClick({R.id.id_leftLay,R.id.id_no_bgm_lin,R.id.id_rightLay})
    void click(View view){
        switch (view.getId()){
            case R.id.id_leftLay: //返回
                finish();
                break;
            case R.id.id_no_bgm_lin://无背景音乐
                position=-1;
                musicName="";
                musicUrl="";
                // The adapter's player, playing or still preparing, is stopped.
                if(mMusicAdapter.getPlayer()!=null){
                    mMusicAdapter.getPlayer().stop();
                }
                // Marks the no-music row as chosen and passes -1 to the adapter so that no track
                // stays selected.
                mSelectBtn.setVisibility(View.VISIBLE);
                mMusicAdapter.setSelectPosition(position);
                break;
            case R.id.id_rightLay: //保存
                // Intent with no target, used only to carry the result back to the activity that
                // started this one for a result.
                Intent mIntent = new Intent(  );
                mIntent.putExtra("musicName",musicName);    //音乐名
                mIntent.putExtra("musicUrl",musicUrl);    //音乐url
                mIntent.putExtra("position",position);    //音乐对应的位置
                setResult( RESULT_OK, mIntent );
                finish();
                break;
        }

    }

    @Override
    public void onLoadComplete(Object object) {
        // An error response shows its message anchored to the title view and leaves the current
        // list as it was.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle,errorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
        }else if(object instanceof MusicModel){
            MusicModel music= (MusicModel) object;
            // The field is replaced by the response's list before the adapter is refreshed with
            // it.
            dataList=music.getData();
            mMusicAdapter.refresh(dataList);
        }

    }


    @Override
    public void onLoadComplete(Object object, Class aClass) {

    }

    @Override
    public void onOper(String musicUrl, String musicName,int position, int opertion) {
        // A tap that CommonUtil reports as a fast double click is dropped, leaving the previous
        // choice in place.
        if(CommonUtil.isFastDoubleClick()){
            return;
        }
        this.position=position;
        this.musicName=musicName;
        this.musicUrl=musicUrl;
        // Only a real track index hides the no-music mark; a -1 from the adapter leaves the mark
        // as it is.
        if(position!=-1){
            mSelectBtn.setVisibility(View.INVISIBLE);
        }
        mMusicAdapter.setSelectPosition(position);

    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so that playback does not go on after the screen is gone.
        if(mMusicAdapter.getPlayer()!=null){
            mMusicAdapter.getPlayer().stop();
        }
        super.onDestroy();
    }
}
