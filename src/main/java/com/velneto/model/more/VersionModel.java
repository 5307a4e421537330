/*
 * Holds the newest app version: its number, whether updating is required, the download address and
 * the release notes.
 */
package com.velneto.model.more;

import java.io.Serializable;

/**
 * 最新版本：{state, msg, data: {version ("1.2.3"), update ("1" 强制更新，"0" 或空为提示), appurl, info}}
 */
public class VersionModel implements Serializable {
    private String state;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Comparing whole Strings misorders versions: "1.10.0".compareTo("1.9.0") is negative
         * because '1' < '9', so split on '.' and compare each part as an int.
         */
        private String version;
        /**
         * Null when unassigned; under the rule above only "1" forces the update.
         */
        private String update;
        private String appurl;
        private String info;

        public String getVersion() {
            return version;
        }

        public String getUpdate() {
            return update;
        }

        public String getAppurl() {
            return appurl;
        }

        public String getInfo() {
            return info;
        }
    }
}
