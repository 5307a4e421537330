/*
 * List adapter for bound attendance cards: each row shows a card picture chosen by its position,
 * the holder's name joined with the kindergarten name, and the card number. The activity passes in
 * its list when it builds the adapter and later replaces it through refresh. A tap on a row's
 * delete text sends that card's id back through OperCallBack, and the activity decides what
 * happens next.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.model.home.HomeCardListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSignCardBandingAdapter extends BaseAdapter {
    private List<HomeCardListModel.DataBean> dataList = new ArrayList<HomeCardListModel.DataBean>();
    private Context mContext;
    private OperCallBack callBack;
    private Activity mActivity;

    public HomeSignCardBandingAdapter(Context context, List<HomeCardListModel.DataBean> dataList, OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = context;
        this.callBack = callBack;
        // The context is cast to Activity, so the adapter can only be built with an Activity
        // context.
        mActivity = (Activity) mContext;
    }

    /**
     * A null or empty list is replaced by a new ArrayList, so getCount never sees null after
     * refresh.
     */
    public void refresh(List<HomeCardListModel.DataBean> list) {
        if (list != null && list.size() > 0) {
            this.dataList = list;
        } else {
            this.dataList = new ArrayList<HomeCardListModel.DataBean>();
        }
        this.notifyDataSetChanged();
    }

    public List<HomeCardListModel.DataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<HomeCardListModel.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeCardListModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView, so the holder stored as the tag is
        // never read back.
        View view = View.inflate(mContext, R.layout.home_sign_card_banding_item_layout, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        final HomeCardListModel.DataBean model = dataList.get(position);
        // Only positions 0 to 4 get a picture; from the sixth card on (position 5), id_card_img
        // keeps whatever background the row layout gives it.
        switch (position) {
            case 0:
                holder.mCardImg.setBackgroundResource(R.drawable.jaltaria_card_1);
                break;
            case 1:
                holder.mCardImg.setBackgroundResource(R.drawable.jaltaria_card_2);
                break;
            case 2:
                holder.mCardImg.setBackgroundResource(R.drawable.jaltaria_card_3);
                break;
            case 3:
                holder.mCardImg.setBackgroundResource(R.drawable.jaltaria_card_4);
                break;
            case 4:
                holder.mCardImg.setBackgroundResource(R.drawable.jaltaria_card_5);
                break;
        }
        // Name and kindergarten are joined with a middle dot, so "A" and "B" show as "A•B".
        holder.mName.setText(model.getName() + "•" + model.getKindergarten_name());
        holder.mCardNo.setText(model.getNo());
        holder.mDelBanding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // model is final and captured for each row, so every listener reports its own
                // card's id.
                callBack.onOper(model.getId());
            }
        });
        return view;
    }

    /**
     * Implemented by HomeSignCardBandingActivity; gid is the id of the card whose delete text was
     * tapped.
     */
    public interface OperCallBack {
        void onOper(String gid);
    }

    class ViewHolder {
        @InjectView(R.id.id_card_img)
        ImageView mCardImg;
        @InjectView(R.id.id_name)
        TextView mName;
        @InjectView(R.id.id_card_no)
        TextView mCardNo;
        @InjectView(R.id.id_del_banding)
        TextView mDelBanding;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
