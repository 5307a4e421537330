/*
 * Shows a full-screen swipeable pager of images whose paths, start index and local-or-remote mode
 * arrive as the intent extras imgList, img_index and is_local. onCreate reads the extras, then
 * runs initView, initData, initEvent and loadData in that order, because each step uses views or
 * list items that an earlier step set up. Each path gets a DynaImgObject whose root view the pager
 * adds and removes. An image is loaded into that view only when its page is shown. Remote mode
 * offers saving the shown bitmap. Local mode offers editing: an edit result replaces the current
 * path, is returned to the caller through setResult, and rebuilds the pager.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.SaveImgUtils;
import com.velneto.model.common.DynaImgObject;
import com.velneto.tusdk.SampleBase;
import com.velneto.tusdk.suit.EditMultipleComponentSample;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 实拍照片界面查看
 */
public class SkyOnlinePicPagerActivity extends Activity implements SampleBase.PhotoEditListener {

    //初始化内容显示
    private List<DynaImgObject> mDataList = new ArrayList<>();
    private ViewPager viewPager; //父包含容器

    private PagerAdapter pagerAdapter;
    private ImageView save_photo;
    private TextView txt_des;
    private TextView txt_page;
    private TextView txt_edit;

    private ProgressDialog m_Dialog;
    private Context mContext = SkyOnlinePicPagerActivity.this;
    private Activity mActivity = SkyOnlinePicPagerActivity.this;

