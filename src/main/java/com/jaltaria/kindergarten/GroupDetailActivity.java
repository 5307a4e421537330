/*
 * Shows the detail page for one class-circle or campus-circle post, with the post's comments
 * listed below it and controls to comment on or like the post. onCreate calls initView, which runs
 * initHeader, initData, initEvent and then initCommentListView in that order. initHeader inflates
 * a header view, and initData fills it from the launching Intent's extras and sets group_id.
 * initCommentListView then sends group_id to the server, builds the pull-to-refresh comment list
 * and puts the header above it. submitComment and doLike post to the server through
 * MyAsyncTaskSubmit; a successful comment refreshes the list through the shared commentListHelper,
 * and a successful like raises the count shown in the header.
 */
package com.jaltaria.kindergarten;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ej.tool.Cache;
import com.ej.tool.FlowLayout;
import com.ej.tool.RoundImageView;
import com.jaltaria.R;
import com.jaltaria.model.DynaDiaryImg;
import com.ej.tool.AsyncImageLoader;
import com.ej.tool.AsyncImageLoader.ImageCallback;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.FastjsonUtil;
import com.jaltaria.util.MyAsyncTaskSubmit;
import com.jaltaria.util.MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback;
import com.jaltaria.util.RegexUtil;
import com.jaltaria.util.RelativeDateFormat;
import com.jaltaria.view.listvew.MyPullToRefreshListViewHelper;
import com.jaltaria.view.listvew.MyPullToRefreshListViewHelper.ListViewAdapterGetViewListener;
import com.jaltaria.view.listvew.MyPullToRefreshListViewHelper.OnListViewItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级圈列表项 查看详情
 */
public class GroupDetailActivity extends Activity {

	/**
	 * Inflated apart from the content layout and attached only when addHeaderView puts it at the
	 * top of the comment list, so the post scrolls together with its comments.
	 */
	private View header;
	private TextView tv_title;
	private RoundImageView riv_bjq_detail_pic;
	private TextView tv_bjq_detail_nickname;
	private TextView tv_bjq_detail_dotime;
	private TextView tv_bjq_detail_classname;
	private TextView tv_bjq_detail_des;
	private FlowLayout fl_bjq_detail_imgs;
	private TextView tv_bjq_like;
	private TextView tv_bjq_comment;
	private EditText et_content;
	private Button btn_submit;
	private LinearLayout ll_bjq_like;

	/**
	 * Read from the "id" extra in initData and sent as "group_id" by the comment list request,
	 * submitComment and doLike; it stays null when the extras lack "id" or "user_id".
	 */
	private String group_id;
	private String group_uset_id;

	/**
	 * Activity 加载完成
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content layout must be set before initView, because initView looks up views by id in
		// that layout.
		setContentView(R.layout.kindergarten_bjq_list_item_detail);
		initView();
		super.onCreate(savedInstanceState);
	}

	// #start 初始化view，数据，事件
	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_content = (EditText) findViewById(R.id.et_content);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		// initHeader must run before initData, which writes into the header's views; initData must
		// run before initCommentListView, which reads group_id for its request parameters.
		initHeader();
		initData();
		initEvent();
		initCommentListView();
	}

	/**
	 * 初始化head，区域班级圈 评论列表顶部
	 */
	private void initHeader() {
		// Inflated with a null parent, so the header is not on screen until it is added to the
		// list's header.
		header = LayoutInflater.from(this).inflate(R.layout.kindergarten_group_comment_list_header, null);
		riv_bjq_detail_pic = (RoundImageView) header.findViewById(R.id.riv_bjq_detail_pic);
		tv_bjq_detail_nickname = (TextView) header.findViewById(R.id.tv_bjq_detail_nickname);
		tv_bjq_detail_des = (TextView) header.findViewById(R.id.tv_bjq_detail_des);
		fl_bjq_detail_imgs = (FlowLayout) header.findViewById(R.id.fl_bjq_detail_imgs);
		tv_bjq_detail_dotime = (TextView) header.findViewById(R.id.tv_bjq_detail_dotime);
		tv_bjq_detail_classname = (TextView) header.findViewById(R.id.tv_bjq_detail_classname);
		ll_bjq_like = (LinearLayout) header.findViewById(R.id.ll_bjq_like);
		tv_bjq_like = (TextView) header.findViewById(R.id.tv_bjq_like);
		tv_bjq_comment = (TextView) header.findViewById(R.id.tv_bjq_comment);
	}

