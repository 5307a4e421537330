/*
 * Shows a swipeable gallery of the images for the group entry whose "no" arrives in the intent
 * extras, opening at the page given by "img_index". onCreate runs initView, initData, initEvent
 * and loadData in that order. initData builds an adapter whose pages are the ImageViews held by
 * each DynaImgObject, and it configures the global ImageLoader. loadData fetches the image list as
 * JSON on a worker thread and parses it on the main thread through a Handler. Images are requested
 * only for the current page and its neighbours, both when the list arrives and on every page
 * change.
 */
package com.jaltaria.kindergarten;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ej.tool.JSONTool;
import com.jaltaria.R;
import com.jaltaria.model.DynaImgObject;
import com.jaltaria.util.BasicApacheHttpClinet;
import com.jaltaria.util.BasicUtilClass;
import com.jaltaria.util.FileCacheManage;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BjqPicPagerActivity extends Activity{
	/**
	 * Resolved once in initData and read by createDiskCache through initImgdata, so it must be set
	 * before initImgdata runs.
	 */
	private File cacheDir;
	/**
	 * Each entry owns the ImageView shown as its page. The list is filled once, in loadData's
	 * handler; until then it is empty and the pager shows nothing.
	 */
	private List<DynaImgObject> dataList ; //装图片的list
	private PagerAdapter pagerAdapter; //自定义的PagerAdapter
	private Activity mActivity=this;//上下文对象
	private ViewPager viewPager;
	/**
	 * Page to open first. loadData uses it to choose which images to preload and passes it to
	 * setCurrentItem.
	 */
	private int img_index;//图片下标
	private String img_des;//描述
	private String no;
	private ProgressDialog m_Dialog;;

	@Override
	protected void onCreate(Bundle Instance) {
		super.onCreate(Instance);
		setContentView(R.layout.pic_activity_pager);
		// initView must come first: initData sets the adapter on viewPager, and loadData shows
		// m_Dialog.
		initView();
		initData();
		initEvent();
		loadData();
	}

	private void initView() {
		 m_Dialog = new ProgressDialog(mActivity);
	    // ProgressDialog.show builds and shows a new indeterminate dialog, which replaces the
	    // instance created on the line above.
	    m_Dialog=ProgressDialog.show(mActivity, "加载中", "请稍候...", true);
		viewPager = (ViewPager) findViewById(R.id.viewPager);			
	}

	@SuppressWarnings("deprecation")
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null
				|| !bundle.containsKey("no")
				|| "".equals(bundle.getString("no"))
				|| !bundle.containsKey("img_des")
				|| !bundle.containsKey("img_index")
				|| "".equals(bundle.getInt("img_index")) ) {
			BasicUtilClass.toast(mActivity, "获取数据失败");
			onBackPressed();
			return;
		}
		no = bundle.getString("no");
		img_des = bundle.getString("img_des");
		img_index = bundle.getInt("img_index");
		if(cacheDir==null){//图片缓存目录
			cacheDir = FileCacheManage.getInstance(mActivity).getCacheImageDynaCacheFile(mActivity);
		}
		dataList = new ArrayList<DynaImgObject>();
		// Each page object is the entry's ImageView itself, so isViewFromObject is an identity
		// check. instantiateItem adds that view to the pager and destroyItem removes it.
		pagerAdapter = new PagerAdapter() {	
			@Override
			public int getCount() {
				return dataList.size();
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(dataList.get(position).img);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView iv = dataList.get(position).img;
				container.addView(iv);
				return iv;	
			}

		};
		viewPager.setAdapter(pagerAdapter);
		// The ImageLoader must be initialised before any showImg call, and the first of those
		// happens in loadData's handler.
		initImgdata();
	}

	private void initEvent() {

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageSelected(int position) {
				// Pages can be selected before the list has been loaded, so an empty list is
				// ignored here.
				if(dataList.size()==0
						) return;
				setPageInfo();
				// Fetches the pages on both sides of the selected one ahead of the next swipe. The
				// last page has no successor, so only the page before it is fetched there.
				if (position == 0 ) { //滑动时提前加载下一页
					showImg(getString(R.string.base_url)+dataList.get(position + 1).url, dataList.get(position + 1).img);
				}
				if(position < dataList.size()-1 && position > 0){
					showImg(getString(R.string.base_url)+dataList.get(position + 1).url, dataList.get(position + 1).img);
				}
				if (position > 0) {
					showImg(getString(R.string.base_url)+dataList.get(position - 1).url, dataList.get(position - 1).img);
				}
			}
		});
	}
	private View addImageView(int id) {
		ImageView iv = new ImageView(this);
		iv.setImageResource(id);
		return iv;
	}
	/**
	 * 设置页码及描述
	 */
	public void setPageInfo(){
		TextView txt_des = (TextView)mActivity.findViewById(R.id.txt_des);
		txt_des.setText(img_des);
		TextView txt_page = (TextView)mActivity.findViewById(R.id.txt_page);
		txt_page.setText(String.valueOf(viewPager.getCurrentItem()+1)+"/"+String.valueOf(dataList.size()));
	}
	/**
	 * 获取显示条目的序号
	 */
	public int getPos() {
		return img_index;
	}
	/**
	 * 加载数据
	 */
	public void loadData() { //异步获取数据
		m_Dialog.show();
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The dialog is dismissed first, so it closes on every outcome, including a null
				// response or a parse error.
				m_Dialog.dismiss();
				super.handleMessage(msg);
				if (msg.obj == null) {// 连不上服务器
					Toast.makeText(mActivity, "网络不给力", 2000).show();
					return;
				}
				String response = msg.obj.toString();
				Log.i("res", response);
				try {
					// A body of "-1" adds nothing, so the pager stays empty and no message is
					// shown.
					if (!response.equals("-1")) {
						JSONObject json = new JSONObject(response);
						// The value is discarded, but a missing "pageCount" throws and skips the
						// whole list, ending in the catch below.
						json.getInt("pageCount");
						JSONArray jsonArray = (JSONArray) json.get("info");
						String img_url = getString(R.string.base_url);
						for (int i = 0; i < jsonArray.length(); ++i) {

							JSONObject temp = (JSONObject) jsonArray.opt(i);

							DynaImgObject io = new DynaImgObject(mActivity);
							io.id = JSONTool.get(temp, "id");
							io.url = JSONTool.get(temp, "pic");
							io.no = JSONTool.get(temp, "no");
							
							if(i==0){
								showImg(img_url+io.url, io.img);
							}
							dataList.add(io);
						}
						// Preload example with 5 items: p=0 loads pages 0 and 1, p=4 loads 4 and
						// 3, and p=2 loads 1, 2 and 3. With a single item, p=0 matches both of the
						// first two branches.
						int p = getPos();
						if (p==0) {  //当点击第一个时预加载后面两个，点击最后一个则预加载前面两个
							showImg(img_url+dataList.get(0).url, dataList.get(0).img);
							if(dataList.size()>1){
								showImg(img_url+dataList.get(1).url, dataList.get(1).img);
							}
						}
						if (p==dataList.size()-1) { 
							showImg(img_url+dataList.get(dataList.size()-1).url, dataList.get(dataList.size()-1).img);
							if(dataList.size()>1){
								showImg(img_url+dataList.get(dataList.size()-2).url, dataList.get(dataList.size()-2).img);
							}
						}
						if(dataList.size() > 2 && p > 0 && p< dataList.size()-1){ //当点击中间的preload
							showImg(img_url+dataList.get(p).url, dataList.get(p).img);
							showImg(img_url+dataList.get(p-1).url, dataList.get(p-1).img);
							showImg(img_url+dataList.get(p+1).url, dataList.get(p+1).img);
						}

						// The adapter's count must be refreshed before setCurrentItem; otherwise
						// the pager still sees no pages when asked to move to p.
						pagerAdapter.notifyDataSetChanged();
						viewPager.setCurrentItem(p);
						setPageInfo();

					}
				} catch (Exception e) {
					Log.i("res", e.toString());
				}

			}

		};
		Runnable r = new Runnable() {
			public void run() {
				try {
					new BasicApacheHttpClinet();
					String url =getString(R.string.base_url)+"teacher/android/v1/get_group_img_list.php?no="+no;
					String response = BasicApacheHttpClinet.httpGet(url);
					Message msg = new Message();
					msg.arg1 = 0;
					msg.obj = response;
					// A null body reaches handleMessage as a null obj and shows the network toast
					// there. Exceptions from the request are handled in the catch below.
					handler.sendMessage(msg);
				} catch (Exception e) {
					// Toast 只能在主线程显示
					runOnUiThread(new Runnable() {
						public void run() {
							m_Dialog.dismiss();
							Toast.makeText(mActivity, "网络不给力", 2000).show();
						}
					});
				}
			}
		};
		new Thread(r).start();
	}
	/**
	 * Display options are rebuilt on each call. The second displayer(...) call replaces the first
	 * in the builder, so images fade in over 100 ms.
	 */
	public void showImg(String imgURI, ImageView img) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true)// 在加载图片前重置视图
				.displayer(new RoundedBitmapDisplayer(20))
				.displayer(new FadeInBitmapDisplayer(100))
				.build();
		ImageLoader.getInstance().displayImage(BasicApacheHttpClinet.url(imgURI), img, options);
	}
	/**
	 * Global loader setup: the memory cache is capped at 2 MB and there are 3 loader threads. LIFO
	 * order makes the most recently requested images, the neighbours of the current page, load
	 * first. The disk cache comes from createDiskCache.
	 */
	public void initImgdata(){
		//初始化配置参数
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mActivity)
		.memoryCacheExtraOptions(480, 800) // max width, max height，即保存的每个缓存文件的最大长宽  
		.threadPoolSize(3)//线程池内加载的数量
		.threadPriority(Thread.NORM_PRIORITY - 2)//线程优先级
		.denyCacheImageMultipleSizesInMemory()//拒绝缓存多个图片
		.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) //你可以通过自己的内存缓存实现  
		.memoryCacheSize(2 * 1024 * 1024)//内存缓存的最大值
		.diskCacheSize(50 * 1024 * 1024)  // 50 Mb sd卡(本地)缓存的最大值  
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())// 将保存的时候的URI名称用MD5 加密
		.tasksProcessingOrder(QueueProcessingType.LIFO)//设置图片下载和显示的工作队列排序 
		.diskCacheFileCount(100)  // 可以缓存的文件数量
		.diskCache(createDiskCache())//自定义缓存路径  
		.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
		.imageDownloader(new BaseImageDownloader(mActivity, 5 * 1000, 30 * 1000)) //connectTimeout(5s), readTimeout(30s)超时时间  
		.writeDebugLogs()
		.build();//开始构建
		//全局初始化此配置
		ImageLoader.getInstance().init(config) ;
	}

	/**
	 * The preferred cache is an LRU cache of at most 50 MB and 100 files, named by the MD5 of the
	 * URI. If its constructor throws IOException, an unlimited cache in the same directory is used
	 * instead.
	 */
	private DiskCache createDiskCache() {
		try {
			return new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100);
		} catch (IOException e) {
			return new UnlimitedDiskCache(cacheDir);
		}
	}

}
