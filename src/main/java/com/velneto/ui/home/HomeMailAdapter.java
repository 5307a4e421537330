/*
 * Feeds a ListView of mails: each mail becomes a row showing its content, date, anonymous marker
 * and reply list, or a single placeholder row is shown when there are no mails. The hosting
 * activity supplies the list and an OperCallBack, and row buttons and reply taps are routed to
 * that callback or to a reply dialog. The current user is loaded once in the constructor and
 * decides which reply taps open the dialog. The no-data row starts HomeMailAddActivity for a
 * result.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.home.HomeMailListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeMailAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeMailListModel.DataEntity> dataList = new ArrayList<>();
    private OperCallBack callBack;
    private Activity mActivity;
    private UserInfoModel user;

    public HomeMailAdapter(Context mContext, List<HomeMailListModel.DataEntity> dataList,
                           OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.callBack = callBack;
        // The context must be a HomeMailActivity, otherwise this cast throws ClassCastException.
        // The Activity is kept so the add-mail screen can be started for a result.
        this.mActivity = (HomeMailActivity) mContext;
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance())
                       .loadUserInfo();
    }

    public void refreshData(List<HomeMailListModel.DataEntity> dataList) {
        // Null or empty input is replaced by a fresh empty list, so dataList is never null
        // afterwards and getCount falls back to the placeholder row.
        if(dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        }else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so that getView draws the no-data layout once; for
        // example 0 mails give 1 row, and 3 mails give 3.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public HomeMailListModel.DataEntity getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a new layout, and in the mail branch also
        // builds a new ViewHolder with its own comment adapter.
        if (dataList.size() == 0) {
            convertView = View.inflate(mContext, R.layout.home_mail_nodata_layout, null);
            TextView addMail = (TextView) convertView.findViewById(R.id.id_add_mail);
            addMail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1001 is what the caller receives in onActivityResult, and
                    // HomeMailAddActivity sets RESULT_OK after a successful submit.
                    mActivity.startActivityForResult(
                    new Intent(mContext, HomeMailAddActivity.class), 1001);
                }
            });
        } else {
            convertView = View.inflate(mContext, R.layout.home_mail_item_layout, null);
            ViewHolder holder = new ViewHolder(convertView);
            final HomeMailListModel.DataEntity model = dataList.get(position);
            holder.mContentTv.setText("       " + model.getContent());
            // When add_time splits on spaces into more than one piece, only the first piece is
            // shown, so "A B" shows "A". A value with no space keeps the fallback label.
            String time = "最近";
            if(model.getAdd_time().split(" ").length > 1) {
                time = model.getAdd_time().split(" ")[0];
            }
            // Only the string "1" marks the mail as anonymous; any other value, including null,
            // gets the leave-word icon.
            if("1".equals(model.getAnonymous())) {
                holder.mAnonymous.setBackgroundResource(R.drawable.jaltaria_anonymous_btn);
            }else {
                holder.mAnonymous.setBackgroundResource(R.drawable.jaltaria_leave_word);
            }
            holder.mTimeTv.setText(time);
            if(model.getReply_list() != null && model.getReply_list().size() > 0) {
                holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position2) {
                        // A tap on someone else's reply asks the callback to comment on the whole
                        // mail. A tap on one of the current user's own replies opens
                        // CommentNewDialog with that reply's id and content.
                        if (!model.getReply_list().get(position2).getAccount_id()
                             .equals(user.getData().getId())) {
                            model.getReply_list().get(position2);
                            callBack.comment(position, model.getId());
                        } else {
                            new CommentNewDialog(mContext, model.getReply_list().get(position2)
                                                                .getId(), model.getReply_list()
                                                                               .get(position2)
                                                                               .getContent(),
                                                        callBack, true, 1).show();
                        }
                    }
                });
                // setDatas only swaps the list, and notifyDataSetChanged is the call that rebuilds
                // the reply rows.
                holder.commentAdapter.setDatas(model.getReply_list());
                holder.commentAdapter.notifyDataSetChanged();
                holder.mCommentlistLin.setVisibility(View.VISIBLE);
            } else {
                holder.mCommentlistLin.setVisibility(View.GONE);
            }
            holder.mComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.comment(position, model.getId());
                }
            });
            holder.mDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete button reports operation type 1 together with the mail id and the
                    // row position.
                    callBack.onOper(model.getId(), position, 1);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds one row's injected views, plus a HomeMailCommentAdapter that renders the mail's
     * replies into commentList.
     */
    class ViewHolder{
        @InjectView(R.id.id_anonymous)
        ImageView mAnonymous;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_delete_btn)
        ImageView mDelBtn;
        @InjectView(R.id.id_comment)
        LinearLayout mComment;

        @InjectView(R.id.id_commentlist_lin)
        LinearLayout mCommentlistLin;
        @InjectView(R.id.commentList)
        CommentListView commentList;
        public HomeMailCommentAdapter commentAdapter;

        ViewHolder(View view){
            ButterKnife.inject(this, view);
            commentAdapter = new HomeMailCommentAdapter(mContext);
            commentList.setAdapter(commentAdapter);
        }
    }

    public interface OperCallBack{
        /**
         * 信件操作
         * @param type 操作类型
         */
        void onOper(String id, int position, int type);

        /**
         * 评论
         */
        void comment(int position, String infoId);

        /**
         * 删除评论
         */
        void delComment(String id);
    }

}
