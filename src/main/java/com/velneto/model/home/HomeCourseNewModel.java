/*
 * Holds the course schedule. data holds either per-day text entries (shang, xia) or image entries
 * (res), and course holds the remark for the week. A caller tells the two shapes apart by which
 * fields of a DataBean are non-null.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 课程安排：{state, msg, data: [当天上午/下午的课程，或本周课程图片], course: {本周备注}}
 */
public class HomeCourseNewModel implements Serializable {
    private String state;
    private String msg;
    private List<DataBean> data;
    private CourseBean course;

    public List<DataBean> getData() {
        return data;
    }

    public CourseBean getCourse() {
        return course;
    }

    /**
     * One schedule entry; res is used for the image shape and shang and xia for the text shape, so
     * one entry normally fills one group of fields.
     */
    public static class DataBean implements Serializable {
        private String res;
        private String shang;
        private String xia;

        public String getRes() {
            return res;
        }

        public String getShang() {
            return shang;
        }

        public String getXia() {
            return xia;
        }
    }

    /**
     * course is a single object rather than a list, so there is at most one remark for each reply.
     */
    public static class CourseBean implements Serializable {
        private String remark;

        public String getRemark() {
            return remark;
        }
    }
}
