/*
 * Renders DataEntity records for a ListView, showing a single placeholder row when the list is
 * empty and one freshly inflated row per record otherwise. getView binds each row through
 * ViewHolder, filling the header from the shared kidBean and the rest from the record. It then
 * branches on the record's state: "2" shows the status as confirmed plus, when a confirm time
 * exists, the confirmer, note and a tappable picture; any other state shows a delete button that
 * hands the record id to OperCallBack.delete. refreshData swaps the backing list and triggers a
 * redraw.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.HomeSignSteadListModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.util.emoji.EmojiUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeSignSteadAdapter extends BaseAdapter {

    /**
     * Same object as mContext, cast once so click handlers can start activities and EmojiUtil can
     * receive an Activity.
     */
    private Activity mActivity;
    private Context mContext;
    private List<HomeSignSteadListModel.DataEntity> dataList = new ArrayList<>();
    private OperCallBack operCallBack;
    private HomeSignSteadListModel.KidBean kidBean;

    /**
     * The context must be an Activity, because the constructor casts it and throws
     * ClassCastException otherwise; the list reference is kept as given, so the caller's later
     * changes show after the next redraw.
     */
    public HomeSignSteadAdapter(Context mContext, List<HomeSignSteadListModel.DataEntity> dataList, OperCallBack operCallBack) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.operCallBack = operCallBack;
        mActivity = (Activity) mContext;
    }

    /**
     * A null or empty argument is replaced by a new empty list, so dataList is never null
     * afterwards and getView takes the placeholder branch; a non-empty list is adopted by
     * reference.
     */
    public void refreshData(List<HomeSignSteadListModel.DataEntity> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        }else {
            this.dataList = new ArrayList<HomeSignSteadListModel.DataEntity>();
        }
        notifyDataSetChanged();
    }

    public HomeSignSteadListModel.KidBean getKidBean() {
        return kidBean;
    }

    public void setKidBean(HomeSignSteadListModel.KidBean kidBean) {
        this.kidBean = kidBean;
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the placeholder can appear: zero records give a
        // count of 1, three records give 3.
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeSignSteadListModel.DataEntity getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // convertView is not reused; each call inflates a new layout, so every row starts from the
        // layout's default visibilities and the branches below only change what they need.
        View view = null;
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            BlackPageView blackPageView = new BlackPageView(view);
            blackPageView.mNodataTv.setText("暂无代接记录");
        } else {
            view = View.inflate(mContext, R.layout.home_sign_instead_item_layout, null);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            final HomeSignSteadListModel.DataEntity model = dataList.get(position);

            // Avatar and child name come from the single kidBean shared by all rows, so every row
            // shows the same header; while kidBean is null those views keep the layout's defaults.
            if (kidBean != null) {
                // The avatar falls back to user_default_icon both while loading and when the load
                // fails.
                Glide.with(mContext).load(Api.getUrl(kidBean.getHeaderpic())).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.user_default_icon).error(R.drawable.user_default_icon)
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.mUserIcon);
                holder.mUserName.setText(kidBean.getName());
            }

            holder.mNameTv.setText(model.getInstead_man());
            holder.mTime.setText(model.getAdd_time());

            // handlerEmojiText declares IOException; on failure the stack trace is printed and the
            // remark keeps the layout's default text.
            try {
                holder.mRemarkTv.setText(EmojiUtil.handlerEmojiText(model.getContent(), mActivity));
            } catch (IOException e) {
                e.printStackTrace();
            }
            holder.mStoptimeTv.setText(model.getInstead_tel());


            // Only the exact string "2" counts as confirmed; a null state or any other value, such
            // as "1", takes the pending branch with the delete button.
            if ("2".equals(model.getState())) {
                holder.mView.setVisibility(View.VISIBLE);
                holder.mDeleteBtn.setVisibility(View.GONE);
                String content = "<font color = '#9c9c9c'>审核 - </font><font color = '#9ee474'>已确认</font>";
                holder.mStateTv.setText(Html.fromHtml(content));

                // The confirmation block needs a non-empty confirm_time; when it is empty the row
                // shows the confirmed status without confirmer, note or picture, leaving those
                // views as inflated.
                if (!TextUtils.isEmpty(model.getConfirm_time())) {
                    holder.mConfireLin.setVisibility(View.VISIBLE);
                    holder.mComfireTv.setText("确认人:" + model.getTeacher_name());
                    // The note appears only when confirm_content has text; it is wrapped in font
                    // tags and parsed by Html.fromHtml, so markup inside the content is
                    // interpreted as well.
                    if (!TextUtils.isEmpty(model.getConfirm_content())) {
                        holder.mComfirmContent.setVisibility(View.VISIBLE);
                        holder.mComfirmContent.setText(Html.fromHtml("<font color = '#4e9dfe'>代接备注：</font>" + "<font color = '#9c9c9c'>" + model.getConfirm_content() + "</font>"));
                    }
                    Glide.with(mContext).load(Api.getUrl(model.getConfirm_pic()))
                            .placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(holder.mPicImg);
                    holder.mPicImg.setVisibility(View.VISIBLE);
                    holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The viewer receives the single confirmation picture twice, as the
                            // "imgs" string and as a one-element list cast to Serializable, opened
                            // at index 0 and flagged as not local.
                            List<String> imgList = new ArrayList<String>();
                            imgList.add(model.getConfirm_pic());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getConfirm_pic())
                                    .putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index",0)
                                    .putExtra("is_local", false));

                        }
                    });

                }


            } else {
                String content = "<font color = '#9c9c9c'>审核 - </font><font color = '#202020'>待处理</font>";
                holder.mStateTv.setText(Html.fromHtml(content));
                holder.mView.setVisibility(View.GONE);
                holder.mPicImg.setVisibility(View.GONE);
                holder.mConfireLin.setVisibility(View.GONE);
                holder.mDeleteBtn.setVisibility(View.VISIBLE);
                // The listener captures this row's model, so the id handed to operCallBack.delete
                // is the record bound here; the callback decides what deleting means.
                holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operCallBack.delete(model.getId());
                    }
                });
            }
        }
        return view;
    }


    /**
     * Field names and ids here must match the injector class's lookups; all are resolved once, in
     * the constructor.
     */
    class ViewHolder {
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_user_name)
        TextView mUserName;
        @InjectView(R.id.id_time)
        TextView mTime;
        @InjectView(R.id.id_state_tv)
        TextView mStateTv;
        @InjectView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @InjectView(R.id.id_delete_btn)
        ImageView mDeleteBtn;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_confire_lin)
        LinearLayout mConfireLin;
        @InjectView(R.id.id_comfire_tv)
        TextView mComfireTv;
        @InjectView(R.id.id_stoptime_tv)
        TextView mStoptimeTv;
        @InjectView(R.id.id_view_1)
        View mView;
        @InjectView(R.id.id_comfire_content_tv)
        TextView mComfirmContent;
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }


    }

    /**
     * Holds the placeholder's text view; getView creates one only for the empty case and sets its
     * message.
     */
    class BlackPageView {
        @InjectView(R.id.id_nodata_tv)
        TextView mNodataTv;

        BlackPageView(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * getView calls only delete; onOper belongs to the contract implementers must provide.
     */
    public interface OperCallBack {
        void onOper(String pid, int position, int state);

        void delete(String id);
    }
}
