/*
 * Renders a list of comments into a CommentListView by inflating one view per comment and adding
 * them all as children, rather than recycling views. bindListView must be called before
 * notifyDataSetChanged, which otherwise throws. Each comment reads "name 回复 target: content", with
 * clickable coloured names and emoji handled in the content. A tap on the text outside a name span
 * goes on to the list view's item click listener.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.model.home.HomeWorkListModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeWorkCommentAdapter {

	private CommentListView mListview;
	private Context mContext;
	private List<HomeWorkListModel.DataBean.CommentList> mDatas;
	private Activity mActivity;

	public HomeWorkCommentAdapter(Context context) {
		this.mContext = context;
		mDatas = new ArrayList<>();
		mActivity = (Activity) mContext;
	}

	/**
	 * 绑定并初始化listview的参数
	 * 
	 * @param listview
	 */
	public void bindListView(CommentListView listview) {
		if (listview == null) {
			throw new IllegalArgumentException("CommentListView is null....");
		}

		this.mListview = listview;
	}

	/**
	 * 设置评论数据
	 * 
	 * @param datas
	 */
	public void setDatas(List<HomeWorkListModel.DataBean.CommentList> datas) {
		// A null list becomes an empty list, so getCount and the loop in notifyDataSetChanged
		// never see null from here.
		this.mDatas = (datas == null ? new ArrayList<HomeWorkListModel.DataBean.CommentList>() : datas);
	}

	/**
	 * 获取数据
	 * 
	 * @return
	 */
	public List<HomeWorkListModel.DataBean.CommentList> getDatas() {
		return this.mDatas;
	}

	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	public HomeWorkListModel.DataBean.CommentList getItem(int position) {
		if (mDatas == null)
			return null;
		// Only the upper bound is checked here; a negative position is left to List.get to reject.
		if (position >= mDatas.size())
			throw new ArrayIndexOutOfBoundsException();

		return mDatas.get(position);
	}

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set.<br/>
	 * item 里面自定义评论item的样式，必须有一个TextView id为commentTv
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set of the
	 *            item whose view we want. 评论的位置
	 * @return A View corresponding to the data at the specified position.<br/>
	 *         返回一个自定义的评论item view
	 */
	private View getView(final int position) {
		// A fresh item is inflated on every call, since notifyDataSetChanged rebuilds all children
		// each time.
		View item = View.inflate(mContext, R.layout.common_item_comment, null);
		TextView commentTv = (TextView) item.findViewById(R.id.commentTv);


		final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(
				R.color.name_selector_color, R.color.name_selector_color);

		String replyName = "";
		String replyToName = "";
		HomeWorkListModel.DataBean.CommentList bean = mDatas.get(position);

		// A null bean or empty reply_name both fall back to "未知".
		if (bean != null) {
			replyName = TextUtils.isEmpty(bean.getReply_name()) ? "未知" : bean.getReply_name();
		}else{
			replyName = "未知";
		}

		// The reply target is added only when reply_to_account_id is non-empty and not "0". For
		// example, an id of "0" gives "A: text", and an id of "12" with no name gives "A 回复 未知:
		// text".
		if (bean != null && !TextUtils.isEmpty(bean.getReply_to_account_id()) && !bean.getReply_to_account_id().equals("0")){
			replyToName =	TextUtils.isEmpty(bean.getReply_to_name()) ? "未知" : bean.getReply_to_name();
		}

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(CommonUtil.setClickableSpan(replyName, "#4e9dfe"));
		if (!TextUtils.isEmpty(replyToName)){
			ssb.append(" 回复 ");
			ssb.append(CommonUtil.setClickableSpan(replyToName, "#4e9dfe"));
		}
		ssb.append(": ");
		// If emoji parsing throws IOException, the stack trace is printed and the comment shows
		// only the names and ": ".
		try {
			ssb.append(EmojiUtil.handlerEmojiText(bean == null ? "" : bean.getContent(), mActivity));
		} catch (IOException e) {
			e.printStackTrace();
		}
		commentTv.setText(ssb);
		commentTv.setMovementMethod(circleMovementMethod);
		commentTv.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// The list's item listener is called only when the movement method reports the tap
				// was not taken by a name span.
				if(circleMovementMethod.isPassToTv()){
					mListview.getOnItemClickListener().onItemClick(position);
				}
			}
		});
		return item;
	}

	/**
	 * 通知listview 刷新
	 */
	public void notifyDataSetChanged() {
		if (mListview == null)
			throw new NullPointerException(
					"listview is null, please bindListView first...");
		// Old children are removed before the empty check, so an empty list leaves the view empty.
		mListview.removeAllViews();
		if (mDatas == null || mDatas.size() == 0)
			return;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < this.mDatas.size(); i++) {
			View view = getView(i);
			if (view == null)
				throw new NullPointerException(
						"listview item layout is null, please check getView()...");
			// Children are added at index i in data order, each full width with height fitting its
			// content.
			mListview.addView(view, i, layoutParams);
		}
	}

}