	// #end

	// #start 初始化评论列表数据函数
	private Activity mActivity = this;
	private void initCommentListView() {

		String url = getString(R.string.server_url) + "kindergarten/group_comment_list.php";
		int listview_id = R.id.comment_list;
		int listview_item_id = R.layout.kindergarten_group_comment_list_item;
		// The names pair with view ids by index: item_from[0..3] ("pic", "nickname", "content",
		// "dotime") fill item_to[0..3]; the remaining keys have no view in this row.
		String[] list_item_names = { "pic", "nickname", "content", "dotime", "group_id", "user_id", "school_id", "class_id", "id" };
		int[] listview_item_views_id = { R.id.riv_comment_list_pic, R.id.tv_comment_list_nickname, R.id.tv_comment_list_content, R.id.tv_comment_list_dotime };

		commentListHelper = new MyPullToRefreshListViewHelper(mActivity, url, listview_item_id, list_item_names, listview_item_views_id, listview_id, new OnListViewItemClickListener() {
			@Override
			public void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		}, new ListViewAdapterGetViewListener() {
			@Override
			public View doListViewAdapterGetView(LayoutInflater mInflater, HashMap<String, Object> item, View convertView, int item_resource, final String[] item_from, final int[] item_to, int position,
					ListView listview) {

				ViewHolder viewHolder;
				// A recycled row that carries a tag reuses its ViewHolder; otherwise a new row is
				// inflated, its four views are looked up once and the holder is stored as the tag.
				if (convertView != null && convertView.getTag() != null) {
					viewHolder = (ViewHolder) convertView.getTag();
				} else {
					viewHolder = new ViewHolder();
					convertView = mInflater.inflate(item_resource, null);
					viewHolder.riv_comment_list_pic = (RoundImageView) convertView.findViewById(item_to[0]);
					viewHolder.tv_comment_list_nickname = (TextView) convertView.findViewById(item_to[1]);
					viewHolder.tv_comment_list_content = (TextView) convertView.findViewById(item_to[2]);
					viewHolder.tv_comment_list_dotime = (TextView) convertView.findViewById(item_to[3]);
					convertView.setTag(viewHolder);
				}

				BasicUtilClass.MyLog("-----", GroupDetailActivity.class.getSimpleName());

				// 头像
				viewHolder.riv_comment_list_pic.setImageResource(R.drawable.cehua_nopic);
				viewHolder.riv_comment_list_pic.setTag(null);
				if (item.get(item_from[0]) != null) {
					String pic = item.get(item_from[0]).toString();
					if (item_from[0] != null && pic != null && !"".equals(pic)) {
						String imageUrl = mActivity.getString(R.string.img_base_url) + pic;
						AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
						final ViewHolder holder = viewHolder;
						final String requestUrl = imageUrl;
						// The tag records which URL this row last asked for; the callback compares
						// against it.
						holder.riv_comment_list_pic.setTag(requestUrl);
						Drawable imageDrawable = asyncImageLoader.loadDrawable(imageUrl, new ImageCallback() {
							@Override
							public void imageLoaded(Drawable imageDrawable, String imageUrl) {
								// If the row was recycled for another item before the download
								// finished, its tag now holds a different URL and the late image
								// is dropped.
								if (imageDrawable != null && requestUrl.equals(holder.riv_comment_list_pic.getTag())) {
									holder.riv_comment_list_pic.setImageDrawable(imageDrawable);
								}
							}
						});
						// When loadDrawable returns a drawable at once, it is shown right away;
						// otherwise the row waits for the callback.
						if (imageDrawable != null) viewHolder.riv_comment_list_pic.setImageDrawable(imageDrawable);
					}
				}

				// 昵称
				viewHolder.tv_comment_list_nickname.setText(item.get(item_from[1]).toString());

				// 评论内容
				if (item.get(item_from[2]) != null && !"".equals(item.get(item_from[2]))) {
					viewHolder.tv_comment_list_content.setVisibility(View.VISIBLE);
					String content = item.get(item_from[2]).toString();
					viewHolder.tv_comment_list_content.setText(Html.fromHtml(content));
				} else {
					viewHolder.tv_comment_list_content.setVisibility(View.GONE);
					viewHolder.tv_comment_list_content.setText("");
				}

				// 评论时间
				if (item_from[3] != null && !RegexUtil.isNull(item.get(item_from[3]).toString())) {
					try {
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
						String doDate = RelativeDateFormat.format(format.parse(item.get(item_from[3]).toString()));
						viewHolder.tv_comment_list_dotime.setText(doDate);
					} catch (ParseException e) {
						e.printStackTrace();
						viewHolder.tv_comment_list_dotime.setText("");
					}
				} else {
					viewHolder.tv_comment_list_dotime.setText("");
				}

				return convertView;
			}
		});

		Cache c = Cache.getInstance();
		// The logged-in user's id comes from the Cache singleton and is sent together with
		// group_id.
		String user_id = c.getUserId();
		// 设置参数
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("user_id", user_id));
		postParams.add(new BasicNameValuePair("group_id", group_id));
		commentListHelper.setPostParams(postParams);
		commentListHelper.setLl_loading_id(R.id.ll_loading);
		commentListHelper.setLl_nodata_id(R.id.ll_nodata);

