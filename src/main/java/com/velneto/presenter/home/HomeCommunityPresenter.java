/*
 * Sends the requests for the home community feed (two list queries, praise and unpraise, delete
 * post, add and delete comment) and passes each parsed answer to one ILoadPVListener. Every
 * request takes its token from the user read from the local database when the presenter is built.
 * Each request method fills a string parameter map and hands it to Api together with the handler
 * cached for its request code. That handler parses the answer into the model for that code. The
 * two list queries use different codes and endpoints but both parse into HomeCommunityListModel.
 */
package com.velneto.presenter.home;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.grow.CommentGrowModel;
import com.velneto.model.grow.DelGrowModel;
import com.velneto.model.grow.PraiseGrowModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页－－社区
 *
 */
public class HomeCommunityPresenter {

    /**
     * Compile-time constants used as case labels. The two list codes, 1 and 7, give the category
     * list and the paged feed separate handlers, so both can load at once without sharing an
     * instance.
     */
    final int GETCOMMUNITYLIST = 1;
    final int ADDCOMMUNITYPRAISE = 2;
    final int DELCOMMUNITY = 3;
    final int DELCOMMUNITYPRAISE = 4;
    final int ADDCOMMUNITYCOMMENT = 5;
    final int DELCOMMUNITYCOMMENT = 6;
    final int GETCOMMUNITYNEWLIST = 7;

    /**
     * Receives every outcome and is called without a null check.
     */
    ILoadPVListener mListener;
    /**
     * Loaded once in the constructor and never reassigned. All seven request methods read
     * user.getData(), so if the stored user or its data is null, every request throws before
     * sending.
     */
    private UserInfoModel user;

    public HomeCommunityPresenter(ILoadPVListener listener) {
        this.mListener = listener;
        LebaoDataBase mdb = LebaoDataBase.getInstance(JaltariaApplication
                .getInstance());
        user = mdb.loadUserInfo();
    }

    /**
     * Request code to handler, created lazily by customHttpHandler; it is initialized before the
     * constructor body runs.
     */
    private final Map<Integer, Api.CustomHttpHandler> handlers = new HashMap<Integer, Api.CustomHttpHandler>();

    /**
     * One handler per request type, so a praise, comment or delete sent while the list loads is
     * parsed as its own model. Each handled response reaches the listener once, as a model, a
     * forwarded HttpErrorModel or a generic error.
     */
    Api.CustomHttpHandler customHttpHandler(final int requestType) {
        // The first request of a code creates and caches its handler, and later requests of that
        // code reuse it, e.g. each feed page goes through the single handler for code 7.
        if (!handlers.containsKey(requestType)) handlers.put(requestType, new Api.CustomHttpHandler() {

        @Override
        public void onFailure(HttpErrorModel httpErrorModel) {
            // Failures reported by Api are forwarded without parsing.
            mListener.onLoadComplete(httpErrorModel);
        }

        @Override
        public void onSuccess(Object json) {
            // requestType is bound when the handler is made, so the handler always parses its
            // answer as that one code's model.
            switch (requestType) {
                case GETCOMMUNITYLIST:
                    try {
                        // An error model handed to onSuccess is forwarded rather than parsed.
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            // Other payloads are cast to String; a non-String fails here and is
                            // handled by the catch.
                            String strJson = (String) json;
                            HomeCommunityListModel info = ParseJsonUtils.getBean(
                                    strJson, HomeCommunityListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        // Cast and parse failures are logged and turned into
                        // HttpErrorModel.createError(), so every handled answer ends in one
                        // listener call.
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
                            // Praise answers parse into PraiseGrowModel; unpraise answers parse
                            // into HttpSuccessModel.
                            PraiseGrowModel info = ParseJsonUtils.getBean(
                                    strJson, PraiseGrowModel.class);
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
                            // Post deletion shares DelGrowModel with comment deletion, so the
                            // listener cannot tell these two answers apart by type.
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
                            DelGrowModel info = ParseJsonUtils.getBean(
                                    strJson, DelGrowModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                case GETCOMMUNITYNEWLIST:
                    try {
                        if (json instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) json);
                        } else {
                            String strJson = (String) json;
                            // The paged feed answer uses the same model as the category list, but
                            // it arrives through its own handler.
                            HomeCommunityListModel info = ParseJsonUtils.getBean(
                                    strJson, HomeCommunityListModel.class);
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
        // Returns the handler cached for this code.
        return handlers.get(requestType);
    }

    /**
     * Sends the stored user's token with categ and id as given, under code GETCOMMUNITYLIST.
     */
    public void getCommunityList(Context context, String token, String id, String categ) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("categ", categ);
        params.put("id", id);
        Api.getInstance(context).getData(Api.Link.GETCOMMUNITYLIST, params, customHttpHandler(GETCOMMUNITYLIST));
    }

    /**
     * Ints become text by string concatenation, e.g. page_size 20 and page 2 are sent as "20" and
     * "2". The stored user's id is added as account_id.
     */
    public void getCommunityList(Context context, int page_size, int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("account_id", user.getData().getId());
        params.put("page_size", page_size+"");
        params.put("page", page+"");
        Api.getInstance(context).getData(Api.Link.GETCOMMUNITYNEWLIST, params, customHttpHandler(GETCOMMUNITYNEWLIST));
    }

    /**
     * Only group_id varies; the token comes from the stored user.
     */
    public void addCommunityPraise(Context context, String group_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("group_id", group_id);

        Api.getInstance(context).getData(Api.Link.ADDCOMMUNITYPRAISE, params, customHttpHandler(ADDCOMMUNITYPRAISE));
    }

    /**
     * Same parameters as addCommunityPraise but a different endpoint and code, so its answer is
     * parsed as HttpSuccessModel.
     */
    public void delCommunityPraise(Context context, String group_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("group_id", group_id);

        Api.getInstance(context).getData(Api.Link.DELCOMMUNITYPRAISE, params, customHttpHandler(DELCOMMUNITYPRAISE));
    }

    /**
     * Deletes the post with this group_id; the answer is parsed as DelGrowModel.
     */
    public void delCommunity(Context context, String group_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("group_id", group_id);

        Api.getInstance(context).getData(Api.Link.DELCOMMUNITY, params, customHttpHandler(DELCOMMUNITY));
    }

    /**
     * Sends the token, group_id and content; the two reply fields are optional.
     */
    public void addComment(Context context, String group_id, String content,
                           String reply_to_account_id, String replyer_to_type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("group_id", group_id);
        params.put("content", content);
        // reply_to_account_id is sent only when non-null and non-empty.
        if (!TextUtils.isEmpty(reply_to_account_id))
            params.put("reply_to_account_id", reply_to_account_id);
        // equals is called on replyer_to_type directly, so it must not be null. "-1" leaves it
        // out, while an empty string is still sent, e.g. "" yields replyer_to_type= with no value.
        if (!replyer_to_type.equals("-1"))
            params.put("replyer_to_type", replyer_to_type);

        Api.getInstance(context).getData(Api.Link.ADDCOMMUNITYCOMMENT, params, customHttpHandler(ADDCOMMUNITYCOMMENT));
    }

    /**
     * Sends only the stored token and comment_id; the answer is parsed as DelGrowModel.
     */
    public void delComment(Context context, String comment_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("comment_id", comment_id);

        Api.getInstance(context).getData(Api.Link.DELCOMMUNITYCOMMENT, params, customHttpHandler(DELCOMMUNITYCOMMENT));
    }
}
