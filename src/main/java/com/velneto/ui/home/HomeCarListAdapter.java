/*
 * Backs the home screen's car list. Each row shows a car's name and a mark, and both are styled as
 * selected when the car's id equals the stored selectCarId. A tap does not change the selection;
 * it passes the car id to OperCallBack. The highlight moves only when setSelectCarId is called,
 * and that call redraws every row.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.model.home.HomeCarListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeCarListAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeCarListModel.Data> dataList = new ArrayList<>();
    private OperCallBack operCallBack;
    /**
     * Stays null until setSelectCarId is called, and while it is null no row matches.
     */
    private String selectCarId;//选中的carId;

    public HomeCarListAdapter(Context context, List<HomeCarListModel.Data> list, OperCallBack operCallBack) {
        // The caller's list is kept rather than copied, and it must not be null because getCount
        // calls size on it.
        dataList = list;
        mContext = context;
        this.operCallBack = operCallBack;
    }

    public String getSelectCarId() {
        return selectCarId;
    }

    public void setSelectCarId(String selectCarId) {
        this.selectCarId = selectCarId;
        // Redrawing all rows clears the old highlight and draws the new one.
        notifyDataSetChanged();
    }

    public void refreshData(List<HomeCarListModel.Data> list) {
        // A null or empty input is replaced by a new empty list, so getCount never sees null here.
        if (list != null && list.size() > 0) {
            dataList = list;
        } else {
            dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeCarListModel.Data getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holderView;
        // A view with no holder tag is inflated anew, so the cast below only runs on rows this
        // adapter tagged.
        if (null == convertView || null == convertView.getTag()) {
            convertView = View.inflate(mContext, R.layout.home_car_list_item_layout, null);
            holderView = new ViewHolder(convertView);
            convertView.setTag(holderView);
        } else {
            holderView = (ViewHolder) convertView.getTag();
        }
        final HomeCarListModel.Data model = dataList.get(position);

        // The model id must be non-null, because equals is called on it.
        if (model.getId().equals(selectCarId)) {
            holderView.mSelectMark.setBackgroundResource(R.drawable.blue_2_origin);
            holderView.mCarName.setTextColor(Color.parseColor("#ff7152"));
        } else{
            holderView.mSelectMark.setBackgroundResource(R.drawable.gray_origin);
            holderView.mCarName.setTextColor(Color.parseColor("#353535"));

        }
        holderView.mCarName.setText(model.getName());
        // The listener is set again on every bind, so a recycled row reports the car it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operCallBack.onSelectCar(model.getId());
            }
        });
        convertView.setTag(holderView);
        return convertView;
    }

    /**
     * Holds the two row views that are looked up once per inflated row.
     */
    class ViewHolder {
        @InjectView(R.id.id_select_mark) View   mSelectMark;
        @InjectView(R.id.id_car_name)    TextView mCarName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface OperCallBack {
        void onSelectCar(String carId);
    }

}
