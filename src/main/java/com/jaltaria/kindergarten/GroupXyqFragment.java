/*
 * Fragment that shows a pull-to-refresh list of group posts loaded from the server's group_list
 * endpoint, posting the cached user id with the category "school". onAttach keeps the activity,
 * onCreateView inflates one root view and reuses it, and onActivityCreated builds the list helper
 * with a row-click listener and a row builder. Each row shows an avatar, a name, HTML text, a
 * relative time, up to nine thumbnails and like and comment counts. Tapping a row or its comment
 * area opens GroupDetailActivity with the row's fields. Tapping a thumbnail opens
 * BjqPicPagerActivity, and tapping like posts to group_like and raises the shown count when that
 * succeeds.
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

public class GroupXyqFragment extends Fragment {

	/**
	 * Inflated only once and then kept, so the same layout and its list come back when the
	 * fragment's view is created again.
	 */
	private View rootView;
	private Activity mActivity;
	
	MyPullToRefreshListViewHelper xyqListHelper = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(rootView==null){
			rootView = inflater.inflate(R.layout.kindergarten_group_xyq_fragment, container, false);
		}
        
		// A view can have only one parent, so the kept root is detached from its previous
		// container before it is returned; adding it to a new container while it is still attached
		// would throw IllegalStateException.
		ViewGroup p = (ViewGroup) rootView.getParent(); 
        if (p != null) { 
            p.removeView(rootView); 
        }
        
		return rootView;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		// The list is set up here rather than in onCreateView, after onAttach has set mActivity,
		// which the helper, the image loaders, the intents and the toasts all use.
		this.initXyqListView();
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	
	/**
	 * 初始化校友圈数据
	 */
	private void initXyqListView(){
		String url = getString(R.string.server_url)+"kindergarten/group_list.php";
		
		int listview_id = R.id.xyq_list;
		int listview_item_id = R.layout.kindergarten_xyq_list_item;
		// The two arrays are paired by index: name i is read from the row map and bound to view id
		// i. The last two names, "user_id" and "id", sit at the like and comment containers, and
		// the row builder reads item_from[9] as the group id.
		String list_item_names[]={"pic","nickname","des","dotime","imgs","class_name","like","comment","user_id","id"};
		int listview_item_views_id[]={R.id.riv_xyq_list_pic,R.id.tv_xyq_list_nickname,R.id.tv_xyq_list_des,R.id.tv_xyq_list_dotime,R.id.fl_xyq_list_imgs,R.id.tv_xyq_list_classname,R.id.tv_xyq_like,R.id.tv_xyq_comment,R.id.ll_xyq_like,R.id.ll_xyq_comment};
		
		this.xyqListHelper = new MyPullToRefreshListViewHelper(mActivity, url, listview_item_id, list_item_names, listview_item_views_id,listview_id,
				new MyPullToRefreshListViewHelper.OnListViewItemClickListener(){

					@SuppressWarnings("unchecked")
					@Override
					public void onListViewItemClick(AdapterView<?> parent,View view, int position, long id) {
						
						// The row map must hold a non-null value for each key read below, because
						// each one is turned into a string with toString.
						HashMap<String, Object> item=(HashMap<String, Object>) parent.getItemAtPosition(position);
						Bundle bundle = new Bundle();
						// Sends the same "xyq" value that the comment area passes to doComment, so
						// both paths open the detail screen with the same extras.
						bundle.putString("f", "xyq");
						bundle.putString("id", item.get("id").toString());
						bundle.putString("pic", item.get("pic").toString());
						bundle.putString("nickname", item.get("nickname").toString());
						bundle.putString("des", item.get("des").toString());
						bundle.putString("dotime", item.get("dotime").toString());
						bundle.putString("imgs", item.get("imgs").toString());
						bundle.putString("class_name", item.get("class_name").toString());
						bundle.putString("like", item.get("like").toString());
						bundle.putString("comment", item.get("comment").toString());
						bundle.putString("user_id", item.get("user_id").toString());
						
						Intent i = new Intent();
						i.setClass(mActivity, GroupDetailActivity.class);
				        i.putExtras(bundle); 
				        startActivity(i);  
						
					}
					
				},
				new MyPullToRefreshListViewHelper.ListViewAdapterGetViewListener(){

					@Override
					public View doListViewAdapterGetView(LayoutInflater mInflater,
							HashMap<String, Object> item, View convertView,
							int item_resource, String[] item_from, int[] item_to,
							int position,ListView listview) {
						
						ViewHolder viewHolder=null;
						// A recycled row with no holder in its tag is inflated again, so the ten
						// findViewById lookups run only once for each new row view.
						if(convertView==null || convertView.getTag()==null){
							viewHolder = new ViewHolder();
							convertView = mInflater.inflate(item_resource, null);
							viewHolder.riv_xyq_list_pic = (RoundImageView)convertView.findViewById(item_to[0]);
							viewHolder.tv_xyq_list_nickname = (TextView)convertView.findViewById(item_to[1]);
							viewHolder.tv_xyq_list_des = (TextView)convertView.findViewById(item_to[2]);
							viewHolder.tv_xyq_list_dotime = (TextView)convertView.findViewById(item_to[3]);
							viewHolder.fl_xyq_list_imgs = (FlowLayout)convertView.findViewById(item_to[4]);
							viewHolder.tv_xyq_list_classname = (TextView)convertView.findViewById(item_to[5]);
							viewHolder.tv_xyq_like = (TextView)convertView.findViewById(item_to[6]);
							viewHolder.tv_xyq_comment = (TextView)convertView.findViewById(item_to[7]);
							viewHolder.ll_xyq_like = (LinearLayout)convertView.findViewById(item_to[8]);
							viewHolder.ll_xyq_comment = (LinearLayout)convertView.findViewById(item_to[9]);
							
							convertView.setTag(viewHolder);
						}else{
							viewHolder = (ViewHolder)convertView.getTag();
						}
						
						// Clears the URL tag and shows the placeholder first, so a recycled row
						// never keeps the avatar of the row it showed before while the new image
						// loads.
						viewHolder.riv_xyq_list_pic.setTag(null);
						viewHolder.riv_xyq_list_pic.setImageResource(R.drawable.cehua_nopic);
						if(item.get(item_from[0])!=null){
							String pic = item.get(item_from[0]).toString();
							if(item_from[0]!=null && pic!=null && !"".equals(pic)){
								String imageUrl = mActivity.getString(R.string.img_base_url)+pic;
								AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
								final ViewHolder holder = viewHolder;
								// The tag records the URL this row wants now. The callback applies
								// a drawable only if the tag still equals its URL, so a late
								// download for an earlier row in the same recycled view is
								// dropped.
								holder.riv_xyq_list_pic.setTag(imageUrl);
								Drawable imageDrawable = asyncImageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback(){
									@Override
									public void imageLoaded(Drawable imageDrawable, String imageUrl) {
										if (imageDrawable!=null && imageUrl!=null && imageUrl.equals(holder.riv_xyq_list_pic.getTag())) {
											holder.riv_xyq_list_pic.setImageDrawable(imageDrawable);
										}
									}
									
								});
								// A non-null return is shown at once; otherwise the callback fills
								// the view when the load ends.
								if(imageDrawable!=null){
									viewHolder.riv_xyq_list_pic.setImageDrawable(imageDrawable);
								}
							}
						}
						
						viewHolder.tv_xyq_list_nickname.setText(item.get(item_from[1]).toString());
						
						// A missing or empty description hides the text view; otherwise the text
						// is rendered as HTML.
						if(item.get(item_from[2])!=null && !"".equals(item.get(item_from[2]))){
							viewHolder.tv_xyq_list_des.setVisibility(View.VISIBLE);
							viewHolder.tv_xyq_list_des.setText(Html.fromHtml(item.get(item_from[2]).toString()));
						}else{
							viewHolder.tv_xyq_list_des.setVisibility(View.GONE);
							viewHolder.tv_xyq_list_des.setText("");
						}
						
						if(item_from[3]!=null && !RegexUtil.isNull(item.get(item_from[3]).toString())){
							try {
								// The pattern uses single "m" and "s", so minutes and seconds
								// parse with one or two digits. If parsing fails, the time is left
								// blank instead of keeping a recycled value.
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
								String doDate = RelativeDateFormat.format(sdf.parse(item.get(item_from[3]).toString()));
								viewHolder.tv_xyq_list_dotime.setText(doDate);
							} catch (ParseException e) {
								e.printStackTrace();
								viewHolder.tv_xyq_list_dotime.setText("");
							}
						}else{
							viewHolder.tv_xyq_list_dotime.setText("");
						}
						
						if(item.get(item_from[4])!=null){
							String imsg = item.get(item_from[4]).toString();
							List<DynaDiaryImg> imgList = FastjsonUtil.json2list(imsg,DynaDiaryImg.class);
							if(imgList!=null && imgList.size()!=0){
								// Removes thumbnails left by the previous use of this recycled row
								// before new ones are added.
								viewHolder.fl_xyq_list_imgs.removeAllViews();
								
								AsyncImageLoader imagLoader = new AsyncImageLoader();
								
								int imgCount = 0;
								// At most nine thumbnails are shown; a list of twelve shows its
								// first nine.
								if(imgList.size()>9){
									imgCount = 9;
								}else{
									imgCount = imgList.size();
								}
								for (int j = 0; j < imgCount; j++) {
									DynaDiaryImg diaryImg = imgList.get(j);
									
									String pic = diaryImg.getPic();
									// Builds the small-image URL from base_url plus "../.." and
									// the picture path with ".jpg" replaced by "_s.jpg", so
									// "/up/a.jpg" becomes base_url + "../../up/a_s.jpg".
									pic = mActivity.getString(R.string.base_url)+"../.."+pic.replace(".jpg", "_s.jpg");
									View img_item = View.inflate(mActivity, R.layout.kindergarten_bjq_list_item_img, null);
									final RoundImageView img=(RoundImageView)img_item.findViewById(R.id.img);
									img.setRectAdius(5.0F);
									ViewGroup.LayoutParams lp=img.getLayoutParams();
									img.setLayoutParams(lp);
									
									Drawable imageDrawable = imagLoader.loadDrawable(pic, new AsyncImageLoader.ImageCallback(){
										@Override
										public void imageLoaded(Drawable imageDrawable,
												String imageUrl) {
											if (imageDrawable!=null) {
												// Center crop is set only when the image arrives
												// through the callback; an immediate return below
												// keeps the view's own scale type.
												img.setScaleType(ImageView.ScaleType.CENTER_CROP);
												img.setImageDrawable(imageDrawable);
											}
										}
									});
									if(imageDrawable!=null){
										img.setImageDrawable(imageDrawable);
									}
									
									// Copied into finals for the click listener: the pager opens
									// at the tapped thumbnail's index j and gets the post's
									// description. This line requires the description value to be
									// non-null for any row that has images.
									final String no = diaryImg.getNo();
									final int index = j;
									final String img_des = item.get(item_from[2]).toString();
									
									img_item.setOnClickListener(new View.OnClickListener(){
										@Override
										public void onClick(View v) {
											Intent it = new Intent();
											it.putExtra("no", no);
											it.putExtra("img_index", index);
											it.putExtra("img_des", img_des);
											it.setClass(mActivity, BjqPicPagerActivity.class);
											mActivity.startActivity(it);
										}});
									
									viewHolder.fl_xyq_list_imgs.addView(img_item);
								}
								viewHolder.fl_xyq_list_imgs.setVisibility(View.VISIBLE);
							}else{
								
								// For an empty or unparsable image list, a no_pic image is added
								// and the layout is hidden.
								ImageView img = new ImageView(mActivity);
								img.setBackgroundResource(R.drawable.no_pic);
								viewHolder.fl_xyq_list_imgs.addView(img);
								viewHolder.fl_xyq_list_imgs.setVisibility(View.GONE);
							}
						}else{
							ImageView img = new ImageView(mActivity);
							img.setBackgroundResource(R.drawable.no_pic);
							viewHolder.fl_xyq_list_imgs.addView(img);
							viewHolder.fl_xyq_list_imgs.setVisibility(View.GONE);
						}
						
						// The class-name view is hidden in every row, whatever the data holds.
						viewHolder.tv_xyq_list_classname.setVisibility(View.GONE);
						
						// A missing or blank like count shows "0", which keeps the text a number
						// for the increment in doLike.
						if(item_from[6]!=null && item.get(item_from[6])!=null && !RegexUtil.isNull(item.get(item_from[6]).toString())){
							viewHolder.tv_xyq_like.setText(item.get(item_from[6]).toString());
						}else{
							viewHolder.tv_xyq_like.setText("0");
						}
						
						// A final copy lets the like listener update this row's count view.
						final ViewHolder holder = viewHolder;
						viewHolder.ll_xyq_like.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								doLike(item.get(item_from[9]).toString(),holder.tv_xyq_like);
							}
						});
						
						if(item_from[7]!=null && item.get(item_from[7])!=null && !RegexUtil.isNull(item.get(item_from[7]).toString())){
							viewHolder.tv_xyq_comment.setText(item.get(item_from[7]).toString());
						}else{
							viewHolder.tv_xyq_comment.setText("0");
						}
						
						viewHolder.ll_xyq_comment.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								// Arguments follow doComment's parameter order, so item_from[9]
								// ("id") goes to id and item_from[8] ("user_id") goes to user_id.
								doComment("xyq",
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
		
		// The request parameters and the loading and no-data view ids are all set on the helper
		// before initListView and the first loadData call.
		Cache c=Cache.getInstance();
	    String user_id=c.getUserId();
		List<NameValuePair> postParams=new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("user_id",String.valueOf(user_id)));
		postParams.add(new BasicNameValuePair("categ",String.valueOf("school")));
		this.xyqListHelper.setPostParams(postParams);
		
		xyqListHelper.setLl_loading_id(R.id.ll_xyq_loading);
		xyqListHelper.setLl_nodata_id(R.id.ll_xyq_nodata);
		this.xyqListHelper.initListView();
		this.xyqListHelper.loadData();
			
	}
	
	
	/**
	 * A blank group id only shows an error toast. Otherwise the group id and the cached user id
	 * are posted through MyAsyncTaskSubmit, which is given its dialog and tip texts and then run.
	 */
	private void doLike(String gourpId,final TextView tv_bjq_like) {
		
		if(RegexUtil.isNull(gourpId)){
			BasicUtilClass.toast(mActivity, "获取数据失败！");
		}else{
			Cache c=Cache.getInstance();
			String user_id=c.getUserId();
			
			String url = getString(R.string.server_url)+"kindergarten/group_like.php";
			
			List<NameValuePair> postParams=new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("group_id",gourpId));
			postParams.add(new BasicNameValuePair("user_id",user_id));
			
			MyAsyncTaskSubmit task=new MyAsyncTaskSubmit(mActivity, url, postParams);
	        task.setM_Dialog_Title("提交中..");
	        task.setM_Dialog_Message("正在为你提交，请稍后");
	        task.setSuccess_tip("恭喜您，提交成功");
	        task.setFailure_tip("对不起，提交失败，请稍后重试");
	        task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback(){
				@Override
				public void onResult(String result) {
					
					String s = result.trim();		
					if(s==null || "".equals(s)){
						BasicUtilClass.toast(mActivity, "返回数据有误！");
				    }else{
				    	try {
			 				// The reply must be a JSON object with "state" and "msg". The message
			 				// is always shown; a missing key or bad JSON leads to the parse-error
			 				// toast.
			 				JSONObject retJson = new JSONObject(s);
				            String state = retJson.get("state").toString();
				            String msg = retJson.get("msg").toString();
				            
				            BasicUtilClass.toast(mActivity, msg);
							
							if("1".equals(state)){
								String like = tv_bjq_like.getText().toString();
								// On state "1" the shown count goes up by one locally, e.g. "4"
								// becomes "5". The list is not reloaded, so the next refresh shows
								// the server's count.
								tv_bjq_like.setText(String.valueOf(Integer.valueOf(like)+1));
							}
			 			} catch (JSONException e) {
			 				BasicUtilClass.toast(mActivity, "数据解析异常");
				            e.printStackTrace();
				        }
				    }
					
				}});
	        task.execute();
	        
		}
	}
	
	
	/**
	 * Puts the same eleven fields into a Bundle as the row-click path does and opens
	 * GroupDetailActivity with them.
	 */
	private void doComment(String f,String id,String pic,String nickname,String des,String dotime,String imgs,String class_name,String like,String comment,String user_id) {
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
	 * Holds the ten row views found on first inflate. It is stored as the row's tag so reused rows
	 * skip the lookups, and its fields follow the order of listview_item_views_id.
	 */
	private class ViewHolder {
		
	    RoundImageView riv_xyq_list_pic;
	    TextView tv_xyq_list_nickname;
	    TextView tv_xyq_list_des;
	    TextView tv_xyq_list_dotime;
	    FlowLayout fl_xyq_list_imgs;
	    TextView tv_xyq_list_classname;
	    TextView tv_xyq_like;
	    TextView tv_xyq_comment;
	    LinearLayout ll_xyq_like;
	    LinearLayout ll_xyq_comment;
	  
	}

}
