/*
 * Runs a phone-based password reset in two steps. First, sentMessage asks for a code to be sent to
 * the phone number. Then forgetPSW sends that phone, the new password hash and the received code.
 * Both answers are typed HttpSuccessModel and reach the single listener, each through its own new
 * ModelHandler.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码、找回密码。每个请求一个回调
 */
public class ForgetPswPresenter {
    private final ILoadPVListener mListener;

    public ForgetPswPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    /**
     * 给手机号发验证码（设备验证、找回密码都用它）
     */
    public void sentMessage(Context context, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", phone);
        Api.getInstance(context).getData(Api.Link.SENTMESSAGE, params, new ModelHandler(mListener, HttpSuccessModel.class));
    }

    /**
     * @param password 新密码 MD5.MD5Pwd(手机号, 新密码)
     * @param code     收到的验证码
     */
    public void forgetPSW(Context context, String phone, String password, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", phone);
        params.put("password", password);
        // code is the value received after sentMessage was called for the same tel.
        params.put("code", code);
        Api.getInstance(context).getData(Api.Link.FORGETPSW, params, new ModelHandler(mListener, HttpSuccessModel.class));
    }
}
