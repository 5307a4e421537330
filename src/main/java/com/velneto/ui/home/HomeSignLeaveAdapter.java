/*
 * Shows a child's leave requests as list rows. Each row carries the child's avatar and name, the
 * submission time, the reason text with emoji, the leave period and length, the review state,
 * attached pictures and a thread of comments. The host hands in the records and the child through
 * refreshData, and getView builds every row from them afresh. Actions do not change the data here:
 * deleting a pending request and replying go out through OperCallBack, while tapping one's own
 * comment opens CommentNewDialog. With no records, a single placeholder row with a notice takes
 * the list's place.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.home.HomeSignLeaveListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeSignLeaveAdapter extends BaseAdapter {

    /**
     * refreshData replaces this list with a new one and never edits it in place.
     */
    private List<HomeSignLeaveListModel.DataEntity> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Child shown as the author of every row. It is set only through refreshData, and a later null
     * keeps the previous value, so at least one non-null call is needed before rows are drawn.
     */
    private HomeSignLeaveListModel.KidBean kidBean;
    /**
     * Logged-in user, read once at construction. Comment taps compare against its id to tell one's
     * own comments from other people's.
     */
    private UserInfoModel user;
    private RequestManager requestManager;
    private Activity mActivity;
    private OperCallBack mOperCallBack;

    public HomeSignLeaveAdapter(Context context, List<HomeSignLeaveListModel.DataEntity> list, OperCallBack operCallBack) {
        this.dataList = list;
        this.mContext = context;
        this.mOperCallBack = operCallBack;
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
        // The context must be an Activity, or this cast throws. It is used to start the picture
        // pager and to render emoji.
        mActivity = (Activity) context;
        requestManager = Glide.with(context);
        requestManager.onLowMemory();
    }

    public void refreshData(List<HomeSignLeaveListModel.DataEntity> list, HomeSignLeaveListModel.KidBean kb) {

        // A null or empty list becomes a fresh empty list, which getCount and getView read as the
        // empty state.
        if (list != null && list.size() > 0) {
            this.dataList = list;
        } else {
            this.dataList = new ArrayList<>();
        }

        if (kb != null) {
            this.kidBean = kb;
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, so the placeholder notice from getView appears;
        // with three records the count is three.
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeSignLeaveListModel.DataEntity getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call inflates a new row. Visibilities and listeners set
        // below therefore start from the layout defaults, and nothing carries over from another
        // record.
        View view = null;
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView idNodataTv = (TextView) view.findViewById(R.id.id_nodata_tv);
            idNodataTv.setText("暂无请假记录");
        } else {
            view = View.inflate(mContext, R.layout.home_sign_leave_item_layout, null);
            final ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            final HomeSignLeaveListModel.DataEntity model = dataList.get(position);

            // The avatar and name come from kidBean, not from the record, so every row shows the
            // same child. The avatar is cropped to a circle and falls back to the default icon
            // while loading and on error.
            Glide.with(mContext)
                    .load(Api.getUrl(kidBean.getHeaderpic()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.user_default_circular_icon)
                    .error(R.drawable.user_default_circular_icon)
                    .transform(
                            new GlideCircleTransform(mContext))
                    .into(holder.mUserIcon);

            holder.mUserName.setText(kidBean.getName());
            holder.mTime.setText(model.getAdd_time());
            // If emoji handling throws, the error is only printed and the reason text stays as the
            // layout left it.
            try {
                holder.mRemarkTv.setText(EmojiUtil.handlerEmojiText(model.getContent(), mActivity));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Both times pass through getTimeStr, so each must hold a date and a time separated by
            // a space.
            holder.mStartToEndTime.setText("开始时间：" + getTimeStr(model.getStart_time()) + " 结束时间：" + getTimeStr(model.getEnd_time()));
            holder.mLeaveTime.setText("请假时长共计" + model.getLeave_len() + "小时");

            String s = "";
            // The state text is built as HTML with a grey label and a coloured result. Only
            // pending state "1" shows the delete button and wires it to deleteLeave with the
            // record id. "2" and "-1" hide the button, and any other value leaves the string empty
            // and the button untouched.
            switch (model.getState()) {
                case "1":
                    s = "<font color = '#9c9c9c'>审核 - </font><font color = '#202020'>待处理</font>";
                    holder.mDeleteBtn.setVisibility(View.VISIBLE);
                    holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOperCallBack.deleteLeave(model.getId());
                        }
                    });
                    break;
                case "2":
                    s = "<font color = '#9c9c9c'>审核 - </font><font color = '#9ee474'>同意</font>";
                    holder.mDeleteBtn.setVisibility(View.GONE);
                    break;
                case "-1":
                    s = "<font color = '#9c9c9c'>审核 - </font><font color = '#ff6a6a'>拒绝</font>";
                    holder.mDeleteBtn.setVisibility(View.GONE);
                    break;
            }

            holder.mState.setText(Html.fromHtml(s));

            // Exactly one picture goes into the single image view, and more than one goes into the
            // AlbumImgsAdapter grid. Zero pictures hide the container, while a null list leaves
            // the container as the layout defines it.
            if (model.getRes() != null) {
                if (model.getRes().size() == 1) {
                    //适用于一张图
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mOneimgImg.setVisibility(View.VISIBLE);
                    holder.mImgsRecy.setVisibility(View.GONE);
                    requestManager
                            .load(Api.getUrl(model.getRes().get(0).getRes()))
                            .placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon)
                            .sizeMultiplier(0.6f)
                            .into(holder.mOneimgImg);

                    // The pager receives the single remote path both as a string and as a one-item
                    // list, opened at index 0 and flagged as not local.
                    holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> photoList = new ArrayList<>();
                            photoList.add(model.getRes().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getRes().get(0).getRes())
                                    .putExtra("imgList", (Serializable) photoList)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    });
                } else if (model.getRes().size() > 1) {
                    //适用于多张图
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mOneimgImg.setVisibility(View.GONE);
                    holder.mImgsRecy.setVisibility(View.VISIBLE);
                    List<String> resList = new ArrayList<>();
                    for (int i = 0; i < model.getRes().size(); i++) {
                        resList.add(model.getRes().get(i).getRes());
                    }
                    AlbumImgsAdapter albumImgsAdapter = new AlbumImgsAdapter(mActivity, resList, holder.mImgsRecy);
                    holder.mImgsRecy.setAdapter(albumImgsAdapter);

                } else {
                    //没有图
                    holder.mImgsLin.setVisibility(View.GONE);
                }
            }

            holder.mReplyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reply to the request itself passes an empty account id and name, where a
                    // comment tap passes the comment author's.
                    mOperCallBack.onComment(model.getId(), "", "", position);
                }
            });

            addCommentView(holder.mCommentLin, model.getComments(), position);
        }
        return view;
    }

    /**
     * Old children are removed first so that repeated calls do not stack comments; then one line
     * is inflated per comment. A null or empty list hides the container instead.
     */
    public void addCommentView(LinearLayout commentLin, List<HomeSignLeaveListModel.DataEntity.Comments> datas, final int position) {

        commentLin.removeAllViews();

        if (datas != null && datas.size() > 0) {

            for (int i = 0; i < datas.size(); i++) {
                View view = View.inflate(mContext, R.layout.common_comment_list_item, null);
                TextView mContentTv = (TextView) view.findViewById(R.id.id_content_tv);

                final HomeSignLeaveListModel.DataEntity.Comments model = datas.get(i);

                SpannableStringBuilder sb = new SpannableStringBuilder();
                // Each line reads: the author; then, when reply_to_account_id is not "0", the word
                // 回复 and that person's name; then a colon and the content. Both names are blue
                // clickable spans.
                sb.append(CommonUtil.setClickableSpan(model.getReply_name(), "#4e9dfe"));
                if (!model.getReply_to_account_id().equals("0")) {
                    sb.append("回复");
                    sb.append(CommonUtil.setClickableSpan(model.getReply_to_name(), "#4e9dfe"));
                }
                // On an emoji error the content part is dropped, but the names already appended
                // stay.
                try {
                    sb.append(":" + EmojiUtil.handlerEmojiText(model.getContent(), mActivity) + " ");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                mContentTv.setText(sb);


                mContentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping someone else's comment starts a reply to its author through
                        // onComment. Tapping one's own comment opens CommentNewDialog for it with
                        // the callback, passing position - 1 and 1.
                        if (!user.getData().getId().equals(model.getAccount_id())) {
                            mOperCallBack.onComment(model.getLeave_id(), model.getAccount_id(), model.getReply_name(), position);
                        } else {
                            new CommentNewDialog(mContext, model.getId(), model.getContent(), mOperCallBack, true, position - 1, 1).show();
                        }
                    }
                });

                commentLin.addView(view);
            }

        } else {
            commentLin.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the widgets of one row; the constructor fills the annotated fields from the inflated
     * view through ButterKnife.
     */
    class ViewHolder {
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_user_name)
        TextView mUserName;
        @InjectView(R.id.id_time)
        TextView mTime;
        @InjectView(R.id.id_leave_time)
        TextView mLeaveTime;
        @InjectView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @InjectView(R.id.id_starttoend_time)
        TextView mStartToEndTime;
        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.comment_lin)
        LinearLayout mCommentLin;
        @InjectView(R.id.id_reply_btn)
        RelativeLayout mReplyBtn;
        @InjectView(R.id.id_state)
        TextView mState;
        @InjectView(R.id.id_delete_btn)
        ImageView mDeleteBtn;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Actions the list reports to its host. deleteLeave comes from the delete button of pending
     * rows, and onComment comes from the reply button and from taps on other people's comments.
     */
    public static interface OperCallBack {
        public void delete(String picId);

        public void deleteLeave(String leaveId);

        public void onComment(String leaveId, String account_id, String name, int position);
    }

    /**
     * A value shaped YYYY-MM-DD hh:mm:ss becomes MM月DD日hh:mm, dropping the year and the seconds. A
     * value without the space, or without a minute part, throws ArrayIndexOutOfBoundsException.
     */
    public String getTimeStr(String times) {
        String[] time = times.split(" ");
        String[] timeYMD = time[0].split("-");
        String[] timeHMS = time[1].split(":");
        return timeYMD[1] + "月" + timeYMD[2] + "日" + timeHMS[0] + ":" + timeHMS[1];
    }
}
