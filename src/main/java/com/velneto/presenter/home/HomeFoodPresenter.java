package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeFoodNewModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页－－营养餐谱
 */
public class HomeFoodPresenter {
    ILoadPVListener mListener;

    public HomeFoodPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object json) {
            Object info = json;
            if (!(json instanceof HttpErrorModel)) {
                try {
                    info = ParseJsonUtils.getBean((String) json, HomeFoodNewModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    info = HttpErrorModel.createError();
                }
            }
            mListener.onLoadComplete(info);
        }

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }
    };

    /**
     * 某天的食谱
     *
     * @param date yyyy-MM-dd
     */
    public void getFoodList(Context context, String token, String account_id, String date) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("account_id", account_id);
        params.put("date", date);
        Api.getInstance(context).getData(Api.Link.GETFOODLIST, params, customHttpHandler);
    }
}
