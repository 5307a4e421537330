package com.velneto.presenter.home;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.presenter.common.ILoadPVListener;

/**
 * 一个请求的回调：回答解析为给定的模型交给界面；错误原样交出，解析失败为 HttpErrorModel.createError()。
 * 每个请求一个，同时发出的请求不会按别的模型解析。
 */
class ModelHandler extends Api.CustomHttpHandler {
    private final ILoadPVListener mListener;
    private final Class<?> cls;

    ModelHandler(ILoadPVListener listener, Class<?> cls) {
        this.mListener = listener;
        this.cls = cls;
    }

    /** 交给界面前对解析好的模型做的事 */
    void parsed(Object model) {
    }

    @Override
    public void onSuccess(Object object) {
        Object model;
        try {
            model = object instanceof HttpErrorModel ? object : ParseJsonUtils.getBean((String) object, cls);
        } catch (Exception e) {
            e.printStackTrace();
            model = HttpErrorModel.createError();
        }
        parsed(model);
        mListener.onLoadComplete(model);
    }

    @Override
    public void onFailure(HttpErrorModel errorModel) {
        mListener.onLoadComplete(errorModel);
    }
}
