/*
 * Turns the ranking rows into list items for the rank screen. An empty list still yields one item,
 * a "no ranking yet" row. Otherwise position 0 is drawn with the first-place layout and every
 * other position with the ordinary row layout, labelled with its rank. Both layouts load the
 * avatar as a circle through Glide and show the marker only on rows whose me value is "1". The
 * constructor keeps the caller's list by reference, and refreshData replaces it.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.HomeSignRankListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeSignRankAdapter extends BaseAdapter {

    /**
     * The constructor always replaces this with the caller's list, so the initial empty list is
     * never drawn.
     */
    private List<HomeSignRankListModel.DataBean> signList = new ArrayList<>();
    private Context mContext;
    SimpleDateFormat sdf =new SimpleDateFormat("yyyy MM dd HH:mm");

    SimpleDateFormat sdf1 =new SimpleDateFormat("yyyy-MM-dd");

    private Activity mActivity;

    public HomeSignRankAdapter(Context mContext, List<HomeSignRankListModel.DataBean> mDataList) {
        this.signList = mDataList;
        this.mContext = mContext;
        // The context must be an Activity, or this cast throws.
        mActivity = (Activity)mContext;
    }

    public void refreshData(List<HomeSignRankListModel.DataBean> mDataList) {

        // Null and empty input both become a fresh empty list, so getCount falls back to the
        // single no-data row.
        if (mDataList != null && mDataList.size() > 0) {
            this.signList = mDataList;
        } else {
            this.signList = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 1 for an empty list so the no-data row has a slot: 0 rows give 1 and 5 rows give
        // 5.
        return signList.size() > 0 ? signList.size() : 1;
    }

    @Override
    public HomeSignRankListModel.DataBean getItem(int position) {
        return signList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v ;

        // convertView is not reused, so every call inflates a new row and builds a new holder.
        if(signList.size() == 0){
            v = View.inflate(mContext, R.layout.common_nodata_item_layout,null);
            TextView mNoDataTv = (TextView) v.findViewById(R.id.id_nodata_tv);
            mNoDataTv.setText("暂无排名！");
        }else{
            final HomeSignRankListModel.DataBean model = signList.get(position);
            // The first entry gets the header layout, which has no rank number field.
            if(position == 0){
                v = View.inflate(mContext, R.layout.home_sign_rank_hearditem_layout,null);
                HeardViewHolder holder = new HeardViewHolder(v);
                Glide
                        .with(mContext)
                        .load(Api.getUrl(model.getHeaderpic()))
                        .placeholder(R.drawable.user_default_man_icon)
                        .error(R.drawable.user_default_man_icon)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                        .into(holder.mUserpicImg);
                // Only a me value of exactly "1" shows the marker. INVISIBLE keeps its space, so
                // the row does not shift.
                if ("1".equals(model.getMe())) {
                    holder.mMyKidTv.setVisibility(View.VISIBLE);
                } else {
                    holder.mMyKidTv.setVisibility(View.INVISIBLE);
                }

                holder.mSignTimesTv.setText("本月已签到" + model.getSign_in() + "天");
                holder.mUsernameTv.setText(model.getName());

            }else {
                v = View.inflate(mContext, R.layout.home_sign_rank_item_layout,null);
                ViewHolder holder = new ViewHolder(v);
                // Ranks are one-based, so position 2 shows "NO．3".
                holder.mRankTv.setText("NO．"+(position+1));
                holder.mNameTv.setText(model.getName());
                holder.mTimesTv.setText("本月已签到"+ model.getSign_in() +"天");
                if("1".equals(model.getMe())){
                    holder.mMykidLin.setVisibility(View.VISIBLE);
                }else {
                    holder.mMykidLin.setVisibility(View.INVISIBLE);
                }
                // Uses the same avatar pipeline as the header. Api.getUrl turns the stored path
                // into a URL, the default icon shows while loading and on error, and the image is
                // cropped to a circle.
                Glide
                        .with(mContext)
                        .load(Api.getUrl(model.getHeaderpic()))
                        .placeholder(R.drawable.user_default_man_icon)
                        .error(R.drawable.user_default_man_icon)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                        .into(holder.mUserpicImg);
            }

        }

        return v;
    }

    class ViewHolder {
        @InjectView(R.id.id_rank_tv)
        TextView mRankTv;
        @InjectView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_times_tv)
        TextView mTimesTv;
        @InjectView(R.id.id_mykid_lin)
        LinearLayout mMykidLin;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the first-place row's views. Its marker field is declared as a TextView, unlike
     * ViewHolder's LinearLayout for the same id.
     */
    class HeardViewHolder {
        @InjectView(R.id.id_username_tv)
        TextView mUsernameTv;
        @InjectView(R.id.id_mykid_lin)
        TextView mMyKidTv;
        @InjectView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @InjectView(R.id.id_sign_times_tv)
        TextView mSignTimesTv;

        HeardViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