    /**
     * Paths from the intent. onSuccess overwrites entries here, so this same list is what
     * setResult hands back.
     */
    private List<String> imgList;
    /**
     * Index of the page in view, read by save, edit and onSuccess and kept current by
     * onPageSelected.
     */
    private int img_index;
    private RequestManager requestManager;
    private File cacheDir;
    private MaterialDialog waitDialog;
    private boolean isLocal = true;//是否为本地图片，或为实拍服务器图片list
    private String imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pic_activity_pager);
        requestManager = Glide.with(mActivity);
        requestManager.onLowMemory();
        // Read before initView, which picks the save or the edit button from it; the default is
        // true when the extra is missing.
        isLocal = getIntent().getBooleanExtra("is_local", true);
        img_index = getIntent().getIntExtra("img_index", 0);
        // Must be non-empty and contain img_index, because loadData reads that entry without a
        // check.
        imgList = (List<String>) getIntent().getSerializableExtra("imgList");

        initView();
        initData();
        initEvent();
        loadData();
    }

    /**
     * setCurrentItem follows the adapter refresh so the page exists. setPageInfo comes last
     * because the counter reads the pager's current item.
     */
    private void loadData() {
        this.photoPath = mDataList.get(img_index).url;
        showImg(photoPath, img_index);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(img_index);
        setPageInfo();
    }

    private void initView() {
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.save_photo = (ImageView) findViewById(R.id.save_photo);
        this.txt_des = (TextView) mActivity.findViewById(R.id.txt_des);
        this.txt_page = (TextView) mActivity.findViewById(R.id.txt_page);
        this.txt_edit = (TextView) findViewById(R.id.id_edit_tv);
        txt_des.setVisibility(View.GONE);
        if (isLocal) {
            save_photo.setVisibility(View.GONE);
            txt_edit.setVisibility(View.VISIBLE);
        } else {
            save_photo.setVisibility(View.VISIBLE);
            txt_edit.setVisibility(View.GONE);
        }

        float[] screen = Utils.getScreenSize(mContext);
        // Screen width, and screen height less 25dp, kept in the width and height fields.
        width = (int) screen[0];
        height = (int) (screen[1] - Utils.dip2px(mContext, 25));
    }

    private void initData() {
        // Cleared first because the edit handler calls this again to rebuild every page from
        // imgList.
        mDataList.clear();
        for (int i = 0; i < imgList.size(); i++) {
            // Each item owns its own views, and tapping the picture closes the viewer.
            DynaImgObject io = new DynaImgObject(mActivity);
            io.id = String.valueOf(i);
            io.url = imgList.get(i);
            io.no = String.valueOf(i);

            io.mPicImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
            mDataList.add(io);
        }
        // Pages are the items' prebuilt root views, so the key returned by instantiateItem is the
        // view itself and isViewFromObject compares by identity.
        pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView(mDataList.get(position).mRootLin);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mDataList.get(position).mRootLin;
                container.addView(view);
                return view;
            }
        };
        // After an edit initData runs again, so the adapter and the click listeners below are set
        // anew each time.
        viewPager.setAdapter(pagerAdapter);
        save_photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The bitmap is taken from what the ImageView has drawn. A null cache means
                    // nothing is drawn yet and gets the reading toast instead.
                    mDataList.get(img_index).mPicImg.setDrawingCacheEnabled(true);
                    final Bitmap drawingCache = mDataList.get(img_index).mPicImg.getDrawingCache();
                    if (drawingCache != null) {
                        // The wait dialog is created on the first save and reused after that.
                        if (waitDialog == null) {
                            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
                        }
                        waitDialog.show();
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // The file write runs on a new thread, and the result toasts
                                    // are posted back to the UI thread.
                                    final String savedPath = SaveImgUtils.saveBitmap1(drawingCache, mContext);
                                    if (waitDialog != null && waitDialog.isShowing()) {
                                        waitDialog.dismiss();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext, "保存图片成功！保存路径：" + savedPath, Toast
                                                    .LENGTH_LONG)
                                                    .show();
                                        }
                                    });
                                } catch (IOException e) {
                                    // On a failed write the dialog is closed and a failure toast
                                    // shown; the stack trace is only printed.
                                    if (waitDialog != null && waitDialog.isShowing()) {
                                        waitDialog.dismiss();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext, "保存图片失败！", Toast
                                                    .LENGTH_SHORT)
                                                    .show();
                                        }
                                    });
                                    e.printStackTrace();
                                }
                                super.run();
                            }
                        }.start();
                    } else {
                        Toast.makeText(mContext, "正在读取图片！", Toast
                                .LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        txt_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page's path goes to the editor with this activity as listener, so a
                // finished edit arrives in onSuccess.
                EditMultipleComponentSample sample = new EditMultipleComponentSample();
                sample.showSample(SkyOnlinePicPagerActivity.this, mDataList.get(img_index).url,
                        SkyOnlinePicPagerActivity.this);
            }
        });
    }

    private void initEvent() {
        viewPager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Returns early on an empty list. Otherwise it records the index that save and
                // edit read, updates the counter and loads this page's image.
                if (mDataList.size() == 0) {
                    return;
                }
                img_index = arg0;
                setPageInfo();
                photoPath = mDataList.get(arg0).url;
                showImg(photoPath, img_index);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


    }
    /**
     * Loads only the given page's image and picks the source from the path. An empty path shows
     * the default picture. A path that parses as an integer is loaded as a drawable resource ID
     * and hides the save and edit buttons. Any other path is loaded as a string, with the default
     * picture as placeholder and error image, and the page's progress view stays up until the
     * image is ready. Example: "12345" takes the resource branch and "/sdcard/a.jpg" takes the
     * string branch.
     */
    private void showImg(String photoPath, final int img_index) {
        if (TextUtils.isEmpty(photoPath)) {
            requestManager.load(R.drawable.default_pic_icon).into(mDataList.get(img_index).mPicImg);
            return;
        }
        // -1 marks a path that is not a number, since a failed parse leaves it unchanged.
        int int_path = -1;
        try {
            int_path = Integer.parseInt(photoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The modes differ in two ways: the remote string branch also asks for a half-size
        // thumbnail first, and only the local integer branch hides the progress view.
        if (isLocal) {//判断是否为本地
            if (int_path == -1) {
                mDataList.get(img_index).mProgressView.setVisibility(View.VISIBLE);
                requestManager.load(photoPath)
                        .placeholder(R.drawable.default_pic_icon)
                        .error(R.drawable.default_pic_icon)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false from both callbacks lets Glide apply the error
                                // or loaded image to the view itself.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable>
                                    target, boolean isFromMemoryCache, boolean isFirstResource) {
                                mDataList.get(img_index).mProgressView.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(mDataList.get(img_index).mPicImg);
            } else {
                mDataList.get(img_index).mProgressView.setVisibility(View.GONE);
                requestManager.load(int_path).into(mDataList.get(img_index).mPicImg);
                save_photo.setVisibility(View.INVISIBLE);
                txt_edit.setVisibility(View.GONE);
            }
        } else {//服务器图片
            if (int_path != -1) {
                requestManager.load(int_path).into(mDataList.get(img_index).mPicImg);
                save_photo.setVisibility(View.INVISIBLE);
                txt_edit.setVisibility(View.GONE);
            } else {
                mDataList.get(img_index).mProgressView.setVisibility(View.VISIBLE);
                requestManager.load(photoPath)
                        .placeholder(R.drawable.default_pic_icon)
                        .error(R.drawable.default_pic_icon)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable>
                                    target, boolean isFromMemoryCache, boolean isFirstResource) {
                                mDataList.get(img_index).mProgressView.setVisibility(View.GONE);
                                return false;
                            }
                        }).thumbnail(0.5f).into(mDataList.get(img_index).mPicImg);
            }
        }
    }


    /**
     * Writes a one-based counter, such as 3/7 when the pager is on item 2 of seven.
     */
    public void setPageInfo() {
        txt_des.setVisibility(View.GONE);
        txt_page.setText(String.valueOf(viewPager.getCurrentItem() + 1) + "/" + String.valueOf(mDataList
                .size
                        ()));
    }

    //tu sdk
    private String photoPath = "";
    int width = 0;
    int height = 0;

    /**
     * Replaces the edited page with a new item holding the returned path, writes that path into
     * imgList and returns the list to the caller as the result. After 500 ms a background thread
     * asks refreshHandler to rebuild the pages.
     */
    @Override
    public void onSuccess(String path) {
        DynaImgObject io = new DynaImgObject(mActivity);
        io.id = String.valueOf(img_index);
        io.url = path;
        io.no = String.valueOf(img_index);

        io.mPicImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataList.set(img_index, io);
        imgList.set(img_index, path);
        setResult(RESULT_OK, new Intent().putExtra("imgList", (Serializable) imgList));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    // handleMessage ignores the message code and rebuilds on any message.
                    refreshHandler.sendEmptyMessage(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Created on the main thread as a field, so initData and loadData run there and can touch the
     * views.
     */
    private Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initData();
            loadData();
        }
    };
}
