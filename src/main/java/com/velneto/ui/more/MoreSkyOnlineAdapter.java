/*
 * Feeds a three-column RecyclerView grid of square image cells, one per map, read through its
 * "contentid" and "bigthumbnailurl" keys. The constructor installs the grid layout manager and
 * fixes the cell and image sizes from the screen width before any binding. In select mode a tap
 * toggles the item's content ID in selectList and redraws the grid. Otherwise a tap opens
 * SkyOnlinePicPagerActivity on that single image as a remote picture.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseLoadRecyAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoreSkyOnlineAdapter extends BaseLoadRecyAdapter<RecyclerView.ViewHolder> {

    /**
     * The constructor and updateList both replace a null argument with an empty list, so this is
     * never null.
     */
    List<Map<String, String>> list = new ArrayList<>();
    private Context context;
    /**
     * Pixel sizes computed once in initRecy: a cell is one third of the screen width, and the
     * image inside it is 16dp narrower.
     */
    private float layWidth, imgWidth;
    private boolean isSelect = false;
    private List<String> selectList = new ArrayList<>();
    private RecyclerView mRecyclerview;

    /**
     * Returns the live list, not a copy. refreshData replaces it, so a reference taken earlier
     * stops tracking the selection.
     */
    public List<String> getSelectList() {
        return selectList;
    }

    /**
     * Sets the mode and starts a new empty selection, then redraws every cell so the markers show
     * or hide.
     */
    public void refreshData(Context context,boolean isSelect) {
        this.isSelect = isSelect;
        this.selectList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public MoreSkyOnlineAdapter(Context context, RecyclerView mRecyclerview, List<Map<String, String>> list) {
        this.context = context;
        this.mRecyclerview = mRecyclerview;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        initRecy();
    }

    private void initRecy() {
        // Example: a screen 1080px wide gives 360px cells; if 16dp converts to 48px, the image is
        // 312px square.
        layWidth = Utils.getScreenSize(context)[0] / 3.0f;
        imgWidth = layWidth - Utils.dip2px(context, 16f);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);

        mRecyclerview.setLayoutManager(layoutManager);
    }

    public void updateList(List<Map<String, String>> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place without notifying the adapter, so the caller must trigger
     * a redraw.
     */
    public void clearList() {
        this.list.clear();
    }

    public List<Map<String, String>> getList() {
        return this.list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, which drops the root's XML layout params, so the
        // square cell size is set by hand.
        View v = LayoutInflater.from(context).inflate(R.layout.more_skyonline_imgitem_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) layWidth, (int) layWidth);
        v.setLayoutParams(layoutParams);
        return new ViewHolder(v);
    }

    @Override
    public int getContentItemType(int position) {
        return 0;
    }

    @Override
    public int getContentItemCount() {
        return list.size();
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder h, int position) {
        final Map<String, String> map = list.get(position);
        ViewHolder holder = (ViewHolder) h;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) imgWidth, (int) imgWidth);
        final String contentId = map.get("contentid");

        holder.mUserpicImg.setLayoutParams(layoutParams);
        Glide.with(context).load(map.get("bigthumbnailurl")).placeholder(R.drawable.default_pic_icon)
                .error(R.drawable.default_pic_icon).into(holder.mUserpicImg);

        holder.mUserpicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle calls notifyDataSetChanged so every bound cell checks hasSelect
                // again and updates its marker.
                if (isSelect) {
                    if (!hasSelect(contentId)) {
                        selectList.add(contentId);
                        notifyDataSetChanged();
                    } else {
                        selectList.remove(contentId);
                        notifyDataSetChanged();
                    }
                } else {
                    // The viewer gets a one-element list at index 0 with is_local false, so it
                    // shows only this picture, with the save button.
                    List<String> imgList = new ArrayList<>();
                    imgList.add(map.get("bigthumbnailurl"));
                    context.startActivity(new Intent(context, SkyOnlinePicPagerActivity.class).putExtra("imgs", map
                            .get
                            ("bigthumbnailurl")).putExtra("imgList", (Serializable) imgList).putExtra("img_index", 0).putExtra("is_local",false));
                }
            }
        });
        // Recycled holders keep their earlier state, so visibility and the selected flag are set
        // on every bind.
        if (isSelect) {
            holder.mSelectView.setVisibility(View.VISIBLE);
            if (hasSelect(contentId)) {
                holder.mSelectView.setSelected(true);
            } else {
                holder.mSelectView.setSelected(false);
            }
        } else {
            holder.mSelectView.setVisibility(View.GONE);
        }
    }

    private boolean hasSelect(String contentId) {
        if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                if (contentId.equals(selectList.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @InjectView(R.id.id_select_view)
        ImageView mSelectView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
