/*
 * Shows the pictures picked for a new leave request as a four-column grid, followed by one add
 * cell. The grid's height is recomputed from the picture count whenever the data changes, so the
 * RecyclerView fits all rows. Tapping a picture opens the pager, and the add cell opens the
 * multi-image selector; both report back to the hosting activity under REQUESTEDIT or REQUESTIMGS.
 * The delete badge edits the list here and refreshes.
 */
package com.velneto.ui.home;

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

public class HomeSignLeaveAddAdapter extends RecyclerView.Adapter<HomeSignLeaveAddAdapter.ViewHolder> {

    private List<String> mDataList;
    private Activity mActivity;
    /**
     * Cell size in pixels and total grid height, all set by initRecy; onCreateViewHolder sizes
     * each cell from layWidth and layHeight.
     */
    float layWidth, imgWidth, layHeight, imgHeight, recyHeight;
    private RecyclerView mDiscoverTalkRecy;
    /**
     * All paths joined with '&', passed to the pager together with the list.
     */
    private String imgStrs = "";
    /**
     * Request codes for startActivityForResult; the results arrive in the hosting activity's
     * onActivityResult.
     */
    public final static int REQUESTIMGS = 1001;
    public final static int REQUESTEDIT = 1002;

    public HomeSignLeaveAddAdapter(Activity mActivity, List<String> mDataList, RecyclerView mDiscoverTalkRecy) {
        this.mActivity = mActivity;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.setImgStrs();
        // The RecyclerView must be stored before initRecy runs, because initRecy sets its height
        // and layout manager.
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        initRecy();
    }

    private void setImgStrs() {
        // For paths a, b and c the loop yields "a&b&c&", and the trailing '&' is then cut. An
        // empty list leaves an empty string.
        imgStrs = "";
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                imgStrs = imgStrs + mDataList.get(i) + "&";
            }
        }

        if (!TextUtils.isEmpty(imgStrs)) {
            imgStrs = imgStrs.substring(0, imgStrs.length() - 1);
        }
    }

    public void refreshData(List<String> list) {
        if (list != null) {
            this.mDataList = list;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.setImgStrs();
        this.initRecy();
        this.notifyDataSetChanged();
    }

    private void initRecy() {
        // A quarter of the screen width after 16 dp of padding: with a 1080 px screen and 16 dp as
        // 48 px, layWidth is 258.
        layWidth = (Utils.getScreenSize(mActivity)[0] - Utils.dip2px(mActivity, 16)) / 4;
        imgWidth = layWidth - Utils.dip2px(mActivity, 16);
        imgHeight = imgWidth;
        layHeight = layWidth;
        // One extra cell for the add button. Rows are the ceiling of size / 4, so four pictures
        // make five cells, two rows and a height of 258 × 2 + 48 = 564 px.
        int size = mDataList.size() + 1;
        recyHeight = layHeight * (size % 4 == 0 ? size / 4 : size / 4 + 1) + Utils.dip2px(mActivity, 16);
        // LinearLayout params assume that the RecyclerView sits inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) recyHeight);

        mDiscoverTalkRecy.setLayoutParams(layoutParams);
        GridLayoutManager layoutManager;
        layoutManager = new GridLayoutManager(mActivity, 4);
        mDiscoverTalkRecy.setLayoutManager(layoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.new_common_pic_add_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth, (int) layHeight);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions below the list size show a picture. The last position, equal to the size, is
        // the add cell, and its delete badge is INVISIBLE so that it keeps its space.
        if (position < mDataList.size()) {
            holder.mAddpicImg.setVisibility(View.GONE);
            holder.mPicImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(mDataList.get(position)).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivityForResult(new Intent(mActivity, ComonPicPagerActivity.class)
                            .putExtra("imgs", imgStrs)
                            .putExtra("imgList", (Serializable) mDataList)
                            .putExtra("img_index", position)
                            .putExtra("is_local", true), REQUESTEDIT);
                }
            });
        } else {
            holder.mAddpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setVisibility(View.GONE);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        }

        // Both click listeners are set on every cell and check the position, so the delete badge
        // acts only on picture cells and the add button acts only on the add cell.
        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < mDataList.size()) {
                    // refreshData recomputes the joined paths and the grid height before
                    // notifying, so the grid loses a row when a removal empties one.
                    mDataList.remove(position);
                    refreshData(mDataList);
                }
            }
        });

        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= mDataList.size()) {
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                    boolean showCamera = true;
                    int maxNum = 9;
                    // 是否显示照相按钮
                    intent.putExtra("show_camera", showCamera);
                    intent.putExtra("show_text", false);
                    intent.putExtra("max_select_count", maxNum);
                    // Select mode
                    int mode = 1;
                    intent.putExtra("select_count_mode", mode);
                    // The current picks are passed as preselected, which requires the list to be
                    // an ArrayList for this cast. Up to nine pictures can be chosen, and the
                    // camera is offered.
                    if (mDataList != null && mDataList.size() > 0) {
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                    }

                    mActivity.startActivityForResult(intent, REQUESTIMGS);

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
