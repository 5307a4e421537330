/*
 * Shows a swipeable gallery of the images for one record. The record number, a caption and a
 * starting page come from intent extras. The global image loader is set up with a disk cache
 * before anything is fetched. The image list is then downloaded on a background thread and handed
 * to a main-thread Handler, which fills dataList, loads the starting page and its neighbours, and
 * jumps the pager there. Each DynaImgObject owns the ImageView that serves as its page, and each
 * page change loads the pages beside it, so images are fetched a few at a time.
 */
package com.jaltaria.dyna;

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

import com.ej.tool.BasicApacheHttpClinet;
import com.ej.tool.JSONTool;
import com.jaltaria.R;
import com.jaltaria.model.DynaImgObject;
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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynaPicPagerActivity extends Activity {
    private PagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Page model: index i in this list is pager position i. It is filled only inside the Handler,
     * which runs on the main thread.
     */
    private List<DynaImgObject> dataList;
    /**
     * Zero-based page to open once the list arrives, read from the extras.
     */
    private int img_index;
    /**
     * Caption shown unchanged under every page.
     */
    private String img_des;
    /**
     * Record number sent as the no query parameter when fetching the image list.
     */
    private String no;
    private Activity mActivity = this;
    private ProgressDialog m_Dialog;
    /**
     * Directory backing the image loader's disk cache, resolved once in initData before the loader
     * is configured.
     */
    private File cacheDir;

    /**
     * The order matters: initView finds the pager that initData attaches the adapter to, and
     * initData configures the image loader before loadData calls showImg.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyna_activity_pager);
        initView();
        initData();
        initEvent();
        loadData();
    }

    private void initView() {
        m_Dialog = new ProgressDialog(mActivity);
        // The indeterminate progress dialog is on screen from the start and is dismissed when the
        // list request finishes or fails.
        m_Dialog = ProgressDialog.show(mActivity, "加载中", "请稍候...", true);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void initData(){
        Bundle bundle = new Bundle();
        bundle = getIntent().getExtras();
        // All three keys must be present and no must be non-empty; otherwise a toast is shown and
        // onBackPressed is called.
        if(bundle==null||!bundle.containsKey("no")||"".equals(bundle.getString("no"))||!bundle.containsKey("img_des")||!bundle.containsKey("img_index")||"".equals(bundle.getInt("img_index"))){
            BasicUtilClass.toast(mActivity,"获取数据失败");
            onBackPressed();
            return;
        }
        no = bundle.getString("no");
        img_des = bundle.getString("img_des");
        img_index = bundle.getInt("img_index");
        if (cacheDir == null){
            cacheDir = FileCacheManage.getInstance(mActivity).getCacheImageDynaCacheFile(mActivity);
        }

        dataList = new ArrayList<DynaImgObject>();
        // Each page's view is the item's own ImageView, so isViewFromObject compares identity. The
        // same view is added back each time its page is instantiated, keeping any bitmap already
        // loaded into it.
        pagerAdapter = new PagerAdapter(){

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return dataList.size();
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
        // The adapter starts with a count of 0; pages appear only after the Handler calls
        // notifyDataSetChanged.
        viewPager.setAdapter(pagerAdapter);
        // This must run after cacheDir is set, since createDiskCache reads it.
        initImgdata();
    }

    private void initEvent(){
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Ignores selections made before the list has been filled.
                if(dataList.size()==0) {
                    return;
                }
                // Next to the page refresh, preloads the previous and next pages. For example,
                // with 5 items, pos 2 loads 3 and 1, pos 0 loads only 1, and pos 4 loads only 3.
                // Swiping moves one page at a time, so the selected page was normally requested
                // already as a neighbour.
                setPageInfo();
                // preload the images of the following and the previous page
                if(pos==0){
                    showImg(getString(R.string.base_url)+dataList.get(pos+1).url,dataList.get(pos+1).img);
                }
                if(pos<dataList.size()-1&&pos>0) {
                    showImg(getString(R.string.base_url)+dataList.get(pos+1).url,dataList.get(pos+1).img);
                }
                if(pos>0) {
                    showImg(getString(R.string.base_url)+dataList.get(pos-1).url,dataList.get(pos-1).img);
                }
            }
        });
    }
    /**
     * Builds a bare ImageView showing the given drawable resource.
     */
    private View addImageView(int id){
        ImageView iv = new ImageView(this);
        iv.setImageResource(id);

        return iv;
    }

    public void setPageInfo(){
        TextView txt_des = (TextView)mActivity.findViewById(R.id.txt_des);
        txt_des.setText(img_des);
        final TextView txt_page = (TextView)mActivity.findViewById(R.id.txt_page);
        // The counter is 1-based: current item 0 of 5 shows "1/5".
        txt_page.setText(String.valueOf(viewPager.getCurrentItem()+1)+"/"+String.valueOf(dataList.size()));
    }

    public int getPos(){
        return  img_index;
    }

    public void loadData(){
        m_Dialog.show();
        // Created on the main thread during onCreate, so handleMessage runs there and may touch
        // views and dataList.
        final Handler hd = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                m_Dialog.dismiss();
                super.handleMessage(msg);
                // The message carries whatever httpGet returned; null is reported as a network
                // failure.
                if (msg.obj == null) {// 连不上服务器
                    Toast.makeText(mActivity, "网络不给力", 2000).show();
                    return;
                }
                String v = msg.obj.toString();
                Log.i("res",v);
                try {
                    // A body of "-1" adds no items and leaves the pager empty.
                    if (v.equals("-1")) {

                    } else {
                        JSONObject js = new JSONObject(v);
                        js.getInt("pageCount");
                        // Each entry of the info array gives id, pic and no; pic is a path
                        // appended to base_url when loading.
                        JSONArray ja = (JSONArray) js.get("info");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject temp = (JSONObject) ja.opt(i);
                            DynaImgObject io = new DynaImgObject(mActivity);
                            io.id = JSONTool.get(temp,"id");
                            io.url = JSONTool.get(temp,"pic");
                            io.no = JSONTool.get(temp,"no");
                            if(i == 0) {
                                showImg(getString(R.string.base_url) + io.url, io.img);
                            }
                            dataList.add(io);
                        }
                        // Loads the starting page and its neighbours. With 5 items, pos 2 loads 2,
                        // 1 and 3, pos 0 loads 0 and 1, and pos 4 loads 4 and 3. With a single
                        // item, pos 0 matches both the first and the last case, and the size
                        // checks keep index 1 or -1 from being read.
                        int pos = getPos();
                        if (pos == 0) {
                            showImg(getString(R.string.base_url) + dataList.get(0).url, dataList.get(0).img);
                            if(dataList.size()>1)
                                showImg(getString(R.string.base_url) + dataList.get(1).url, dataList.get(1).img);
                        }
                        if (pos == dataList.size() - 1) {
                            showImg(getString(R.string.base_url) + dataList.get(dataList.size() - 1).url, dataList.get(dataList.size() - 1).img);
                            if(dataList.size()>1)
                                showImg(getString(R.string.base_url) + dataList.get(dataList.size() - 2).url, dataList.get(dataList.size() - 2).img);
                        }
                        // The middle case needs at least three items, so that both pos-1 and pos+1
                        // exist.
                        if(dataList.size()>2&&(pos>0&&pos<dataList.size()-1)){
                            showImg(getString(R.string.base_url) + dataList.get(pos).url, dataList.get(pos).img);
                            showImg(getString(R.string.base_url) + dataList.get(pos - 1).url, dataList.get(pos - 1).img);
                            showImg(getString(R.string.base_url) + dataList.get(pos + 1).url, dataList.get(pos + 1).img);
                        }
                        // Notifying first lets the pager know the new count before it is asked to
                        // jump to pos.
                        pagerAdapter.notifyDataSetChanged();
                        viewPager.setCurrentItem(pos);
                        setPageInfo();
                    }
                }catch(Exception e){
                    Log.i("res",e.toString());
                }
            }
        };
        // Runs the blocking request off the main thread; no is URL-encoded as UTF-8 so it can sit
        // in the query string.
        new Thread(new Runnable() {
            public void run() {
                try {
                    BasicApacheHttpClinet net = new BasicApacheHttpClinet();
                    String url = getString(R.string.server_url) + "dyna/get_dyna_img_list.php?no="+URLEncoder.encode(no, "UTF-8");
                    String data = net.httpGet(url);
                    Message msg = new Message();
                    msg.arg1=0;
                    msg.obj=data;
                    hd.sendMessage(msg);
                } catch (Exception e) {
                    // Failures are posted back to the main thread, because the dialog and toast
                    // must be handled there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            m_Dialog.dismiss();
                            Toast.makeText(mActivity, "网络不给力", 2000).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Asynchronous: displayImage returns at once and the loader fills img later. The launcher icon
     * stands in for an empty or failed URI. RGB_565 uses 2 bytes per pixel instead of 4, and
     * resetViewBeforeLoading clears a reused view before its new image arrives.
     */
    public void showImg(String url,ImageView img){
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
        .cacheInMemory(true)
        .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(20))
                .displayer(new FadeInBitmapDisplayer(100))
        .build();

        ImageLoader.getInstance().displayImage(BasicApacheHttpClinet.url(url),img, options);
    }
    /**
     * Configures the ImageLoader singleton, which must be initialised before any displayImage
     * call. LIFO order serves the most recently requested pages first, and each download gets a 5
     * s connect timeout and a 30 s read timeout.
     */
    public void initImgdata(){
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mActivity)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)

                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)

                .diskCacheFileCount(100) // 缓存的文件数量
                .diskCache(createDiskCache())
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(
                        new BaseImageDownloader(mActivity, 5 * 1000, 30 * 1000)) // connectTimeout (5 s),
                        // readTimeout (30 s)超时时间
                .writeDebugLogs()
                .build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * Builds an LRU cache in cacheDir capped at 50 MB and 100 files, with files named by the MD5
     * of the image URI. If that constructor throws IOException, it falls back to an unbounded
     * cache in the same directory.
     */
    private DiskCache createDiskCache() {
        try {
            return new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            return new UnlimitedDiskCache(cacheDir);
        }
    }
}
