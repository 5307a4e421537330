/*
 * Feeds a grid of share targets, each row showing an icon and a label taken by position from two
 * parallel arrays. getItem returns the label string and item ids are plain positions.
 */
package com.velneto.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velneto.R;

/**
 * 分享平台网格：微信、朋友圈、QQ、短信、微博（与 SharePopupWindow 的位置对应）
 */
public class ShareAdapter extends BaseAdapter {

    /**
     * NAMES and ICONS are parallel: index i of each describes the same target, so both arrays must
     * keep the same order.
     */
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "短信", "微博"};
    private static final int[] ICONS = {R.drawable.share_wechat_icon, R.drawable.share_moments_icon,
            R.drawable.share_qq_icon, R.drawable.share_sms_icon, R.drawable.share_weibo_icon};

    private final Context mContext;

    public ShareAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // The count comes from NAMES alone, so ICONS must have at least as many entries.
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and reused, with the icon and text reset on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.share_item_layout, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.share_icon)).setImageResource(ICONS[position]);
        ((TextView) convertView.findViewById(R.id.share_name)).setText(NAMES[position]);
        return convertView;
    }
}
