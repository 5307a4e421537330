/*
 * Turns HomeRemindListModel.DataEntity items into list rows for the message screen. getView
 * inflates a fresh row for every position, binds it through ViewHolder, splits the remind time
 * into date and time, and styles the row by state: "1" for pending, "2" for processed. The row's
 * delete icon reports the item id, position and operation 1 to the OperCallBack supplied at
 * construction, which the activity implements. refreshData swaps the backing list and redraws.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.model.home.HomeRemindListModel;
import com.velneto.ui.util.emoji.EmojiUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeRemindAdapter extends BaseAdapter {

	private Context mContext;
	private List<HomeRemindListModel.DataEntity> dataList = new ArrayList<>();
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy MM dd HH:mm");
	private Activity mActivity;

	/**
	 * The context is cast to Activity, so passing a non-Activity context fails with
	 * ClassCastException.
	 */
	public HomeRemindAdapter(Context mContext,
							 List<HomeRemindListModel.DataEntity> dataList,
							 OperCallBack callBack) {
		this.dataList = dataList;
		this.mContext = mContext;
		this.callBack = callBack;
		mActivity = (Activity) mContext;
	}

	/**
	 * A null or empty list is replaced by a new ArrayList, so after an empty refresh the adapter
	 * no longer shares the caller's list until it receives a non-empty one.
	 */
	public void refreshData(List<HomeRemindListModel.DataEntity> listViews) {
		if (listViews != null && listViews.size() > 0) {
			this.dataList = listViews;
		} else {
			this.dataList = new ArrayList<>();
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public HomeRemindListModel.DataEntity getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when the list is reloaded.
		return position;
	}

    class ViewHolder {
		@InjectView(R.id.id_data_tv)
		TextView mDataTv;
		@InjectView(R.id.id_state_tv)
		ImageView mStateTv;
		@InjectView(R.id.id_content_tv)
		TextView  mContentTv;
		@InjectView(R.id.id_remind_lin)
		LinearLayout   mRemindLin;
		@InjectView(R.id.id_time_tv)
		TextView  mTimeTv;
		@InjectView(R.id.id_time_view)
		View mTimeView;
		@InjectView(R.id.id_teacher_tv)
		TextView  mTeacher_tv;
		@InjectView(R.id.id_ok_view)
		View  m0k_view;
		@InjectView(R.id.id_notice_person)
		TextView  mNoticePerSon;
		@InjectView(R.id.id_delete_btn)
		ImageView  mDelLin;
        ViewHolder(View view) {
			ButterKnife.inject(this, view);
        }
    }


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is ignored and the holder is not stored as a tag, so every call inflates and
		// binds a new row.
		View view = View.inflate(mContext, R.layout.home_remind_item_layout, null);
		ViewHolder holder = new ViewHolder(view);
		final HomeRemindListModel.DataEntity model = dataList.get(position);
		// remind_time is split on spaces. The first part goes to the date view and the first five
		// characters of the second go to the time view, so "08:30:00" shows as "08:30". A second
		// part shorter than five characters throws StringIndexOutOfBoundsException.
		if(!TextUtils.isEmpty(model.getRemind_time())){
			String times [] = model.getRemind_time().split(" ");
			if(times.length >=2) {
				holder.mDataTv.setText(times[0]);
				holder.mTimeTv.setText(times[1].substring(0, 5));
			}

		}
		// Switching on a String throws NullPointerException when the state is null. Any state
		// other than "1" or "2" leaves the row with the layout's default look.
		switch (model.getState()){
			case "1":
				holder.mStateTv.setBackgroundResource(R.drawable.jaltaria_pending);
				holder.m0k_view.setVisibility(View.GONE);
				holder.mTeacher_tv.setVisibility(View.GONE);
				holder.mTimeView.setBackgroundResource(R.drawable.home_realnotice_clock_icon_white);
				holder.mNoticePerSon.setTextColor(mActivity.getResources().getColor(R.color.white));
				holder.mTimeTv.setTextColor(mActivity.getResources().getColor(R.color.white));
				holder.mRemindLin.setBackgroundColor(Color.parseColor("#4e9dfe"));
				holder.mDelLin.setBackgroundResource(R.drawable.jaltaria_delete_btn_white);
				break;
			case "2":
				holder.m0k_view.setVisibility(View.VISIBLE);
				holder.mTeacher_tv.setVisibility(View.VISIBLE);
				holder.mTeacher_tv.setText(model.getConfirm_acc_name());
				holder.mNoticePerSon.setTextColor(mActivity.getResources().getColor(R.color.textcolor_9c9c9c));
				holder.mTimeTv.setTextColor(mActivity.getResources().getColor(R.color.textcolor_9c9c9c));
				holder.mTimeView.setBackgroundResource(R.drawable.home_realnotice_clock_icon_gray);
				holder.mRemindLin.setBackgroundColor(Color.parseColor("#e3e3e3"));
				holder.mStateTv.setBackgroundResource(R.drawable.jaltaria_processed);
				holder.mDelLin.setBackgroundResource(R.drawable.jaltaria_delete_btn);
				break;
		}
		try {
			// Seven spaces are put in front of the content before EmojiUtil renders it. If that
			// throws IOException, the error is printed and the row is still returned.
			EmojiUtil.handlerEmojiText(holder.mContentTv ,"       "+ model.getContent(), mActivity);
		} catch (IOException e) {
			e.printStackTrace();
		}
		holder.mNoticePerSon.setText("提醒人："+model.getRemind_acc_name());

		holder.mDelLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 1 is the delete operation. The activity treats any non-zero value as a delete
				// request and asks for confirmation.
				callBack.onOper(model.getId(),position,1);
			}
		});
		return view;
	}

	/**
	 * state is the operation code; 1 means delete.
	 */
	public interface OperCallBack {
		// state 操作类型，1 为删除
		public void onOper(String id, int position, int state);
	}
	/**
	 * Set once in the constructor and used by every row's delete click.
	 */
	private OperCallBack callBack;
}
