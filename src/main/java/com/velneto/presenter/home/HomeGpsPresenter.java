/*
 * Requests the kindergarten's school buses and one bus's track. The signed-in user is loaded once
 * in the constructor, and its token is used by both requests. A presenter built before a token
 * change keeps sending the old token. A full-track reply is cached before the listener gets it.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.CacheUtils;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.home.HomeCarListModel;
import com.velneto.model.home.HomeGpsModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 校车：校车列表与轨迹。完整的轨迹存入缓存 CARGPS+车辆id，网络异常时界面从缓存显示。
 */
public class HomeGpsPresenter {
    ILoadPVListener mListener;
    private UserInfoModel user;

    public HomeGpsPresenter(ILoadPVListener l) {
        mListener = l;
        // Loaded once here, not per request. The user and its data must be non-null, or either
        // request throws at getData().getToken().
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo();
    }

    /**
     * @desc 幼儿园的校车
     */
    public void getCarList(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        Api.getInstance(context).getData(Api.Link.GETCARLIST, params, new ModelHandler(mListener, HomeCarListModel.class));
    }

    /**
     * @desc 校车轨迹：doTime 为 "0" 时为完整轨迹，否则为 doTime 之后的点
     */
    public void getCarGps(Context context, final String carId, final String doTime) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("car_id", carId);
        params.put("do_time", doTime);
        Api.getInstance(context).getData(Api.Link.GETCARGPS, params, new ModelHandler(mListener, HomeGpsModel.class) {
            @Override
            protected Object parsed(Object model) {
                // Caches only a full track with at least one entry. Example: carId "12", doTime
                // "0", two entries: data[0] is saved under CARGPS + "12". An incremental or empty
                // reply leaves the cache untouched.
                if ("0".equals(doTime) && ((HomeGpsModel) model).getData().length > 0) {
                    CacheUtils.getInstance().saveCache(StaticDataUtils.CARGPS + carId, ((HomeGpsModel) model).getData()[0]);
                }
                return model;
            }
        });
    }
}
