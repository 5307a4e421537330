/*
 * Builds the video screen as a strip of category tabs over a pager of list pages. init fills a
 * fixed list of titles and creates one KidPlayVideoSubFragment per title, passing the title as its
 * "type" argument. It hands both lists to the inner pager adapter, which reads them by the same
 * index. The presenter request started at the end of init reports back through the two
 * onLoadComplete methods, which do nothing here.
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

import com.common.lib.utils.Utils;
import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeKidPlayPresenter;

import java.util.ArrayList;
import java.util.List;

public class KidPlayVideoFragment extends Fragment implements ILoadPVListener {

    private View mView;

    @InjectView(R.id.id_tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.id_pager)
    ViewPager mPager;

    private MyPagerAdapter mAdapter;
    /**
     * fragments and title are parallel lists: entry i of each is the page and the tab label for
     * position i.
     */
    private ArrayList<KidPlayVideoSubFragment> fragments = new ArrayList<KidPlayVideoSubFragment>();
    private List<String> title = new ArrayList<String>();

    private HomeKidPlayPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.kid_play_video_fragment_layout, null, false);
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
        // Created before init, because init's last step sends a request through it; results come
        // back to this fragment.
        mPresenter = new HomeKidPlayPresenter(this);
        init();
    }

    private void init() {
        // Both lists are cleared first, so a second onActivityCreated on this instance rebuilds
        // nine pages instead of appending up to eighteen.
        title.clear();
        fragments.clear();
        initTitle();
        // Converts 4 dp to pixels for the gap between pages; at a density factor of 2 that comes
        // to 8 px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        mPager.setPageMargin(pageMargin);
        mTabs.setUnderlineColor(Color.parseColor("#f0f0f0"));
        mTabs.setIndicatorColorResource(R.color.theme_color);
        mTabs.setTextColor(Color.parseColor("#878787"));
        mTabs.setTextSize(Utils.dip2px(mActivity, 15));

        // One sub page per category, the category name is passed as "type"
        for (int i = 0; i < title.size(); i++) {
            KidPlayVideoSubFragment fragment = new KidPlayVideoSubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", title.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The child fragment manager ties the sub pages to this fragment's lifecycle rather than
        // to the activity's.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mAdapter);
        // The strip is bound after the pager has its adapter, so the tabs can be built from
        // getCount and getPageTitle.
        mTabs.setViewPager(mPager);
        mPager.setCurrentItem(0);
        mPresenter.getYoukuUrl(mActivity);
    }

    private void initTitle() {
        // The order here sets the tab order and the "type" sent to each sub page, which uses it as
        // the category in its list request.
        title.add("育儿");
        title.add("早教");
        title.add("宝宝秀");
        title.add("搞笑儿童");
        title.add("动画");
        title.add("故事");
        title.add("英语");
        title.add("科普");
        title.add("妈妈");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onLoadComplete(Object object) {

    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    /**
     * Serves pages from the prebuilt fragments list. getItem is asked only for positions the
     * fragment manager has not created yet. Titles and the page count come from title.
     */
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
            return title.size();
        }

        @Override
        public Fragment getItem(int position) {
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
