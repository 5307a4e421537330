/*
 * Feeds the feedback list, turning each feedback entry into a row. A row shows the signed-in
 * user's avatar and name, the entry's time and text, and one picture, a grid of pictures or none.
 * The constructor and refreshData set the backing list. getView builds a row or reuses one,
 * binding it through a ViewHolder that ButterKnife fills. When the list is empty the adapter still
 * reports one row, a placeholder saying there is no feedback yet. Tapping a picture opens the
 * picture pager, and tapping a row opens the feedback detail screen.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.util.LebaoDataBase;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 意见反馈列表适配器
 */

public class MoreFeedbackAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; refreshData swaps in another list.
     */
    private List<FeedbackListModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private Activity mActivity;
    /**
     * Loaded once in the constructor; every row takes its avatar and name from this user, not from
     * the entry.
     */
    private UserInfoModel user;
    /**
     * Minute-precision pattern, used only when an entry carries a numeric timestamp.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public MoreFeedbackAdapter(Context context, List<FeedbackListModel.DataBean> listData) {
        this.dataList = listData;
        this.mContext = context;
        // The context must be an Activity or this cast fails. The activity starts the picture
        // pager and is handed to the multi-picture adapter.
        mActivity = (Activity) mContext;
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
    }

    public void refreshData(List<FeedbackListModel.DataBean> listData) {
        // A null or empty argument is replaced by a fresh empty list, so getCount and getView
        // always have a list to read.
        if (listData != null && listData.size() > 0) {
            this.dataList = listData;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the no-data placeholder built in getView has a
        // slot; for three entries this returns 3.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public FeedbackListModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        // The placeholder is inflated fresh each time and is never given a tag.
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_nodata_item_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.id_nodata_tv);
            textView.setText("暂无意见反馈");
        } else {
            ViewHolder holder;
            // A missing tag means convertView is the placeholder row or absent. A new feedback row
            // is then inflated instead of reading a holder from a view that has none.
            if (convertView == null || convertView.getTag() == null) {
                view = View.inflate(mContext, R.layout.more_feedback_item_layout, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            final FeedbackListModel.DataBean model = dataList.get(position);
            // Rounded avatar with a corner value of 6; the default icon shows while loading and on
            // failure.
            Glide.with(mContext)
                    .load(Api.getUrl(user.getData().getHeaderpic()))
                    .transform(new GlideRoundTransform(mContext, 6))
                    .placeholder(R.drawable.user_default_man_icon)
                    .error(R.drawable.user_default_man_icon)
                    .into(holder.mPicImg);

            holder.mNameTv.setText(user.getData().getRealname());

            String timeStr = model.getAdd_time();
            // add_time_i is read as seconds and turned into milliseconds, so "1000" gives new
            // Date(1000000). It must hold a whole number for parseLong. When it is empty, the
            // add_time string is shown unchanged.
            if (!TextUtils.isEmpty(model.getAdd_time_i())) {
                timeStr = sdf.format(new Date(Long.parseLong(model.getAdd_time_i()) * 1000));
            }
            holder.mTimeTv.setText(timeStr);
            holder.mContentTv.setText(model.getContent());

            // Exactly one picture goes to the single image view and the grid is hidden. Two or
            // more go to the grid. None hides the whole picture area.
            if (model.getRes_list().size() == 1) {
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mOneimgImg.setVisibility(View.VISIBLE);
                holder.mImgsRecy.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(Api.getUrl(model.getRes_list().get(0).getRes()))
                        .placeholder(R.drawable.default_pic_icon)
                        .error(R.drawable.default_pic_icon)
                        .sizeMultiplier(0.6f)
                        .into(holder.mOneimgImg);
                holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pager gets the address both as imgs and as a one-item imgList
                        // starting at index 0, with is_local set to false.
                        List<String> imgList = new ArrayList<String>();
                        imgList.add(model.getRes_list().get(0).getRes());
                        mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                .putExtra("imgs", model.getRes_list().get(0).getRes())
                                .putExtra("imgList", (Serializable) imgList)
                                .putExtra("img_index", 0)
                                .putExtra("is_local", false));
                    }
                });
            } else if (model.getRes_list().size() > 1) {
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mOneimgImg.setVisibility(View.GONE);
                holder.mImgsRecy.setVisibility(View.VISIBLE);
                // This local list shadows the field of the same name; it holds each picture's
                // address in order.
                List<String> dataList = new ArrayList<String>();
                for (int i = 0; i < model.getRes_list().size(); i++) {
                    dataList.add(model.getRes_list().get(i).getRes());
                }
                // A new grid adapter is made on every bind, so a reused row shows this entry's
                // pictures.
                AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dataList, holder.mImgsRecy);
                holder.mImgsRecy.setAdapter(adapter);
            } else {
                holder.mImgsLin.setVisibility(View.GONE);
            }

            // The listener captures this entry and position, so it is set again on every bind to
            // match the row's current data.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, MoreFeedbackDetailActivity.class)
                            .putExtra("model", model).putExtra("position", position));
                }
            });
        }
        return view;
    }

    /**
     * Holds one row's views. The constructor fills the seven fields through the generated
     * injector, and getView keeps the holder as the row view's tag.
     */
    class ViewHolder {
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
