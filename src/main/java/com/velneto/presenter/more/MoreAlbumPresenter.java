/*
 * Fetches one page of growth records posted by a given account. It sends token, page and
 * account_id to GETALBUM and uses a single ModelHandler for GrowListModel, built in the
 * constructor.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.grow.GrowListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 宝贝相册：某个账号发布的成长记录，按页
 */
public class MoreAlbumPresenter {
    private final ModelHandler handler;

    public MoreAlbumPresenter(ILoadPVListener listener) {
        handler = new ModelHandler(listener, GrowListModel.class);
    }

    public void getAlbum(Context context, String token, String page, String accountId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        // account_id is sent separately from the token and names whose records are listed.
        params.put("account_id", accountId);
        Api.getInstance(context).getData(Api.Link.GETALBUM, params, handler);
    }
}
