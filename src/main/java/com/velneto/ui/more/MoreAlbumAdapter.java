/*
 * Backs a list screen with a header row followed by one row per growth entry. refreshData replaces
 * or appends entries and triggers a redraw; getCount and getView then map list positions onto
 * dataList, with the header at position 0. The header shows a banner of cached ads, or one bundled
 * banner image when none are cached, plus the kid's avatar and name from the last GrowListModel
 * passed in. Entry rows show the post date, the text and either one image, an image grid or a
 * video thumbnail, and clicks on them open details, pictures or playback.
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
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.advview.ScrollAdvView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.adv.AdvModel;
import com.velneto.model.grow.AlbumModel;
import com.velneto.model.grow.GrowListModel;
import com.velneto.model.message.FriendDetailModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.growing.GrowDetailActivity;
import com.velneto.ui.home.HomeCommunityNewActivity;
import com.velneto.ui.home.HomeCourseNewActivity;
import com.velneto.ui.home.HomeFoodActivity;
import com.velneto.ui.home.HomeMailActivity;
import com.velneto.ui.home.HomeNoticeActivity;
import com.velneto.ui.home.HomeOnlineActivity;
import com.velneto.ui.home.HomeRemindActivity;
import com.velneto.ui.home.HomeSignActivity;
import com.velneto.ui.util.LebaoDataBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreAlbumAdapter extends BaseAdapter {
    /**
     * Entries shown after the header; list position p reads index p - 1.
     */
    private List<GrowListModel.DataEntity> dataList = new ArrayList<>();
    /**
     * Last model given to refreshData, which may be null; only the header reads it, for the kid
     * section.
     */
    private GrowListModel data = new GrowListModel();
    private Context mContext;
    private Activity mActivity;
    private UserInfoModel user;
    private FriendDetailModel friendDetailModel;
    private AdvModel mAdvModel;

    public MoreAlbumAdapter(Context mContext, List<GrowListModel.DataEntity> dataList, FriendDetailModel friendDetailModel) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.friendDetailModel = friendDetailModel;
        // User info and the ad list are read once here, so ads cached later appear only in a newly
        // built adapter.
        this.user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        this.mAdvModel = (AdvModel) CacheUtils.getInstance().loadCache(JaltariaApplication.ADV_LIST);
        // The cast requires the context to be an Activity; mActivity is later used for
        // startActivityForResult so the detail screen's result returns to that activity.
        mActivity = (Activity) mContext;
    }

    /**
     * clearBl true replaces the entries and false appends them, as for paging. When replacing, null
     * or empty info swaps in a fresh empty list, so the adapter stops sharing the list passed to the
     * constructor. data is stored even when null, and the header then skips the child section.
     */
    public void refreshData(GrowListModel info, boolean clearBl) {
        this.data = info;
        // Null or empty info with clearBl false leaves the current entries untouched and only
        // redraws.
        if (info != null && info.getData() != null && info.getData().size() > 0) {
            if (clearBl == true)
                dataList.clear();
            dataList.addAll(info.getData());
        } else if (clearBl) {
            dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One header row plus one row per entry; with no entries the second row is the empty-state
        // message. For example 3 entries give 4 rows, positions 1 to 3 reading indices 0 to 2, and
        // 0 entries give 2 rows.
        return dataList.size() > 0 ? dataList.size() + 1 : 2;
    }

    @Override
    public AlbumModel.DataEntity getItem(int position) {
        // Rows read dataList directly rather than through getItem, which returns null for every
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (position == 0) {
            // The header is inflated anew on each call and never reuses the recycled view, so its
            // banner and listeners are rebuilt every time it is drawn.
            view = View.inflate(mContext, R.layout.grow_heard_item_layout, null);
            HeardViewHolder holder = new HeardViewHolder(view);
            List<View> mAdvImages = new ArrayList<>();
            // Ads come from the grow list in the cached AdvModel; each becomes a full-size,
            // center-cropped ImageView for the scroll banner.
            if (this.mAdvModel != null && this.mAdvModel.getData().getGrow() != null && this.mAdvModel.getData().getGrow().size() > 0) {
                for (int i = 0; i < this.mAdvModel.getData().getGrow().size(); i++) {
                    ImageView iv = new ImageView(mContext);
                    ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    iv.setLayoutParams(param);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(mContext).load(Api.getUrl(this.mAdvModel.getData().getGrow().get(i).getPic()))
                            .placeholder(R.drawable.growup_heard_bg).error(R.drawable.home_sign_default_image).into(iv);
                    // A final copy of i is captured so each listener looks up its own ad when
                    // clicked.
                    final int index = i;
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dispatch on link_type: 1 opens the web view with link_param as the
                            // url, 4 through 11 open fixed home screens, and any other value
                            // starts nothing.
                            if (mAdvModel.getData().getGrow().get(index).getLink_type().equals("1")) {
                                mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                                        .putExtra("title", "网页").putExtra("url", mAdvModel.getData().getGrow().get(index).getLink_param()));
                            } else if (mAdvModel.getData().getGrow().get(index).getLink_type().equals("2")
                                    || mAdvModel.getData().getGrow().get(index).getLink_type().equals("3")) {

                            } else if (mAdvModel.getData().getGrow().get(index).getLink_type().equals("4")) {
                                mContext.startActivity(new Intent(mContext, HomeSignActivity.class));
                            } else if (mAdvModel.getData().getGrow().get(index).getLink_type().equals("5")) {
                                mContext.startActivity(new Intent(mContext, HomeCourseNewActivity.class));
                            } else if (mAdvModel.getData().getGrow().get(index).getLink_type().equals("6")) {
                                mContext.startActivity(new Intent(mContext, HomeFoodActivity.class));
                            } else if (mAdvModel.getData().getGrow().get(index).getLink_type().equals("7")) {
                                mContext.startActivity(new Intent(mContext, HomeNoticeActivity.class));
                            } else if (mAdvModel.getData().getGrow().get(index).getLink_type().equals("8")) {
                                mContext.startActivity(new Intent(mContext, HomeCommunityNewActivity.class));
                            } else if (mAdvModel.getData().getGrow().get(index).getLink_type().equals("9")) {
                                mContext.startActivity(new Intent(mContext, HomeOnlineActivity.class));
                            } else if (mAdvModel.getData().getGrow().get(index).getLink_type().equals("10")) {
                                mContext.startActivity(new Intent(mContext, HomeMailActivity.class));
                            } else if (mAdvModel.getData().getGrow().get(index).getLink_type().equals("11")) {
                                mContext.startActivity(new Intent(mContext, HomeRemindActivity.class));
                            }
                        }
                    });
                    mAdvImages.add(iv);
                }
            } else {
                // Without ads the banner gets a single bundled image with no click handler.
                for (int i = 0; i < 1; i++) {
                    ImageView iv = new ImageView(mContext);
                    ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    iv.setLayoutParams(param);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(mContext).load(R.drawable.jaltaria_grow_banner).into(iv);
                    mAdvImages.add(iv);
                }
            }
            holder.mAdvview.build(mAdvImages, null, true);
            // The kid section needs a model from refreshData; when data or its kid is null the
            // header keeps the layout's default avatar and name.
            if (data != null && data.getKid() != null) {
                int img;
                // Sex 2 picks the woman default icon as the placeholder; any other value picks the
                // man icon.
                if (data.getKid().getSex() == 2) {
                    img = R.drawable.user_default_woman_icon;
                } else {
                    img = R.drawable.user_default_man_icon;
                }
                Glide.with(mContext).load(Api.getUrl(data.getKid().getHeaderpic())).placeholder(img).into(holder.mUserpicIcon);
                holder.mNicknameTv.setText(data.getKid().getName());
                holder.mUserpicIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager opens only when the kid has an avatar path, passed both as a
                        // single image and as a one-item list starting at index 0.
                        if (!TextUtils.isEmpty(data.getKid().getHeaderpic())) {
                            List<String> imgList = new ArrayList<>();
                            imgList.add(data.getKid().getHeaderpic());
                            mContext.startActivity(new Intent(mContext, ComonPicPagerActivity.class)
                                    .putExtra("imgs", data.getKid().getHeaderpic())
                                    .putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    }
                });
            }
        } else if (dataList.size() == 0) {
            // With no entries, position 1 shows fixed empty-state text; this view carries no tag,
            // so it is never reused as an entry row.
            view = View.inflate(mContext, R.layout.common_nodata_item_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.id_nodata_tv);
            textView.setText("宝贝还没有成长记录呢！");
        } else {
            ViewHolder holder = null;
            // Only entry rows carry a ViewHolder tag, so a recycled header or empty-state view
            // fails this check and a fresh entry layout is inflated.
            if (view != null && view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                view = View.inflate(mContext, R.layout.more_album_item_layout, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            // Position 0 is the header, so entry rows are shifted down by one.
            final GrowListModel.DataEntity model = dataList.get(position - 1);
            // add_time is split into a date and a time at the space, and the date into three
            // dash-separated parts. The day field shows the third date part, and the time field
            // shows the month plus the time cut before its last colon, so a time of 09:30:15 shows
            // as 09:30.
            if (!TextUtils.isEmpty(model.getAdd_time())) {
                String[] timeStrs1 = model.getAdd_time().split(" ");
                if (timeStrs1.length >= 2) {
                    String[] timeStrs2 = timeStrs1[0].split("-");
                    if (timeStrs2.length == 3) {
                        holder.mDayTv.setText(timeStrs2[2]);
                        holder.mTimeVt.setText(timeStrs2[1] + "月 " + timeStrs1[1].substring(0, timeStrs1[1].lastIndexOf(":")));
                    } else {
                        // A date part that does not split into three pieces falls back to fixed
                        // placeholder text.
                        holder.mDayTv.setText("1");
                        holder.mTimeVt.setText("1月 8：00");
                    }
                } else {
                    // A value with no space also gets the placeholder text.
                    holder.mDayTv.setText("1");
                    holder.mTimeVt.setText("1月 8：00");
                }
            } else {
                // An empty add_time clears both fields, which a reused holder needs so it does not
                // show another entry's date.
                holder.mDayTv.setText("");
                holder.mTimeVt.setText("");
            }
            holder.mContentTv.setText(model.getContent());
            // Each branch sets the visibility of both media containers because a reused holder may
            // still show another entry's media. A single item ending in .mp4 is shown as a video,
            // any other single item as one image, and two or more as a grid.
            if (model.getPiclist().size() == 1) {
                if (model.getPiclist().get(0).getRes().endsWith(".mp4")) {//视频
                    holder.mImgsLin.setVisibility(View.GONE);
                    holder.mVideoLin.setVisibility(View.VISIBLE);
                    // The thumbnail path is the video path with .mp4 replaced by .jpg, requested
                    // at 160dp square converted to pixels.
                    Glide.with(mContext).load(Api.getUrl(model.getPiclist().get(0).getRes().replace(".mp4", ".jpg"), Utils.dip2px(mContext, 160), Utils.dip2px(mContext, 160)))
                            .placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mVideothumbImg);
                    holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The player gets the video path as stored and a name built from
                            // "album" plus the entry id.
                            mActivity.startActivity(new Intent(mContext, MediaPlayerActivity.class)
                                    .putExtra("MP4path", model.getPiclist().get(0).getRes())
                                    .putExtra("videoFullname", "album" + model.getId()));
                        }
                    });
                } else {//单张图片
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mVideoLin.setVisibility(View.GONE);
                    holder.mOneimgImg.setVisibility(View.VISIBLE);
                    holder.mImgsRecy.setVisibility(View.GONE);
                    Glide.with(mContext).load(Api.getUrl(model.getPiclist().get(0).getRes(), Utils.dip2px(mContext, 160), Utils.dip2px(mContext, 160)))
                            .placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mOneimgImg);
                    holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> imgList = new ArrayList<>();
                            imgList.add(model.getPiclist().get(0).getRes());
                            mContext.startActivity(new Intent(mContext, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getPiclist().get(0).getRes())
                                    .putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    });
                }
            } else if (model.getPiclist().size() > 1) {//多张图
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mVideoLin.setVisibility(View.GONE);
                holder.mOneimgImg.setVisibility(View.GONE);
                holder.mImgsRecy.setVisibility(View.VISIBLE);
                // This local list shadows the field and holds only this entry's resource paths for
                // the grid adapter.
                List<String> dataList = new ArrayList<>();
                for (int i = 0; i < model.getPiclist().size(); i++) {
                    dataList.add(model.getPiclist().get(i).getRes());
                }
                // A new AlbumImgsAdapter is created on each bind, so a reused RecyclerView drops
                // the previous entry's images.
                AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dataList, holder.mImgsRecy);
                holder.mImgsRecy.setAdapter(adapter);
            } else {
                // An empty piclist hides both containers, leaving only the date and text.
                holder.mImgsLin.setVisibility(View.GONE);
                holder.mVideoLin.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 113 and the raw list position, header included, go to the
                    // detail screen; the entry's index in dataList is that position minus one.
                    mActivity.startActivityForResult(new Intent(mContext, GrowDetailActivity.class)
                            .putExtra("gid", model.getId())
                            .putExtra("model", model)
                            .putExtra("posion", position), 113);
                }
            });
        }
        return view;
    }


    /**
     * Holds an entry row's views; created once per inflated row and stored as the row's tag for
     * reuse.
     */
    class ViewHolder {
        @InjectView(R.id.id_day_tv)
        TextView mDayTv;
        @InjectView(R.id.id_time_vt)
        TextView mTimeVt;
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

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Holds the header's views; built fresh each time the header is drawn and never stored as a
     * tag.
     */
    class HeardViewHolder {
        @InjectView(R.id.id_logo_icon)
        ScrollAdvView mAdvview;
        @InjectView(R.id.id_nickname_tv)
        TextView mNicknameTv;
        @InjectView(R.id.id_userpic_icon)
        ImageView mUserpicIcon;

        HeardViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
