/*
 * Holds a list of relatives and friends as DataBean entries of a picture and a nickname; getData()
 * returns null until the list is assigned, so check it before iterating.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 亲友列表：{state, msg, data:[{headerpic, nickname}]}
 */
public class UserFriendModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String headerpic;
        private String nickname;

        public String getHeaderpic() {
            return headerpic;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
