/*
 * Shows a children's area with three tabs (text, sound and video), each backed by its own fragment
 * in content_lay. onCreate inflates the layout, lets ButterKnife fill the view fields, and calls
 * init. init builds the fragments into mFragments at indexes 0 to 2 and adds only the text
 * fragment. A tab click goes through setSelect, which recolors the tab labels and icons, then to
 * changeFragment, which hides the visible fragment and shows the chosen one.
 * currentFragmentPosition records which index is visible, and Umeng session timing follows
 * onResume and onPause.
 */
package com.velneto.ui.kidplayground;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.umeng.analytics.MobclickAgent;

public class KidPlayActivity extends FragmentActivity {

    @InjectView(R.id.id_title)
    TextView mTitle;

    @InjectView(R.id.content_lay)
    FrameLayout mContentLay;

    @InjectView(R.id.id_text_tv)
    TextView mTextTv;

    @InjectView(R.id.id_sound_tv)
    TextView mSoundTv;

    @InjectView(R.id.id_video_tv)
    TextView mVideoTv;

    @InjectView(R.id.id_text_img)
    ImageView mTextImg;

    @InjectView(R.id.id_sound_img)
    ImageView mSoundImg;

    @InjectView(R.id.id_video_img)
    ImageView mVideoImg;

    private FragmentManager mFm;
    private FragmentTransaction mTransaction;
    private Context mContext;

    private KidPlayTextFragment textFragment;
    private KidPlaySoundFragment soundFragment;
    private KidPlayVideoFragment videoFragment;

    /**
     * Index order must match setSelect's positions: 0 is text, 1 is sound, 2 is video.
     */
    private Fragment[] mFragments = new Fragment[3];
    /**
     * Starts at 0 because init adds the text fragment directly. changeFragment skips the
     * transaction when asked for this index.
     */
    private int currentFragmentPosition = 0; //当前fragment的index

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null means the fragment manager restores no saved fragments. init therefore
        // always rebuilds them from scratch.
        super.onCreate(null);
        setContentView(R.layout.kid_play_activity_layout);
        // Must run after setContentView so the ids exist, and before init, which uses mTitle and
        // the tab views.
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    private void init() {
        try {
            // A failure here is only printed, and the screen still builds.
            JaltariaApplication.getInstance().initXMLY();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTitle.setText("儿童乐园");
        textFragment = new KidPlayTextFragment();
        soundFragment = new KidPlaySoundFragment();
        videoFragment = new KidPlayVideoFragment();

        mFragments[0] = textFragment;
        mFragments[1] = soundFragment;
        mFragments[2] = videoFragment;

        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        // The text fragment is added here first. The setSelect(0) below then finds 0 equal to
        // currentFragmentPosition, so it only paints the tab UI without another transaction.
        mTransaction.add(R.id.content_lay, textFragment);
        mTransaction.commit();

        setSelect(0);
    }

    @OnClick({R.id.id_leftLay, R.id.id_text_lin, R.id.id_sound_lin, R.id.id_video_lin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                // The back area closes the screen. The three tab rows map to indexes 0 to 2.
                finish();
                break;
            case R.id.id_text_lin:
                setSelect(0);
                break;
            case R.id.id_sound_lin:
                setSelect(1);
                break;
            case R.id.id_video_lin:
                setSelect(2);
                break;
        }
    }

    /**
     * 设置是否选中，改变相应选择器的UI和切换到相应的内容页面
     *
     * @param postion
     */
    private void setSelect(int postion) {
        // Each branch sets all three tabs, so only the chosen tab uses theme_color and its "_2"
        // drawable, and the others revert to gray and "_1". onClick passes only 0 to 2, which
        // keeps changeFragment's array index in range.
        if (postion == 0) {
            mTextTv.setTextColor(getResources().getColor(R.color.theme_color));
            mTextImg.setBackgroundResource(R.drawable.jaltaria_kid_text_2);

            mSoundTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mSoundImg.setBackgroundResource(R.drawable.jaltaria_kid_sound_1);

            mVideoTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mVideoImg.setBackgroundResource(R.drawable.jaltaria_kid_vedio_1);
        } else if (postion == 1) {
            mTextTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mTextImg.setBackgroundResource(R.drawable.jaltaria_kid_text_1);

            mSoundTv.setTextColor(getResources().getColor(R.color.theme_color));
            mSoundImg.setBackgroundResource(R.drawable.jaltaria_kid_sound_2);

            mVideoTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mVideoImg.setBackgroundResource(R.drawable.jaltaria_kid_vedio_1);

        } else if (postion == 2) {
            mTextTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mTextImg.setBackgroundResource(R.drawable.jaltaria_kid_text_1);

            mSoundTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
            mSoundImg.setBackgroundResource(R.drawable.jaltaria_kid_sound_1);

            mVideoTv.setTextColor(getResources().getColor(R.color.theme_color));
            mVideoImg.setBackgroundResource(R.drawable.jaltaria_kid_vedio_2);

        }
        changeFragment(postion);
    }

    public void changeFragment(int position) {
        mFm = getSupportFragmentManager();
        // A new transaction is begun on each call because a committed transaction cannot be
        // reused.
        mTransaction = mFm.beginTransaction();

        if (position != currentFragmentPosition) {
            // Fragments are hidden rather than removed, so they stay in the manager. For example,
            // at 0, tapping sound hides text, adds sound on first use, shows it and commits.
            // Returning to text then only hides sound and shows text, because text is already
            // added.
            mTransaction.hide(mFragments[currentFragmentPosition]);
            if (mFragments[position].isAdded() == false) {
                mTransaction.add(R.id.content_lay, mFragments[position]);
            }
            mTransaction.show(mFragments[position]);
            mTransaction.commit();
        }
        // Updated even when no transaction ran, so it always names the visible fragment.
        currentFragmentPosition = position;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause below so Umeng can measure how long the screen stays in the
        // foreground.
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
