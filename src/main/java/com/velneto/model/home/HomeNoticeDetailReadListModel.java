/*
 * Holds who has read a notice: data gives read_num, total and the list of Reader entries, each
 * with a nickname and picture.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 通知的已读列表：已读人数、应读人数和读者
 */
public class HomeNoticeDetailReadListModel implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * read_num and total are ints, so a percentage needs care: 12 / 30 in int arithmetic is 0,
         * while 12 * 100 / 30 gives 40; a total of 0 makes the division throw ArithmeticException.
         */
        private int read_num;
        private int total;
        private List<Reader> list;

        public int getRead_num() {
            return read_num;
        }

        public int getTotal() {
            return total;
        }

        public List<Reader> getList() {
            return list;
        }
    }

    /**
     * Declared beside Data rather than inside it, so code elsewhere names it
     * HomeNoticeDetailReadListModel.Reader.
     */
    public static class Reader implements Serializable {
        private String nickname;
        private String headerpic;

        public String getNickname() {
            return nickname;
        }

        public String getHeaderpic() {
            return headerpic;
        }
    }
}
