/*
 * Lists music entries for selection, with one row marked as selected and playing. Row clicks are
 * passed to OperCallBack, and setSelectPosition marks a row and rebinds the list. getView then
 * starts playback for that row with a new Player bound to its seek bar. selectPosition and
 * playingPosition together keep a row from restarting playback each time it is rebound. The
 * current Player stays reachable through getPlayer and setPlayer.
 */
package com.velneto.ui.growing;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.common.Player;
import com.velneto.model.grow.MusicModel;

import java.util.ArrayList;
import java.util.List;

public class GrowMusicAdapter extends BaseAdapter {
    private Context mContext;

    private List<MusicModel.DataList> dataList = new ArrayList<MusicModel.DataList>();

    private int selectPosition = -1;//当前选中的position

    /**
     * Row whose playback getView last started; -1 means none, so the selected row starts playing
     * on its next bind.
     */
    private int playingPosition = -1;

    private OperCallBack callBack;

    private Activity mActivity;

    private Player player;

    private AudioManager audioManager;


    /**
     * The context must be an Activity, since it is cast to one; the given list is kept by
     * reference.
     */
    public GrowMusicAdapter(Context mContext, List<MusicModel.DataList> dataList, OperCallBack callBack) {
        super();
        this.dataList = dataList;
        this.mContext = mContext;
        this.callBack = callBack;
        mActivity = (Activity) mContext;
        audioManager = (AudioManager)mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

    }

    /**
     * The list must not be null. An empty list is replaced by a fresh ArrayList, so the adapter
     * does not keep the caller's empty list.
     */
    public void refresh(List<MusicModel.DataList> list) {
        if (list.size() > 0) {
            dataList = list;
        } else {
            dataList = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }


    public List<MusicModel.DataList> getDataList() {
        return dataList;
    }

    /**
     * Unlike refresh, this swaps the list without notifying, so the ListView shows the change only
     * on its next rebind.
     */
    public void setDataList(List<MusicModel.DataList> dataList) {
        this.dataList = dataList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Resetting playingPosition to -1 makes the next bind of the selected row start playback anew,
     * even when the same position is chosen again. Example: select 2, and getView(2) plays and
     * sets playingPosition to 2. Scrolling then rebinds row 2 without restarting, but calling
     * setSelectPosition(2) again restarts it.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        playingPosition = -1;
        notifyDataSetChanged();
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public MusicModel.DataList getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.music_choose_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MusicModel.DataList model = dataList.get(position);
        holder.mNameTv.setText(model.getName());
        selectAction(holder, model, position);

        // The first bind of a newly selected row stops the previous Player, creates a Player on
        // this row's seek bar and plays the row's url.
        if (selectPosition==position){
            if (playingPosition != position) {
                playingPosition = position;
                try {
                    if (player != null){
                        player.stop();
                    }
                    player = new Player(holder.mSeekBar);
                    player.playUrl(model.getUrl());
                }catch (NullPointerException e){
                    if (player != null && audioManager.isMusicActive()){
                        player.stop();
                    }
                }
            }
            holder.mSelectBtn.setVisibility(View.VISIBLE);
            holder.mPlayStatus.setBackgroundResource(R.drawable.jaltaria_play_music);
            holder.mSelectBtn.setBackgroundResource(R.drawable.is_select);
        }else {
            holder.mPlayStatus.setBackgroundResource(R.drawable.jaltaria_publish_music);
            holder.mSelectBtn.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * The listener is set again on every bind, so a recycled row reports the position and model it
     * currently shows. The oper value passed here is 1.
     */
    public void selectAction(final ViewHolder holder, final MusicModel.DataList model, final int position){

        holder.mItemLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onOper(model.getUrl(), model.getName(), position, 1);
            }
        });
    }

    public interface OperCallBack {
        void onOper(String url, String name, int position, int oper);
    }


    /**
     * The fields are package-visible so the view injector can assign them; ButterKnife fills them
     * from the row view in the constructor.
     */
    class ViewHolder {
        @InjectView(R.id.id_itme_lin)
        RelativeLayout mItemLin;
        @InjectView(R.id.id_play_status)
        ImageView mPlayStatus;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_select_btn)
        ImageView mSelectBtn;
        @InjectView(R.id.id_seekbar)
        SeekBar mSeekBar;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
