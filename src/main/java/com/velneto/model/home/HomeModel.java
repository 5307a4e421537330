/*
 * Builds a fixed list of menu entries by pairing two parallel static arrays of drawable ids and
 * titles. getHomeItemList walks them index by index into new HomeModel objects, each starting with
 * version 406, isShow true and remind 0.
 */
package com.velneto.model.home;

import com.velneto.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeModel implements Serializable {

    private String title;
    private int res;
    private int version = 406;
    private boolean isShow = true;
    private int remind = 0;
    /**
     * Must stay index-aligned with titleList: entry i here is the icon for titleList[i], e.g.
     * index 0 pairs home_safe_icon with the first title.
     */
    private static int[] resList = {R.drawable.home_safe_icon, R.drawable.home_online_icon,
                        R.drawable.home_notice_icon, R.drawable.home_community_icon,
                        R.drawable.home_course_icon, R.drawable.home_food_icon,
                        R.drawable.jaltaria_homework, R.drawable.home_email_icon,
                        R.drawable.home_game_icon, R.drawable.home_remind_icon,
                        R.drawable.jaltaria_school_info, R.drawable.jaltaria_car_icon};
    private static String[] titleList = {"安全接送", "在线视频", "园区通知", "园区圈子", "课程安排", "营养餐谱", "亲子任务", "园长信箱", "儿童乐园", "老师留言", "校园简介", "校车轨迹"};

    public HomeModel(String title, int res) {
        this.title = title;
        this.res = res;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    /**
     * Loops over resList.length, so titleList must be at least as long or titleList[i] throws;
     * each call returns a fresh list of new objects, so edits to one result do not reach another.
     */
    public static List<HomeModel> getHomeItemList() {
        List<HomeModel> homeItemList = new ArrayList<>();
        for (int i = 0; i < resList.length; i++) {
            HomeModel model =  new HomeModel(titleList[i], resList[i]);
            homeItemList.add(model);
        }
        return homeItemList;
    }
}
