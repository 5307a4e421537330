/*
 * Shows chosen local images in a three-column grid whose last cell is always an add button, and
 * lets each picture be previewed or deleted. The list is held by reference and edited in place.
 * Delete removes an entry and calls refreshData, which rebuilds the '&'-joined imgStrs, resizes
 * the RecyclerView for one extra cell and rebinds every cell. The add cell starts
 * MultiImageSelectorActivity with request code 1001, and a picture starts ComonPicPagerActivity
 * with 1002, so both results come back to the host activity.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.velneto.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.imagechoose.MultiImageSelectorActivity;

public class CommonAddImgsAdapter extends RecyclerView.Adapter<CommonAddImgsAdapter.ViewHolder> {


    private Activity mActivity;
    private List<String> mDataList;
    private RecyclerView mDiscoverTalkRecy;
    float layWidth;
    float layHeight;
    float imgWidth;
    float imgHeight;

    float recyHeight;

    private String imgStrs = "";
    /**
     * Passed to the picker as its selection limit. It is 50 unless the four-argument constructor
     * sets it.
     */
    private int maxNum = 50;

    public CommonAddImgsAdapter(Activity mActivity, List<String> mDataList, RecyclerView mDiscoverTalkRecy) {
        this.mActivity = mActivity;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<String>();
        }
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        setImgStrs();
        initRecy();

    }

    /**
     * Same as the three-argument constructor, except that the picker limit comes from maxNum.
     */
    public CommonAddImgsAdapter(Activity mActivity, List<String> mDataList, RecyclerView mDiscoverTalkRecy, int maxNum) {
        this.mActivity = mActivity;
        this.maxNum = maxNum;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<String>();
        }
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        setImgStrs();
        initRecy();

    }

    /**
     * A null list becomes a new empty list, which from then on no longer shares the caller's list.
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

    private void initRecy() {

        float[] screen = Utils.getScreenSize(mActivity);

        // Three columns share the screen width minus 32 dp, and the cells are square.
        layWidth = (screen[0] - Utils.dip2px(mActivity, 32)) / 3;
        imgWidth = layWidth - Utils.dip2px(mActivity, 16);
        imgHeight = imgWidth;
        layHeight = layWidth;

        // One extra slot is counted for the add cell.
        int lent = mDataList.size() + 1;

        // Rows round up and 16 dp is added. Five images give lent 6, so 2 rows and a height of 2 ×
        // layHeight + 16 dp; with no images, one row holds only the add cell.
        recyHeight = layHeight * (lent % 3 == 0 ? lent / 3 : lent / 3 + 1) + Utils.dip2px(mActivity, 16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) recyHeight);

        mDiscoverTalkRecy.setLayoutParams(layoutParams);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        mDiscoverTalkRecy.setLayoutManager(layoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.common_add_imgitem_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder itemView, final int position) {

        // Positions past the list belong to the add cell. Its delete icon is INVISIBLE rather than
        // GONE, so it still takes up its space.
        if (position >= mDataList.size()) {
            itemView.mAddpicImg.setVisibility(View.VISIBLE);
            itemView.mPicImg.setVisibility(View.GONE);
            itemView.mDelpicImg.setVisibility(View.INVISIBLE);

        } else {
            itemView.mAddpicImg.setVisibility(View.GONE);
            itemView.mPicImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(mDataList.get(position)).into(itemView.mPicImg);
            itemView.mDelpicImg.setVisibility(View.VISIBLE);

            itemView.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The preview receives the full list and the tapped index, flagged is_local
                    // true, under request code 1002.
                    mActivity.startActivityForResult(new Intent(mActivity, ComonPicPagerActivity.class)
                            .putExtra("imgs", imgStrs)

                            .putExtra("imgList", (Serializable) mDataList)
                            .putExtra("img_index", position)
                            .putExtra("is_local", true), 1002);

                }
            });


        }

        // The listener keeps the position from this bind. The size check stops a removal at a
        // stale index, and refreshData's notifyDataSetChanged rebinds every cell so later taps see
        // current positions. The list passed in by the caller is the one that shrinks.
        itemView.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < mDataList.size()) {
                    mDataList.remove(position);
                    refreshData(mDataList);
                }
            }
        });

        itemView.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the cell past the last image opens the picker.
                if (position >= mDataList.size()) {

                    // 选择题图片；
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);

                    // 是否显示调用相机拍照
                    intent.putExtra("show_camera", true);
                    intent.putExtra("show_text", false);
                    // 最大图片选择数量
                    intent.putExtra("max_select_count", maxNum);
                    // 设置选择模式
                    intent.putExtra("select_count_mode", 1);
                    // 默认选择
                    if (mDataList != null && mDataList.size() > 0) {
                        // The preselection is sent only when the list is non-empty.
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                    }
                    mActivity.startActivityForResult(intent, 1001);


                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // One more than the list size, for the add cell, so the grid never has zero items.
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
