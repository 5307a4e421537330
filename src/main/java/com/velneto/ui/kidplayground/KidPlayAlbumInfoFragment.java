/*
 * Shows an album's introduction, the announcer's nickname and the announcer's avatar. The album
 * arrives through setView, which must be called before onActivityCreated, because that method
 * leaves the views empty when the album is null. onCreateView inflates the layout and binds its
 * views, and onAttach keeps the activity that Glide later uses. onDestroyView releases the bound
 * views.
 */
package com.velneto.ui.kidplayground;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

public class KidPlayAlbumInfoFragment extends Fragment {
    @InjectView(R.id.id_content_tv)
    TextView mContentTv;
    @InjectView(R.id.id_announcer_img)
    ImageView mAnnouncerImg;
    @InjectView(R.id.id_announcer_name_tv)
    TextView mAnnouncerNameTv;
    private FragmentActivity mActivity;
    private Album album;
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root are not applied.
        mView = inflater.inflate(R.layout.kid_play_album_info_layout, null, false);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before the superclass call and used as Glide's context in onActivityCreated.
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (album == null) {
            return;
        }
        Announcer announcer = album.getAnnouncer();
        // An empty or null intro is shown as an empty string. An empty nickname is shown as "未知".
        mContentTv.setText(TextUtils.isEmpty(album.getAlbumIntro()) ? "" : album.getAlbumIntro());
        mAnnouncerNameTv.setText(TextUtils.isEmpty(announcer.getNickname()) ? "未知" : announcer.getNickname());
        Glide.with(mActivity)
                .load(announcer.getAvatarUrl())
                .placeholder(R.drawable.default_pic_icon)//加载中图片
                .into(mAnnouncerImg);
    }

    /**
     * Only stores the album; nothing is drawn until onActivityCreated runs.
     */
    public void setView(Album album) {
        this.album = album;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
