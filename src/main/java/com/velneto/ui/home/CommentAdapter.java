/*
 * Renders a post's comments as plain child views inside a CommentListView, without view recycling.
 * setDatas stores the list, and notifyDataSetChanged removes every child and inflates one new row
 * per comment through getView. For that reason bindListView must be called first. Each row shows
 * the commenter, an optional reply target and the content with emoji, with the names colored.
 * Clicks and long clicks are forwarded by position to the list's item listeners only when the
 * CircleMovementMethod lets them through.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter {
    private List<HomeCommunityListModel.DataEntity.ComlistBean> mDatas;
    private CommentListView mListview;
    private Context mContext;
    private Activity mActivity;

    /**
     * The context must be an Activity; it is cast to one and later handed to EmojiUtil.
     */
    public CommentAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
        mActivity = (Activity) mContext;
    }

    /**
     * Must be called before notifyDataSetChanged. A null list view is rejected at once.
     */
    public void bindListView(CommentListView listview) {
        if (listview == null) {
            throw new IllegalArgumentException("CommentListView is null....");
        }
        mListview = listview;
    }

    /**
     * A null argument becomes an empty list, so mDatas stays non-null after this call; a non-null
     * list is kept by reference.
     */
    public void setDatas(List<HomeCommunityListModel.DataEntity.ComlistBean> datas) {
        mDatas = datas == null ? new ArrayList<HomeCommunityListModel.DataEntity.ComlistBean>() : datas;

    }

    public List<HomeCommunityListModel.DataEntity.ComlistBean> getDatas() {
        return mDatas;
    }

    public int getCount() {
        if (mDatas == null)
            return 0;
        return mDatas.size();
    }


    /**
     * A position at or past the end throws ArrayIndexOutOfBoundsException here; a negative
     * position reaches List.get and fails there.
     */
    public HomeCommunityListModel.DataEntity.ComlistBean getItem(int position) {
        if (mDatas == null) {
            return null;
        } else if (position >= mDatas.size()) {
            throw new ArrayIndexOutOfBoundsException();
        } else {
            return mDatas.get(position);
        }
    }

    /**
     * Builds one row as commenter, an optional " 回复 " plus reply target, then ": " and the
     * content. Example: nickname A, reply id 12, reply name B and content hi give "A 回复 B: hi".
     * With a reply id that is empty or "0", the result is "A: hi". A missing name falls back to
     * 未知.
     */
    private View getView(int position) {
        View convertView = View.inflate(mContext, R.layout.common_item_comment, null);
        TextView commentTv = (TextView) convertView.findViewById(R.id.commentTv);
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
        HomeCommunityListModel.DataEntity.ComlistBean commentItem = mDatas.get(position);
        String commenterName = commentItem != null ? (TextUtils.isEmpty(commentItem.getNickname()) ? "未知" : commentItem.getNickname()) : "未知";

        String replyToName = "";
        if (commentItem != null && !TextUtils.isEmpty(commentItem.getReply_to_account_id()) && !commentItem.getReply_to_account_id().equals("0")) {
            replyToName = commentItem != null ? (TextUtils.isEmpty(commentItem.getReply_to_account_name()) ? "未知" : commentItem.getReply_to_account_name()) : "";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(setClickableSpan(commenterName, commentItem != null ? (TextUtils.isEmpty(commentItem.getEasemob_username()) ? "未知" :
                commentItem.getEasemob_username()) : "未知"));

        if (!TextUtils.isEmpty(replyToName)) {
            ssb.append(" 回复 ");
            ssb.append(setClickableSpan(replyToName, commentItem.getReply_to_account_id()));
        }
        ssb.append(": ");

        String contentBodyStr = commentItem != null ? commentItem.getContent() : "";

        // If emoji parsing throws IOException, the row shows the content as plain text.
        try {
            ssb.append(EmojiUtil.handlerEmojiText(contentBodyStr,mActivity));
        } catch (IOException e) {
            e.printStackTrace();
            if (contentBodyStr != null) {
                ssb.append(contentBodyStr);
            }
        }

        commentTv.setText(ssb);

        commentTv.setMovementMethod(circleMovementMethod);

        // A tap reaches the list's item listener only when circleMovementMethod.isPassToTv() is
        // true. That listener must be set on the list, since it is called without a null check.
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (circleMovementMethod.isPassToTv()) {
                    mListview.getOnItemClickListener().onItemClick(position);
                }
            }
        });

        // On a long press the movement method is closed before the list's long-click listener
        // runs. Returning true consumes the event, so no click follows; otherwise the long press
        // is left unhandled.
        commentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean isPass = false;
                if (circleMovementMethod.isPassToTv()) {
                    circleMovementMethod.closeMovementM();
                    mListview.getOnItemLongClickListener().onItemLongClick(position);
                    isPass = true;
                }

                return isPass;
            }
        });

        return convertView;
    }

    @NonNull
    private SpannableString setClickableSpan(String text, String id) {
        SpannableString subjectSpanText = new SpannableString(text);
        subjectSpanText.setSpan(new ForegroundColorSpan(Color.parseColor("#4e9dfe")), 0, subjectSpanText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    /**
     * Rebuilds the children from scratch on each call. All views are removed first, so a null or
     * empty list leaves the list view empty. Each row is added at its own index with full width
     * and wrapped height.
     */
    public void notifyDataSetChanged() {
        if (mListview == null) {
            throw new NullPointerException("listview is null, please bindListView first...");
        }

        mListview.removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            final int index = i;
            View childView = getView(index);

            if (childView == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }

            mListview.addView(childView, index, params);
        }
    }
}
