/*
 * Supplies rows for a list of home notices, plus one placeholder row when the list is empty.
 * getView inflates a new row for every call, binds it through ViewHolder, and fills it from a
 * DataEntity. Notices that carry a link show a preview: a worker thread fetches its title and
 * image, then posts them to a Handler on the main thread. User actions go out through OperCallBack
 * (praise, share, selection), while a plain row click opens the detail activity. The isScreen flag
 * and ids list are shared state that switch rows between normal and selection mode.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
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
import com.velneto.common.CommonUtil;
import com.velneto.model.home.HomeNoticeListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeNoticeAdapter extends BaseAdapter {
    /**
     * Holds the caller's list reference rather than a copy, and refreshData swaps it for a new
     * reference.
     */
    private List<HomeNoticeListModel.DataEntity> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Set to the Handler created by the most recent BulidBreviary call, so it only ever refers to
     * the latest link row.
     */
    Handler handler;
    /**
     * Selection mode; getView unboxes it, so it must never be set to null.
     */
    private Boolean isScreen = false;
    /**
     * Ids of notices currently selected, matched against model.getId() when rows are drawn in
     * selection mode.
     */
    private List<String> ids = new ArrayList<>();
    private Activity mActivity;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm");
    public HomeNoticeAdapter(Context context, List<HomeNoticeListModel.DataEntity> dataList,OperCallBack operCallBack) {
        this.dataList = dataList;
        this.mContext = context;
        this.operCallBack = operCallBack;
        // Throws ClassCastException unless the context is an Activity; the detail screen is
        // started for a result through that Activity.
        mActivity = (Activity) context;
    }

    private OperCallBack operCallBack;

    public void refreshData(List<HomeNoticeListModel.DataEntity> dataList1){
        // Null or empty input becomes a fresh empty list, so getCount returns 1 and the
        // placeholder row appears.
        if(dataList1!=null&&dataList1.size()>0){
            this.dataList = dataList1;
        }else{
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public Boolean getScreen() {
        return isScreen;
    }

    /**
     * Takes effect only on the next getView pass; the caller must trigger a redraw itself.
     */
    public void setScreen(Boolean screen) {
        isScreen = screen;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the "no notices" page can be drawn; for example, 0
        // items gives 1 row and 3 items gives 3 rows.
        return dataList.size()>0?dataList.size():1;
    }

    @Override
    public HomeNoticeListModel.DataEntity getItem(int position) {
        // Valid only while dataList is non-empty; the placeholder position 0 has no entity behind
        // it.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if(dataList.size() == 0){
            view = View.inflate(mContext,R.layout.common_list_black_page,null);
            ((TextView)view.findViewById(R.id.id_nodata_tv)).setText("暂无通知！");
        }else{
            // convertView is ignored, so each call inflates and binds a brand-new row. That is why
            // branches that hide a view never need to restore visibility.
            view = View.inflate(mContext, R.layout.home_notice_item_layout, null);
            final ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            final HomeNoticeListModel.DataEntity model = dataList.get(position);
            holder.mTimeTv.setText(model.getAdd_time());
            if(model.getAdder_type().equals("1")){
                holder.mNoticeLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
            }else{
                holder.mNoticeLogo.setBackgroundResource(R.drawable.teacher_logo);
            }
            if(model.getClass_id().equals("0")){
                holder.mNoticeStatus.setBackgroundResource(R.drawable.allgarden_notice);
            }else{
                holder.mNoticeStatus.setBackgroundResource(R.drawable.class_notice);
            }
            // is_confirm == 1 shows the confirmation badge, and if_confirm then picks the
            // confirmed or unconfirmed drawable; otherwise the badge is removed from layout.
            if(model.getIs_confirm()==1){
                if(model.getIf_confirm()==1){
                    holder.mConfirm.setBackgroundResource(R.drawable.confirm);
                }else{
                    holder.mConfirm.setBackgroundResource(R.drawable.no_confirm);
                }
            }else{
                holder.mConfirm.setVisibility(View.GONE);
            }
            if(model.getIsPraise()==1){
                holder.mPraiseIv.setBackgroundResource(R.drawable.home_notice_upper_icon);
            }else{
                holder.mPraiseIv.setBackgroundResource(R.drawable.home_notice_up_icon);
            }
            if(model.getIs_top().equals("1")){
                holder.mToTop.setVisibility(View.VISIBLE);
            }else{
                holder.mToTop.setVisibility(View.GONE);
            }

            // Loads the author avatar, cropped by GlideCircleTransform and cached on disk; it
            // falls back to the default round icon on error.
            Glide.with(mContext).load(model.getAdd_headerpic()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).into(holder.mUserIcon);
            String s=  TextUtils.isEmpty(model.getAdd_user())?"":model.getAdd_user();
            holder.mAddName.setText(s);
            holder.mReadNum.setText(model.getRead_num()+"次阅读");
            holder.mTitle.setText(model.getTitle());
            // A non-empty links value replaces the plain text body with the link preview, which
            // BulidBreviary fills asynchronously.
            if(model.getLinks()!=null&&!model.getLinks().equals("")){
                holder.mLinkViewLin.setVisibility(View.VISIBLE);
                holder.mContentTv.setVisibility(View.GONE);
                BulidBreviary(holder,model);
            }else{
                holder.mLinkViewLin.setVisibility(View.GONE);
                holder.mContentTv.setVisibility(View.VISIBLE);
                holder.mContentTv.setText(model.getStrip_content());
            }
            // Concatenating with "" passes a String; an int would be read by setText as a resource
            // id.
            holder.mCommentNum.setText(""+model.getComment_num());
            // A count of 0 leaves whatever text the layout defines for the praise count.
            if(model.getPraise_num()>0){
                holder.mPraiseNum.setText(""+model.getPraise_num());
            }
            holder.mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用接口
                    operCallBack.onShare(position,model.getShare_url());
                }
            });
            // The detail click is attached only outside selection mode; in selection mode
            // selectScreen attaches the row click instead.
            if(!isScreen) {
                //点击详情时
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Activity)mContext).startActivityForResult(new Intent(mContext, HomeNoticeDetailActivity.class).putExtra("model", model).putExtra("position", position),1);
                    }
                });
            }

            // Wiring order matters: Praise is attached first, then selectScreen, which may replace
            // the row's click listener.
            Praise(holder,model,position);

            //选长的时候显示
            selectScreen(view,holder,model,position);
        }
        return view;
    }
    /**
     * Fetches a link preview off the main thread and fills the row's link views when the result
     * arrives.
     */
    private void BulidBreviary(final ViewHolder holder ,final HomeNoticeListModel.DataEntity model ) {

        // each item gets its own handler, created before the worker thread can post to it
        final Handler itemHandler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                if(msg.what==0){
                    holder.mLinkViewLin.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(msg.getData().get("img")).error(R.drawable.jaltaria_notice_black_pic).into(holder.mLinkImg);
                    holder.mLinkTitle.setText(""+msg.getData().get("title"));
                }
            }
        };
        // Every link row overwrites this field, so only the latest row's Handler stays referenced
        // here.
        handler = itemHandler;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread. A key missing from the map is concatenated as the
                // string "null", so the Bundle always holds non-null strings.
                Map<String, Object> map = CommonUtil.bulidBreviary(model.getLinks());
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("title", ""+map.get("title"));
                b.putString("img", ""+map.get("img"));
                msg.setData(b);
                msg.what = 0;
                // Delivers the result to the main thread; the holder captured by this row's
                // Handler decides which views change.
                itemHandler.sendMessage(msg);
            }
        }).start();
    }
    /**
     * In selection mode, shows the selector, marks the row selected if its id is in ids, and
     * routes the row click to the callback.
     */
    public void selectScreen( View view ,final ViewHolder holder,final HomeNoticeListModel.DataEntity model, final int position) {
        //如果是选长的 进来时显示按钮
        if(isScreen){
            holder.mScreenSelect.setVisibility(View.VISIBLE);
            //如果一进来时选择已经有了则默认赋值
            if(ids!=null && ids.size()>0) {
                // Each non-matching id sets not_select until a match sets is_select and stops. For
                // example, with ids ["5","9"] and model id "9", the row ends up is_select.
                for (String id : ids) {
                    if (model.getId().equals(id)) {
                        holder.mSelectBtn.setBackgroundResource(R.drawable.is_select);
                        break;
                    }else{
                        holder.mSelectBtn.setBackgroundResource(R.drawable.not_select);
                    }
                }
            }else{
                holder.mSelectBtn.setBackgroundResource(R.drawable.not_select);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports only the id and position; the adapter does not change ids itself, so
                    // the caller must update them and redraw.
                    operCallBack.onSelectScreenItem(model.getId(),position);
                }
            });
        }else{
            holder.mScreenSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a praise request only when the notice is not yet praised; the adapter leaves the
     * model's praise state for the caller to update.
     */
    public void Praise(final ViewHolder holder, final HomeNoticeListModel.DataEntity model, final int position) {
        holder.mPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(model.getIsPraise()==0) {
                    operCallBack.opPrise(model.getId(),position);
                }else{
                    Snackbar.make(v,"您已经点过赞了",Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Fields are package-visible so the injector can assign them; inject fills all of them in the
     * constructor.
     */
    class ViewHolder {
        @InjectView(R.id.id_to_top)
        ImageView mToTop;
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_add_name)
        TextView mAddName;
        @InjectView(R.id.id_notice_status)
        TextView mNoticeStatus;
        @InjectView(R.id.id_title)
        TextView mTitle;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_link_view_lin)
        LinearLayout mLinkViewLin;
        @InjectView(R.id.id_link_img)
        ImageView mLinkImg;
        @InjectView(R.id.id_link_title)
        TextView mLinkTitle;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_read_num)
        TextView mReadNum;
        @InjectView(R.id.id_answer)
        LinearLayout mAnswer;
        @InjectView(R.id.id_comment_num)
        TextView mCommentNum;
        @InjectView(R.id.id_confirm)
        TextView mConfirm;
        @InjectView(R.id.id_praise)
        LinearLayout mPraise;
        @InjectView(R.id.id_praise_iv)
        ImageView mPraiseIv;
        @InjectView(R.id.id_praise_num)
        TextView mPraiseNum;
        @InjectView(R.id.id_share)
        LinearLayout mShare;
        @InjectView(R.id.id_screen_select)
        LinearLayout mScreenSelect;
        @InjectView(R.id.id_select_btn)
        ImageView mSelectBtn;
        @InjectView(R.id.notice_logo)
        ImageView mNoticeLogo;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Carries row actions to the host screen, each identified by notice id or list position.
     */
    public interface OperCallBack{
        public void opPrise(String id, int position);
        public void onSelectScreenItem(String id, int position);
        public void onShare(int position, String shareUrl);
    }

}
