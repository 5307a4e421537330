/*
 * Holds the list of buses as Data entries of id and name; only data has a getter, so state and msg
 * cannot be read from outside the object.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 校车列表
 */
public class HomeCarListModel implements Serializable {
    private String msg;
    private String state;
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
