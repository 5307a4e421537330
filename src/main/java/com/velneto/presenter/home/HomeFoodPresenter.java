/*
 * Requests one day's menu and passes the reply, parsed as HomeFoodNewModel, to the listener.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.home.HomeFoodNewModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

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
        // Each call builds a new ModelHandler, so several dates requested at once are each parsed
        // and delivered separately, with no shared state between them.
        Api.getInstance(context).getData(Api.Link.GETFOODLIST, params, new ModelHandler(mListener, HomeFoodNewModel.class));
    }
}
