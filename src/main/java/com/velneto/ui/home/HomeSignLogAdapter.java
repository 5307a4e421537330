/*
 * Supplies the rows of the sign-log list. Each record becomes a row with its kid_name, the swipe
 * time with a morning or afternoon label, the card number if there is one, a round avatar and a
 * photo. An empty list becomes a single placeholder row. The activity passes its record list at
 * construction and calls refreshData after each load. Each getView inflates a new layout and binds
 * it through ViewHolder or BlackPageView, and tapping the photo opens ComonPicPagerActivity with
 * that one picture.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.HomeSignLogModel;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeSignLogAdapter extends BaseAdapter {
    private Activity mActivity;
    private Context mContext;
    private List<HomeSignLogModel.DataBean> dataList = new ArrayList<>();

    public HomeSignLogAdapter(Context context, List<HomeSignLogModel.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = context;
        // The context must be an Activity, since any other Context makes this cast throw
        // ClassCastException.
        this.mActivity = (Activity) context;
    }

    /**
     * A null or empty argument is replaced by a new empty list, so getCount and getView never see
     * null. A non-empty list is kept by reference, not copied.
     */
    public void refreshData(List<HomeSignLogModel.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    // One extra row shows the empty page when there is no data
    @Override
    public int getCount() {
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeSignLogModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = null;
        // In the empty case position and convertView are ignored, and the one counted row is
        // always a freshly inflated placeholder.
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            BlackPageView blackPageView = new BlackPageView(view);
            blackPageView.mNodataTv.setText("暂无刷卡记录");
            return view;
        }
        // convertView is not reused: every call inflates and binds a new row.
        view = View.inflate(mContext, R.layout.home_sign_log_item_layout, null);
        ViewHolder holder = new ViewHolder(view);
        final HomeSignLogModel.DataBean model = dataList.get(position);
        holder.mUserName.setText(model.getKid_name());
        // do_time must be a date and a time separated by a space, with the time in colon-separated
        // parts. An hour of "11" gets the first label because the test is < 12. An hour of "12"
        // gets the second.
        String[] time = model.getDo_time().split(" ")[1].split(":");
        // A null card number drops the card suffix. Hour and minute are shown as given, so a time
        // of 09:30:00 shows 09:30 after the first label.
        if (model.getCard_no() != null) {
            holder.mInfo.setText((Integer.parseInt(time[0]) < 12 ? "上午 " : "下午 ") + time[0] + ":" + time[1] + " 卡号：" + model.getCard_no());
        } else {
            holder.mInfo.setText((Integer.parseInt(time[0]) < 12 ? "上午 " : "下午 ") + time[0] + ":" + time[1]);
        }
        holder.mTime.setText(model.getDo_time().split(" ")[0]);
        // The avatar is cached on disk with DiskCacheStrategy.ALL and cropped to a circle. Both
        // images show the same default drawable while loading and on error, and both paths go
        // through Api.getUrl before loading.
        Glide.with(mContext)
                .load(Api.getUrl(model.getKid_headerpic()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.home_sign_default_image)
                .error(R.drawable.home_sign_default_image)
                .transform(new GlideCircleTransform(mContext))
                .into(holder.mUserIcon);
        Glide.with(mContext)
                .load(Api.getUrl(model.getPic()))
                .placeholder(R.drawable.home_sign_default_image)
                .error(R.drawable.home_sign_default_image)
                .into(holder.mPicImg);
        holder.mPicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer receives the raw picture path, not the Api.getUrl form, both alone
                // and as a one-item list. It starts at index 0 and is flagged as not local.
                List<String> imgList = new ArrayList<>();
                imgList.add(model.getPic());
                mContext.startActivity(new Intent(mContext, ComonPicPagerActivity.class)
                        .putExtra("imgs", model.getPic())
                        .putExtra("imgList", (Serializable) imgList)
                        .putExtra("img_index", 0)
                        .putExtra("is_local", false));
            }
        });
        return view;
    }

    public interface OperCallBack {
        void onOper(String id, int type, int position);
    }

    /**
     * Holds the row's five views, which the constructor binds from the given row view through
     * ButterKnife.
     */
    class ViewHolder {
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_user_name)
        TextView mUserName;
        @InjectView(R.id.id_time)
        TextView mTime;
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_info)
        TextView mInfo;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Wraps the placeholder layout so getView can set its no-record message.
     */
    class BlackPageView {
        @InjectView(R.id.id_nodata_tv)
        TextView mNodataTv;

        BlackPageView(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
