/*
 * Shows a four-column grid of chosen image paths followed by one trailing "add" cell, and sizes
 * the RecyclerView so every row fits. The constructor and refreshData both store the list, rebuild
 * the '&'-joined path string and recompute the grid height through initRecy; refreshData then
 * redraws everything. Binding turns the extra last position into the add cell, which opens a
 * multi-image picker under request code 1001. Image cells open a pager under request code 1002,
 * and their delete icon removes the entry and refreshes. Results of both activities return to the
 * hosting Activity.
 */
package com.velneto.ui.growing;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

public class GrowAddAdapter extends RecyclerView.Adapter<GrowAddAdapter.ViewHolder> {
    /**
     * Cell and image sizes in pixels, filled by initRecy and read in onCreateViewHolder.
     */
    float layWidth, imgWidth, imgHeight;
    float layHeight;
    float recyHeight;
    private Activity mActivity;
    private List<String> mDataList;
    private String imgStrs = "";
    private RecyclerView mDiscoverTalkRecy;
    boolean isClaim = false;//是否为认领。

    public GrowAddAdapter(Activity mActivity, List<String> mDataList, RecyclerView mDiscoverTalkRecy, Boolean isClaim) {
        this.mActivity = mActivity;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        setImgStrs();
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        this.isClaim = isClaim;
        initRecy();
    }

    /**
     * Joins paths with '&': ["a.jpg","b.jpg"] builds "a.jpg&b.jpg&", and the trailing '&' is cut
     * to give "a.jpg&b.jpg"; an empty list leaves "".
     */
    private void setImgStrs() {
        imgStrs = "";
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                imgStrs += mDataList.get(i) + "&";
            }
        }
        if (!TextUtils.isEmpty(imgStrs)) {
            imgStrs = imgStrs.substring(0, imgStrs.length() - 1);
        }
    }

    /**
     * Keeps the given list itself rather than a copy, so the delete handler can pass mDataList
     * straight back in.
     */
    public void refreshData(List<String> mList) {
        if (mList != null) {
            this.mDataList = mList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }

    private void initRecy() {
        // Splits the screen width, less 16dp, into four equal square cells; each image is a
        // further 16dp smaller than its cell.
        this.layWidth = (Utils.getScreenSize(this.mActivity)[0] - Utils.dip2px(this.mActivity, 16.0F)) / 4.0F;
        this.imgWidth = this.layWidth - Utils.dip2px(this.mActivity, 16.0F);
        this.imgHeight = this.imgWidth;
        this.layHeight = this.layWidth;
        // Counts one extra slot for the add cell and rounds rows up: 3 images make 4 slots and one
        // row, while 4 images make 5 slots and two rows.
        int length = 1 + this.mDataList.size();
        int line;
        if (length % 4 == 0) {
            line = length / 4;
        } else {
            line = (length / 4) + 1;
        }
        // The height covers every row plus 16dp of padding.
        this.recyHeight = (this.layHeight * line) + Utils.dip2px(this.mActivity, 16.0F);
        // These params assume the RecyclerView's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) this.recyHeight);
        this.mDiscoverTalkRecy.setLayoutParams(layoutParams);
        // A fresh four-column manager is set on every refresh to match the four-cell width above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        this.mDiscoverTalkRecy.setLayoutManager(gridLayoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the cell's size comes from the explicit params set next.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.common_add_imgitem_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the last position, equal to the list size, reaches this branch, since getItemCount
        // is one more than the list size.
        if (position >= mDataList.size()) {
            holder.mAddpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setVisibility(View.GONE);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        } else {
            holder.mAddpicImg.setVisibility(View.GONE);
            holder.mPicImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(mDataList.get(position)).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);

            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes both the joined string and the list, the tapped index, and is_local
                    // as the inverse of isClaim.
                    mActivity.startActivityForResult(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", imgStrs)
                                    .putExtra("imgList", (Serializable) mDataList)
                                    .putExtra("img_index", position)
                                    .putExtra("is_local",!isClaim)
                            , 1002);
                }
            });
        }

        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the add cell's position, which has no entry to remove.
                if (position < mDataList.size()) {
                    mDataList.remove(position);
                    // refreshData recomputes the joined string and the grid height and redraws all
                    // cells, so every cell is rebound with its new position.
                    refreshData(mDataList);
                }
            }
        });

        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position >= mDataList.size()) {
                    final int maxNum = 50;//最大可选取图片数量
                    final int selectedMode = 1;//选择模式
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    // whether show camera
                    intent.putExtra("show_camera", true);
                    intent.putExtra("show_text", false);
                    // max select image amount
                    intent.putExtra("max_select_count", maxNum);
                    // select mode
                    intent.putExtra("select_count_mode", selectedMode);
                    // default select images (support array list)
                    if (mDataList != null && mDataList.size() > 0) {
                        // Preselects the current images in the picker; none are passed when the
                        // list is empty.
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                    }
                    mActivity.startActivityForResult(intent, 1001);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_delpic_img)
        ImageView mDelpicImg;
        @InjectView(R.id.id_addpic_img)
        ImageView mAddpicImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
