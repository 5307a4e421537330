/*
 * Holds the bus track reply. data is an array of DataBean, each with the bus's name, driver,
 * number, speed, course and time, plus itude, the list of coordinate points. A caller walks itude
 * in list order to draw the route, reading x and y from each point.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 校车轨迹：itude 为按时间的 GPS 点（x 经度，y 纬度）
 */
public class HomeGpsModel implements Serializable {
    private String msg;
    private String state;
    /**
     * An array rather than a List, unlike the other models here, so its size is data.length and it
     * cannot grow.
     */
    private DataBean[] data;

    public DataBean[] getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String chauffeur;
        private String number;
        /**
         * speed and course are Strings, so any number formatting or comparison on them needs
         * parsing first.
         */
        private String speed;
        private String course;
        private String do_time;
        private List<ItudeBean> itude;

        public String getName() {
            return name;
        }

        public String getChauffeur() {
            return chauffeur;
        }

        public String getNumber() {
            return number;
        }

        public String getSpeed() {
            return speed;
        }

        public String getCourse() {
            return course;
        }

        public String getDo_time() {
            return do_time;
        }

        public List<ItudeBean> getItude() {
            return itude;
        }

        public static class ItudeBean implements Serializable {
            /**
             * Double wrappers rather than double: a missing coordinate reads as null, and unboxing
             * it into a double throws NullPointerException, so check each point before using it.
             */
            private Double x;
            private Double y;

            public Double getX() {
                return x;
            }

            public Double getY() {
                return y;
            }
        }
    }
}
