/*
 * Supplies list rows for comment entries, each showing a highlighted replier name, an optional
 * reply target and the comment text, all rendered from an HTML snippet. getView inflates the row
 * layout only when no recycled view is passed in, and keeps the bound views in a ViewHolder stored
 * as the row's tag so recycled rows skip the lookups. The list given to the constructor or to
 * setDataList is held directly, so getCount and getItem read whatever that list currently
 * contains.
 */
package com.velneto.ui.common;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.model.home.HomeSignLeaveListModel;

import java.util.ArrayList;
import java.util.List;

public class CommonCommentAdapter extends BaseAdapter {

    private List<HomeSignLeaveListModel.DataEntity.Comments> dataList = new ArrayList<HomeSignLeaveListModel.DataEntity.Comments>();
    private Context mContext;
    private Activity mActivity;

    public CommonCommentAdapter(Context context,
                                List<HomeSignLeaveListModel.DataEntity.Comments> datas) {
        // The caller's list replaces the empty default as-is; a null list makes getCount throw.
        this.dataList = datas;
        this.mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.mActivity = (Activity) context;
    }

    public List<HomeSignLeaveListModel.DataEntity.Comments> getDataList() {
        return dataList;
    }

    public void setDataList(List<HomeSignLeaveListModel.DataEntity.Comments> dataList) {
        // Swapping the list does not notify the list view; a refresh needs notifyDataSetChanged.
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeSignLeaveListModel.DataEntity.Comments getItem(int position) {

        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHodler = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.common_comment_list_item, null);
            mViewHodler = new ViewHolder(convertView);
            convertView.setTag(mViewHodler);
        } else {
            // A recycled row already carries its ViewHolder as its tag, set when the row was first
            // inflated.
            mViewHodler = (ViewHolder) convertView.getTag();
        }

        HomeSignLeaveListModel.DataEntity.Comments model = dataList.get(position);

        // Any id other than "0" builds the two-name form, e.g. replier A, target B and text "hi"
        // give "A回复B：hi"; the id "0" gives "A：hi" with the text in a dark color.
        if (!model.getReply_to_account_id().equals("0")) {
            String content = "<font color = '#ff7152'>" + model.getReply_name() + "</font>回复" +
                    "<font color = '#ff7152'>" + model.getReply_to_name() + "</font>：" + model.getContent();
            mViewHodler.mContentTv.setText(Html.fromHtml(content));
        } else {
            String content = "<font color = '#ff7152'>" + model.getReply_name() + "</font><font color = '#353535'>：" + model.getContent() + "</font>";
            mViewHodler.mContentTv.setText(Html.fromHtml(content));
        }

        mViewHodler.mCommentLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    /**
     * Holds the row's two views, which ButterKnife fills from the inflated row in the constructor.
     */
    class ViewHolder {

        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_comment_lin)
        LinearLayout mCommentLin;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
