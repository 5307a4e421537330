/*
 * Binds a notice's readers to rows showing nickname and avatar, loading each avatar with Glide.
 * The list is held by reference, so changes the owner makes to it appear after
 * notifyDataSetChanged.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velneto.R;
import com.velneto.model.home.HomeNoticeDetailReadListModel;

import java.util.List;

/**
 * 通知详情的读者列表（横向）：头像和昵称
 */
public class HomeNoticeDetailHorizontalAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeNoticeDetailReadListModel.Reader> mList;

    public HomeNoticeDetailHorizontalAdapter(Context context, List<HomeNoticeDetailReadListModel.Reader> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before the data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public HomeNoticeDetailReadListModel.Reader getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent the first time, then reused through convertView.
            convertView = View.inflate(mContext, R.layout.home_notice_read_item, null);
        }
        HomeNoticeDetailReadListModel.Reader reader = getItem(position);
        ((TextView) convertView.findViewById(R.id.id_add_name)).setText(reader.getNickname());
        // The default round icon is shown both while loading and when loading fails.
        Glide.with(mContext).load(reader.getHeaderpic()).placeholder(R.drawable.user_default_circular_icon)
                .error(R.drawable.user_default_circular_icon).into((ImageView) convertView.findViewById(R.id.id_user_icon));
        return convertView;
    }
}
