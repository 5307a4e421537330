/*
 * Requests the article list with no parameters and passes the reply, parsed as KidPlayTextModel,
 * to the listener.
 */
package com.velneto.presenter.home;

import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.home.KidPlayTextModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;

/**
 * 儿童乐园－－文章：六个分类的文章
 */
public class HomeKidplayTextPresenter {
    private ILoadPVListener mListener;

    public HomeKidplayTextPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    public void getXiaoShuiDiUrl() {
        // Uses the application instance as the context instead of one passed by the caller.
        Api.getInstance(JaltariaApplication.getInstance()).getData(Api.Link.KIDPLAYTEXT, new HashMap<String, String>(),
                new ModelHandler(mListener, KidPlayTextModel.class));
    }
}
