/*
 * Sends three requests about substitute pickup reports through Api.getData: a month's list,
 * deleting one report by id, and adding a report that names who will pick up and their phone. Each
 * call builds a new parameter map headed by the token. Each call also builds a new ModelHandler
 * around the constructor's listener. The list answer is typed HomeSignSteadListModel, and the
 * delete and add answers are typed HttpSuccessModel.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeSignSteadListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 代接报备：列表、删除、报备（一天一次）
 */
public class HomeSignSteadPresenter {
    /**
     * One listener receives all three answers, because each call wraps this same field.
     */
    ILoadPVListener mListener;

    public HomeSignSteadPresenter(ILoadPVListener l) {
        mListener = l;
    }

    /**
     * @desc 一个月的代接报备
     */
    public void getSignSteadList(Context context, String token, String date) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("date", date);
        Api.getInstance(context).getData(Api.Link.GETSIGNSTEADLIST, params, new ModelHandler(mListener, HomeSignSteadListModel.class));
    }

    /**
     * @desc 删除代接报备
     */
    public void deleteStead(Context context, String token, String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("id", id);
        Api.getInstance(context).getData(Api.Link.DELSTEAD, params, new ModelHandler(mListener, HttpSuccessModel.class));
    }

    /**
     * @desc 代接报备；confirm 为 "1" 时需代接人确认
     */
    public void addSignStead(Context context, String token, String content, String insteadMan, String insteadTel, String confirm) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("content", content);
        params.put("instead_man", insteadMan);
        params.put("instead_tel", insteadTel);
        // confirm is passed through unchanged. Per the method note, "1" asks the named person to
        // confirm.
        params.put("confirm", confirm);
        Api.getInstance(context).getData(Api.Link.ADDSIGNSTEAD, params, new ModelHandler(mListener, HttpSuccessModel.class));
    }
}
