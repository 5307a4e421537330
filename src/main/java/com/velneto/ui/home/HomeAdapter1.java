/*
 * Feeds a grid of home-screen tiles, one per HomeModel whose isShow is true, and maps each tile's
 * title string to an icon and to the activity a tap opens. Cell size is computed once from the
 * screen size and columnCount and applied to each newly inflated view. refershRemind copies
 * reminder counts from JaltariaApplication onto matching tiles. The unread count set through
 * setNoReadNum shows as a badge on the 园区通知 tile. All matching rests on exact title strings, so an
 * unlisted title gets the icon from getRes and opens nothing.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HomeRemindModel;
import com.velneto.model.home.HomeModel;
import com.velneto.model.home.KindergartenModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.kidplayground.KidPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter1 extends BaseAdapter {

    private Context mContext;
    private int columnCount = 3;
    private List<HomeModel> mList = new ArrayList<>();
    private String web_link = "";

    /**
     * Loaded from the cache only when the 校园简介 tile is tapped, then passed to the web view under
     * the extra key "share".
     */
    private KindergartenModel mKindergartenModel = null;

    /**
     * Cell size in pixels, set by init and applied only when a row view is first inflated.
     */
    private float layWidth = 0;
    private float layHeight = 0;

    /**
     * Items whose isShow is false are dropped, and the rest are copied into a new list, so later
     * changes to the caller's list are not seen. refershRemind runs before init; init needs
     * mContext and columnCount to be set first.
     */
    public HomeAdapter1(Context context, List<HomeModel> mList, int columnCount) {
        this.mContext = context;
        this.columnCount = columnCount;
        this.mList = new ArrayList<HomeModel>();
        if (mList != null && mList.size() > 0) {
            for (HomeModel value : mList) {
                if (value.isShow()) {
                    this.mList.add(value);
                }
            }
        }
        refershRemind();
        init();
    }

    /**
     * Applies the same isShow filter as the constructor but does not run refershRemind again, so
     * new items keep whatever remind values they arrive with.
     */
    public void refreshData(List<HomeModel> mList) {
        this.mList = new ArrayList<HomeModel>();
        if (mList != null && mList.size() > 0) {
            for (HomeModel value : mList) {
                if (value.isShow()) {
                    this.mList.add(value);
                }
            }
        }
        notifyDataSetChanged();
    }

    //园区通知的未读数量，大于0时显示在园区通知项上
    private int NoReadNum;

    public int getNoReadNum() {
        return NoReadNum;
    }

    /**
     * A value above 0 shows as a badge on the 园区通知 tile; 0 or less hides it.
     */
    public void setNoReadNum(int value) {
        NoReadNum = value;
        notifyDataSetChanged();
    }

    /**
     * The width has 1 dp taken off and the height 307 dp before both are divided by columnCount.
     * Example: if getScreenSize gives {1080, 1920} and dip2px gives 3 and 921, then with 3 columns
     * the cell is (1080-3)/3 = 359 by (1920-921)/3 = 333 px.
     */
    private void init() {
        float[] vibindWH = Utils.getScreenSize(mContext);
        layWidth = (vibindWH[0] - Utils.dip2px(mContext, 1.0F)) / columnCount;
        layHeight = (vibindWH[1] - Utils.dip2px(mContext, 307.0F)) / columnCount;
    }

    /**
     * Matches tiles by exact title and copies the matching counter from the application's
     * HomeRemindModel, which is read fresh on each call. Tiles with other titles, such as 亲子任务,
     * keep their current remind value.
     */
    public void refershRemind() {
        HomeRemindModel model = JaltariaApplication.getHomeRemindModel();

        for (int i = 0; i < mList.size(); i++) {
            HomeModel item = mList.get(i);
            if (item.getTitle().equals("安全接送")) {
                mList.get(i).setRemind(model.getSafe());
            }
            if (item.getTitle().equals("在线视频")) {
                mList.get(i).setRemind(model.getOnline());
            }
            if (item.getTitle().equals("园区圈子")) {
                mList.get(i).setRemind(model.getCommunity());
            }
            if (item.getTitle().equals("课程安排")) {
                mList.get(i).setRemind(model.getCourse());
            }
            if (item.getTitle().equals("营养餐谱")) {
                mList.get(i).setRemind(model.getFood());
            }
            if (item.getTitle().equals("儿童乐园")) {
                mList.get(i).setRemind(model.getGame());
            }
            if (item.getTitle().equals("园区通知")) {
                mList.get(i).setRemind(model.getNotice());
            }
            if (item.getTitle().equals("园长信箱")) {
                mList.get(i).setRemind(model.getMailbox());
            }
            if (item.getTitle().equals("老师留言")) {
                mList.get(i).setRemind(model.getRealtime());
            }
        }

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        return mList.size();
    }

    /**
     * Returns the position itself, boxed, not the HomeModel at that position.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CheeseViewHolder cheeseViewHolder;
        // Layout params are set only on first inflation, so a recycled view keeps the size it was
        // given then.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item_layout, null);

            AbsListView.LayoutParams cheeseParams = new AbsListView.LayoutParams((int) layWidth, (int) layHeight);
            view.setLayoutParams(cheeseParams);
            cheeseViewHolder = new CheeseViewHolder(view);

            view.setTag(cheeseViewHolder);
        } else {
            cheeseViewHolder = (CheeseViewHolder) view.getTag();
        }
        final HomeModel homeModel = mList.get(i);

        cheeseViewHolder.titleText.setText(homeModel.getTitle());
        // Titles not listed here fall back to the drawable id from homeModel.getRes().
        switch (homeModel.getTitle()) {
            case "安全接送":
                cheeseViewHolder.image.setImageResource(R.drawable.home_safe_icon);
                break;
            case "在线视频":
                cheeseViewHolder.image.setImageResource(R.drawable.home_online_icon);
                break;
            case "园区圈子":
                cheeseViewHolder.image.setImageResource(R.drawable.home_community_icon);
                break;
            case "课程安排":
                cheeseViewHolder.image.setImageResource(R.drawable.home_course_icon);
                break;
            case "营养餐谱":
                cheeseViewHolder.image.setImageResource(R.drawable.home_food_icon);
                break;
            case "儿童乐园":
                cheeseViewHolder.image.setImageResource(R.drawable.home_game_icon);
                break;
            case "园区通知":
                cheeseViewHolder.image.setImageResource(R.drawable.home_notice_icon);
                break;
            case "园长信箱":
                cheeseViewHolder.image.setImageResource(R.drawable.home_email_icon);
                break;
            case "老师留言":
                cheeseViewHolder.image.setImageResource(R.drawable.home_remind_icon);
                break;
            case "亲子任务":
                cheeseViewHolder.image.setImageResource(R.drawable.jaltaria_homework);
                break;
            case "校园简介":
                cheeseViewHolder.image.setImageResource(R.drawable.jaltaria_school_info);
                break;
            case "校车轨迹":
                cheeseViewHolder.image.setImageResource(R.drawable.jaltaria_car_icon);
                break;
            default:
                cheeseViewHolder.image.setImageResource(homeModel.getRes());
                break;
        }

        // The else branch hides the badge on every other bind, so a recycled view that showed a
        // count does not carry it to another tile.
        if (NoReadNum > 0 && homeModel.getTitle().equals("园区通知")) {
            cheeseViewHolder.id_remind.setVisibility(View.VISIBLE);
            cheeseViewHolder.id_remind.setText(NoReadNum + "");
        } else {
            cheeseViewHolder.id_remind.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind so it captures this row's model. A title with no
        // case here does nothing on tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (homeModel.getTitle()) {
                    case "安全接送":
                        mContext.startActivity(new Intent(mContext, HomeSignActivity.class));
                        break;
                    case "在线视频":
                        mContext.startActivity(new Intent(mContext, HomeOnlineActivity.class));
                        break;
                    case "园区圈子":
                        mContext.startActivity(new Intent(mContext, HomeCommunityNewActivity.class));
                        break;
                    case "课程安排":
                        mContext.startActivity(new Intent(mContext, HomeCourseNewActivity.class));
                        break;
                    case "营养餐谱":
                        mContext.startActivity(new Intent(mContext, HomeFoodActivity.class));
                        break;
                    case "儿童乐园":
                        mContext.startActivity(new Intent(mContext, KidPlayActivity.class));
                        break;
                    case "园区通知":
                        mContext.startActivity(new Intent(mContext, HomeNoticeActivity.class));
                        break;
                    case "园长信箱":
                        mContext.startActivity(new Intent(mContext, HomeMailActivity.class));
                        break;
                    case "老师留言":
                        mContext.startActivity(new Intent(mContext, HomeRemindActivity.class));
                        break;
                    case "校园简介":
                        // The cached entry is read at tap time and cast to KindergartenModel, so
                        // the web view gets whatever the cache holds at that moment.
                        mKindergartenModel = (KindergartenModel) CacheUtils.getInstance().loadCache(StaticDataUtils.KINDERGARTENINFO);
                        mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("share", mKindergartenModel));
                        break;
                    case "校车轨迹":
                        mContext.startActivity(new Intent(mContext, HomeGpsActivity.class));
                        break;
                    case "亲子任务":
                        mContext.startActivity(new Intent(mContext, HomeHomeworkActivity.class));
                        break;
                }

            }
        });

        return view;
    }

    /**
     * Holds the three views looked up once per inflated row, so rebinding skips repeated
     * findViewById calls.
     */
    private class CheeseViewHolder {
        private TextView titleText;
        private ImageView image;
        private TextView id_remind;

        private CheeseViewHolder(View convertView) {
            titleText = (TextView) convertView.findViewById(R.id.item_title);
            image = (ImageView) convertView.findViewById(R.id.item_img);
            id_remind = (TextView) convertView.findViewById(R.id.id_remind);
        }
    }
}
