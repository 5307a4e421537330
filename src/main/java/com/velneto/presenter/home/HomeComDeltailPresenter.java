/*
 * Sends the requests behind one community post's detail view (comment page, praise and unpraise,
 * add and delete comment, delete post) and returns each answer to a single ILoadPVListener as a
 * parsed model. The caller supplies the token on every call; the class keeps no user data of its
 * own. Each request method builds a string parameter map and hands it to Api with the handler
 * cached for its request code, and that handler picks the model type by the same code. closeHttp
 * cancels only the handlers created so far.
 */
package com.velneto.presenter.home;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.PraiseGrowModel;
import com.velneto.model.home.HomeComCommentListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区动态详情
 *
 */
public class HomeComDeltailPresenter {

    /**
     * Compile-time constants, so they can serve as case labels in onSuccess. They only need to
     * differ from each other within this class's own handlers map.
     */
    final int GETCOMMUNITYCOMMENT = 1;
    final int ADDCOMMUNITYPRAISE = 2;
    final int ADDCOMMUNITYCOMMENT = 3;
    final int DELCOMMUNITYCOMMENT = 4;
    final int DELCOMMUNITYPRAISE = 5;
    final int DELCOMMUNITY = 6;

    /**
     * Called for every answer without a null check, so it must be set before any request is made.
     */
    ILoadPVListener mListener;

    public HomeComDeltailPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    /**
     * Request code to handler, filled lazily by customHttpHandler and iterated by closeHttp. It is
     * initialized before the constructor body runs.
     */
    private final Map<Integer, Api.CustomHttpHandler> handlers = new HashMap<Integer, Api.CustomHttpHandler>();

    /**
     * One handler per request type, so a praise sent while the comments load is parsed as its own
     * model. Each handled response ends in exactly one onLoadComplete: a model, a forwarded
     * HttpErrorModel or a generic error.
     */
    Api.CustomHttpHandler customHttpHandler(final int requestType) {
        // Creates a handler the first time a code is used and caches it; repeated requests of the
        // same type, such as paging through comments, share that one instance.
        if (!handlers.containsKey(requestType)) handlers.put(requestType, new Api.CustomHttpHandler() {

        @Override
        public void onFailure(HttpErrorModel httpErrorModel) {
            // Failures reported by Api skip parsing and are forwarded unchanged.
            mListener.onLoadComplete(httpErrorModel);
        }

        @Override
        public void onSuccess(Object json) {
            // requestType is fixed when the handler is built, so the switch always takes the same
            // branch for a given handler.
            switch (requestType) {
                case GETCOMMUNITYCOMMENT:
                    try {
                        // An error model delivered through onSuccess is passed on instead of
                        // parsed.
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            // The payload must otherwise be a String; any other type fails the
                            // cast and falls into the catch.
                            String strJson = (String) json;
                            HomeComCommentListModel info = ParseJsonUtils.getBean(
                                    strJson, HomeComCommentListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        // Any cast or parse failure becomes HttpErrorModel.createError(), so the
                        // listener still gets one callback per answer.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case ADDCOMMUNITYPRAISE:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            String strJson = (String) json;
                            // Adding a praise parses into PraiseGrowModel, while removing one
                            // (below) parses into HttpSuccessModel.
                            PraiseGrowModel info = ParseJsonUtils.getBean(
                                    strJson, PraiseGrowModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case ADDCOMMUNITYCOMMENT:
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

                case DELCOMMUNITYCOMMENT:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            String strJson = (String) json;
                            // Comment deletion and post deletion both parse into DelGrowModel, so
                            // the listener cannot tell these two answers apart by type.
                            DelGrowModel info = ParseJsonUtils.getBean(
                                    strJson, DelGrowModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case DELCOMMUNITYPRAISE:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            String strJson = (String) json;
                            HttpSuccessModel info = ParseJsonUtils.getBean(
                                    strJson, HttpSuccessModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case DELCOMMUNITY:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            String strJson = (String) json;
                            DelGrowModel info = ParseJsonUtils.getBean(
                                    strJson, DelGrowModel.class);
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
        // Returns the cached handler, new or old.
        return handlers.get(requestType);
    }

    /**
     * Cancels the answers of every request in flight.
     */
    public void closeHttp() {
        // Calls onCancel on each handler created so far; the handlers remain cached and are reused
        // by later requests of the same type.
        for (Api.CustomHttpHandler handler : handlers.values()) handler.onCancel();
    }

    /**
     * Deletes the whole post identified by group_id; the answer arrives as DelGrowModel.
     */
    public void delCommunity(Context context, String token, String group_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("group_id", group_id);
        Api.getInstance(context).getData(Api.Link.DELCOMMUNITY, params, customHttpHandler(DELCOMMUNITY));
    }


    /**
     * page is sent as text without checks; each page request reuses the GETCOMMUNITYCOMMENT
     * handler.
     */
    public void getComCommentList(Context context, String token, String group_id, String page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("group_id", group_id);
        params.put("page", page);

        Api.getInstance(context).getData(Api.Link.GETCOMMUNITYCOMMENT, params, customHttpHandler(GETCOMMUNITYCOMMENT));
    }

    /**
     * Sends token and group_id; the answer is parsed into PraiseGrowModel.
     */
    public void addCommunityPraise(Context context, String token, String group_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("group_id", group_id);

        Api.getInstance(context).getData(Api.Link.ADDCOMMUNITYPRAISE, params, customHttpHandler(ADDCOMMUNITYPRAISE));
    }

    /**
     * Same parameters as addCommunityPraise but a different endpoint and request code, so its
     * answer is parsed as HttpSuccessModel.
     */
    public void delCommunityPraise(Context context, String token, String group_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("group_id", group_id);

        Api.getInstance(context).getData(Api.Link.DELCOMMUNITYPRAISE, params, customHttpHandler(DELCOMMUNITYPRAISE));
    }

    /**
     * Identifies the comment by comment_id only; no group_id is sent.
     */
    public void delComComment(Context context, String token, String comment_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("comment_id", comment_id);

        Api.getInstance(context).getData(Api.Link.DELCOMMUNITYCOMMENT, params, customHttpHandler(DELCOMMUNITYCOMMENT));
    }

    /**
     * Always sends token, group_id and content; the two reply fields are optional.
     */
    public void addComComment(Context context, String token, String group_id, String content,
                              String reply_to_account_id, String replyer_to_type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("group_id", group_id);
        params.put("content", content);
        // reply_to_account_id is left out when null or empty.
        if (!TextUtils.isEmpty(reply_to_account_id))
            params.put("reply_to_account_id", reply_to_account_id);

        // replyer_to_type is left out when null, empty or "-1". For example, "-1" sends no type,
        // while "2" is sent as replyer_to_type=2. The isEmpty check runs first, so a null value
        // never reaches equals.
        if (!TextUtils.isEmpty(replyer_to_type) && !replyer_to_type.equals("-1"))
            params.put("replyer_to_type", replyer_to_type);

        Api.getInstance(context).getData(Api.Link.ADDCOMMUNITYCOMMENT, params, customHttpHandler(ADDCOMMUNITYCOMMENT));
    }
}
