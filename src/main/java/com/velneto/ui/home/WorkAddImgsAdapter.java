/*
 * Shows picked image paths in a four-column grid with one extra "add" tile after the last image.
 * The adapter sizes the RecyclerView itself from the screen width and row count, and recomputes
 * this whenever the data changes. Tapping an image opens a pager with request code 1002. Tapping
 * the add tile opens a multi-image picker with request code 1001, preselected with the current
 * paths. The delete icon removes a path and rebuilds the grid; the hosting Activity must handle
 * both results.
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

public class WorkAddImgsAdapter extends RecyclerView.Adapter<WorkAddImgsAdapter.ViewHolder>{

    private List<String> mDataList;
    private Activity mActivity;
    private RecyclerView mDiscoverTalkRecy;
    float layWidth;
    float imgWidth,imgHeight;
    float recyHeight;
    float layHeight;
    /**
     * Holds all paths joined by "&" and is rebuilt by setImgStrs whenever the list is replaced.
     */
    private String imgStrs="";
    private OperCallBack callBack;
    /**
     * Picker limit; the three-argument constructor keeps 50 and leaves callBack null.
     */
    private int maxNum=50;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_delpic_img)
        ImageView mDelpicImg;
        @InjectView(R.id.id_addpic_img)
        LinearLayout mAddpicImg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
    public WorkAddImgsAdapter(Activity mActivity, List<String> mDataList, RecyclerView mDiscoverTalkRecy) {
        this.mActivity = mActivity;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        setImgStrs();
        initRecy();
    }
    public WorkAddImgsAdapter(Activity mActivity, List<String> mDataList, RecyclerView mDiscoverTalkRecy,int maxNum,OperCallBack callBack) {
        this.mActivity = mActivity;
        this.maxNum=maxNum;
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        this.callBack=callBack;
        this.mDiscoverTalkRecy = mDiscoverTalkRecy;
        setImgStrs();
        initRecy();
    }
    /**
     * Rebuilds the joined paths and the grid height before notifying, so the grid grows or shrinks
     * with the list.
     */
    public void refreshData(List<String> mDataList){
        if (mDataList != null) {
            this.mDataList = mDataList;
        } else {
            this.mDataList = new ArrayList<>();
        }
        //更新数据时图片路径也要同步，否则点击图文详情图片时就是要的老数据
        setImgStrs();
        initRecy();
        notifyDataSetChanged();
    }
    private void setImgStrs() {
        imgStrs = "";
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                // Joins with a trailing "&" that is then cut off, e.g. ["a","b"] gives "a&b"; an
                // empty list leaves "".
                imgStrs += mDataList.get(i) + "&";
            }
        }
        if (!TextUtils.isEmpty(imgStrs)) {
            imgStrs = imgStrs.substring(0, imgStrs.length() - 1);
        }
    }
    private void initRecy(){
        // Cell width is a quarter of the screen minus 32dp. On a 1080px screen at 3px per dp this
        // is (1080-96)/4 = 246, with an image width of 246-48 = 198 and a cell height of 254.
        layWidth= (Utils.getScreenSize(mActivity)[0]- Utils.dip2px(mActivity,32))/4.0F;
        imgWidth=layWidth-Utils.dip2px(mActivity,16);
        imgHeight=imgWidth;
        layHeight=layWidth+8;
        // One extra child is counted for the add tile, and rows are rounded up. For example, 5
        // images give 6 children, so 2 rows and a height of 2*254+48 = 556px on the screen above.
        int childeNum=mDataList.size()+1;
        recyHeight=(childeNum%4==0?childeNum/4:(childeNum/4+1))*layHeight+ Utils.dip2px(mActivity,16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) recyHeight);
        mDiscoverTalkRecy.setLayoutParams(layoutParams);
        GridLayoutManager layoutManager=new GridLayoutManager(mActivity,4);
        mDiscoverTalkRecy.setLayoutManager(layoutManager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.work_add_imgitem_layout,null);
        // Each cell gets the fixed size from initRecy, so initRecy must run before any view holder
        // is created.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth,(int)layHeight);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The only position past the data is the add tile; its delete icon is INVISIBLE rather
        // than GONE, so it still takes up space.
        if(position>=mDataList.size()){
            holder.mAddpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setVisibility(View.GONE);
            holder.mDelpicImg.setVisibility(View.INVISIBLE);
        }else{
            holder.mAddpicImg.setVisibility(View.GONE);
            holder.mPicImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(mDataList.get(position)).into(holder.mPicImg);
            holder.mDelpicImg.setVisibility(View.VISIBLE);
            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.startActivityForResult(new Intent(mActivity, ComonPicPagerActivity.class)
                            .putExtra("imgs", imgStrs).putExtra("imgList", (Serializable) mDataList).putExtra("img_index", position)
                            .putExtra("is_local",true),1002);
                }
            });
        }
        holder.mDelpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against the add tile's hidden delete icon. position is the value captured
                // at bind time, which stays correct because refreshData calls notifyDataSetChanged
                // after every removal.
                if(position<mDataList.size()){
                    mDataList.remove(position);
                    // The callback fires only when deleting the first item leaves the list empty,
                    // which happens only when it was the sole image.
                    if(position==0&&mDataList.size()==0&&callBack!=null){
                        callBack.onOper();
                    }
                    refreshData(mDataList);
                }
            }
        });

        holder.mAddpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add tile's listener is set on every holder, but it acts only on the tile
                // past the data.
                if (position >= mDataList.size()) {
                    int selectedMode = 1;
                    Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
            /* 是否显示调用相机拍照 */
           intent.putExtra("show_camera", true);
            /* 是否显示采用日常提供的皮肤 */
            intent.putExtra("show_text", false);
            /* 最大图片选择数量 */
           intent.putExtra("max_select_count", maxNum);
            /* 选择模式 */
           intent.putExtra("select_count_mode", selectedMode);
            /* 默认选择 */
                    if (mDataList != null && mDataList.size() > 0) {
                        // This cast throws ClassCastException unless the list held by the adapter
                        // is an ArrayList.
                        intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                    }
                    mActivity.startActivityForResult(intent, 1001);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the data count, to make room for the add tile; an empty list still shows
        // the tile.
        return mDataList.size()+1;
    }
    public interface OperCallBack {
        void onOper();
    }
}
