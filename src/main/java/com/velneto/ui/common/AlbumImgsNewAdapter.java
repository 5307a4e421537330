/*
 * Shows up to nine remote images in a grid inside a given RecyclerView, setting each cell's size
 * and the RecyclerView's height itself. The constructors and refreshData store the list (null
 * becomes empty), rebuild the '&'-joined imgStrs and call initRecy to set the column count and
 * height. Binding loads each image through Glide and opens ComonPicPagerActivity on tap with the
 * whole list. When there are more than nine images, the ninth cell shows how many are hidden.
 */
package com.velneto.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.Api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumImgsNewAdapter extends RecyclerView.Adapter<AlbumImgsNewAdapter.ViewHolder> {


    private Activity mActivity;
    private List<String> mDataList;
    private RecyclerView mRecy;
    float layWidth;
    float layHeight;

    float recyHeight;

    private String imgStrs = "";
    /**
     * Column count and cell mode. 4 and 5 give fixed square cells of 85 and 55 dp, 1 selects the
     * single-image item layout, and any other value splits the screen width.
     */
    private int type = 3;
    private RequestManager requestManager;

    private int mp = 0;


    public AlbumImgsNewAdapter(Activity mActivity, List<String> mDataList, RecyclerView mRecy) {
        this.mActivity = mActivity;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<String>();
        }
        this.mRecy = mRecy;
        requestManager = Glide.with(mActivity);
        requestManager.onLowMemory();
        setImgStrs();
        initRecy();
    }

    /**
     * Unlike the three-argument constructor, this one does not create requestManager;
     * onBindViewHolder creates it on the first bind.
     */
    public AlbumImgsNewAdapter(Activity mActivity, List<String> mDataList, RecyclerView mRecy, int type) {
        this.mActivity = mActivity;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<String>();
        }
        this.mRecy = mRecy;
        this.type = type;

        setImgStrs();
        initRecy();
    }


    /**
     * Joins the paths with '&' and drops the trailing separator, so [a, b] becomes "a&b" and an
     * empty list leaves an empty string.
     */
    private void setImgStrs() {
        imgStrs = "";
        if (null != mDataList) {
            for (int i = 0; i < mDataList.size(); i++) {
                imgStrs += mDataList.get(i) + "&";
            }
        }

        if (!TextUtils.isEmpty(imgStrs)) {
            imgStrs = imgStrs.substring(0, imgStrs.length() - 1);
        }
    }

    /**
     * Recomputes the grid height before notifying, because the row count can change with the list
     * size.
     */
    public void refreshData(List<String> mDataList) {
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<String>();
        }
        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }

    private void initRecy() {

        // Only the first nine images are laid out, matching getItemCount.
        int lenth = mDataList.size() <= 9 ? mDataList.size() : 9;

        float[] screen = Utils.getScreenSize(mActivity);

        if (type == 5) {

            layWidth = Utils.dip2px(mActivity, 55);
            layHeight = layWidth;

        } else if (type == 4) {

            layWidth = Utils.dip2px(mActivity, 85);
            layHeight = layWidth;

        } else {

            // The screen width minus 64 dp is split into type columns with a 190:165 aspect. If
            // the screen is 1080 px and 64 dp is 192 px, type 3 gives cells of 296 by about 257
            // px.
            layWidth = (screen[0] - Utils.dip2px(mActivity, 64)) / type;
            layHeight = layWidth * 165 / 190;

        }

        // Rows are rounded up: seven images in three columns give 7/3+1 = 3 rows, so the
        // RecyclerView is three cell heights tall.
        recyHeight = layHeight * (lenth % type == 0 ? lenth / type : lenth / type + 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) recyHeight);
        mRecy.setLayoutParams(layoutParams);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, type);
        mRecy.setLayoutManager(layoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        if (type == 1) {
            v = LayoutInflater.from(mActivity).inflate(R.layout.alum_imgitem_one_layout, null);
        } else {
            v = LayoutInflater.from(mActivity).inflate(R.layout.alum_imgitem_new_layout, null);
        }

        // Each cell is forced to the computed size, because the item view is inflated without a
        // parent.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder itemView, final int position) {
        if (requestManager == null) {
            requestManager = Glide.with(mActivity);
            requestManager.onLowMemory();
        }

        // The URL is requested at layWidth for both dimensions and centre-cropped into the cell.
        requestManager.load(Api.getUrl(mDataList.get(position),(int)layWidth,(int)layWidth))
                .centerCrop()
                .dontAnimate()
                .into(itemView.mPicImg);

        // With twelve images, the ninth cell (position 8) shows "+", a tab and 3.
        if (mDataList.size() > 9 && position == 8) {
            itemView.mPicCount.setVisibility(View.VISIBLE);

            int i = mDataList.size() - 9;
            itemView.mPicCount.setText("+\t" + i);

        } else {
            itemView.mPicCount.setVisibility(View.GONE);
        }


        // The listener keeps this bind's position. The pager receives the full list, not only the
        // nine cells shown, so tapping the counted cell passes index 8.
        itemView.mPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                        .putExtra("imgs", imgStrs)
                        .putExtra("imgList", (Serializable) mDataList)
                        .putExtra("img_index", position)
                        .putExtra("is_local", false));

            }
        });


    }

    @Override
    public int getItemCount() {
        return mDataList.size() <= 9 ? mDataList.size() : 9;

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_pic_count_tv)
        TextView mPicCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
