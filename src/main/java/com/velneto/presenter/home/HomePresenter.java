/*
 * Sends the start-up and home-page requests through ModelHandler.post, building a new ModelHandler
 * for each, so every reply is parsed into that request's model class. All results, errors
 * included, reach the one listener through onLoadComplete(Object), with no link attached.
 * getAdvList alone overrides parsed, caching the advert model before handing it on.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.CacheUtils;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.adv.AdvModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.IpListModel;
import com.velneto.model.home.HomeNoticeModel;
import com.velneto.model.home.HomeNoticeNoReadModel;
import com.velneto.model.home.KindergartenModel;
import com.velneto.model.home.LaunchConfModel;
import com.velneto.model.home.ModelModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

/**
 * 首页与启动页：服务器列表、幼儿园、模块开关、启动页配置及其点击统计、未读通知数、首页通知、广告列表。
 * 每个请求一个回调，同时发出的请求各自解析成自己的 Model
 */
public class HomePresenter {
    private final ILoadPVListener mListener;

    public HomePresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    public void getIpList(Context context) {
        // No name/value pairs are given, so the request carries an empty parameter map and no
        // token.
        ModelHandler.post(context, Api.Link.GETIPLIST, new ModelHandler(mListener, IpListModel.class));
    }

    public void getKiddergarten(Context context, String token, String kindergarten_id) {
        ModelHandler.post(context, Api.Link.GETKINDERGARTEN, new ModelHandler(mListener, KindergartenModel.class),
                "token", token, "kindergarten_id", kindergarten_id);
    }

    /**
     * 幼儿园开通的首页模块
     */
    public void getModel(Context context, String token, String kindergarten_id) {
        ModelHandler.post(context, Api.Link.GETMODEL, new ModelHandler(mListener, ModelModel.class),
                "token", token, "kindergarten_id", kindergarten_id);
    }

    /**
     * 启动页配置
     */
    public void getLaunchConf(Context context, String token, String kindergarten_id) {
        ModelHandler.post(context, Api.Link.GETLAUNCHCONF, new ModelHandler(mListener, LaunchConfModel.class),
                "token", token, "kindergarten_id", kindergarten_id);
    }

    /**
     * 启动页的点击统计
     *
     * @param type "1" 点击
     * @param ip   本机 IPv4 地址
     */
    public void getLaunchConfMaits(Context context, String id, String type, String ip) {
        // Sends id, type and ip without a token; the reply is parsed as HttpSuccessModel.
        ModelHandler.post(context, Api.Link.LAUNCHCONFMAITS, new ModelHandler(mListener, HttpSuccessModel.class),
                "id", id, "type", type, "ip", ip);
    }

    public void getNoticeNoRead(Context context, String token, String account_id) {
        ModelHandler.post(context, Api.Link.GETNOTICENOREAD, new ModelHandler(mListener, HomeNoticeNoReadModel.class),
                "token", token, "account_id", account_id);
    }

    public void getHomeNotice(Context context, String token, String account_id) {
        // Uses the same link as HomeNoticePresenter.getNoticeList but fixes page to "1" and parses
        // into HomeNoticeModel, so only the first page is read.
        ModelHandler.post(context, Api.Link.GETNOTICELIST, new ModelHandler(mListener, HomeNoticeModel.class),
                "token", token, "account_id", account_id, "page", "1");
    }

    /**
     * 广告列表，另存在 JaltariaApplication.ADV_LIST 下供相册页的横幅使用
     */
    public void getAdvList(Context context, String token) {
        ModelHandler.post(context, Api.Link.GETADVLIST, new ModelHandler(mListener, AdvModel.class) {
            @Override
            protected Object parsed(Object model) {
                // The cache is written before the listener is called, so ADV_LIST already holds
                // this model when the listener runs. If parsing fails, parsed is never reached and
                // nothing is written.
                CacheUtils.getInstance().saveCache(JaltariaApplication.ADV_LIST, model);
                return model;
            }
        }, "token", token);
    }
}
