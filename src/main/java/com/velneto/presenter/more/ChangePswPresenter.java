/*
 * Sends a password change to the CHANGEPSW link with the token and the new and old password
 * hashes. It reuses one ModelHandler for MoreChangepswModel answers, built in the constructor.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.more.MoreChangepswModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ChangePswPresenter {
    /**
     * Built once, so every changePsw call shares the same handler and listener.
     */
    private final ModelHandler handler;

    public ChangePswPresenter(ILoadPVListener listener) {
        handler = new ModelHandler(listener, MoreChangepswModel.class);
    }

    /**
     * @param newPsw 新密码 MD5.MD5Pwd(账号, 新密码)
     * @param oldPsw 旧密码，同样加密
     */
    public void changePsw(Context context, String token, String newPsw, String oldPsw) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("password", newPsw);
        params.put("old_password", oldPsw);
        Api.getInstance(context).getData(Api.Link.CHANGEPSW, params, handler);
    }
}
