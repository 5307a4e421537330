/*
 * Wraps a single DataBean whose time field is a String code for the meal. The outer class declares
 * no fields of its own, and time has a setter, which lets code set the meal to show.
 */
package com.velneto.model.home;

import java.io.Serializable;

/**
 * 当天显示的一餐：time 为餐次 "1" 早餐 … "5" 晚餐
 */
public class HomeDayFoodModel implements Serializable {

    public static class DataBean implements Serializable {
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
