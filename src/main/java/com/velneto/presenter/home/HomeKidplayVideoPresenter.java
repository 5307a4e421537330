/*
 * Requests one page of videos for a tag and passes the reply, parsed as HomeKidplayVideoModel, to
 * the listener.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.home.HomeKidplayVideoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 儿童乐园－－视频：某一类的视频，每页 10 条；没有更多时为 404
 */
public class HomeKidplayVideoPresenter {
    private ILoadPVListener mListener;

    public HomeKidplayVideoPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    public void getVideoList(Context context, String tag, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("tag", tag);
        // The int page is sent as its decimal text, so 3 goes out as "3". There is no range check,
        // so 0 or a negative page is sent as given.
        params.put("page", page + "");
        params.put("count", "10");
        Api.getInstance(context).getData(Api.Link.KIDPLAYVIDEO, params, new ModelHandler(mListener, HomeKidplayVideoModel.class));
    }
}
