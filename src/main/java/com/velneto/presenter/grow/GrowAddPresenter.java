/*
 * Sends two kinds of request through the Api singleton: posting a new entry and fetching a music
 * list. Each request type gets one cached handler, which turns the reply into a model and hands
 * every outcome, success or error, to the listener's onLoadComplete. The listener tells the
 * outcomes apart only by their type. closeHttp calls onCancel on every handler created so far.
 */
package com.velneto.presenter.grow;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.grow.MusicModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：添加成长记录
 */

public class GrowAddPresenter {
    /**
     * These values key the handler map and pick the switch branch, so they must stay distinct.
     */
    final int ADDGROW = 1;
    final int GETBGMLIST = 2;

    /**
     * Gets exactly one onLoadComplete call per reply: a parsed model, the error passed in, or a
     * generic error.
     */
    ILoadPVListener mListener;

    /**
     * Starts empty and grows by one handler the first time each request type is sent.
     */
    private final Map<Integer, Api.CustomHttpHandler> handlers = new HashMap<Integer, Api.CustomHttpHandler>();

    public GrowAddPresenter(ILoadPVListener listener) {
        mListener = listener;
    }

    /**
     * token, reslist, res_type and sync_class are always put, even when null. content, music_url,
     * weight and height are sent only when non-empty. For example, with content "" and weight
     * "3.2", the params are token, reslist, res_type, sync_class and weight.
     */
    public void addGrow(Context context, String token, String content, String reslist, String res_type, String music_url, String sync_class, String weight, String height){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("reslist", reslist);

        if (!TextUtils.isEmpty(content)){
            params.put("content", content);
        }

        if (!TextUtils.isEmpty(music_url)){
            params.put("music_url", music_url);
        }

        params.put("res_type", res_type);
        params.put("sync_class", sync_class);

        if (!TextUtils.isEmpty(weight)) {
            params.put("weight", weight);
        }

        if (!TextUtils.isEmpty(height)) {
            params.put("height", height);
        }
        Api.getInstance(context).getData(Api.Link.ADDGROW, params, customHttpHandler(ADDGROW));
    }

    /**
     * Sends only the token. The reply is parsed as a MusicModel by the GETBGMLIST branch.
     */
    public void getBgmList(Context context, String token){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        Api.getInstance(context).getData(Api.Link.GETBGMLIST, params, customHttpHandler(GETBGMLIST));
    }
    /**
     * One handler per request type, so a music list still in flight when the post is sent is not
     * taken for the post's answer.
     */
    Api.CustomHttpHandler customHttpHandler(final int requestType) {
        // Built only on the first call for a type; later calls get the same object back. The
        // anonymous class captures requestType, which picks its switch branch.
        if (!handlers.containsKey(requestType)) handlers.put(requestType, new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            // Errors go straight to the listener, with no parsing, whatever the request type.
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {

            switch (requestType) {
                case ADDGROW: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // A reply that is neither an HttpErrorModel nor a String makes this
                            // cast throw, and the catch below turns that into a generic error.
                            HttpSuccessModel info = ParseJsonUtils.getBean((String) object, HttpSuccessModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or cast failure still ends in exactly one listener call,
                        // carrying the error from createError.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                }
                // Without this break, control would fall into the GETBGMLIST branch, and the
                // listener would get a second, wrongly typed result.
                break;
                case GETBGMLIST: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            MusicModel info = ParseJsonUtils.getBean((String) object, MusicModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                }
                break;

            }

        }
    });
        return handlers.get(requestType);
    }

    /**
     * 描述：中断http请求
     */
    public void closeHttp() {
        // Reaches only handlers already created. The map is not cleared, so a later request reuses
        // the same handler object.
        for (Api.CustomHttpHandler handler : handlers.values()) handler.onCancel();
    }
}
