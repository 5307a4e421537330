/*
 * Lists an album's tracks, showing each one's title, play count and duration as minutes and
 * seconds. Each row keeps its bound views in a ViewHolder stored as the view's tag, so a recycled
 * row skips inflation. Tapping a row starts KidPlayerService and opens KidPlayerActivity with the
 * whole track list and the row's index. refershData swaps in a new list and redraws.
 */
package com.velneto.ui.kidplayground;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

public class KidPlayAlbumListAdapter extends BaseAdapter {
    private Context mContext;
    private List<Track> mDataList = new ArrayList<>();

    /**
     * The list is kept by reference and must not be null, since getCount reads its size.
     */
    public KidPlayAlbumListAdapter(Context context, List<Track> mDataList) {
        this.mDataList = mDataList;
        this.mContext = context;
    }

    /**
     * A null or empty list is replaced by a new empty one, so getCount returns 0 afterward.
     */
    public void refershData(List<Track> datas){
        if(datas != null && datas.size() > 0){
            this.mDataList = datas;
        }else{
            this.mDataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Track at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when none is offered for reuse; a reused row returns its
        // holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.kid_play_album_list_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Track track = mDataList.get(position);
        holder.mNameTv.setText(TextUtils.isEmpty(track.getTrackTitle()) ? "未知" : track.getTrackTitle());

        String numStr;
        if (track.getPlayCount() >= 10000) {
            numStr = ((track.getPlayCount() / 10000.0f)) + "万次";
        } else {
            numStr = track.getPlayCount() + "次";
        }
        holder.mNumTv.setText(numStr);

        String timeStr;
        int duration = track.getDuration();
        // Duration is in seconds and shown as minutes:seconds with two-digit padding. For example,
        // 7 gives "00:07", 125 gives "02:05" and 754 gives "12:34". An hour or more stays in
        // minutes, so 3600 gives "60:00".
        if(duration < 60){
            timeStr = "00:" + (duration < 10 ? "0" + duration : "" + duration);
        }else{
            int min = duration / 60;
            int second = duration % 60;
            String secondStr = second < 10 ? "0" + second : "" + second;
            if(min < 10){
                timeStr = "0" + min + ":" + secondStr;
            }else{
                timeStr = min + ":" + secondStr;
            }
        }
        holder.mTimeTv.setText(timeStr);

        // The listener is set on every bind, so a recycled row captures its current position
        // rather than an old one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, KidPlayerService.class);
                mContext.startService(intent);
                // Sends the full list cast to ArrayList plus the tapped index; tapping the third
                // row sends position 2.
                mContext.startActivity(new Intent(mContext, KidPlayerActivity.class)
                        .putParcelableArrayListExtra("data", (ArrayList) mDataList).putExtra("position", position));
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views, bound once when the row is inflated.
     */
    static class ViewHolder {
        @InjectView(R.id.id_num_tv)
        TextView mNumTv;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_state_tv)
        TextView mStateTv;
        @InjectView(R.id.id_play_img)
        ImageView mPlayImg;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
