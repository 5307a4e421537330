/*
 * Holds one feedback thread: detail is the original entry, typed as FeedbackListModel.DataBean,
 * and data lists the replies. Reusing that type means any field added to or removed from
 * FeedbackListModel.DataBean changes what detail exposes here too.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈的回复：{state, msg, detail:反馈本身, data:[{account_name, content, add_time, add_time_i}]}
 */
public class FeedbackReplyModel implements Serializable {
    private FeedbackListModel.DataBean detail;
    private List<DataBean> data;

    public FeedbackListModel.DataBean getDetail() {
        return detail;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike the other entry types in these models, this one has a setter for each field, so its
     * values can also be set from code, not only by reflection or deserialization.
     */
    public static class DataBean implements Serializable {
        private String account_name;
        private String content;
        private String add_time;
        /**
         * Follows the same seconds-as-text convention as FeedbackListModel.DataBean.add_time_i.
         */
        private String add_time_i;

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public void setAdd_time_i(String add_time_i) {
            this.add_time_i = add_time_i;
        }
    }
}
