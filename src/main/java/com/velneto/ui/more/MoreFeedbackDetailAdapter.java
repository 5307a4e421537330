/*
 * Supplies the rows of an AdapterView for one feedback thread: position 0 is a header showing the
 * original feedback, and every later position shows one reply. getCount adds one row for that
 * header, and getItem and getView subtract one to index into the reply list. The header's avatar
 * and name come from the stored user record, which the constructor loads once. Its text, time and
 * attachments come from the feedback model. refreshData swaps in new data and asks the list to
 * redraw.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.util.LebaoDataBase;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoreFeedbackDetailAdapter extends BaseAdapter {
    private Context mContext;
    private Activity mActivity;
    private FeedbackListModel.DataBean mFeedbackModel;
    private UserInfoModel user;
    private List<FeedbackReplyModel.DataBean> dataList = new ArrayList<>();
    /**
     * Used by both row kinds to print add_time_i values as year-month-day and 24-hour
     * hours:minutes.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * The context must be an Activity, because it is cast here and later used to start the picture
     * viewer. The reply list is kept by reference, not copied. The user record is read once here,
     * so a later change to it does not reach the header.
     */
    public MoreFeedbackDetailAdapter(Context context, FeedbackListModel.DataBean feedbackModel, List<FeedbackReplyModel.DataBean> dataLists) {
        this.dataList = dataLists;
        this.mContext = context;
        this.mFeedbackModel = feedbackModel;
        mActivity = (Activity) context;
        LebaoDataBase lebaoDataBase = LebaoDataBase.getInstance(JaltariaApplication.getInstance());
        user = lebaoDataBase.loadUserInfo();
    }

    /**
     * Replaces both the replies and the header feedback. A null or empty list becomes a fresh
     * empty list, so getCount never sees null and returns 1 for the header alone.
     */
    public void refreshData(FeedbackListModel.DataBean feedbackModel, List<FeedbackReplyModel.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        this.mFeedbackModel = feedbackModel;
        notifyDataSetChanged();
    }

    /**
     * Same as the other refreshData, but keeps the current header feedback.
     */
    public void refreshData(List<FeedbackReplyModel.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Always one more than the number of replies: with 3 replies the list has 4 rows, and row
        // 0 is the header.
        return dataList.size() + 1;
    }

    @Override
    public FeedbackReplyModel.DataBean getItem(int position) {
        // The header has no reply model, so position 0 yields null; position 2 maps to dataList
        // index 1.
        return position == 0 ? null : dataList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; each call inflates a fresh layout. That lets header and
        // reply rows use different layouts, at the cost of one inflation per bind.
        View view = null;
        ViewHolder holder = null;
        if (position == 0) {
            view = View.inflate(mContext, R.layout.more_feedback_detail_hearditem_layout, null);
            // Without a feedback model, the header layout is returned unfilled.
            if (mFeedbackModel != null) {
                addHeardView(view);
            }
        } else {
            view = View.inflate(mContext, R.layout.more_feedback_detail_item_layout, null);
            holder = new ViewHolder(view);
            FeedbackReplyModel.DataBean model = dataList.get(position - 1);
            holder.mNameTv.setText(model.getAccount_name());
            String addTime=model.getAdd_time();
            // A non-empty add_time_i is read as seconds since the epoch, multiplied by 1000 into
            // milliseconds and formatted; otherwise the raw add_time string is shown. A
            // non-numeric add_time_i makes parseLong throw NumberFormatException.
            if (!TextUtils.isEmpty(model.getAdd_time_i()))
            addTime= sdf.format(new Date(Long.parseLong(model.getAdd_time_i()) * 1000L));
            holder.mTimeTv.setText(addTime);

            holder.mContentTv.setText(model.getContent());
        }
        return view;
    }

    private void addHeardView(View view) {
        HeardViewHolder holder = new HeardViewHolder(view);
        // user and its data are dereferenced without a check, so a user record must have been
        // stored before the adapter was built. The avatar falls back to the default icon while
        // loading and on error.
        Glide.with(mContext).load(Api.getUrl(user.getData().getHeaderpic())).transform(new GlideRoundTransform(mContext, 6)).placeholder(R.drawable.user_default_man_icon).error(R.drawable.user_default_man_icon).into(holder.mUserpicImg);
        holder.mNameTv.setText(user.getData().getRealname());
        holder.mContentTv.setText(mFeedbackModel.getContent());
        String addTime=mFeedbackModel.getAdd_time();
        if (!TextUtils.isEmpty(mFeedbackModel.getAdd_time_i()))
            addTime= sdf.format(new Date(Long.parseLong(mFeedbackModel.getAdd_time_i()) * 1000L));
        holder.mTimeTv.setText(addTime);
        //视频和图片赋值
        if (mFeedbackModel.getRes_list().size() == 1) {
            //一张图片时
            holder.mImgsLin.setVisibility(View.VISIBLE);
            // With exactly one attachment, the single image view shows it at a 160dp square
            // (converted to pixels by dip2px) and the image grid is hidden.
            holder.mVideoLin.setVisibility(View.GONE);
            holder.mOneimgImg.setVisibility(View.VISIBLE);
            holder.mImgsRecy.setVisibility(View.GONE);

            Glide.with(mContext).load(Api.getUrl(mFeedbackModel.getRes_list().get(0).getRes(), Utils.dip2px(mContext, 160), Utils.dip2px(mContext, 160))).placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mOneimgImg);
            // On a tap, the path is read again from mFeedbackModel, so a refreshData before the
            // tap changes what opens. It launches ComonPicPagerActivity with a one-item list
            // starting at index 0.
            holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> imgList = new ArrayList<>();
                    imgList.add(mFeedbackModel.getRes_list().get(0).getRes());
                    mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                            .putExtra("imgs", mFeedbackModel.getRes_list().get(0).getRes())
                            .putExtra("imgList", (Serializable) imgList)
                            .putExtra("img_index", 0)
                            .putExtra("is_local", false));
                }
            });
        } else if (mFeedbackModel.getRes_list().size() > 1) {
            //多张图片时
            holder.mImgsLin.setVisibility(View.VISIBLE);
            // Two or more attachments go into the RecyclerView through AlbumImgsAdapter, replacing
            // the single image view.
            holder.mVideoLin.setVisibility(View.GONE);
            holder.mOneimgImg.setVisibility(View.GONE);
            holder.mImgsRecy.setVisibility(View.VISIBLE);

            // This local list hides the adapter's reply-list field of the same name within this
            // branch.
            List<String> dataList = new ArrayList<>();
            for (int i = 0; i < mFeedbackModel.getRes_list().size(); i++)
                dataList.add(mFeedbackModel.getRes_list().get(i).getRes());
            AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dataList, holder.mImgsRecy);
            holder.mImgsRecy.setAdapter(adapter);
        } else {
            // With no attachments, both the image and video areas are hidden. The video area is
            // set to GONE in every branch.
            holder.mImgsLin.setVisibility(View.GONE);
            holder.mVideoLin.setVisibility(View.GONE);
        }


    }

    /**
     * Holds the three text views of one reply row, bound from the row view by ButterKnife.inject.
     */
    class ViewHolder {

        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Holds the header row's views; addHeardView builds a new one each time the header is bound.
     */
    class HeardViewHolder {
        @InjectView(R.id.id_userpic_img)
        ImageView mUserpicImg;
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
        @InjectView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @InjectView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @InjectView(R.id.id_video_lin)
        FrameLayout mVideoLin;

        HeardViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
