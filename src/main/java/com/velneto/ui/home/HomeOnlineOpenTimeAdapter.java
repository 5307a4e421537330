/*
 * Renders a list of per-day groups of open periods, one row per group. getView labels each row
 * with the week day of the group's first entry. It keeps the entries that carry a mark or a
 * non-midnight time and shows zero to three of them in the row's period labels, with a matching
 * background. An empty list yields a single "no data" row instead. The activity's dealData
 * supplies seven ordered groups, and the image visibility cases for positions 0 and 6 rely on
 * that.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.model.home.HomeOlineCamOpenModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线监控  摄像头开放时间
 */

public class HomeOnlineOpenTimeAdapter extends BaseAdapter {

    private List<List<HomeOlineCamOpenModel.DataBean>> dataList = new ArrayList<>();
    private Context mContext;
    private Activity mActivity;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm");
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The given list is
     * kept by reference.
     */
    public HomeOnlineOpenTimeAdapter(Context context, List<List<HomeOlineCamOpenModel.DataBean>> dataList) {
        this.dataList = dataList;
        mContext = context;
        mActivity = (Activity)context;
    }

    public void refreshData(List<List<HomeOlineCamOpenModel.DataBean>> dataList) {
        // A null or empty list is replaced by a fresh empty list, which switches getView to the
        // single no-data row; a non-empty list is kept by reference.
        if (null != dataList && dataList.size() > 0)
            this.dataList = dataList;
         else this.dataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 1 for an empty list so that one row remains to show the no-data message.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_nodata_item_layout, null);
            TextView mNodata = (TextView)view.findViewById(R.id.id_nodata_tv); // 暂无数据提示
            mNodata.setText("暂无开放时间段！");
        } else {
            // Only a recycled view carrying a ViewHolder tag is reused. The untagged no-data row
            // fails this check, so a new period row is inflated.
            if (null != convertView && convertView.getTag() != null) {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            } else {
                view = View.inflate(mContext, R.layout.home_online_opentime_item_layout, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            List<HomeOlineCamOpenModel.DataBean> model = dataList.get(position);
            if (model.size() > 0) {
                // Maps week "1" to "7" onto Monday through Sunday.
                switch (model.get(0).getWeek()) {
                    case "1":
                        holder.mWeekTv.setText("星期一");
                        break;
                    case "2":
                        holder.mWeekTv.setText("星期二");
                        break;
                    case "3":
                        holder.mWeekTv.setText("星期三");
                        break;
                    case "4":
                        holder.mWeekTv.setText("星期四");
                        break;
                    case "5":
                        holder.mWeekTv.setText("星期五");
                        break;
                    case "6":
                        holder.mWeekTv.setText("星期六");
                        break;
                    case "7":
                        holder.mWeekTv.setText("星期日");
                        break;
                }
                List<HomeOlineCamOpenModel.DataBean> databeanList = new ArrayList<>();
                for (int i = 0; i < model.size(); i++) {
                    // An entry is skipped only when its mark is empty and both its start and end
                    // are "00:00:00". For example, a bare 00:00:00 to 00:00:00 entry is dropped,
                    // while an entry from 08:00:00 to 00:00:00 or any marked placeholder is kept.
                    if (!(!TextUtils.isEmpty(model.get(i).getMark()) || !"00:00:00".equals(model.get(i).getStart_time())
                            || !"00:00:00".equals(model.get(i).getEnd_time()))) {
                            continue;
                    }
                    databeanList.add(model.get(i));
                }
                // The number of kept entries picks the layout. None shows "全天不开放" on a light blue
                // background; one to three fill that many period labels and hide the rest.
                switch (databeanList.size()) {
                    case 0:
                        holder.mTimeOneTv.setText("全天不开放");
                        holder.mTimeOneTv.setVisibility(View.VISIBLE);
                        holder.mTimeTwoTv.setVisibility(View.GONE);
                        holder.mTimeThreeTv.setVisibility(View.GONE);
                        holder.mBg.setBackgroundResource(R.drawable.light_blue_bg);
                        break;
                    case 1:
                        // A single marked entry, such as the placeholders dealData builds, shows
                        // its mark on light blue. An unmarked one shows its times, for example
                        // "08:00:00--12:00:00", on white.
                        if (!TextUtils.isEmpty(databeanList.get(0).getMark())) {
                            holder.mTimeOneTv.setText(databeanList.get(0).getMark());
                            holder.mBg.setBackgroundResource(R.drawable.light_blue_bg);
                        } else {
                            holder.mTimeOneTv.setText(databeanList.get(0).getStart_time() + "--" + databeanList.get(0).getEnd_time());
                            holder.mBg.setBackgroundResource(R.drawable.white_bg);
                        }
                        holder.mTimeOneTv.setVisibility(View.VISIBLE);
                        holder.mTimeTwoTv.setVisibility(View.GONE);
                        holder.mTimeThreeTv.setVisibility(View.GONE);
                        break;
                    case 2:
                        // With two or three entries, each label gets "start--end" from the kept
                        // entry at the same index, and marks are not shown.
                        holder.mTimeOneTv.setText(databeanList.get(0).getStart_time() + "--" + databeanList.get(0).getEnd_time());
                        holder.mTimeTwoTv.setText(databeanList.get(1).getStart_time() + "--" + databeanList.get(1).getEnd_time());
                        holder.mTimeOneTv.setVisibility(View.VISIBLE);
                        holder.mTimeTwoTv.setVisibility(View.VISIBLE);
                        holder.mTimeThreeTv.setVisibility(View.GONE);
                        holder.mBg.setBackgroundResource(R.drawable.white_bg);
                        break;
                    case 3:
                        holder.mTimeOneTv.setText(databeanList.get(0).getStart_time() + "--" + databeanList.get(0).getEnd_time());
                        holder.mTimeTwoTv.setText(databeanList.get(1).getStart_time() + "--" + databeanList.get(1).getEnd_time());
                        holder.mTimeThreeTv.setText(databeanList.get(2).getStart_time() + "--" + databeanList.get(2).getEnd_time());
                        holder.mTimeOneTv.setVisibility(View.VISIBLE);
                        holder.mTimeTwoTv.setVisibility(View.VISIBLE);
                        holder.mTimeThreeTv.setVisibility(View.VISIBLE);
                        holder.mBg.setBackgroundResource(R.drawable.white_bg);
                        break;
                }

                // Row 0 hides both upper images and row 6 hides both lower ones, while the rows
                // between show all four. This matches the seven rows dealData builds, counted from
                // 0.
                if (position == 0) {
                    holder.mOpenUpper1.setVisibility(View.GONE);
                    holder.mOpenUpper2.setVisibility(View.GONE);
                    holder.mOpenDown1.setVisibility(View.VISIBLE);
                    holder.mOpenDown2.setVisibility(View.VISIBLE);
                } else if (position == 6) {
                    holder.mOpenUpper1.setVisibility(View.VISIBLE);
                    holder.mOpenUpper2.setVisibility(View.VISIBLE);
                    holder.mOpenDown1.setVisibility(View.GONE);
                    holder.mOpenDown2.setVisibility(View.GONE);
                } else {
                    holder.mOpenUpper1.setVisibility(View.VISIBLE);
                    holder.mOpenUpper2.setVisibility(View.VISIBLE);
                    holder.mOpenDown1.setVisibility(View.VISIBLE);
                    holder.mOpenDown2.setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }

    class ViewHolder {
        @InjectView(R.id.id_week_tv)TextView mWeekTv; // 星期几
        @InjectView(R.id.id_time_one_tv)TextView mTimeOneTv; // 第一时间段
        @InjectView(R.id.id_time_two_tv)TextView mTimeTwoTv; // 第二时间段
        @InjectView(R.id.id_time_three_tv)TextView mTimeThreeTv; // 第三时间段
        @InjectView(R.id.id_bg)FrameLayout mBg;
        @InjectView(R.id.open_upper1)ImageView mOpenUpper1;
        @InjectView(R.id.open_upper2)ImageView mOpenUpper2;
        @InjectView(R.id.open_down1)ImageView mOpenDown1;
        @InjectView(R.id.open_down2)ImageView mOpenDown2;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
