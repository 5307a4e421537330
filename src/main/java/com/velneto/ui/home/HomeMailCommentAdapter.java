/*
 * Renders a mail's replies as child rows of a CommentListView rather than through a framework
 * adapter. A caller binds the container with bindListView, supplies replies with setDatas and then
 * calls notifyDataSetChanged. That call clears the container and inflates one row per reply. Each
 * row shows the sender's name in a highlight colour, a colon and the emoji-processed content, and
 * passes taps to the container's item listener.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.model.home.HomeMailListModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeMailCommentAdapter {

    private Context mContext;
    // 这个布局就是item要显示的评论条目
    private CommentListView mListview;
    private List<HomeMailListModel.DataEntity.ReplyList> mDatas;
    private Activity mActivity;

    public HomeMailCommentAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
        // The context must be an Activity, otherwise this cast throws; the Activity is handed to
        // the emoji handler.
        mActivity = (Activity) mContext;
    }

    public void bindListView(CommentListView listview) {
        if (null == listview) {
            throw new IllegalArgumentException("CommentListView is null....");
        }

        mListview = listview;
    }

    /**
     * 设置数据,需调用notifyDataSetChanged刷新
     */
    public void setDatas(List<HomeMailListModel.DataEntity.ReplyList> list) {
        // Null becomes an empty list, so mDatas stays non-null after any setDatas call.
        mDatas = null == list ? new ArrayList<HomeMailListModel.DataEntity.ReplyList>() : list;
    }

    public List<HomeMailListModel.DataEntity.ReplyList> getDatas() {
        return mDatas;
    }


    /**
     * 取得item的数量
     */
    public int getCount() {
        if (null == mDatas) return 0;
        return mDatas.size();
    }

    public HomeMailListModel.DataEntity.ReplyList getItem(int position) {
        if (null == mDatas) return null;
        // A position at or past the end throws ArrayIndexOutOfBoundsException, and a negative one
        // reaches List.get, which throws its own index exception.
        if (position >= mDatas.size()) throw new ArrayIndexOutOfBoundsException();
        return mDatas.get(position);
    }

    private View getView(final int position) {
        final View view = View.inflate(mContext, R.layout.common_item_comment, null);

        TextView commentTv = (TextView) view.findViewById(R.id.commentTv);
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod
                (R.color.name_selector_color, R.color.name_selector_color);
        HomeMailListModel.DataEntity.ReplyList bean = mDatas.get(position);
        String               name;
        // A null reply and an empty name both fall back to the label 未知; for example, a reply with
        // no name and content "hi" renders as 未知: hi.
        if (null != bean) {
            name = TextUtils.isEmpty(bean.getName()) ? "未知" : bean.getName();
        } else {
            name = "未知";
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(setClickableSpan(name, "未知"));
        sb.append(": ");
        String contentBodyStr = null == bean ? "" : bean.getContent();
        try {
            sb.append(EmojiUtil.handlerEmojiText(contentBodyStr, mActivity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        commentTv.setText(sb);
        commentTv.setMovementMethod(circleMovementMethod);
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap counts as a row click only when the movement method reports isPassToTv.
                // It goes through the container's listener, which must therefore be set.
                if(circleMovementMethod.isPassToTv()) {
                    mListview.getOnItemClickListener().onItemClick(position);
                }
            }
        });
        return view;
    }

    /**
     * 设置名字的颜色
     */
    @NonNull
    private SpannableString setClickableSpan(String textStr, String objectId) {
        SpannableString subjectSpanText = new SpannableString(textStr);
        // The colour span covers the whole name, from index 0 to its length.
        subjectSpanText.setSpan(new ForegroundColorSpan(Color.parseColor("#4e9dfe")), 0, subjectSpanText.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    public void notifyDataSetChanged() {
        // Calling this before bindListView throws NullPointerException.
        if (null == mListview)  throw new NullPointerException("listview is null, please bindListView first...");

        // Old rows are removed before the empty check, so an empty list leaves the container with
        // no rows.
        mListview.removeAllViews();

        if (null == mDatas || mDatas.size() == 0) return;

        // 获取layoutParams。
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);

        for (int i = 0; i < mDatas.size(); i++) {
            int index = i;
            final View view = getView(index);
            if (null == view) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }

            // Each row is added at its list index with full width and wrapped height, so the
            // on-screen order matches mDatas.
            mListview.addView(view, index, params);
        }
    }
}
