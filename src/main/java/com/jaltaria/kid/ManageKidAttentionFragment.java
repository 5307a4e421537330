/*
 * Lists the kids from the shared Cache whose getIsWoner value is "0", with no server request.
 * initView builds an adapter over the fragment's list of maps, and initData refills that same list
 * from the cache. initData also formats birthdays and switches between the list and a no-data
 * message. Tapping a row opens ManageKidAttentionViewActivity for that kid id, and a result code
 * of 1 runs initData again. The inflated root view is kept in a field and reused across
 * onCreateView calls.
 */
package com.jaltaria.kid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.jaltaria.R;
import com.jaltaria.model.Kid;
import com.ej.tool.AsyncImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家长关注的孩子
 * 
 * @formatter:off
 * 
 */
@SuppressLint("InflateParams")
@SuppressWarnings("unchecked")
public class ManageKidAttentionFragment extends Fragment {
	private String TAG = "ManageKidAttentionFragment"; // Log标签
	/**
	 * Inflated once and kept across onCreateView calls, so the same view tree is reused.
	 */
	private View rootView;
	private Activity mActivity;

	private LinearLayout ll_loading; // 正在加载
	private TextView tv_show; // 提示

	private ListView listview = null;
	/**
	 * Shared by reference with the adapter, so initData refills this object and then notifies the
	 * adapter rather than replacing the list.
	 */
	private ArrayList<HashMap<String, Object>> list = null; // 列表展示的数据
	MyListViewAdapter myListViewAdapter = null;

