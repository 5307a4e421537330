/*
 * Shows a list of teachers as rows with a name and a selection marker. The marker drawable is
 * chosen by comparing each row's position with selectPosition. A tap on a row only reports the
 * teacher's account id, name, position and the flag 1 through OperCallBack. Highlighting a
 * different row needs the caller to call setSelectPosition and then refresh the list.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.model.home.HomeSignTeacherListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSignTeacherAdapter extends BaseAdapter {
    private List<HomeSignTeacherListModel.BeanData> dataList = new ArrayList<>();

    private Context mContext;
    /**
     * Starts at 0, so the first row shows as selected until setSelectPosition is called.
     */
    private int selectPosition;
    private OperCallBack callBack;
    private Activity mActivity;

    public HomeSignTeacherAdapter(Context context, List<HomeSignTeacherListModel.BeanData> datas, OperCallBack callBack) {
        this.dataList = datas;
        this.mContext = context;
        this.callBack = callBack;
        // The constructor casts the context, so it throws ClassCastException unless an Activity is
        // passed.
        this.mActivity= (Activity) mContext;
    }

    public List<HomeSignTeacherListModel.BeanData> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the list view
     * afterwards.
     */
    public void setDataList(List<HomeSignTeacherListModel.BeanData> dataList) {
        this.dataList = dataList;
    }
    //记录选中位置，改变背景

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeSignTeacherListModel.BeanData getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflates a row and stores its holder in the tag only for a new view; recycled views
        // reuse the holder from their tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.home_teacher_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HomeSignTeacherListModel.BeanData model = dataList.get(position);
        holder.mNameTv.setText(model.getName());

        // The listener is set again on every bind, so a recycled row always reports its current
        // position and model.
        holder.mTeacherLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onOper(model.getAccount_id(), model.getName(), position, 1);
            }
        });
        // Each bind sets the drawable either way, so a recycled row never keeps the previous row's
        // marker.
        if (selectPosition == position) {
            holder.mSelectBtn.setBackgroundResource(R.drawable.selected_btn);
        } else {
            holder.mSelectBtn.setBackgroundResource(R.drawable.unselected_btn);
        }
        return convertView;
    }

    public interface OperCallBack {
        void onOper(String id, String name, int position, int operFlag);
    }


    class ViewHolder {
        @InjectView(R.id.id_teacher_lin)
        RelativeLayout mTeacherLin;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_select_btn)
        ImageView mSelectBtn;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
