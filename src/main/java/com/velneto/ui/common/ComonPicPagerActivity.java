/*
 * Shows a swipeable set of images in a ViewPager, where each DynaImgObject supplies a page's root
 * layout, image view and progress view. onCreate reads the intent extras, initView binds controls
 * and measures the screen, initData builds the pages and adapter, initEvent follows page changes
 * and loadData shows the starting page. Images load through Glide whenever a page is shown. Local
 * images can be opened in an editor, whose success callback swaps in the edited path, sets the
 * result list and rebuilds the pages after a short delay. Remote images can be saved from the
 * image view's drawing cache on a background thread.
 */
package com.velneto.ui.common;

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
import com.velneto.common.Api;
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
 * 图片观看器
 *
 */
public class ComonPicPagerActivity extends Activity implements SampleBase.PhotoEditListener {

    private ViewPager viewPager;

    private PagerAdapter pagerAdapter;
    private List<DynaImgObject> mDataList = new ArrayList<DynaImgObject>();
    private ProgressDialog m_Dialog;
    private Context mContext = this;
    private Activity mActivity = this;

    private TextView txt_des, txt_page, txt_edit;
    private ImageView save_photo;
    /**
     * Defaults to true when "is_local" is absent; it selects which button is shown and how showImg
     * loads a path.
     */
    private boolean isLocal = true;
    private File cacheDir;


    /**
     * Index of the page on screen; save, edit and onSuccess all act on this entry.
     */
    private int img_index;
    private String imgs;
    /**
     * Source of every page URL; onSuccess edits it in place and returns it as the result extra.
     */
    private List<String> imgList;

