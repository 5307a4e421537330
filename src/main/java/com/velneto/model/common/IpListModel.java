/*
 * Reply shape with state, msg and a data list of entries, each holding one ip string. None of the
 * fields has an accessor.
 */
package com.velneto.model.common;

import java.io.Serializable;
import java.util.List;

/**
 * 服务器地址列表：{state, msg, data: [{ip}]}；启动页收到它后才自动登录
 */
public class IpListModel implements Serializable {
    private String state;
    private String msg;
    private List<DataBean> data;

    public static class DataBean implements Serializable {
        private String ip;
    }
}
