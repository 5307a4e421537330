/*
 * Shows a pull-to-refresh list of class group posts fetched from the server and lets the user
 * open, like or comment on each one. The fragment hands a list helper an endpoint, an array of
 * row-map keys and a parallel array of view IDs, along with a row-click listener and a getView
 * callback that binds each row through a ViewHolder. Avatars and up to nine thumbnails per post
 * load asynchronously. A row tap or the comment area opens GroupDetailActivity with the post's
 * fields in a Bundle, and a thumbnail tap opens BjqPicPagerActivity. The like area posts to
 * group_like and raises the shown count on success. mActivity, set in onAttach, must exist before
 * initBjqListView runs from onActivityCreated.
 */
package com.jaltaria.kindergarten;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.ej.tool.FlowLayout;
import com.ej.tool.RoundImageView;
import com.jaltaria.R;
import com.jaltaria.model.DynaDiaryImg;
import com.ej.tool.AsyncImageLoader;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.FastjsonUtil;
import com.jaltaria.util.MyAsyncTaskSubmit;
import com.jaltaria.util.RegexUtil;
import com.jaltaria.util.RelativeDateFormat;
import com.jaltaria.view.listvew.MyPullToRefreshListViewHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupBjqFragment extends Fragment {

	/**
	 * Inflated once and kept across onCreateView calls, so the fragment reuses the same layout and
	 * list instead of rebuilding them.
	 */
	private View rootView;
	/**
	 * Context for toasts, image views, intents and the async task; it is assigned in onAttach,
	 * which runs before onActivityCreated builds the list.
	 */
	private Activity mActivity;
	/**
	 * Created in initBjqListView; it owns the request, the adapter and the loading and no-data
	 * views.
	 */
	MyPullToRefreshListViewHelper bjqListHelper = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.kindergarten_group_bjq_fragment, container, false);
		}
		// A cached rootView may still be attached to the container from an earlier pass, and
		// Android throws IllegalStateException when a view that has a parent is added again, so it
		// is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Builds the list and starts the first load; this relies on mActivity and getString, both
		// available once the fragment is attached.
		initBjqListView();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	// 班家圈listview
	@SuppressWarnings("unchecked")
	private void initBjqListView() {
		// The list request goes to this endpoint with user_id and categ=class as POST parameters,
		// added near the end of this method.
		String url = getString(R.string.server_url)
				+ "kindergarten/group_list.php";
		// list_item_names and listview_item_views_id are parallel by index: key i is shown in view
		// i for indices 0 to 7, while indices 8 and 9 pair "user_id" and "id" with the like and
		// comment layouts, which get click handlers rather than text.
		int listview_id = R.id.bjq_list;
		// 设置项布局资源ID
		int listview_item_id = R.layout.kindergarten_bjq_list_item;
		// 这里设置项显示数据
		String[] list_item_names = new String[] { "pic", "nickname", "des",
				"dotime", "imgs", "class_name", "like", "comment", "user_id",
				"id" };
		// 这里设置项显示的视图ID
		int[] listview_item_views_id = new int[] { R.id.riv_bjq_list_pic,
				R.id.tv_bjq_list_nickname, R.id.tv_bjq_list_des,
				R.id.tv_bjq_list_dotime, R.id.fl_bjq_list_imgs,
				R.id.tv_bjq_list_classname, R.id.tv_bjq_like,
				R.id.tv_bjq_comment, R.id.ll_bjq_like, R.id.ll_bjq_comment };

		// 初始化listview
		bjqListHelper = new MyPullToRefreshListViewHelper(mActivity, url,
				listview_item_id, list_item_names, listview_item_views_id,
				listview_id,
				new MyPullToRefreshListViewHelper.OnListViewItemClickListener() {
					// Every key copied here must map to a non-null value in the row map, because
					// toString is called on each one.
					public void onListViewItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						@SuppressWarnings("unchecked")
						HashMap<String, Object> item = (HashMap<String, Object>) parent
								.getItemAtPosition(position);
						Bundle bundle = new Bundle();
						bundle.putString("f", "bjq");
						bundle.putString("id", item.get("id").toString());
						bundle.putString("pic", item.get("pic").toString());
						bundle.putString("nickname", item.get("nickname")
								.toString());
						bundle.putString("des", item.get("des").toString());
						bundle.putString("dotime", item.get("dotime")
								.toString());
						bundle.putString("imgs", item.get("imgs").toString());
						bundle.putString("class_name", item.get("class_name")
								.toString());
						bundle.putString("like", item.get("like").toString());
						bundle.putString("comment", item.get("comment")
								.toString());
						bundle.putString("user_id", item.get("user_id")
								.toString());

						Intent i = new Intent();
						i.setClass(mActivity, GroupDetailActivity.class);
						i.putExtras(bundle);
						startActivity(i);
					}
				}, new MyPullToRefreshListViewHelper.ListViewAdapterGetViewListener() {

					// Reuses convertView when it carries a ViewHolder tag; otherwise it inflates
					// the item layout and finds each view once by the item_to IDs.
					public View doListViewAdapterGetView(LayoutInflater mInflater,
							final HashMap<String, Object> item,
							View convertView, int item_resource,
							final String[] item_from, final int[] item_to, int position,
							ListView listview) {
						final ViewHolder viewHolder;
						if (convertView != null && convertView.getTag() != null) {
							viewHolder = (ViewHolder) convertView.getTag();
						} else {
							viewHolder = new ViewHolder();
							// 初始化convertView
							convertView = mInflater.inflate(item_resource, null);
							viewHolder.riv_bjq_list_pic = (RoundImageView) convertView
									.findViewById(item_to[0]);
							viewHolder.tv_bjq_list_nickname = (TextView) convertView
									.findViewById(item_to[1]);
							viewHolder.tv_bjq_list_des = (TextView) convertView
									.findViewById(item_to[2]);
							viewHolder.tv_bjq_list_dotime = (TextView) convertView
									.findViewById(item_to[3]);
							viewHolder.fl_bjq_list_imgs = (FlowLayout) convertView
									.findViewById(item_to[4]);
							viewHolder.tv_bjq_list_classname = (TextView) convertView
									.findViewById(item_to[5]);
							viewHolder.tv_bjq_like = (TextView) convertView
									.findViewById(item_to[6]);
							viewHolder.tv_bjq_comment = (TextView) convertView
									.findViewById(item_to[7]);
							viewHolder.ll_bjq_like = (LinearLayout) convertView
									.findViewById(item_to[8]);
							viewHolder.ll_bjq_comment = (LinearLayout) convertView
									.findViewById(item_to[9]);
							convertView.setTag(viewHolder);
						}
						// 设置item头像
						viewHolder.riv_bjq_list_pic.setTag(null);
						// Rows are recycled, so the avatar is first reset to the placeholder with
						// a cleared tag. The tag then holds the URL this row asked for, and the
						// callback applies a loaded drawable only while the tag still matches, so
						// a late result for a row that has since been reused is dropped.
						viewHolder.riv_bjq_list_pic.setImageResource(R.drawable.cehua_nopic);
						if (item.get(item_from[0]) != null) {

							String pic = item.get(item_from[0]).toString();
							if (item_from[0] != null && pic != null
									&& !"".equals(pic)) {
								// Avatar URL is img_base_url followed by the pic value; an empty
								// pic keeps the placeholder.
								String imageUrl = mActivity
										.getString(R.string.img_base_url) + pic;

								final String avatarUrl = imageUrl;
								viewHolder.riv_bjq_list_pic.setTag(avatarUrl);
								AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
								Drawable imageDrawable = asyncImageLoader.loadDrawable(
										imageUrl,
										new AsyncImageLoader.ImageCallback() {
											public void imageLoaded(Drawable imageDrawable,
													String imageUrl) { 
												if (imageDrawable != null
														&& avatarUrl.equals(viewHolder.riv_bjq_list_pic.getTag())) {
													viewHolder.riv_bjq_list_pic
															.setImageDrawable(imageDrawable);
												}

											}
										});

								// A non-null return is shown at once; otherwise the callback above
								// sets the avatar when loading finishes.
								if (imageDrawable != null) {
									viewHolder.riv_bjq_list_pic
											.setImageDrawable(imageDrawable);
								}
							}
						}

						// 设置item呢称
						viewHolder.tv_bjq_list_nickname.setText(item
								.get(item_from[1]).toString());
						// 设置item注释
						if (item.get(item_from[2]) != null
								&& !"".equals(item.get(item_from[2]))) {
							// The description is rendered as HTML; an empty or missing one hides
							// the view and clears its text so a recycled row shows nothing.
							viewHolder.tv_bjq_list_des.setVisibility(View.VISIBLE);
							viewHolder.tv_bjq_list_des.setText(Html
									.fromHtml(item.get(item_from[2]).toString()));
						} else {
							viewHolder.tv_bjq_list_des.setVisibility(View.GONE);
							viewHolder.tv_bjq_list_des.setText("");
						}
						// 设置item更新时间
						if (item_from[3] != null
								&& !RegexUtil.isNull(item.get(item_from[3])
										.toString())) {
							// The timestamp is parsed with this pattern and turned into relative
							// text by RelativeDateFormat; a parse failure leaves the field blank
							// instead of breaking the row.
							try {
								SimpleDateFormat formatter = new SimpleDateFormat(
										"yyyy-MM-dd HH:m:s");
								String doDate = RelativeDateFormat
										.format(formatter.parse(item.get(item_from[3])
												.toString()));
								viewHolder.tv_bjq_list_dotime.setText(doDate);
							} catch (ParseException e) {
								e.printStackTrace();
								viewHolder.tv_bjq_list_dotime.setText("");
							}
						} else {
							viewHolder.tv_bjq_list_dotime.setText("");
						}
						// 设置item图片内容
						if (item.get(item_from[4]) != null) {
							String imsg = item.get(item_from[4]).toString();
							// The imgs field holds a JSON array that is parsed into DynaDiaryImg
							// entries, each giving a picture path and a number.
							List<DynaDiaryImg> imgList = FastjsonUtil.json2list(
									imsg, DynaDiaryImg.class);

							if (imgList != null && imgList.size() != 0) {
								// The recycled FlowLayout may still hold the previous row's
								// thumbnails, so it is emptied before new ones are added.
								viewHolder.fl_bjq_list_imgs.removeAllViews();
								// create the async image loader object
								final AsyncImageLoader imagLoader = new AsyncImageLoader();

								// show at most 9 images
								int imgCount = 0;
								if (imgList.size() > 9) {
									imgCount = 9;
								} else {
									imgCount = imgList.size();
								}
								// With 12 entries, imgCount is 9 and only entries 0 to 8 are
								// added; with 4 entries, all four are added.
								for (int j = 0; j < imgCount; j++) {
									DynaDiaryImg diaryImg = imgList.get(j);
									String pic = diaryImg.getPic();
									// Thumbnail URL is base_url plus the path with ".jpg" replaced
									// by "_s.jpg", so "up/a.jpg" becomes base_url + "up/a_s.jpg";
									// String.replace changes every occurrence in the path.
									pic = mActivity.getString(R.string.base_url)
											+ pic.replace(".jpg", "_s.jpg");

									View img_item = View.inflate(
											mActivity,
											R.layout.kindergarten_bjq_list_item_img,
											null);
									final RoundImageView img = (RoundImageView) img_item
											.findViewById(R.id.img);
									img.setRectAdius(5);
									ViewGroup.LayoutParams lp = img
											.getLayoutParams();
									img.setLayoutParams(lp);
									// load the thumbnail asynchronously
									Drawable imageDrawable = imagLoader.loadDrawable(
											pic,
											new AsyncImageLoader.ImageCallback() {
												public void imageLoaded(
														Drawable imageDrawable,
														String imageUrl) {
													if (imageDrawable != null) {
														img.setScaleType(ImageView.ScaleType.CENTER_CROP);
														img.setImageDrawable(imageDrawable);
													}

												}
											});

									// if image is already in memory cache -
									// display it
									if (imageDrawable != null) {
										img.setImageDrawable(imageDrawable);
									}
									// 绑定图片点击事件
									final String no = diaryImg.getNo();
									// The picture number, this thumbnail's position and the post
									// text are captured as finals so the pager opens on the tapped
									// picture; a missing description is sent as an empty string.
									final String img_des = item.get(item_from[2]) != null ? item.get(item_from[2])
											.toString() : "";
									final int index = j;
									img_item.setOnClickListener(new View.OnClickListener() {
										public void onClick(View arg0) {

											Intent it = new Intent();
											it.putExtra("no", no);
											it.putExtra("img_index", index);
											it.putExtra("img_des", img_des);
											it.setClass(mActivity,
													BjqPicPagerActivity.class);
											mActivity.startActivity(it);
										}
									});

									viewHolder.fl_bjq_list_imgs.addView(img_item);
								}
								viewHolder.fl_bjq_list_imgs.setVisibility(View.VISIBLE);
							} else {
								// With no parsed images, a no_pic view is added and the whole
								// image area is hidden.
								ImageView img = new ImageView(mActivity);
								img.setBackgroundResource(R.drawable.no_pic);
								viewHolder.fl_bjq_list_imgs.addView(img);
								viewHolder.fl_bjq_list_imgs.setVisibility(View.GONE);
							}
						} else {
							ImageView img = new ImageView(mActivity);
							img.setBackgroundResource(R.drawable.no_pic);
							viewHolder.fl_bjq_list_imgs.addView(img);
							viewHolder.fl_bjq_list_imgs.setVisibility(View.GONE);
						}

						// 设置item来源
						if (item_from[5] != null
								&& !RegexUtil.isNull(item.get(item_from[5])
										.toString())) {
							viewHolder.tv_bjq_list_classname.setText(item
									.get(item_from[5]).toString());
						} else {
							viewHolder.tv_bjq_list_classname.setText("");
						}
						// 设置赞的个数
						if (item_from[6] != null
								&& !RegexUtil.isNull(item.get(item_from[6])
										.toString())) {
							viewHolder.tv_bjq_like.setText(item
									.get(item_from[6]).toString());
						} else {
							// A missing like count shows "0", which gives doLike a number to
							// increment.
							viewHolder.tv_bjq_like.setText("0");
						}
						// 设置点赞的单击事件
						final ViewHolder holder = viewHolder;
						// The like handler sends the post id (key "id" at index 9) together with
						// this row's count view, so a successful like updates the count in place.
						viewHolder.ll_bjq_like
								.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										doLike(item.get(item_from[9]).toString(),
												holder.tv_bjq_like);
									}
								});
						// 设置评论的个数
						if (item_from[7] != null
								&& !RegexUtil.isNull(item.get(item_from[7])
										.toString())) {
							viewHolder.tv_bjq_comment.setText(item
									.get(item_from[7]).toString());
						} else {
							viewHolder.tv_bjq_comment.setText("0");
						}
						// 设置评论单击事情
						viewHolder.ll_bjq_comment
								.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										// Passes the post's fields in key order; index 8 is
										// "user_id". Each value must be non-null, since toString
										// is called on all of them.
										doComment("bjq",
												item.get(item_from[9]).toString(),
												item.get(item_from[0]).toString(),
												item.get(item_from[1]).toString(),
												item.get(item_from[2]).toString(),
												item.get(item_from[3]).toString(),
												item.get(item_from[4]).toString(),
												item.get(item_from[5]).toString(),
												item.get(item_from[6]).toString(),
												item.get(item_from[7]).toString(),
												item.get(item_from[8]).toString());
									}
								});
						return convertView;
					}

				});
		// 设置查询条件
		Cache c = Cache.getInstance();
		// The current user's id comes from the Cache singleton and is sent so the server can
		// filter the list for this user.
		String user_id = c.getUserId();

		// 查询浏览界面列表
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
		postParams.add(new BasicNameValuePair("categ", String.valueOf("class")));
		bjqListHelper.setPostParams(postParams);
		bjqListHelper.setLl_loading_id(R.id.ll_bjq_loading);
		bjqListHelper.setLl_nodata_id(R.id.ll_bjq_nodata);
		// The POST parameters and the loading and no-data view IDs are set before initListView and
		// loadData run.
		bjqListHelper.initListView();
		bjqListHelper.loadData();
	}

	// here the doLike function of item's on click
	private void doLike(String gourpId, final TextView tv_bjq_like) {
		// An empty post id shows an error toast and sends no request.
		if (RegexUtil.isNull(gourpId)) {
			BasicUtilClass.toast(mActivity, "获取数据失败！");
			return;
		}
		// 获取用户ID
		Cache c = Cache.getInstance();
		String user_id = c.getUserId();
		// 2 生成异步任务
		String url = getString(R.string.server_url)
				+ "kindergarten/group_like.php";
		// 2.1设置数据
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("group_id", gourpId));
		postParams.add(new BasicNameValuePair("user_id", user_id));
		// 2.3执行异步任务
		MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity, url,
				postParams);
		task.setM_Dialog_Title("提交中..");
		task.setM_Dialog_Message("正在为你提交，请稍后");
		task.setSuccess_tip("恭喜您，提交成功");
		task.setFailure_tip("对不起，提交失败，请稍后重试");
		// onResult receives the response body after the async task has posted group_id and
		// user_id.
		task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
			// 重写回调方法
			public void onResult(String result) {
				String s = result.trim();
				if (s != null && !"".equals(s)) {
					try {
						// The response is expected to be JSON with "state" and "msg". The message
						// is always toasted, and only state "1" raises the displayed count, for
						// example from "3" to "4". Malformed JSON shows a parse-error toast.
						JSONObject retJson = new JSONObject(s);
						String state = retJson.get("state").toString();
						String msg = retJson.get("msg").toString();
						BasicUtilClass.toast(mActivity, msg);
						if ("1".equals(state)) {
							String like = tv_bjq_like.getText().toString();
							tv_bjq_like.setText(String.valueOf((Integer
									.valueOf(like) + 1)));
						}
					} catch (JSONException e) {
						BasicUtilClass.toast(mActivity, "数据解析异常");
						e.printStackTrace();
					}
				} else {
					BasicUtilClass.toast(mActivity, "返回数据有误！");
				}
			}
		});
		task.execute();
	}

	// here is the doComment function of single item's on click
	private void doComment(String f, String id, String pic, String nickname,
			String des, String dotime, String imgs, String class_name,
			String like, String comment, String user_id) {
		// Uses the same Bundle keys as the row click, with f set by the caller, so
		// GroupDetailActivity receives the same data from either path.
		Bundle bundle = new Bundle();
		bundle.putString("f", f);
		bundle.putString("id", id);
		bundle.putString("pic", pic);
		bundle.putString("nickname", nickname);
		bundle.putString("des", des);
		bundle.putString("dotime", dotime);
		bundle.putString("imgs", imgs);
		bundle.putString("class_name", class_name);
		bundle.putString("user_id", user_id);
		bundle.putString("like", like);
		bundle.putString("comment", comment);

		Intent i = new Intent();
		i.setClass(mActivity, GroupDetailActivity.class);
		i.putExtras(bundle);
		startActivity(i);
	}

	/**
	 * Holds the views of one inflated row and is stored as that row's tag, so findViewById runs
	 * only when a row is first inflated.
	 */
	private class ViewHolder {
		RoundImageView riv_bjq_list_pic;
		TextView tv_bjq_list_nickname;
		TextView tv_bjq_list_des;
		TextView tv_bjq_list_dotime;
		FlowLayout fl_bjq_list_imgs;
		TextView tv_bjq_list_classname;
		TextView tv_bjq_like;
		TextView tv_bjq_comment;
		LinearLayout ll_bjq_like;
		LinearLayout ll_bjq_comment;
	}
}