	private int listview_item_id;
	/**
	 * Five keys map to four view ids: key index k fills view index k-1. The "id" key has no view,
	 * but the click listener reads it.
	 */
	private String[] list_item_names = null;
	private int[] listview_item_views_id = null;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "ManageKidAttentionFragment --onCreateView ");
		if (rootView == null) {
			Log.i(TAG, "ManageKidAttentionFragment --onCreateView --- null ");
			rootView = inflater.inflate(
					R.layout.kid_managekid_attention_fragment, container, false);
		}
		// A kept view may still be attached to the previous container, and Android allows a view
		// only one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so rootView exists. initView must come before initData, because
		// initData uses the list, the views and the adapter.
		initView();
		initData();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		if (list == null) {
			list = new ArrayList<HashMap<String, Object>>();
		}
		ll_loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
		tv_show = (TextView) rootView.findViewById(R.id.tv_show);
		listview = (ListView) rootView.findViewById(R.id.listview);
		// listview listview_item_names listview_item_views_id
		listview_item_id = R.layout.kid_managekid_listview_item;
		list_item_names = new String[] { "id", "pic", "name", "sex", "birth" };
		listview_item_views_id = new int[] { R.id.iv_pic, R.id.tv_name,
				R.id.iv_sex, R.id.tv_birth };
		myListViewAdapter = new MyListViewAdapter(getActivity()
				.getApplicationContext(), list, listview_item_id,
				list_item_names, listview_item_views_id);
		listview.setAdapter(myListViewAdapter);
		// 设置 listview item click listener
		listview.setOnItemClickListener(new MyListViewItemClickListener());
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// 1、从缓存中取kid数据
		Cache c = Cache.getInstance();
		// The kid list is taken from Cache on every call; the cast to List<Kid> is unchecked.
		List<Kid> kidlist = (List<Kid>) c.getKidList();

		// Clearing first keeps a reload after onActivityResult from adding duplicate rows.
		list.clear();
		for (Kid kid : kidlist) {
			if ("0".equals(kid.getIsWoner())) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("id", kid.getId());
				map.put("pic", kid.getPic());
				map.put("name", kid.getName());
				map.put("sex", kid.getSex());
				try {
					// Birth is expected as yyyy-MM-dd. For example, 2012-03-05 becomes
					// 2012年03月05日, and getView later appends 出生。.
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
					SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
					Date date = sdf1.parse(kid.getBirth());
					String nianyueri = sdf2.format(date);
					map.put("birth", nianyueri);
				} catch (ParseException e) {
					e.printStackTrace();
					// When the text does not parse, the raw birth string is shown unchanged.
					map.put("birth", kid.getBirth());
				}
				list.add(map);
			}
		}

		// 停止显示加载
		ll_loading.setVisibility(View.GONE);

		// 显示到listview
		if (list == null || list.size() == 0) {
			// When no kid qualifies, the list is hidden and the no-data text is shown instead.
			listview.setVisibility(View.GONE);
			tv_show.setVisibility(View.VISIBLE);
			tv_show.setText("没有任何数据");
		} else {
			tv_show.setVisibility(View.GONE);
			tv_show.setText("");
			listview.setVisibility(View.VISIBLE);

			// 通知 listview 数据改变
			myListViewAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for building intents in the click listener.
		mActivity = activity;
	}

	/**
	 * listview 适配器
	 */
	private class MyListViewAdapter extends BaseAdapter {
		private final Context context;
		private List<? extends Map<String, ?>> itemList;
		private int item_resource;
		private String[] item_from = null;
		private int[] item_to = null;
		private LayoutInflater mInflater;
		AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

		@SuppressWarnings("unused")
		private MyListViewAdapter(Context context) {
			super();
			this.context = context;
			this.mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public MyListViewAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super();
			this.context = context;
			this.mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.itemList = data;
			this.item_resource = resource;
			this.item_from = from;
			this.item_to = to;
		}

		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public Object getItem(int node) {
			return itemList.get(node);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id; the click listener reads the kid id from the map
			// instead.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HashMap<String, Object> item = (HashMap<String, Object>) itemList
					.get(position);
			CellHolder cellHolder;
			// Rows are inflated only when no recycled view is offered. The CellHolder stored in
			// the tag saves repeated findViewById lookups on reuse.
			if (convertView == null) {
				convertView = mInflater.inflate(item_resource, null);

				cellHolder = new CellHolder();

				cellHolder.ivPic = (ImageView) convertView
						.findViewById(item_to[0]);
				cellHolder.tvName = (TextView) convertView
						.findViewById(item_to[1]);
				cellHolder.ivSex = (ImageView) convertView
						.findViewById(item_to[2]);
				cellHolder.tvBirth = (TextView) convertView
						.findViewById(item_to[3]);

				convertView.setTag(cellHolder);
			} else {
				cellHolder = (CellHolder) convertView.getTag();
			}

			// 图片
			if (item.get(item_from[1]) != null) {
				// 异步获取图片
				String imageUrl = getString(R.string.img_base_url)
						+ item.get(item_from[1]);
				Log.i(TAG, imageUrl);
				// Tagging the ImageView with its URL lets the callback find the row that still
				// shows that URL. A recycled row now tagged with another URL is not matched and is
				// left alone.
				cellHolder.ivPic.setTag(imageUrl);

				// 异步
				Drawable cacheImage = asyncImageLoader.loadDrawable(imageUrl,
						new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								ImageView imageViewByTag = (ImageView) listview
										.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									imageViewByTag.setImageDrawable(imageDrawable);
								}
							}
						});
				// A non-null return is drawn at once; otherwise the placeholder shows until the
				// callback sets the image.
				if (cacheImage != null) {
					cellHolder.ivPic.setImageDrawable(cacheImage);
				} else {
					cellHolder.ivPic.setImageResource(R.drawable.cehua_nopic);
				}
			} else {
				cellHolder.ivPic.setImageResource(R.drawable.cehua_nopic);
			}

			// 昵称
			cellHolder.tvName
					.setText(item.get(item_from[2]).toString());

			// Only the value 男 selects the male icon; null or any other value shows the female
			// icon.
			if (item.get(item_from[3]) != null
					&& "男".equals(item.get(item_from[3]))) {
				// 男
				cellHolder.ivSex
						.setImageResource(R.drawable.icon_sex_man);
			} else {
				// 女
				cellHolder.ivSex
						.setImageResource(R.drawable.icon_sex_woman);
			}

			// 生日
			cellHolder.tvBirth.setText(item.get(item_from[4])
					.toString()
					+ "出生。");

			return convertView;
		}
	}

	/**
	 * listview item click listener
	 * 
	 * @Override onItemClick
	 * 
	 */
	private class MyListViewItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The row item is the HashMap built in initData, so "id" holds the kid id.
			HashMap<String, Object> item = (HashMap<String, Object>) arg0
					.getItemAtPosition(arg2);

			// 跳转到详情
			Intent intent = new Intent();
			intent.setClass(mActivity, ManageKidAttentionViewActivity.class);
			intent.putExtra("kid_id", item.get("id").toString());
			// onActivityResult does not check request code 1; only the result code decides whether
			// to reload.
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Holds the four views of one row and is stored in that row's tag.
	 */
	private class CellHolder {
		ImageView ivPic;
		TextView tvName;
		ImageView ivSex;
		TextView tvBirth;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, "----- onActivityResult -----");
		// 有变化时,1有变化,0未变化
		if (resultCode == 1) {
			// 重新加载数据
			initData();
		}
	}
}
