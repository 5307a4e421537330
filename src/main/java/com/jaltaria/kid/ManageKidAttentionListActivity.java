/*
 * Shows a server-loaded list of people tied to one kid, each row with a picture, name, sex icon
 * and relationship text. onCreate requires a kid_id extra and takes the user id from the shared
 * Cache. It then passes the endpoint URL, row layout, data keys, view ids and a callback to
 * ListViewHepler. The callback's doListViewAdapterGetView fills each row. The user_id and kid_id
 * POST parameters are set before initListView is called.
 */
package com.jaltaria.kid;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.jaltaria.R;
import com.ej.tool.AsyncImageLoader;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.ListViewHepler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 宝贝的关注
 * 
 * @formatter:off
 * 
 */
public class ManageKidAttentionListActivity extends Activity {
	private String TAG = "ManageKidAttentionListActivity"; // log标签
	String ser_url = null;
	private Activity mActivity = this;

	/**
	 * Required: without the kid_id extra the screen finishes before any request is made.
	 */
	private String kid_id; // 宝贝ID
	private String user_id; // 用户ID

	AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kid_managekid_attention_list_activity);
		ser_url = getString(R.string.server_url);

		// 取前一页面传递过来的宝贝id
		Bundle bundle = new Bundle();
		bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("kid_id")) {
			kid_id = bundle.getString("kid_id");
		} else {
			BasicUtilClass.toast(mActivity, "获取数据失败！");
			mActivity.finish();
			// Returning stops onCreate, so no list or request is set up after finish.
			return;
		}

		// 获取用户id
		Cache c = Cache.getInstance();
		// Sent as user_id together with kid_id in the POST body.
		user_id = c.getUserId();

		// 拼后台接口地址
		String url = ser_url + "kid/kid_get_attention_list.php";

		int listview_item_id = R.layout.kid_managekid_attention_list_listview_item;
		// Key index k fills view index k-1; "id" has no view of its own.
		String[] list_item_names = new String[] { "id", "pic", "name", "sex",
				"relationship" };
		int[] listview_item_views_id = new int[] { R.id.iv_pic, R.id.tv_name,
				R.id.iv_sex, R.id.tv_relationship };

		// The helper gets all layout and mapping data up front and calls back for row binding and
		// clicks.
		ListViewHepler lvHepler = new ListViewHepler(mActivity, url,
				listview_item_id, list_item_names, listview_item_views_id,
				new ListViewHepler.ListViewHeplerCallback() {

					@SuppressWarnings("unchecked")
					@Override
					public void onListViewItemClick(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						// 获取点击的
						HashMap<String, Object> item = (HashMap<String, Object>) arg0
								.getItemAtPosition(arg2);
					}

					/**
					 * 获取展示图 ConvertView
					 * 
					 * @param mInflater
					 * @param item
					 * @param convertView
					 * @param item_resource
					 * @param item_from
					 * @param item_to
					 * @param position
					 * @param listview
					 * @return
					 */
					@Override
					public View doListViewAdapterGetView(
							LayoutInflater mInflater,
							HashMap<String, Object> item, View convertView,
							int item_resource, String[] item_from,
							int[] item_to, int position, final ListView listview) {
						CellHolder cellHolder;

						// Views are found and kept in a CellHolder only for new rows; recycled
						// rows reuse the holder from the tag.
						if (convertView == null) {
							convertView = mInflater.inflate(item_resource,
									null);

							cellHolder = new CellHolder();

							cellHolder.ivPic = (ImageView) convertView
									.findViewById(item_to[0]);
							cellHolder.tvName = (TextView) convertView
									.findViewById(item_to[1]);
							cellHolder.ivSex = (ImageView) convertView
									.findViewById(item_to[2]);
							cellHolder.tvRelationship = (TextView) convertView
									.findViewById(item_to[3]);

							convertView.setTag(cellHolder);
						} else {
							cellHolder = (CellHolder) convertView.getTag();
						}

						// 图片
						if (item.get(item_from[1]) != null
								) {
							// 异步获取图片
							String imageUrl = getString(R.string.img_url)
									+ item.get(item_from[1]);
							Log.i(TAG, imageUrl);
							// The URL tag marks which image this row wants, so the load callback
							// updates only a row still tagged with that URL.
							cellHolder.ivPic.setTag(imageUrl);

							// 异步
							Drawable cacheImage = asyncImageLoader
									.loadDrawable(imageUrl,
											new AsyncImageLoader.ImageCallback() {
												@Override
												public void imageLoaded(
														Drawable imageDrawable,
														String imageUrl) {
													// Looks the view up in the list by tag instead of
													// capturing cellHolder, since the row may have been
													// recycled by the time the image arrives.
													ImageView imageViewByTag = (ImageView) listview
															.findViewWithTag(imageUrl);
													if (imageViewByTag != null) {
														imageViewByTag
																.setImageDrawable(imageDrawable);
													}
												}
											});
							// A non-null return is shown immediately; otherwise the no-picture
							// image stays until the callback replaces it.
							if (cacheImage != null) {
								cellHolder.ivPic.setImageDrawable(cacheImage);
							} else {
								cellHolder.ivPic
										.setImageResource(R.drawable.cehua_nopic);
							}
						} else {
							cellHolder.ivPic
									.setImageResource(R.drawable.cehua_nopic);
						}

						// 性别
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

						// 姓名
						if (item.get(item_from[2]) != null
								&& !"".equals(item.get(item_from[2].toString()))) {
							cellHolder.tvName
									.setText(item.get(item_from[2]).toString());
						} else {
							// Clearing matters because the view may be recycled and would
							// otherwise keep the previous row's name.
							cellHolder.tvName.setText("");
						}

						// 关系
						if (item.get(item_from[4]) != null
								&& !"".equals(item.get(item_from[4]))) {
							// For example, a relationship value of 爸爸 is shown as 孩子的爸爸; a null or
							// empty value clears the text.
							cellHolder.tvRelationship
									.setText("孩子的"
											+ item.get(item_from[4]).toString());
						} else {
							cellHolder.tvRelationship.setText("");
						}

						return convertView;
					}
				});

		// 设置post参数 user_id\kid_id
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		// Both ids are fixed in onCreate, so the request names this kid and the current cached
		// user.
		postParams.add(new BasicNameValuePair("user_id", user_id));
		postParams.add(new BasicNameValuePair("kid_id", kid_id));
		lvHepler.setPostParams(postParams);

		// 开始初始化listview
		lvHepler.initListView();
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void returnBack(View view) {
		onBackPressed();
	}

	/**
	 * Static holder for one row's four views, stored as the row's tag.
	 */
	static class CellHolder {
		ImageView ivPic;
		TextView tvName;
		ImageView ivSex;
		TextView tvRelationship;
	}

}
