/*
 * Holds a list of teachers as BeanData entries of account_id and name, filled by reflection or
 * deserialization and read through getters.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 老师列表（请假审批人、提醒对象）
 */
public class HomeSignTeacherListModel implements Serializable {
    private String msg;
    private String state;
    private List<BeanData> data;

    public List<BeanData> getData() {
        return data;
    }

    public static class BeanData implements Serializable {
        /**
         * account_id identifies the teacher; the same key name appears as the writer's id in the
         * comment classes of the leave and attendance models.
         */
        private String account_id;
        private String name;

        public String getAccount_id() {
            return account_id;
        }

        public String getName() {
            return name;
        }
    }
}
