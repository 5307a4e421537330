/*
 * Requests two content-service addresses with no parameters. Both replies are parsed as
 * HttpSuccessModel and go to the same listener, so their type alone does not tell them apart.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;

/**
 * 儿童乐园：喜马拉雅（声音）与优酷（视频）内容服务的地址，data 为地址
 */
public class HomeKidPlayPresenter {
    private ILoadPVListener mListener;

    public HomeKidPlayPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    public void getXmalayaUrl(Context context) {
        // The map is empty, so this request carries no token.
        Api.getInstance(context).getData(Api.Link.XMALAYAURL, new HashMap<String, String>(),
                new ModelHandler(mListener, HttpSuccessModel.class));
    }

    public void getYoukuUrl(Context context) {
        Api.getInstance(context).getData(Api.Link.YOUKUURL, new HashMap<String, String>(),
                new ModelHandler(mListener, HttpSuccessModel.class));
    }
}