		// initListView creates the ListView, so the header can only be added after it and before
		// loadData fills the rows.
		commentListHelper.initListView();
		// 详情内容作为评论列表的头部
		commentListHelper.getmListView().addHeaderView(header);
		commentListHelper.loadData();
	}

	/**
	 * Assigned in initCommentListView; submitComment calls doRefresh on it after a successful
	 * comment, so comments can only be submitted once initView has finished.
	 */
	MyPullToRefreshListViewHelper commentListHelper = null;

	private class ViewHolder {
		RoundImageView riv_comment_list_pic;
		TextView tv_comment_list_nickname;
		TextView tv_comment_list_content;
		TextView tv_comment_list_dotime;
	}

	// #end

	/**
	 * 返回退回上页面
	 * 
	 * @param view
	 */
	public void returnBack(View view) {
		// Public with a single View parameter, the signature Android requires of a handler named
		// in a layout's onClick attribute.
		onBackPressed();
	}

	/**
	 * 提交 班级圈评论
	 */
	private void submitComment() {
		String content = et_content.getText().toString();
		// Blank input only shows a toast, and no request is sent.
		if (RegexUtil.isNull(content)) {
			BasicUtilClass.toast(mActivity, "您没有填写评论内容！");
			return;
		}

		Cache c = Cache.getInstance();
		String user_id = c.getUserId();

		String url = getString(R.string.server_url) + "kindergarten/group_comment.php";
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("group_id", group_id));
		postParams.add(new BasicNameValuePair("user_id", user_id));
		postParams.add(new BasicNameValuePair("content", content));

		MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity, url, postParams);
		task.setM_Dialog_Title("提交中..");
		task.setM_Dialog_Message("正在为你提交，请稍后");
		task.setSuccess_tip("恭喜您，提交成功");
		task.setFailure_tip("对不起，提交失败，请稍后重试");
		task.setCallBack(new MyAsyncTaskSubmitCallback() {

			@Override
			public void onResult(String result) {
				// The server replies with JSON holding "state" and, on failure, "msg"; for example
				// {"state":"1"} refreshes the list, clears the input box and toasts success, while
				// any other state toasts the server's msg.
				String s = result.trim();
				if (s != null && !"".equals(s)) {
					try {
						JSONObject retJson = new JSONObject(s);
						String state = retJson.get("state").toString();
						if ("1".equals(state)) {
							commentListHelper.doRefresh();
							et_content.setText("");
							BasicUtilClass.toast(mActivity, "评论成功。。。");
							return;
						} else {
							String msg = retJson.get("msg").toString();
							BasicUtilClass.toast(mActivity, msg);
							return;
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

	/**
	 * 初始化view事件
	 */
	private void initEvent() {
		btn_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submitComment();
			}
		});
		// Tapping the like area posts a like for this post and passes the count view so it can be
		// updated on success.
		ll_bjq_like.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doLike(group_id, tv_bjq_like);
			}
		});
	}

	/**
	 * 接收初始化 班级圈列表 数据
	 */
	private void initData() {
		// Nothing in the header is filled unless the extras contain both "id" and "user_id"; in
		// that case group_id stays null as well.
		Bundle bundle = new Bundle();
		bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("id") && bundle.containsKey("user_id")) {
			group_id = bundle.getString("id");
			group_uset_id = bundle.getString("uset_id");

			// title
			if (bundle.containsKey("f")) {
				if ("bjq".equals(bundle.getString("f"))) {
					tv_title.setText("班级圈");
				}
				if ("xyq".equals(bundle.getString("f"))) {
					tv_title.setText("校园圈");
				}
			}

			// 头像
			if (bundle.containsKey("pic")) {
				String pic = bundle.getString("pic");
				String imageUrl = mActivity.getString(R.string.img_base_url) + pic;
				AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
				Drawable imageDrawable = asyncImageLoader.loadDrawable(imageUrl, new ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						if (imageDrawable != null) {
							riv_bjq_detail_pic.setImageDrawable(imageDrawable);
						}
					}
				});
				if (imageDrawable != null) riv_bjq_detail_pic.setImageDrawable(imageDrawable);
			}

			// 用户昵称
			if (bundle.containsKey("nickname")) {
				tv_bjq_detail_nickname.setText(bundle.getString("nickname"));
			}

			// 描述内容
			if (bundle.containsKey("des")) {
				tv_bjq_detail_des.setText(bundle.getString("des"));
			}

			// 图片列表
			if (!bundle.containsKey("imgs")) {
				ImageView img = new ImageView(mActivity);
				img.setBackgroundResource(R.drawable.no_pic);
				fl_bjq_detail_imgs.addView(img);
				fl_bjq_detail_imgs.setVisibility(View.GONE);
			} else {
				String imsg = bundle.getString("imgs");
				// "imgs" holds a JSON array that FastjsonUtil turns into DynaDiaryImg objects.
				List<DynaDiaryImg> imgList = FastjsonUtil.json2list(imsg, DynaDiaryImg.class);
				if (imgList == null || imgList.size() == 0) {
					ImageView img = new ImageView(mActivity);
					img.setBackgroundResource(R.drawable.no_pic);
					fl_bjq_detail_imgs.addView(img);
					fl_bjq_detail_imgs.setVisibility(View.GONE);
				} else {
					fl_bjq_detail_imgs.removeAllViews();

					AsyncImageLoader imagLoader = new AsyncImageLoader();
					int count = imgList.size();
					// At most nine thumbnails are shown; a post with 12 images shows the first 9.
					if (count > 9) count = 9;

					for (int j = 0; j < count; j++) {
						DynaDiaryImg diaryImg = imgList.get(j);
						String pic = diaryImg.getPic();

						// Thumbnail URL: base_url plus the pic path with ".jpg" replaced by
						// "_s.jpg", so "p/a.jpg" becomes base_url + "p/a_s.jpg".
						pic = mActivity.getString(R.string.base_url) + pic.replace(".jpg", "_s.jpg");

						View img_item = View.inflate(mActivity, R.layout.kindergarten_bjq_list_item_img, null);
						final RoundImageView img = (RoundImageView) img_item.findViewById(R.id.img);
						img.setRectAdius(5.0f);
						ViewGroup.LayoutParams lp = img.getLayoutParams();

						img.setLayoutParams(lp);

						Drawable imageDrawable = imagLoader.loadDrawable(pic, new ImageCallback() {
							@Override
							public void imageLoaded(Drawable imageDrawable, String imageUrl) {
								if (imageDrawable != null) {
									// Center-crop is set only on the callback path, where the
									// image arrives after loading.
									img.setScaleType(ScaleType.CENTER_CROP);
									img.setImageDrawable(imageDrawable);
								}
							}
						});
						if (imageDrawable != null) {
							img.setImageDrawable(imageDrawable);
						}

						// item click else
						final String no = diaryImg.getNo();
						final String img_des = bundle.getString("des");
						// j is copied into a final local so that each listener keeps its own
						// index.
						final int index = j;
						img_item.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent it = new Intent();
								it.putExtra("no", no);
								it.putExtra("img_index", index);
								it.putExtra("img_des", img_des);
								it.setClass(mActivity, BjqPicPagerActivity.class);
								mActivity.startActivity(it);
							}
						});

						fl_bjq_detail_imgs.addView(img_item);
					}

					fl_bjq_detail_imgs.setVisibility(View.VISIBLE);
				}
			}

			// 发表时间
			if (bundle.containsKey("dotime")) {
				try {
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
					String doDate = RelativeDateFormat.format(format.parse(bundle.getString("dotime")));
					tv_bjq_detail_dotime.setText(doDate);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}

			// 所属班级名称
			if (bundle.containsKey("class_name")) {
				// The class name is shown only for class-circle posts ("f" equals "bjq").
				if ("bjq".equals(bundle.getString("f"))) {
					tv_bjq_detail_classname.setText(bundle.getString("class_name"));
				}
			}

			// 赞
			if (bundle.containsKey("like")) {
				// The like and comment counts arrive as strings and are shown as given; doLike
				// later reads the like count back from this view.
				tv_bjq_like.setText(bundle.getString("like"));
			}

			// 评论
			if (bundle.containsKey("comment")) {
				tv_bjq_comment.setText(bundle.getString("comment"));
			}
		}
	}

	/**
	 * 加入 班级圈 赞同
	 * 
	 * @param gourpId
	 */
	@SuppressWarnings("deprecation")
	private void doLike(String gourpId, final TextView tv_bjq_like) {
		// A blank group id shows an error toast, and no request is sent.
		if (RegexUtil.isNull(gourpId)) {
			BasicUtilClass.toast(mActivity, "获取数据失败！");
			return;
		}

		Cache c = Cache.getInstance();
		String user_id = c.getUserId();

		String url = getString(R.string.server_url) + "kindergarten/group_like.php";
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("group_id", gourpId));
		postParams.add(new BasicNameValuePair("user_id", user_id));

		MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity, url, postParams);
		task.setM_Dialog_Title("提交中..");
		task.setM_Dialog_Message("正在为你提交，请稍后");
		task.setSuccess_tip("恭喜您，提交成功");
		task.setFailure_tip("对不起，提交失败，请稍后重试");
		task.setCallBack(new MyAsyncTaskSubmitCallback() {

			@Override
			public void onResult(String result) {
				String s = result.trim();
				if (s != null && !"".equals(s)) {
					try {
						JSONObject retJson = new JSONObject(s);
						String state = retJson.get("state").toString();
						// The server's msg is shown whether the like succeeded or not.
						String msg = retJson.get("msg").toString();

						BasicUtilClass.toast(mActivity, msg);

						if ("1".equals(state)) {
							// On state "1" the displayed count is parsed and raised by one, e.g.
							// "4" becomes "5"; the new total is not read back from the server.
							String like = tv_bjq_like.getText().toString();
							tv_bjq_like.setText(String.valueOf(Integer.valueOf(like) + 1));
						} else {
							return;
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

}
