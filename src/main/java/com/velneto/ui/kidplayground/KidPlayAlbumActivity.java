/*
 * Shows one album that arrives as the parcelable extra "album": a header with cover, title,
 * announcer, play count and update date, then a two-tab pager. onCreate inflates and binds the
 * views, then calls init, which reads the album and styles the header and tabs. init calls
 * initView, which fills the header. After that, onCreate builds the track-list fragment and the
 * info fragment and hands both to the pager. The tab titles and the fragments sit in two parallel
 * lists that the adapter reads by position.
 */
package com.velneto.ui.kidplayground;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.slidingtabstrip.PagerSlidingTabStrip;
import com.velneto.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KidPlayAlbumActivity extends AppCompatActivity {

    @InjectView(R.id.id_ablum_img)
    ImageView mAblumImg;
    @InjectView(R.id.album_name_tv)
    TextView mAlbumNameTv;
    @InjectView(R.id.id_anchor_tv)
    TextView mAnchorTv;
    @InjectView(R.id.id_play_count_tv)
    TextView mPlayCountTv;
    @InjectView(R.id.id_new_time_tv)
    TextView mNewTimeTv;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.pager)
    ViewPager mPager;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    private Album album;
    /**
     * Set when the activity is constructed; used as the context for Glide and for the dip
     * conversion.
     */
    private Context mContext = this;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Formats with the default locale and time zone, so the same timestamp can show different
     * dates on different devices.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private List<String> title = new ArrayList<>();
    private MyPagerAdapter adapter;
    private KidPlayAlbumListFragment mAlbumListFragment;
    private KidPlayAlbumInfoFragment mAlbumInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kid_play_album_layout);
        // This has to run before init, because init and initView write to the bound views.
        ButterKnife.inject(this);
        init();
        // finish() in init does not stop onCreate, so this return keeps a missing album from
        // reaching the fragment setup below.
        if (album == null) {
            return;
        }
        // The order must match fragments: index 0 is the track list and index 1 is the details
        // page.
        title.add("节目");
        title.add("详情");
        mAlbumListFragment = new KidPlayAlbumListFragment();
        Bundle b = new Bundle();
        // The id is passed as a string in the arguments, e.g. id 123 becomes "123", so the list
        // fragment gets it back after a restore.
        b.putString("album_id", "" + album.getId());
        mAlbumListFragment.setArguments(b);

        // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + item id, and
        // the item id defaults to the position, so ":1" is the info page. After a restore the
        // adapter reuses that tagged instance instead of calling getItem, which is why it is
        // looked up here.
        Fragment restoredInfo = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
        mAlbumInfoFragment = restoredInfo instanceof KidPlayAlbumInfoFragment
                ? (KidPlayAlbumInfoFragment) restoredInfo : new KidPlayAlbumInfoFragment();
        // The album is handed over by a setter, not through arguments, so an instance restored by
        // the manager must receive it again here.
        mAlbumInfoFragment.setView(album);
        fragments.add(mAlbumListFragment);
        fragments.add(mAlbumInfoFragment);

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        /** 改变 viewpager的间距 */
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mPager.setPageMargin(pageMargin);
        // Runs after setAdapter, so the pager already has the adapter whose page titles the strip
        // shows.
        mTabs.setViewPager(mPager);
    }

    /**
     * Reads the album. If it is missing, the activity finishes before any view is touched.
     */
    private void init() {
        album = getIntent().getParcelableExtra("album");
        if (album == null) {
            finish();
            return;
        }
        mTitle.setText("声音");
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.drawable.kid_play_album_share_icon);
        mTabs.setUnderlineColorResource(R.color.white);
        mTabs.setIndicatorColorResource(R.color.theme_color);
        mTabs.setTextColorResource(R.color.textcolor_666666);
        mTabs.setTextSize(Utils.dip2px(mContext, 14f));
        initView();
    }

    private void initView() {
        Announcer announcer = album.getAnnouncer();

        // 设置数据给各控件
        mAlbumNameTv.setText(TextUtils.isEmpty(album.getAlbumTitle()) ? "未知" : album.getAlbumTitle());
        mAnchorTv.setText(TextUtils.isEmpty(announcer.getNickname()) ? "未知" : announcer.getNickname());
        // getUpdatedAt is treated as epoch milliseconds and shown as a year-month-day date.
        mNewTimeTv.setText(df.format(new Date(album.getUpdatedAt())));
        String playCountStr;
        // Counts of 10000 or more are divided by 10000 as a float. For example, 25000 gives
        // "2.5万次" and 12345 gives "1.2345万次". A count of 999 gives "999次".
        if (album.getPlayCount() >= 10000) {
            playCountStr = ((album.getPlayCount() / 10000.0f)) + "万次";
        } else {
            playCountStr = album.getPlayCount() + "次";
        }
        mPlayCountTv.setText("播放:" + playCountStr);

        // Loads the large cover into the header image with a rounding transform of 4,
        // center-cropped. The placeholder shows until the load finishes.
        Glide.with(mContext)
                .load(album.getCoverUrlLarge())
                .transform(new GlideRoundTransform(mContext, 4))
                .placeholder(R.drawable.default_pic_icon)
                .centerCrop()
                .into(mAblumImg);
    }

    /**
     * Both header layouts reach this method, but only the left one has a case: it closes the
     * activity.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    /**
     * Serves the activity's two parallel lists. getCount uses title, while getItem indexes
     * fragments, so both lists must keep the same length. getItem is called only when the manager
     * holds no fragment under that page's tag.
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
