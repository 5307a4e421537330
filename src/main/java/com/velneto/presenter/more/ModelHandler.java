package com.velneto.presenter.more;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.presenter.common.ILoadPVListener;

/**
 * 一种请求的回调：成功的 JSON 解析为给定的 model，错误原样交给 listener。
 * 每个 presenter 每种请求一个，同时在途的请求互不混淆
 */
class ModelHandler extends Api.CustomHttpHandler {
    private final ILoadPVListener listener;
    private final Class<?> model;

    ModelHandler(ILoadPVListener listener, Class<?> model) {
        this.listener = listener;
        this.model = model;
    }

    /**
     * 交给 listener 之前的处理（如保存），默认原样返回
     */
    Object parsed(Object model) {
        return model;
    }

    @Override
    public void onSuccess(Object object) {
        Object result;
        try {
            result = object instanceof HttpErrorModel ? object : parsed(ParseJsonUtils.getBean((String) object, model));
        } catch (Exception e) {
            e.printStackTrace();
            result = HttpErrorModel.createError();
        }
        listener.onLoadComplete(result);
    }

    @Override
    public void onFailure(HttpErrorModel errorModel) {
        listener.onLoadComplete(errorModel);
    }
}
