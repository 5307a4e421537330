/*
 * Builds a tabbed pager of six text categories. onActivityCreated creates the presenter with this
 * fragment as its listener, styles the tab strip and asks the presenter for data. The pages are
 * built only when onLoadComplete receives a KidPlayTextModel. data() then regroups the model into
 * one list per title and caches that map. Each KidPlayTextSubFragment gets the whole map plus its
 * own title as "type". MyPagerAdapter takes titles from title and pages from fragments, so the two
 * lists must match in order.
 */
package com.velneto.ui.kidplayground;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.KidPlayTextModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeKidplayTextPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 儿童文本碎片view
 */

public class KidPlayTextFragment extends Fragment implements ILoadPVListener {
    @InjectView(R.id.id_tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.id_pager)
    ViewPager mPager;
    private View mView;
    private FragmentActivity mActivity;
    private HomeKidplayTextPresenter mPresenter;
    /**
     * Maps each title to its list and is filled by data(). One instance is reused and passed to
     * every page.
     */
    private Map<String, Object> data = new HashMap<>();
    private KidPlayTextSubFragment fragment;
    /**
     * Pages in the same order as title; init clears the list and onLoadComplete fills it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Model from the last load. data() reads it, so it must be set first.
     */
    private KidPlayTextModel model;
    private MyPagerAdapter mAdapter;
    private List<String> title = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.kid_play_text_fragment_layout, null, false);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = new HomeKidplayTextPresenter(this);
        init();
    }

    private void init() {
        // Drops pages left over from an earlier view before a new load.
        fragments.clear();
        initTitle();
        mTabs.setUnderlineColor(Color.parseColor("#f0f0f0"));
        mTabs.setIndicatorColorResource(R.color.theme_color);
        mTabs.setTextColor(Color.parseColor("#878787"));
        // The text size is given in pixels, converted from 15dp.
        mTabs.setTextSize(Utils.dip2px(mActivity, 15));
        // The pager is not built here but in onLoadComplete, once the model arrives.
        mPresenter.getXiaoShuiDiUrl();
    }

    /**
     * Order matters. data() pairs index 0–5 with server groups "3", "1", "6", "4", "2" and "5".
     * Each call clears the list and fills it again.
     */
    private void initTitle() {
        title.clear();
        title.add("美食聚会");
        title.add("亲亲一家人");
        title.add("哇!机器人");
        title.add("交通海陆空");
        title.add("太阳火辣辣");
        title.add("远祖的朋友");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onLoadComplete(Object obj, Class clazz) {

    }

    @Override
    public void onLoadComplete(Object obj) {
        if (obj instanceof HttpErrorModel) {
        } else if (obj instanceof HttpSuccessModel) {
            HttpSuccessModel info = (HttpSuccessModel) obj;

        } else if (obj instanceof KidPlayTextModel) {
            KidPlayTextModel info = (KidPlayTextModel) obj;
            // Stored before data() runs, because data() reads model.
            model = info;
            data();
            for (int i = 0; i < title.size(); i++) {
                fragment = new KidPlayTextSubFragment();
                Bundle bundle = new Bundle();
                // Each page gets its own title as "type" and the same whole map as "data". The map
                // is a HashMap, so the Serializable cast succeeds.
                bundle.putString("type", title.get(i));
                bundle.putSerializable("data", (Serializable) data);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // The child fragment manager ties the pages to this fragment's lifecycle.
            mAdapter = new MyPagerAdapter(getChildFragmentManager());
            mPager.setAdapter(mAdapter);
            mTabs.setViewPager(mPager);
            // A 4dp gap between pages, converted to pixels; at density 2.0 this is 8 pixels.
            final int pageMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                            .getDisplayMetrics());
            mPager.setPageMargin(pageMargin);
        }
    }

    public void data() {
        // Every group is read with unchecked casts. A missing group throws NullPointerException,
        // and a value of another type throws ClassCastException. Example: group "3", looked up by
        // title 0, gives the list for 美食聚会.
        Map<String, Object> map3 = (Map<String, Object>) model.getData().get("3");
        Object object3 = map3.get(title.get(0));
        List<Map<String, Object>> mList3 = (ArrayList<Map<String, Object>>) object3;
        Map<String, Object> map1 = (Map<String, Object>) model.getData().get("1");
        Object object1 = map1.get(title.get(1));
        List<Map<String, Object>> mList1 = (ArrayList<Map<String, Object>>) object1;
        Map<String, Object> map6 = (Map<String, Object>) model.getData().get("6");
        Object object6 = map6.get(title.get(2));
        List<Map<String, Object>> mList6 = (ArrayList<Map<String, Object>>) object6;
        Map<String, Object> map4 = (Map<String, Object>) model.getData().get("4");
        Object object4 = map4.get(title.get(3));
        List<Map<String, Object>> mList4 = (ArrayList<Map<String, Object>>) object4;
        Map<String, Object> map2 = (Map<String, Object>) model.getData().get("2");
        Object object2 = map2.get(title.get(4));
        List<Map<String, Object>> mList2 = (ArrayList<Map<String, Object>>) object2;
        Map<String, Object> map5 = (Map<String, Object>) model.getData().get("5");
        Object object5 = map5.get(title.get(5));
        List<Map<String, Object>> mList5 = (ArrayList<Map<String, Object>>) object5;
        // Lists are stored under their titles in the same order. A title missing from its group
        // stores null.
        data.put(title.get(0), mList3);
        data.put(title.get(1), mList1);
        data.put(title.get(2), mList6);
        data.put(title.get(3), mList4);
        data.put(title.get(4), mList2);
        data.put(title.get(5), mList5);
        // Caches the whole map under StaticDataUtils.KIDPLAYTEXT.
        CacheUtils.getInstance().saveCache(StaticDataUtils.KIDPLAYTEXT, data);
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from title and the pages from fragments, so fragments must hold
            // at least this many entries.
            return title.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the child manager has no fragment for the
            // position yet.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