    private RequestManager requestManager;
    private MaterialDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_pic_activity_pager);
        requestManager = Glide.with(mActivity);
        requestManager.onLowMemory();
        // Both "imgs" and "imgList" must be present, because initData splits imgs and iterates
        // imgList.
        imgs = getIntent().getStringExtra("imgs");
        isLocal = getIntent().getBooleanExtra("is_local", true);
        // Must be below the list size, or loadData's get throws.
        img_index = getIntent().getIntExtra("img_index", 0);
        imgList = (List<String>) getIntent().getSerializableExtra("imgList");
        // Order matters: initView binds the buttons and computes height before initData and
        // showImg use them, and initData must build mDataList and the adapter before loadData
        // reads them.
        initView();
        initData();
        initEvent();
        loadData();
    }

    private void loadData() {
        // showImg is called directly because setCurrentItem to the page already shown, such as 0
        // on a fresh pager, does not fire onPageSelected.
        photoPath = mDataList.get(img_index).url;
        showImg(photoPath, img_index);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(img_index);
        // Runs after setCurrentItem so the counter reads the new current item.
        setPageInfo();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        save_photo = (ImageView) findViewById(R.id.save_photo);
        txt_des = (TextView) mActivity.findViewById(R.id.txt_des);
        txt_page = (TextView) mActivity.findViewById(R.id.txt_page);
        txt_edit = (TextView) findViewById(R.id.id_edit_tv);
        txt_des.setVisibility(View.GONE);
        // Local images offer editing and hide saving; remote images offer saving and hide editing.
        if (isLocal) {
            save_photo.setVisibility(View.GONE);
            txt_edit.setVisibility(View.VISIBLE);
        } else {
            save_photo.setVisibility(View.VISIBLE);
            txt_edit.setVisibility(View.GONE);
        }
        float[] scrArray = Utils.getScreenSize(mContext);
        width = (int) scrArray[0];
        // The usable height is the screen height minus 25 dp; if that margin comes to 75 px, a
        // 1920 px screen gives 1845.
        height = (int) (scrArray[1] - Utils.dip2px(mContext, 25));
    }

    private void initData() {
        String[] imgarray = imgs.split("&");
        mDataList.clear();
        for (int i = 0; i < imgList.size(); i++) {
            // Each page object gets its index as both id and no, and tapping its image closes the
            // viewer.
            final DynaImgObject io = new DynaImgObject(mActivity);
            io.id = String.valueOf(i);
            io.url = imgList.get(i);
            io.no = String.valueOf(i);
            io.mPicImg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
            this.mDataList.add(io);
        }
        // Pages are the prebuilt root layouts in mDataList, so instantiateItem returns the view
        // itself and isViewFromObject compares by identity.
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
                // Removing the view from the pager keeps it in mDataList, so it can be added again
                // when its page comes back.
                container.removeView(mDataList.get(position).mRootLin);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mDataList.get(position).mRootLin;
                container.addView(view);
                return view;
            }

        };
        viewPager.setAdapter(pagerAdapter);

        save_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                try {
                    // The drawing cache of the current page's image view holds the displayed
                    // bitmap; it is null until that view has been drawn, which leads to the
                    // "reading image" toast below.
                    mDataList.get(img_index).mPicImg.setDrawingCacheEnabled(true);
                    final Bitmap drawingCache = mDataList.get(img_index).mPicImg.getDrawingCache();
                    if (drawingCache != null) {
                        if (waitDialog == null) {
                            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
                        }
                        waitDialog.show();
                        // The file write runs off the UI thread, and the result toasts are posted
                        // back with runOnUiThread.
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                try {
                                    final String savePath = SaveImgUtils.saveBitmap1(drawingCache, mContext);
                                    if (waitDialog != null && waitDialog.isShowing()) {
                                        waitDialog.dismiss();
                                    }
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext, "保存图片成功！保存路径：" + savePath, Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } catch (IOException e) {
                                    if (waitDialog != null && waitDialog.isShowing()) {
                                        waitDialog.dismiss();
                                    }
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext, "保存图片失败！", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    e.printStackTrace();
                                }
                                super.run();
                            }
                        };
                        thread.start();
                    } else {
                        Toast.makeText(mContext, "正在读取图片！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        //编辑点击触发事件
        txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditMultipleComponentSample editMultipleComponentSample = new EditMultipleComponentSample();
                // The current page's URL is handed to the editor, with this activity as listener,
                // so a finished edit comes back through onSuccess.
                editMultipleComponentSample.showSample(ComonPicPagerActivity.this, mDataList.get(img_index).url, ComonPicPagerActivity.this);
            }
        });

    }

    // 屏幕宽度与去掉 25dp 后的高度
    int width = 0;
    int height = 0;

    private void initEvent() {

        viewPager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // With no pages there is no entry to show, so the callback returns early.
                if (mDataList.size() == 0) {
                    return;
                }
                // img_index is updated first because setPageInfo, save and edit all rely on it.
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
     * The URL last passed to showImg, set in loadData and on each page change.
     */
    String photoPath = "";

    private void showImg(String url, final int index) {
        if (TextUtils.isEmpty(url)) {
            requestManager.load(R.drawable.default_pic_icon).into(mDataList.get(index).mPicImg);
            return;
        }
        // -1 marks a URL that is not an integer; a numeric URL such as "2130837504" is loaded as a
        // drawable resource id, while "/sdcard/a.jpg" keeps -1 and is loaded as a path.
        Integer resId = -1;
        try {
            resId = Integer.parseInt(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Four cases: local path, local resource, remote resource and remote URL; only the two
        // path loads show and later hide the progress view.
        if (isLocal) {
            if (resId == -1) {
                mDataList.get(index).mProgressView.setVisibility(View.VISIBLE);
                requestManager.load(url).placeholder(R.drawable.default_pic_icon).error(R.drawable.default_pic_icon).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> glideDrawableTarget, boolean b) {
                        // Returning false lets Glide apply the error drawable itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> glideDrawableTarget, boolean b, boolean b2) {
                        // Only a successful load hides the progress view.
                        mDataList.get(index).mProgressView.setVisibility(View.GONE);
                        return false;
                    }
                }).into(mDataList.get(index).mPicImg);
            } else {
                mDataList.get(index).mProgressView.setVisibility(View.GONE);
                requestManager.load(resId).into(mDataList.get(index).mPicImg);
                // A resource image hides both buttons, and no other branch shows them again.
                save_photo.setVisibility(View.INVISIBLE);
                txt_edit.setVisibility(View.GONE);
            }
        } else {
            if (resId != -1) {
                requestManager.load(resId).into(mDataList.get(index).mPicImg);
                save_photo.setVisibility(View.INVISIBLE);
                txt_edit.setVisibility(View.GONE);
            } else {
                mDataList.get(index).mProgressView.setVisibility(View.VISIBLE);
                // Remote URLs go through Api.getUrl with the computed height, and thumbnail(0.5f)
                // first shows a half-size version.
                requestManager.load(Api.getUrl(url, height)).placeholder(R.drawable.default_pic_icon).error(R.drawable.default_pic_icon).listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception arg0, String arg1,
                                               Target<GlideDrawable> arg2, boolean arg3) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable arg0, String arg1,
                                                   Target<GlideDrawable> arg2, boolean arg3, boolean arg4) {
                        mDataList.get(index).mProgressView.setVisibility(View.GONE);
                        return false;
                    }
                }).thumbnail(0.5f).into(mDataList.get(index).mPicImg);
            }
        }

    }


    public void setPageInfo() {
        txt_des.setVisibility(View.GONE);
        // Shows a one-based counter, e.g. the third of ten pages reads "3/10".
        txt_page.setText(String.valueOf(viewPager.getCurrentItem() + 1) + "/"
                + String.valueOf(mDataList.size()));
    }

    /**
     * 编辑成功回调方法
     *
     * @param imgPath 编辑后图片的路径
     */
    @Override
    public void onSuccess(String imgPath) {

        // Builds a fresh entry for the edited image at the current index and keeps the
        // tap-to-close behaviour.
        final DynaImgObject io = new DynaImgObject(mActivity);
        io.id = String.valueOf(img_index);
        io.url = imgPath;
        io.no = String.valueOf(img_index);
        io.mPicImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        mDataList.set(img_index, io);
        // Updating imgList matters more than the mDataList swap, because the delayed refresh
        // rebuilds every entry from imgList.
        imgList.set(img_index, imgPath);
        // The edited list is set as the result so the caller receives the new paths when this
        // screen closes.
        setResult(RESULT_OK, new Intent().putExtra("imgList", (Serializable) imgList));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 500 ms wait runs on a worker thread, and the handler then moves the
                    // rebuild back to the thread that created it.
                    Thread.sleep(500);
                    refreshHandler.sendEmptyMessage(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created in a field initializer, so it runs its messages on the thread that built the
     * activity; handleMessage does not check the message code.
     */
    private Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // initData replaces every page object and sets a new adapter, and loadData then
            // reopens the page at img_index.
            initData();
            loadData();
        }
    };


}
