/*
 * Shows up to nine album image URLs as square cells in a grid RecyclerView and opens a full-screen
 * pager when a cell is tapped. Both constructors and refreshData turn a null list into an empty
 * one, rebuild the '&'-joined string of all URLs, then size the RecyclerView and install a
 * GridLayoutManager. onCreateViewHolder uses the cell size computed there, so initRecy must run
 * before any view is created. With more than nine images, the ninth cell carries a '+ n' overlay
 * counting the rest.
 */
package com.velneto.ui.more;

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
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumImgsAdapter extends RecyclerView.Adapter<AlbumImgsAdapter.ViewHolder>{

    private Activity mActivity;
    private List<String> mDataList;
    /**
     * Cell width and height in pixels, equal so cells are square, and the total grid height; all
     * are set by initRecy.
     */
    float layWidth,layHeight,recyHeight;
    private RecyclerView mRecy;
    private RequestManager requestManager;
    private String imgStrs = "";//所有相册字符
    private int type = 3;//每行显示数量

    public AlbumImgsAdapter(Activity mActivity,List<String> dataList,RecyclerView recy){
        this.mActivity = mActivity;
        if(dataList != null){
            this.mDataList = dataList;
        }else{
            this.mDataList = new ArrayList<>();
        }
        this.mRecy = recy;
        requestManager = Glide.with(mActivity);
        requestManager.onLowMemory();
        setImgStrs();
        initRecy();
    }

    /**
     * This constructor does not create the Glide RequestManager; onBindViewHolder creates it on
     * first use.
     */
    public AlbumImgsAdapter(Activity mActivity,List<String> dataList,RecyclerView recy,int type){
        this.mActivity = mActivity;
        if(dataList != null){
            this.mDataList = dataList;
        }else{
            this.mDataList = new ArrayList<>();
        }
        this.mRecy = recy;
        this.type = type;
        setImgStrs();
        initRecy();
    }

    /**
     * Joins every URL, not only the nine shown: ["a","b"] gives "a&b&", and the trailing '&' is
     * cut to leave "a&b". An empty list leaves the string empty, so the substring step is skipped.
     */
    private void setImgStrs(){
        imgStrs = "";
        if(mDataList != null){
            for(int i=0;i<mDataList.size();i++){
                imgStrs = imgStrs + mDataList.get(i) + "&";
            }
        }
        if(!TextUtils.isEmpty(imgStrs)){
            imgStrs = imgStrs.substring(0,imgStrs.length() - 1);
        }
    }

    public void refreshData(List<String> dataList){
        if(dataList != null){
            this.mDataList = dataList;
        }else{
            this.mDataList = new ArrayList<>();
        }
        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }

    /**
     * Sizes the grid from the screen: the usable width is the screen width minus 64 dip, split
     * into type columns, and the row count is the shown count divided by type, rounded up. On a
     * 1080-pixel screen where 64 dip is 192 pixels and type is 3, each cell is 296 pixels, and
     * seven images need three rows, so the RecyclerView is 888 pixels tall. Zero images give a
     * height of zero.
     */
    private void initRecy(){
        int showCount = mDataList.size() <= 9?mDataList.size():9;

        float screenWidth =Utils.getScreenSize(mActivity)[0];
        int margin = Utils.dip2px(mActivity,64);
        float width = screenWidth - margin;

        layWidth = width/type;
        layHeight = layWidth;
        int hoursIndex = showCount % type == 0 ? showCount/type:showCount/type + 1;
        recyHeight = hoursIndex * layHeight;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)recyHeight);
        mRecy.setLayoutParams(layoutParams);

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity,type);
        mRecy.setLayoutManager(layoutManager);
    }


    @Override
    public AlbumImgsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated without a parent, so its size is set here from layWidth and
        // layHeight.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.alum_imgitem_layout,null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int)layWidth,(int)layHeight);
        v.setLayoutParams(params);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(requestManager == null){
            requestManager = Glide.with(mActivity);
            requestManager.onLowMemory();
        }
        requestManager.load(Api.getUrl(mDataList.get(position),(int)layWidth,(int)layWidth)).placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mPicImg);

        // Only the ninth cell (position 8) shows the hidden count: with 12 images it reads "+\t3".
        // Every other position hides the count, which also resets recycled holders.
        if(mDataList.size() > 9 && position == 8){
            holder.mPicCount.setVisibility(View.VISIBLE);
            int count = mDataList.size() - 9;
            holder.mPicCount.setText("+\t" + count);
        }else {
            holder.mPicCount.setVisibility(View.GONE);
        }

        holder.mPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full list, not just the nine cells shown, with the tapped position as
                // the start index.
                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs",imgStrs).putExtra("imgList",(Serializable)mDataList).putExtra("img_index",position).putExtra("is_local",false));
            }
        });
    }

    @Override
    public int getItemCount() {
        return  mDataList.size() <= 9?mDataList.size():9;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_pic_count_tv)
        TextView  mPicCount;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
