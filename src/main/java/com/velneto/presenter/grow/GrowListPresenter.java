/*
 * Builds the growth-record requests (list page, kid info, comment, comment delete, record delete,
 * praise) and turns each answer into a model for one ILoadPVListener. Each public request method
 * fills a string map of parameters and passes it to Api along with the handler cached for its
 * request code. That handler parses the answer by the same code and calls onLoadComplete. The
 * stored user is loaded once at construction, and only commentGrow reads it. closeHttp reaches
 * only the handlers created by earlier requests, so calling it before any request does nothing.
 */
package com.velneto.presenter.grow;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelcomGrowModel;
import com.velneto.model.grow.GrowListModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 成长档案
 *
 */
public class GrowListPresenter {

    /**
     * Request codes only need to be distinct within this class. Each has its own handler, which
     * parses its answers into that request's model.
     */
    final int GETGROWLIST = 1;
    /**
     * Being final with constant initializers, these codes are compile-time constants, which is
     * what lets onSuccess use them as case labels.
     */
    final int DELGROW = 2;
    final int COMMENTGROW = 3;
    final int PRAISEGROW = 4;
    final int DELCOMMENTGROW = 5;
    final int GETKIDINFO = 6;

    /**
     * Read once from the local database in the constructor and never reassigned, so commentGrow
     * sends the account id stored at that moment.
     */
    private UserInfoModel user;

    /**
     * Receives every outcome, success or error, and is called without a null check, so it must be
     * set for any answer to be delivered.
     */
    ILoadPVListener mListener;

    public GrowListPresenter(ILoadPVListener listener) {
        this.mListener = listener;
        // Building the presenter reads the local database once, through the application instance
        // rather than a passed-in Context.
        LebaoDataBase mdb = LebaoDataBase.getInstance(JaltariaApplication
                .getInstance());
        user = mdb.loadUserInfo();
    }

    /**
     * Maps a request code to its handler; filled on demand by customHttpHandler and walked by
     * closeHttp. Field initializers run before the constructor body, so the map exists before any
     * request method can run.
     */
    private final Map<Integer, Api.CustomHttpHandler> handlers = new HashMap<Integer, Api.CustomHttpHandler>();

    /**
     * One handler per request type, so the kid-info and list answers in flight together are each
     * parsed as their own model. For each handled response the listener gets one onLoadComplete,
     * carrying a parsed model, a forwarded HttpErrorModel or a generic error.
     */
    Api.CustomHttpHandler customHttpHandler(final int requestType) {
        // The handler is created only on the first use of a code. Later requests of the same type
        // get the same instance, e.g. two getGrowList calls both report through the one handler
        // for code 1.
        if (!handlers.containsKey(requestType)) handlers.put(requestType, new Api.CustomHttpHandler() {

        @Override
        public void onFailure(HttpErrorModel httpErrorModel) {
            // Transport failures skip parsing and go straight to the listener as the given error
            // model.
            mListener.onLoadComplete(httpErrorModel);
        }

        @Override
        public void onSuccess(Object json) {
            // requestType is captured when the handler is created, so each handler only ever runs
            // the one case its code selects.
            switch (requestType) {
                case GETGROWLIST:
                    try {
                        // An HttpErrorModel can also arrive through onSuccess; it is forwarded as
                        // is instead of being parsed.
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            // Any other payload is cast to String; a different type throws
                            // ClassCastException here, which the catch below turns into a generic
                            // error.
                            String strJson = (String) json;
                            GrowListModel info = ParseJsonUtils.getBean(
                                    strJson, GrowListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        // Cast or parse failures are logged and replaced by
                        // HttpErrorModel.createError(), so the listener still gets exactly one
                        // callback for this answer.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case DELGROW:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            String strJson = (String) json;
                            // Record deletion parses into DelcomGrowModel, the same type as
                            // comment deletion below, so the listener cannot tell the two answers
                            // apart by type alone.
                            DelcomGrowModel info = ParseJsonUtils.getBean(
                                    strJson, DelcomGrowModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case COMMENTGROW:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            String strJson = (String) json;
                            CommentGrowModel info = ParseJsonUtils.getBean(
                                    strJson, CommentGrowModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case PRAISEGROW:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            String strJson = (String) json;
                            // A praise answer parses into the shared HttpSuccessModel, not a
                            // growth-specific model.
                            HttpSuccessModel info = ParseJsonUtils.getBean(
                                    strJson, HttpSuccessModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case DELCOMMENTGROW:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            String strJson = (String) json;
                            DelcomGrowModel info = ParseJsonUtils.getBean(
                                    strJson, DelcomGrowModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case GETKIDINFO:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            String strJson = (String) json;
                            KidInfoModel info = ParseJsonUtils.getBean(
                                    strJson, KidInfoModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }

        }
    });
        // Returns the cached instance, whether it was created just now or by an earlier request.
        return handlers.get(requestType);
    }

    /**
     * Cancels the answers of every request in flight.
     */
    public void closeHttp() {
        // Calls onCancel on every handler created so far. Handlers stay in the map, so a later
        // request of the same type reuses the instance that was cancelled.
        for (Api.CustomHttpHandler handler : handlers.values()) handler.onCancel();
    }

    /**
     * pageSize and id are sent as text exactly as given; nothing here checks that they are numeric
     * or non-empty.
     */
    public void getGrowList(Context context, String token, String id, String pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("id", id);
        params.put("pageSize", pageSize);
        Api.getInstance(context).getData(Api.Link.GETGROWLIST, params, customHttpHandler(GETGROWLIST));
    }

    /**
     * Sends only the token; the answer is parsed into KidInfoModel under code GETKIDINFO.
     */
    public void getKidInfo(Context context, String token){
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        Api.getInstance(context).getData(Api.Link.KIDINFO, params, customHttpHandler(GETKIDINFO));
    }

    /**
     * account_id comes from the user loaded at construction, so user and its data must be non-null
     * here or the call throws before any request is sent.
     */
    public void commentGrow(Context context, String token, String growup_id, String content,
                            String reply_account_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("growup_id", growup_id);
        params.put("content", content);
        params.put("account_id", user.getData().getId());
        // TextUtils.isEmpty is true for null and for an empty string, so either sends four
        // parameters; a non-empty id adds reply_account_id as a fifth.
        if (!TextUtils.isEmpty(reply_account_id))
            params.put("reply_account_id", reply_account_id);

        Api.getInstance(context).getData(Api.Link.COMMENTGROW, params, customHttpHandler(COMMENTGROW));
    }

    /**
     * Identifies the comment by comment_id alone; the answer is parsed as DelcomGrowModel.
     */
    public void delCommentGrow(Context context, String token, String comment_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("comment_id", comment_id);

        Api.getInstance(context).getData(Api.Link.DELCOMMENTGROW, params, customHttpHandler(DELCOMMENTGROW));
    }

    /**
     * Deletes by growup_id; its answer uses the same model type as delCommentGrow but its own
     * handler.
     */
    public void delGrow(Context context, String token, String growup_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("growup_id", growup_id);

        Api.getInstance(context).getData(Api.Link.DELGROW, params, customHttpHandler(DELGROW));
    }

    /**
     * Sends token and growup_id; the answer is parsed into HttpSuccessModel.
     */
    public void praiseGrow(Context context, String token, String growup_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("growup_id", growup_id);

        Api.getInstance(context).getData(Api.Link.PRAISEGROW, params, customHttpHandler(PRAISEGROW));
    }

}
