/*
 * Shows one video category as a paged list with pull-to-refresh. init reads the category from the
 * "type" argument and asks the presenter for page curPage. The presenter answers through
 * onLoadComplete, which either appends a page of videos or handles an error, and sets whether
 * load-more is offered. onRefresh restarts at page 1 and onLoadMore moves to the next page, and
 * both call the same loadData. Tapping a row opens KidPlayVideoActivity with the video's title and
 * a player address built from its id.
 */
package com.velneto.ui.kidplayground;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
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
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeKidplayVideoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeKidplayVideoPresenter;

import java.util.ArrayList;
import java.util.List;

public class KidPlayVideoSubFragment extends Fragment implements XListView.IXListViewListener, ILoadPVListener {
    private View mView;

    @InjectView(R.id.id_listview)
    XListView mListview;

    /**
     * Grows by one page per successful response and is cleared only by onRefresh.
     */
    private List<HomeKidplayVideoModel.VideosBean> dataList = new ArrayList<HomeKidplayVideoModel.VideosBean>();
    private MyAdapter adapter;

    protected Bundle fragmentArgs;

    private String tag_name = "";

    private HomeKidplayVideoPresenter mPresenter;

    /**
     * The page last requested, starting at 1. It is moved before each request and stepped back
     * when a later page fails.
     */
    private int curPage = 1;
    /**
     * The total reported by the last response, compared with dataList's size to decide whether
     * more pages exist.
     */
    private int allCount = 0;

    /**
     * Created along with the fragment, so it posts to the looper of the thread that built the
     * fragment. The parent builds its sub pages in its init, so the retry lands on that thread.
     */
    private Handler handler = new Handler();

    private String videoHeardUrl = "http://player.youku.com/embed/";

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
        mPresenter = new HomeKidplayVideoPresenter(this);
        fragmentArgs = getArguments();
        tag_name = fragmentArgs.getString("type");
        adapter = new MyAdapter();
        mListview.setAdapter(adapter);
        mListview.setXListViewListener(this);
        // Load-more stays off until the first response shows that the total exceeds what is
        // loaded.
        mListview.setPullLoadEnable(false);
        mListview.setPullRefreshEnable(true);
        loadData();
    }

    private void loadData() {
        mPresenter.getVideoList(mActivity, tag_name, curPage);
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
        // Clearing before the request means that a refresh which fails leaves an empty list rather
        // than stale rows.
        curPage = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so that loadData asks for the next page; onLoadComplete
        // steps it back on failure.
        curPage++;
        loadData();
    }

    private void onLoad() {
        // onDestroyView nulls mView and reset nulls mListview, so this check keeps late responses
        // from reaching a released list.
        if (mView != null) {
            mListview.stopRefresh();
            mListview.stopLoadMore();
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (mView != null) {
            onLoad();
            if (object instanceof HttpErrorModel) {
                HttpErrorModel errorModel = (HttpErrorModel) object;
                // A "404" state ends paging: load-more is turned off, no message is shown, and
                // curPage stays where it is.
                if (errorModel.getState().equals("404")) {
                    mListview.setPullLoadEnable(false);
                } else {
                    // Undoes the advance from onLoadMore so the same page is asked for next. If
                    // page 3 fails, curPage returns to 2 and the next pull asks for 3 again.
                    if (curPage > 1) {
                        curPage--;
                    }
                    Snackbar.make(mListview, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            } else if (object instanceof HomeKidplayVideoModel) {
                HomeKidplayVideoModel info = (HomeKidplayVideoModel) object;
                // Appended after the earlier pages; on a refresh the list was emptied first, so
                // page 1 starts it afresh.
                dataList.addAll(info.getVideos());
                allCount = info.getTotal();
                // Load-more stays on until every reported item is here. For example, with a total of 25,
                // pages of 20 and 5 bring the size to 25, which is at least 25.
                mListview.setPullLoadEnable(dataList.size() < allCount);
                adapter.notifyDataSetChanged();
                // First page came back empty: retry after two seconds if still empty and visible
                if (dataList.size() == 0 && curPage == 1 && mView != null) {
                    // The wait runs off the main thread. The reload is posted back through
                    // handler, where the list and the view are checked once more, since either may
                    // change during the wait.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dataList.size() == 0 && mView != null) {
                                            loadData();
                                        }
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    /**
     * Renders dataList through the VideosBean getters. The count tracks the list, so each change
     * must be followed by notifyDataSetChanged.
     */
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
            if (view == null) {
                view = View.inflate(mActivity, R.layout.kid_play_video_item_layout, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Glide.with(mActivity)
                    .load(dataList.get(position).getThumbnail())
                    .placeholder(R.drawable.default_pic_icon)
                    .dontAnimate()
                    .into(holder.mPicImg);
            holder.mTitleTv.setText(dataList.get(position).getTitle());
            holder.mTimeTv.setText(dataList.get(position).getPublished());

            // Replaced on each bind, so a recycled row opens the video now at its position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The player screen gets the video's title as "title" and the prefix joined
                    // with the video's id as "url".
                    startActivity(new Intent(mActivity, KidPlayVideoActivity.class)
                            .putExtra("title", dataList.get(position).getTitle())
                            .putExtra("url", videoHeardUrl + dataList.get(position).getId()));
                }
            });
            return view;
        }

        class ViewHolder {
            @InjectView(R.id.id_pic_img)
            ImageView mPicImg;
            @InjectView(R.id.id_play_img)
            ImageView mPlayImg;
            @InjectView(R.id.id_title_tv)
            TextView mTitleTv;
            @InjectView(R.id.id_time_tv)
            TextView mTimeTv;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

}
