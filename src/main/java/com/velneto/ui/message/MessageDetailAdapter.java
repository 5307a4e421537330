/*
 * Feeds a list of push notices to a ListView in reverse order, so the last list element is drawn
 * at the top: display position p maps to list index size-(p+1). When the list is empty it reports
 * one row and inflates a blank-page layout for it. Each row shows an unread dot, a type label and
 * icon chosen by the notice code, and the time and content. Tapping a row marks the notice read,
 * saves the whole list to the cache under JPUSHDATAINFO and opens the screen for that code.
 * Tapping the delete button passes the list index to the IOnItemRightClickListener, which does the
 * actual removal.
 */
package com.velneto.ui.message;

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

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.home.HomeCommunityNewActivity;
import com.velneto.ui.home.HomeCourseNewActivity;
import com.velneto.ui.home.HomeFoodActivity;
import com.velneto.ui.home.HomeHomeworkActivity;
import com.velneto.ui.home.HomeMailActivity;
import com.velneto.ui.home.HomeNoticeActivity;
import com.velneto.ui.home.HomeOnlineActivity;
import com.velneto.ui.home.HomeRemindActivity;
import com.velneto.ui.home.HomeSignLeaveActivity;
import com.velneto.ui.home.HomeSignLogActivity;
import com.velneto.ui.home.HomeSignSteadActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：通知列表
 */
public class MessageDetailAdapter extends BaseAdapter {
    /**
     * Used both to inflate row layouts and to start the activities opened by row clicks.
     */
    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so the caller and setNoticeRead work on the same
     * list until refreshData swaps the reference.
     */
    private List<JPushModel> jPushModel = new ArrayList<JPushModel>();
    /**
     * May be null, in which case delete-button clicks do nothing.
     */
    private IOnItemRightClickListener mListener = null;

    public MessageDetailAdapter(Context context, List<JPushModel> jPushModel, IOnItemRightClickListener l) {
        this.context = context;
        this.jPushModel = jPushModel;
        mListener = l;
    }

