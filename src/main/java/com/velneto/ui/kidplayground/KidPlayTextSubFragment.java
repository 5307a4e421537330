/*
 * Shows one category's articles as a list that is filled only from a cached map. init reads the
 * category from the "type" argument, looks it up in the map cached under
 * StaticDataUtils.KIDPLAYTEXT, and points dataList at that list. The inner adapter then renders
 * that list row by row. Tapping a row opens a web page for the article's lesson.
 */
package com.velneto.ui.kidplayground;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.common.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KidPlayTextSubFragment extends Fragment implements XListView.IXListViewListener , ILoadPVListener {
    private View mView;

    @InjectView(R.id.id_listview)
    XListView mListview;

    /**
     * Each row is a map; the adapter reads article_cover_url, article_title, article_summary and
     * lesson_id from it.
     */
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    /**
     * Replaced in init by the cached map, which is assumed to hold one list of row maps per
     * category name.
     */
    private Map<String, Object> map = new HashMap<String, Object>();

    private MyAdapter adapter;

    protected Bundle fragmentArgs;

    private String tag_name = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.kid_play_videosub_fragment_layout, null, false);
        ButterKnife.inject(this, mView);
        return mView;
    }

    private FragmentActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // Arguments with a "type" entry must be set before the fragment is added; without
        // arguments this line throws.
        fragmentArgs = getArguments();
        tag_name = fragmentArgs.getString("type");
        map = (Map<String, Object>) CacheUtils.getInstance().loadCache(StaticDataUtils.KIDPLAYTEXT);
        adapter = new MyAdapter();
        mListview.setAdapter(adapter);
        mListview.setXListViewListener(this);
        mListview.setPullLoadEnable(false);
        mListview.setPullRefreshEnable(true);
        // Articles for this tab come only from the cache
        if(map.get(tag_name) != null){
            dataList.clear();
            // dataList is now the cached list itself, so the cache and the adapter share one
            // object; the clear above ran on the old list.
            dataList = (List<Map<String, Object>>) map.get(tag_name);
            adapter.notifyDataSetChanged();
            // Cached rows leave nothing to refresh, so both pull gestures are turned off. Without
            // an entry the list stays empty, since nothing else fills dataList.
            mListview.setPullRefreshEnable(false);
            mListview.setPullLoadEnable(false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        mView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            if (dataList.size() == 0)
                ;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadComplete(Object object) {
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row is inflated and given a holder only when no old view is offered; a recycled
            // row reuses the holder stored in its tag.
            if (view == null) {
                view = View.inflate(mActivity, R.layout.kid_play_text_item_layout, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Glide.with(mActivity)
                    .load(dataList.get(position).get("article_cover_url"))
                    .placeholder(R.drawable.default_pic_icon)
                    .dontAnimate()
                    .into(holder.mImg);
            // Concatenating with "" turns any value into text, so a missing key shows as the word
            // null.
            holder.mTitle.setText(dataList.get(position).get("article_title") + "");
            holder.mContentTv.setText(dataList.get(position).get("article_summary") + "");
            // A fresh listener is set on each bind, so a recycled row opens the item at its
            // current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's title and an address built from its lesson_id go to the web view
                    // screen as "title" and "url".
                    startActivity(new Intent(mActivity, CommonWebViewActivity.class)
                            .putExtra("title", dataList.get(position).get("article_title") + "")
                            .putExtra("url", "http://lessons.example/edu/manager/lesson?type=11&id="
                                    + dataList.get(position).get("lesson_id")));
                }
            });
            return view;
        }

        class ViewHolder {
            @InjectView(R.id.id_img)
            ImageView mImg;
            @InjectView(R.id.id_title)
            TextView mTitle;
            @InjectView(R.id.id_content_tv)
            TextView mContentTv;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

}
