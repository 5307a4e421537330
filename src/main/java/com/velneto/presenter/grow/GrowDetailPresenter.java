/*
 * Sends five kinds of request about one entry through the Api singleton: loading its detail,
 * deleting it, commenting, praising and deleting a comment. Each request method builds a parameter
 * map and passes it with a handler cached per request type. The handler parses the reply into that
 * type's model and delivers it to the listener's onLoadComplete. closeHttp reaches every handler
 * made so far.
 */
package com.velneto.presenter.grow;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.DelcomGrowModel;
import com.velneto.model.grow.GrowDetailModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：成长记录
 */

public class GrowDetailPresenter {
    /**
     * Five distinct values that key the handler map and select the switch branch. A duplicate
     * would merge two request types into one handler.
     */
    final int GETGROWDETAIL = 1;
    final int DELGROW = 2;
    final int COMMENTGROW = 3;
    final int PRAISEGROW = 4;
    final int DELCOMMENTGROW = 5;

    /**
     * Set once in the constructor and shared by all handlers; every outcome of every request ends
     * up here.
     */
    ILoadPVListener mListener;

    public GrowDetailPresenter(ILoadPVListener listener) {
        mListener = listener;
    }

    /**
     * Sends token and id; the reply is parsed as a GrowDetailModel.
     */
    public void getGrowDetail(Context context, String token, String id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("id", id);
        Api.getInstance(context).getData(Api.Link.GETGROWDETAIL, params, customHttpHandler(GETGROWDETAIL));
    }

    /**
     * content is always put, even when null or empty, while reply_account_id is sent only when
     * non-empty. For example, a reply_account_id of "" leaves only token, account_id, growup_id
     * and content.
     */
    public void commentGrow(Context context, String token, String account_id, String growup_id, String content, String reply_account_id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("account_id", account_id);
        params.put("growup_id", growup_id);
        params.put("content", content);
        if (!TextUtils.isEmpty(reply_account_id)) {
            params.put("reply_account_id", reply_account_id);
        }
        Api.getInstance(context).getData(Api.Link.COMMENTGROW, params, customHttpHandler(COMMENTGROW));
    }

    /**
     * Sends token and comment_id; the reply is parsed as a DelcomGrowModel.
     */
    public void delCommentGrow(Context context, String token, String comment_id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("comment_id", comment_id);
        Api.getInstance(context).getData(Api.Link.DELCOMMENTGROW, params, customHttpHandler(DELCOMMENTGROW));
    }

    /**
     * Sends token and growup_id; the reply is parsed as a DelGrowModel.
     */
    public void delGrow(Context context, String token, String growup_id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("growup_id", growup_id);
        Api.getInstance(context).getData(Api.Link.DELGROW, params, customHttpHandler(DELGROW));
    }

    /**
     * Uses the same two parameters as delGrow, but goes to a different link and handler.
     */
    public void praiseGrow(Context context, String token, String growup_id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("growup_id", growup_id);
        Api.getInstance(context).getData(Api.Link.PRAISEGROW, params, customHttpHandler(PRAISEGROW));
    }

    /**
     * Declared after the methods, yet field initializers run before the constructor body, so the
     * map exists before the first request.
     */
    private final Map<Integer, Api.CustomHttpHandler> handlers = new HashMap<Integer, Api.CustomHttpHandler>();

    /**
     * One handler per request type, so an answer is parsed as the model of the request it answers
     * even when another request was sent meanwhile. onFailure hands the error straight to the
     * listener whatever the type.
     */
    Api.CustomHttpHandler customHttpHandler(final int requestType) {
        // Created only on the first call for a type; later calls reuse that object, which keeps
        // the requestType it captured.
        if (!handlers.containsKey(requestType)) handlers.put(requestType, new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {

            // An HttpErrorModel passes through unchanged. Otherwise the String is parsed into the
            // model for this handler's request: COMMENTGROW yields HttpSuccessReplyModel, while
            // PRAISEGROW yields plain HttpSuccessModel. The listener tells the results apart only
            // by their type.
            switch (requestType) {
                case GETGROWDETAIL: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // A reply that is neither an HttpErrorModel nor a String fails this
                            // cast, and the catch reports a generic error instead.
                            GrowDetailModel info = ParseJsonUtils.getBean((String) object, GrowDetailModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse and cast failures never reach the caller as exceptions; the
                        // listener still receives one error model.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                }
                // Each branch ends in a break, because falling through would parse the same reply
                // again as the next type and call the listener twice.
                break;
                case DELGROW: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // Parsed into DelGrowModel, a type separate from the detail model, so
                            // the listener can tell a deletion result from a loaded detail.
                            DelGrowModel info = ParseJsonUtils.getBean((String) object, DelGrowModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                }
                break;
                case COMMENTGROW: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HttpSuccessReplyModel info = ParseJsonUtils.getBean((String) object, HttpSuccessReplyModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                }
                break;
                case PRAISEGROW: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HttpSuccessModel info = ParseJsonUtils.getBean((String) object, HttpSuccessModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                }
                break;
                case DELCOMMENTGROW: {
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // The comment-deletion result has its own model type, distinct from
                            // DelGrowModel.
                            DelcomGrowModel info = ParseJsonUtils.getBean((String) object, DelcomGrowModel.class);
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
        // Returns the cached handler, whether it was just made or made by an earlier call.
        return handlers.get(requestType);
    }

    /**
     * 描述：中断http请求
     */
    public void closeHttp() {
        // Cancels the answers of every request in flight, through each type's handler.
        for (Api.CustomHttpHandler handler : handlers.values()) handler.onCancel();
    }
}
