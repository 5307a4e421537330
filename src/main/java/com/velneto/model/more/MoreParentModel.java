/*
 * Holds a list of parents as DataBean entries of id and name, filled by reflection or
 * deserialization and read through getters; getData() returns null until the list is assigned.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 家长列表：{state, msg, data:[{id, name}]}
 */
public class MoreParentModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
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
