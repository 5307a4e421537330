/*
 * Sets the device's push alias through JPushInterface for a TagAliasBean. One eagerly created
 * instance is shared through getInstance.
 */
package com.velneto.ui.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的别名设置：登录、切换账号后把账号的 jpush_id 设为本机的别名，推送按别名发到本机
 */
public class TagAliasOperatorHelper {
    /**
     * 设置（替换）别名
     */
    public static final int ACTION_SET = 2;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param sequence 请求序号，推送服务的回答带着它
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        // Only a bean with isAliasAction true and action ACTION_SET reaches the call. A null bean,
        // any other action or a false flag does nothing. For example, action 2 with the flag set
        // does set the alias.
        if (bean != null && bean.isAliasAction && bean.action == ACTION_SET) {
            // sequence is passed through as given, so the caller chooses it.
            JPushInterface.setAlias(context, sequence, bean.alias);
        }
    }

    public static class TagAliasBean {
        int action;
        String alias;
        boolean isAliasAction;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setAliasAction(boolean aliasAction) {
            isAliasAction = aliasAction;
        }
    }
}
