/*
 * Shows a paged list of audio albums for one tag, fetched through the Ximalaya open SDK, and opens
 * an album screen when a row is tapped. onActivityCreated reads the tag from the arguments, wires
 * up the adapter and listeners, and requests page 1. Pull-to-refresh and load-more on the
 * XListView call onRefresh and onLoadMore, which set Page and call loadData. Its callback clears
 * or extends albumList, which the inner adapter reads directly. The scroll listener turns
 * load-more on only near the end of the list while more pages remain, using mPageId and mAlbumList
 * from the last response.
 */
package com.velneto.ui.kidplayground;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 儿童音频碎片view
 */

public class KidPlaySoundSubFragment extends Fragment implements XListView.IXListViewListener {
    @InjectView(R.id.id_listview)
    XListView mListview;
    private View mView;
    private FragmentActivity mActivity;
    protected Bundle fragmentArgs;
    /**
     * Backing data for MyAdapter. Only the loadData success callback changes it, and getView
     * indexes into it by position.
     */
    List<Album> albumList = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * Sent as tag_name in every request, and set from the "type" argument in onActivityCreated.
     */
    private String tag_name = "";
    /**
     * Page number sent with each request. onLoadMore advances it, a failed load-more rolls it
     * back, and onRefresh resets it to 1.
     */
    private int Page = 1;

    // 喜马拉雅
    private CommonRequest mXimalaya;
    /**
     * Holds the page number of the last successful response, even an empty one. The scroll check
     * compares it with the reported total page count.
     */
    private int mPageId = 1;
    // 播放管理
    private XmPlayerManager mPlayerManager;
    /**
     * Null until the first success and replaced by every success, including a null response. When
     * it is null, the scroll check allows load-more.
     */
    private AlbumList mAlbumList = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.kid_play_sound_fragment_layout, null, false);
        // Binds mListview. onDestroyView resets it to null, which is why the callbacks check it.
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        // Requires the host to be a FragmentActivity; any other Activity throws ClassCastException
        // here.
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentArgs = getArguments();
        // The fragment must be given arguments. Without a Bundle this throws NullPointerException,
        // and a missing "type" key leaves tag_name null.
        tag_name = fragmentArgs.getString("type");
        adapter = new MyAdapter();
        mListview.setAdapter(adapter);
        mXimalaya = CommonRequest.getInstanse();
        mPlayerManager = XmPlayerManager.getInstance(mActivity);
        mListview.setXListViewListener(this);
        // Load-more starts off, and only the scroll listener below switches it on.
        mListview.setPullLoadEnable(false);
        mListview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    int count = view.getCount();
                    // The threshold is five rows before the end, or count minus one when there are
                    // five rows or fewer. Example: 20 rows give 15, so a last visible position of
                    // 16 to 19 counts as near the end.
                    if (count - 5 > 0) {
                        count = count - 5;
                    } else {
                        count = count - 1;
                    }
                    // Another page must also remain. With mPageId 3 and getTotalPage 3, load-more
                    // is disabled.
                    if (view.getLastVisiblePosition() > count && (mAlbumList == null || mPageId < mAlbumList.getTotalPage())) {// 加载下一页数据
                        mListview.setPullLoadEnable(true);
                    } else {
                        mListview.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // This runs after the adapter is set, so the success callback's notifyDataSetChanged
        // always has an adapter.
        loadData();
    }

    private void init() {
    }

    private void loadData() {
        Map<String, String> param = new HashMap<>();
        // Each request is fixed to category 6 and calc_dimension 1, and asks for ten albums per
        // page.
        param.put("category_id", "6");
        param.put("tag_name", tag_name);
        param.put("calc_dimension", "1");// 最热
        param.put("page", Page + "");
        param.put("count", "10");
        // Snapshot of the page this request asks for. The callbacks use it because Page may change
        // before the response arrives.
        final int page = Page;
        CommonRequest.getAlbumList(param, new IDataCallBack<AlbumList>() {

            @Override
            public void onSuccess(AlbumList album) {
                // Set before the null check, so an empty response still counts as a page.
                mPageId = page;
                mAlbumList = album;
                // The view may have been reset in onDestroyView before the response arrives.
                if (mListview != null) {
                    mListview.stopRefresh();
                    mListview.stopLoadMore();
                }
                if (album == null || album.getAlbums() == null) {
                    return;
                }
                // The first page replaces the list; later pages are appended.
                if (page == 1) {
                    albumList.clear();
                }
                albumList.addAll(album.getAlbums());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String message) {
                // Undoes the onLoadMore increment only if Page is unchanged since the request and
                // the page is above 1. Example: page 3 fails while Page is still 3, so Page drops
                // to 2. If onRefresh set Page to 1 in the meantime, nothing changes.
                if (Page == page && page > 1) {
                    Page--;
                }
                if (mListview != null) {
                    mListview.stopRefresh();
                    mListview.stopLoadMore();
                }
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mListview once the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh() {
        // Requests the first page again, and the result replaces the list.
        Page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; onError steps Page back if the request fails.
        Page++;
        loadData();
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count follows albumList directly, so every change to the list must be followed
            // by notifyDataSetChanged.
            return albumList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row and its holder are inflated only when no recycled view is passed in. Recycled
            // rows carry their holder in the view tag.
            if (convertView == null) {
                convertView = View.inflate(mActivity, R.layout.kid_paly_sound_fragment_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Album album = albumList.get(position);
            // An empty or null title shows 未知, and so does the intro on the next lines.
            holder.mAlbumNameTv.setText(TextUtils.isEmpty(album.getAlbumTitle()) ? "未知" : album.getAlbumTitle());
            String tv;
            // Counts of 10000 and up are shown as a float in units of 万. For example, 12345 plays
            // gives 1.2345万次, and 9999 gives 9999次.
            if (album.getPlayCount() >= 10000) {
                tv = album.getPlayCount() / 10000f + "万次";
            } else {
                tv = album.getPlayCount() + "次";
            }
            holder.mNumTv.setText(tv);
            holder.mAlbumContentTv.setText(TextUtils.isEmpty(album.getAlbumIntro()) ? "未知" : album.getAlbumIntro());
            // Loads the medium cover into the holder's image, showing the placeholder until it
            // arrives, with no fade animation.
            Glide.with(mActivity)
                    .load(album.getCoverUrlMiddle())
                    .placeholder(R.drawable.default_pic_icon)
                    .dontAnimate()
                    .into(holder.mImageview);
            // The listener is replaced on every bind, so a recycled row opens the album it now
            // shows, sent as the "album" extra.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mActivity, KidPlayAlbumActivity.class).putExtra("album", album));
                }
            });
            return convertView;
        }

        /**
         * Its four views are bound through its ButterKnife injector when the holder is built.
         */
        class ViewHolder {
            @InjectView(R.id.imageview)
            ImageView mImageview;
            @InjectView(R.id.album_name_tv)
            TextView mAlbumNameTv;
            @InjectView(R.id.album_content_tv)
            TextView mAlbumContentTv;
            @InjectView(R.id.id_num_tv)
            TextView mNumTv;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
