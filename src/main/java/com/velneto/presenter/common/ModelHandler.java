/*
 * Ties one request to one result type. The static post helpers turn name/value pairs into a
 * parameter map and send it through Api with a handler. On reply, the handler parses the JSON
 * string into the model class given at construction. Subclasses override parsed to store or adjust
 * the model before it reaches the listener. Errors and parse failures reach the listener as
 * HttpErrorModel.
 */
package com.velneto.presenter.common;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次请求一个回调：返回解析为给定的 Model 交给界面，错误原样交给界面。
 * 同时发出的几个请求各用各的，返回不会被当作另一个请求的 Model 解析。
 */
public class ModelHandler extends Api.CustomHttpHandler {
    private final ILoadPVListener mListener;
    private final Class<?> mModel;

    public ModelHandler(ILoadPVListener listener, Class<?> model) {
        mListener = listener;
        mModel = model;
    }

    /**
     * 发出请求，参数按 名, 值, 名, 值 ... 给出
     */
    public static void post(Context context, Api.Link link, ILoadPVListener listener, Class<?> model, String... keyValues) {
        post(context, link, new ModelHandler(listener, model), keyValues);
    }

    public static void post(Context context, Api.Link link, ModelHandler handler, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        // Pairs are read two at a time: "token", t, "page", "1" gives token=t and page=1. An odd
        // count throws ArrayIndexOutOfBoundsException on the last name, and a repeated name keeps
        // its last value.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        Api.getInstance(context).getData(link, params, handler);
    }

    /**
     * 解析好的 Model 交给界面前的处理（如保存），默认原样交出
     */
    protected Object parsed(Object model) {
        return model;
    }

    @Override
    public void onSuccess(Object object) {
        // An HttpErrorModel arriving here is passed on as it is, not parsed.
        if (object instanceof HttpErrorModel) {
            mListener.onLoadComplete(object);
            return;
        }
        Object info;
        try {
            info = parsed(ParseJsonUtils.getBean((String) object, mModel));
        } catch (Exception e) {
            e.printStackTrace();
            info = HttpErrorModel.createError();
        }
        mListener.onLoadComplete(info);
    }

    @Override
    public void onFailure(HttpErrorModel errorModel) {
        mListener.onLoadComplete(errorModel);
    }
}