    /**
     * A null or empty argument is replaced by a fresh empty list, so after this call the field is
     * never null and getCount falls back to the single blank row. A non-empty list is kept by
     * reference. notifyDataSetChanged makes the ListView query getCount and getView again.
     */
    public void refreshData(List<JPushModel> jPushModel) {
        if (jPushModel != null && jPushModel.size() > 0) {
            this.jPushModel = jPushModel;
        } else {
            this.jPushModel = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the blank-page layout can be drawn; for example,
        // 0 notices give 1 and 3 notices give 3.
        return jPushModel.size() == 0 ? 1 : jPushModel.size();
    }

    @Override
    public Object getItem(int position) {
        // Uses the same reverse mapping as getView: with 3 notices, position 0 returns index 2 and
        // position 2 returns index 0. The single blank row has no item, so it returns null.
        return jPushModel.size() == 0 ? null : jPushModel.get(jPushModel.size() - (position + 1));
    }

    @Override
    public long getItemId(int position) {
        // The id is the display position, not the list index that getItem reads.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // The blank page is inflated fresh each time and never tagged, so if it is later recycled
        // it fails the tag_first check below and is not reused as a notice row.
        if (jPushModel.size() == 0) {
            convertView = View.inflate(context, R.layout.message_black_page,
                    null);
        } else {
            // The holder is stored under the tag_first key; a convertView lacking that tag is
            // inflated anew rather than cast.
            if (convertView == null || convertView.getTag(R.id.tag_first) == null) {
                convertView = View.inflate(context, R.layout.message_detail_item_layout,
                        null);
                mHolder = new ViewHolder(convertView);
                convertView.setTag(R.id.tag_first, mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag(R.id.tag_first);
            }
            // items are shown in reverse order of the list
            final JPushModel model = jPushModel.get(jPushModel.size() - (position + 1));
            // The dot is set both ways because a recycled row may still show the visibility left
            // by another notice.
            if (model.getRead()) {
                mHolder.mNoticeNoRead.setVisibility(View.GONE);
            } else {
                mHolder.mNoticeNoRead.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind so a recycled button reports this row, not
            // the one it last showed. It passes the list index rather than the display position;
            // with 5 notices, a delete at position 1 reports index 3.
            mHolder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onRightClick(v, jPushModel.size() - (position + 1));
                    }
                }
            });
            // Codes 201 to 212 each pick a label and icon. 205 and 206 look the same, while 210
            // and 211 share a label but differ in icon. Any other code, 102 included, gets the
            // generic label and the notice icon.
            switch (model.getCode()) {
                case "201":
                    mHolder.mNoticeTypeText.setText("安全接送");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_sign);
                    break;
                case "202":
                    mHolder.mNoticeTypeText.setText("课程安排");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_course);
                    break;
                case "203":
                    mHolder.mNoticeTypeText.setText("亲子任务");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_homework);
                    break;
                case "204":
                    mHolder.mNoticeTypeText.setText("营养餐谱");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_food);
                    break;
                case "205":
                    mHolder.mNoticeTypeText.setText("园区圈子");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_commuity);
                    break;
                case "206":
                    mHolder.mNoticeTypeText.setText("园区圈子");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_commuity);
                    break;
                case "207":
                    mHolder.mNoticeTypeText.setText("在线视频");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_online);
                    break;
                case "208":
                    mHolder.mNoticeTypeText.setText("园长信箱");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_mail);
                    break;
                case "209":
                    mHolder.mNoticeTypeText.setText("老师留言");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_remind);
                    break;
                case "210":
                    mHolder.mNoticeTypeText.setText("审批");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_leave);
                    break;
                case "211":
                    mHolder.mNoticeTypeText.setText("审批");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_instead);
                    break;
                case "212":
                    mHolder.mNoticeTypeText.setText("园区通知");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_notice);
                    break;
                default:
                    mHolder.mNoticeTypeText.setText("通知");
                    mHolder.mNoticeImg.setImageResource(R.drawable.jaltaria_notice_notice);
                    break;
            }
            // The notice is marked read before navigating, so the cache already holds the read
            // flag when the new screen opens. Codes 201, 210 and 211 pass the notice date as
            // "date", and 102 opens a web view with getRes as "url" plus the title. Codes not
            // listed only mark the notice read and open nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setNoticeRead(position, model);
                    switch (model.getCode()) {
                        case "201":
                            context.startActivity(new Intent(context, HomeSignLogActivity.class)
                                    .putExtra("date", model.getDate()));
                            break;
                        case "202":
                            context.startActivity(new Intent(context, HomeCourseNewActivity.class));
                            break;
                        case "203":
                            context.startActivity(new Intent(context, HomeHomeworkActivity.class));
                            break;
                        case "204":
                            context.startActivity(new Intent(context, HomeFoodActivity.class));
                            break;
                        case "205":
                            context.startActivity(new Intent(context, HomeCommunityNewActivity.class));
                            break;
                        case "206":
                            context.startActivity(new Intent(context, HomeCommunityNewActivity.class));
                            break;
                        case "207":
                            context.startActivity(new Intent(context, HomeOnlineActivity.class));
                            break;
                        case "208":
                            context.startActivity(new Intent(context, HomeMailActivity.class));
                            break;
                        case "209":
                            context.startActivity(new Intent(context, HomeRemindActivity.class));
                            break;
                        case "210":
                            context.startActivity(new Intent(context, HomeSignLeaveActivity.class)
                                    .putExtra("date", model.getDate()));
                            break;
                        case "211":
                            context.startActivity(new Intent(context, HomeSignSteadActivity.class)
                                    .putExtra("date", model.getDate()));
                            break;
                        case "212":
                            context.startActivity(new Intent(context, HomeNoticeActivity.class));
                            break;
                        case "102":
                            context.startActivity(new Intent(context, CommonWebViewActivity.class).putExtra("url", model.getRes())
                                    .putExtra("title", model.getTitle()));
                            break;
                    }
                }
            });
            mHolder.mTime.setText(model.getDate());
            mHolder.mNoticeContent.setText(model.getContent());
        }
        return convertView;
    }

    /**
     * Maps the display position back to the list index and writes the model there, then saves the
     * entire list under JPUSHDATAINFO, the same key MessageFragment reloads from. The row's dot
     * only changes the next time getView binds it.
     */
    private void setNoticeRead(int position, JPushModel model) {
        model.setRead(true);
        jPushModel.set(jPushModel.size() - (position + 1), model);
        CacheUtils.getInstance().saveCache(StaticDataUtils.JPUSHDATAINFO, jPushModel);
    }

    /**
     * Its fields are filled by ButterKnife.inject from the ids in the annotations and are
     * package-private so the injector can assign them.
     */
    class ViewHolder {
        @InjectView(R.id.id_notice_no_read)
        View mNoticeNoRead;
        @InjectView(R.id.id_notice_type_text)
        TextView mNoticeTypeText;
        @InjectView(R.id.id_notice_content)
        TextView mNoticeContent;
        @InjectView(R.id.id_time)
        TextView mTime;
        @InjectView(R.id.id_notice_img)
        ImageView mNoticeImg;
        @InjectView(R.id.id_delete_btn)
        LinearLayout mDeleteBtn;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The position given to onRightClick is an index into the backing list, already reversed from
     * the display position.
     */
    public interface IOnItemRightClickListener {
        void onRightClick(View v, int position);
    }
}
