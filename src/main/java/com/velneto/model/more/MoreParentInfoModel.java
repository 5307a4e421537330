/*
 * Holds a parent's details in one DataBean: account id, name, phone, relationship and a list of
 * card numbers.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 家长资料：{state, msg, data:{account_id, name, tel, relationship, card_no:[卡号]}}
 */
public class MoreParentInfoModel implements Serializable {
    /**
     * Starts as an empty DataBean, so getData() returns a non-null object until something assigns
     * null, though each field inside it is still null.
     */
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String account_id;
        private String name;
        private String tel;
        private String relationship;
        private List<String> card_no;

        public String getAccount_id() {
            return account_id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getRelationship() {
            return relationship;
        }

        public List<String> getCard_no() {
            return card_no;
        }
    }
}
