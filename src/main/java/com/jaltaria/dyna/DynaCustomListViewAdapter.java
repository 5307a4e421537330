/*
 * Binds a list of diary-style feed entries to ListView rows, each showing an avatar, nickname,
 * mood text, HTML content, a flow of image thumbnails and a relative time. getView reuses recycled
 * row views through a ViewHolder kept in the view's tag. It then sets or clears each of the six
 * widgets from the item at that position, so no value from a recycled row's earlier binding stays
 * on screen. Images go through AsyncImageLoader: a cached drawable is applied at once, and a
 * callback handles later arrival. Tapping a thumbnail opens DynaPicPagerActivity with the entry's
 * number, the tapped index and the content.
 */
package com.jaltaria.dyna;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ej.tool.FlowLayout;
import com.ej.tool.RelativeDateFormat;
import com.ej.tool.RoundImageView;
import com.jaltaria.R;
import com.jaltaria.model.DynaDiaryImg;
import com.jaltaria.model.DynaListItemDatas;
import com.ej.tool.AsyncImageLoader;
import com.jaltaria.util.RegexUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class DynaCustomListViewAdapter extends BaseAdapter {
	private static final String TAG = "DynaCustomListViewAdapter";
	private List<DynaListItemDatas> 	mItemList;			//读入要显示里面的数据数组
	private int 						listview_item_id;	//xml中定义的每个listview的item的id
	private LayoutInflater 				mInflater;			//ListView相关
	private final Context 				mContext;			//上下文

	/**
	 * The caller's list is held by reference, not copied, and the row layout id is fixed here.
	 */
	public DynaCustomListViewAdapter(Context context, List<DynaListItemDatas> itemList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItemList = itemList;
        listview_item_id = R.layout.dyna_list_item;
	}
	
	public void notifyDataSetChangedEx(List<DynaListItemDatas> itemList){
		// Clears the previously held list before swapping references, so the list object given
		// earlier is emptied as well.
		mItemList.clear();
		mItemList = itemList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of an exception.
		return (mItemList == null) ? 0 : mItemList.size();
	}

	@Override
	public DynaListItemDatas getItem(int position) {
		return mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are strings parsed as int; a non-numeric id throws NumberFormatException.
		return Integer.parseInt(mItemList.get(position).getId());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			//加载布局文件
			convertView = mInflater.inflate(listview_item_id, null);
			//1.对listview中item的控件实例化
			//实例化用户头像控件
			holder.riv_dyna_list_pic = (RoundImageView)convertView.findViewById(R.id.riv_dyna_list_pic);
			holder.riv_dyna_list_pic.setRectAdius(20);//头像设置为圆角
			//实例化用户昵称
			holder.tv_dyna_list_nickname = (TextView)convertView.findViewById(R.id.tv_dyna_list_nickname);
			//实例化心情
			holder.tv_dyna_list_emot = (TextView)convertView.findViewById(R.id.tv_dyna_list_emot);
			//实例化日记内容
			holder.tv_dyna_list_des = (TextView)convertView.findViewById(R.id.tv_dyna_list_des);
			//日记图片网格
			holder.fl_dyna_list_imgs = (FlowLayout)convertView.findViewById(R.id.fl_dyna_list_imgs);
			//活动时间文字
			holder.tv_dyna_list_dotime = (TextView)convertView.findViewById(R.id.tv_dyna_list_dotime);
			// The holder is stored in the tag so that the else branch can reuse the looked-up
			// widgets without calling findViewById again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DynaListItemDatas data = mItemList.get(position);
		//用户图像
		String usrpic = data.getUserpic();
		// Resetting to the default picture and clearing the tag first means a recycled row never
		// keeps the previous user's avatar, and a late callback for the old URL fails the tag
		// check in imageLoaded.
		holder.riv_dyna_list_pic.setImageResource(R.drawable.cehua_nopic);
		holder.riv_dyna_list_pic.setTag(null);
		if(usrpic != null && !"".equals(usrpic)){
			// Full URL is the img_base_url string resource followed by the relative path from the
			// item.
			String imageUrl = mContext.getString(R.string.img_base_url) + usrpic;
			holder.riv_dyna_list_pic.setTag(imageUrl);
			Log.i(TAG, "imageUrl : " + imageUrl);
			final ViewHolder pictureHolder = holder; 
			AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
			Drawable drawable = asyncImageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					// Applies the drawable only if the view's tag still equals this URL, so
					// results for a row since rebound to another user are dropped.
					if (imageDrawable != null && imageUrl.equals(pictureHolder.riv_dyna_list_pic.getTag())) {
						pictureHolder.riv_dyna_list_pic.setImageDrawable(imageDrawable);
					}}
				});
			// 已有缓存图片时直接设置
			if (drawable != null) {
				holder.riv_dyna_list_pic.setImageDrawable(drawable);
			}
		}
		
		//设置昵称
		holder.tv_dyna_list_nickname.setText(data.getNickname());
		//设置心情
		if(data.getEmot() != null && !data.getEmot().equals("孩子心情") && !data.getEmot().equals("")){
			// Null, empty or the fixed default mood label all display as blank text.
			holder.tv_dyna_list_emot.setText(data.getEmot());
		}
		else{
			holder.tv_dyna_list_emot.setText("");
		}
		 
		//设置日记说明
		if(data.getContent() != null && !"".equals(data.getContent())){
			holder.tv_dyna_list_des.setVisibility(View.VISIBLE);
			// Content is rendered as HTML; null or empty content hides the view with GONE so it
			// takes no space.
			holder.tv_dyna_list_des.setText(Html.fromHtml(data.getContent()));
		}
		else{
			holder.tv_dyna_list_des.setVisibility(View.GONE);
			holder.tv_dyna_list_des.setText("");	
		}
		
		//设置日记图片，摆放9宫格
		if(data.getDiaryImgList() == null || data.getDiaryImgList().size() == 0){
			// With no images, a single placeholder view is added but the whole layout is hidden.
			holder.fl_dyna_list_imgs.removeAllViews();
			ImageView img = new ImageView(mContext);
			img.setBackgroundResource(R.drawable.no_pic);
			holder.fl_dyna_list_imgs.addView(img);
			holder.fl_dyna_list_imgs.setVisibility(View.GONE);
		}
		else{
			// Thumbnails from the row's previous binding are removed before new ones are added.
			holder.fl_dyna_list_imgs.removeAllViews();
			List<DynaDiaryImg> imgList = data.getDiaryImgList();
			AsyncImageLoader imagLoader = new AsyncImageLoader();
			for (int j = 0; j < imgList.size(); j++){
				final DynaDiaryImg diaryImg = imgList.get(j);
				String pic = diaryImg.getPic();
				// For example, a pic of "/up/a.jpg" becomes the base_url string + "../.." +
				// "/up/a_s.jpg"; every ".jpg" occurrence is replaced.
				pic = mContext.getString(R.string.base_url) + "../.." + pic.replace(".jpg", "_s.jpg");
				Log.i(TAG, "pic  =  " + pic);
				View img_item = View.inflate(mContext, R.layout.dyna_img_item, null);
				RoundImageView img = (RoundImageView)img_item.findViewById(R.id.img);
				img.setRectAdius(5);
				ViewGroup.LayoutParams lp = img.getLayoutParams();
				// One image gets 500x500 and two get 320x320; three or more keep the size from
				// dyna_img_item.
				if (1 == imgList.size()){ 
					 lp.height = 500; 
					 lp.width = 500; 
				}
				if (2 == imgList.size()){
					lp.height = 320; 
					lp.width = 320; 
				}
				img.setLayoutParams(lp);
				
				// A cached drawable is returned and set at once on the next lines, keeping the
				// layout's scale type; only drawables delivered through the callback get
				// CENTER_CROP.
				Drawable cachedImage = imagLoader.loadDrawable(pic, img, new AsyncImageLoader.ILoadImageCallback() {
				    @Override
				    public void onObtainDrawable(Drawable drawable, ImageView imageCallByImageView) {
				        imageCallByImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				        imageCallByImageView.setImageDrawable(drawable);
				    }
				});
				if (cachedImage != null) {
				    img.setImageDrawable(cachedImage);
				}
				 
				//add click fun
				final String no = diaryImg.getNo();
				// Copied into final locals so the click listener keeps this entry's values after
				// the loop and later bindings move on.
				final String img_des = data.getContent();
				
				// Zero-based position of the tapped thumbnail within this entry's image list.
				final int index = j;
				img_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent it = new Intent();
						it.putExtra("no", no);
						it.putExtra("img_index", index);
						it.putExtra("img_des", img_des);
						it.setClass(mContext, DynaPicPagerActivity.class);
						mContext.startActivity(it);
					}
				});
				
				holder.fl_dyna_list_imgs.addView(img_item);
			}
			
			holder.fl_dyna_list_imgs.setVisibility(View.VISIBLE);
		}
		
		//显示日期时间
		if (!RegexUtil.isNull(data.getDoDate())) {
			try {
				// When parsing, single-letter m and s still accept two-digit minutes and seconds.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
				String dateString = RelativeDateFormat.format(simpleDateFormat.parse(data.getDoDate()));
				holder.tv_dyna_list_dotime.setText(dateString);
			} catch (ParseException e) {
				// An unparseable date leaves the time text blank.
				e.printStackTrace();
				holder.tv_dyna_list_dotime.setText("");
			}
		} else {
			holder.tv_dyna_list_dotime.setText("");
		}
		return convertView;
	}

	/**
	 * ListView相关
	 */
	private class ViewHolder {
		RoundImageView riv_dyna_list_pic;		//用户头像
		TextView tv_dyna_list_nickname;			//用户昵称
		TextView tv_dyna_list_emot;				//心情
		TextView tv_dyna_list_des;				//日记内容
		FlowLayout fl_dyna_list_imgs;			//日记图片网格
		TextView tv_dyna_list_dotime;			//活动时间
	}

}
