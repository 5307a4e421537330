/*
 * Lists feedback by page, adds feedback with optional images, lists the replies to one feedback
 * item and posts a reply, each through Api.getData. Unlike presenters that take a token argument,
 * this one reads the token itself. params() loads the saved user from LebaoDataBase on every call
 * and starts each map with that token, so a user must already be stored. Four handlers are built
 * once around one listener. The add and reply handlers share the answer type HttpSuccessModel but
 * remain separate objects.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：列表、添加、回复列表、回复
 */
public class FeedbackPresenter {
    private final ModelHandler listHandler, addHandler, replyListHandler, replyHandler;

    public FeedbackPresenter(ILoadPVListener listener) {
        listHandler = new ModelHandler(listener, FeedbackListModel.class);
        addHandler = new ModelHandler(listener, HttpSuccessModel.class);
        replyListHandler = new ModelHandler(listener, FeedbackReplyModel.class);
        replyHandler = new ModelHandler(listener, HttpSuccessModel.class);
    }

    /**
     * 请求参数，带上当前用户的 token
     */
    private static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        // The token is looked up at call time rather than in the constructor, so each request uses
        // whatever user loadUserInfo returns at that moment.
        params.put("token", LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo().getData().getToken());
        return params;
    }

    public void getFeedbackList(Context context, String page) {
        Map<String, String> params = params();
        params.put("page", page);
        Api.getInstance(context).getData(Api.Link.FEEDBACKLIST, params, listHandler);
    }

    /**
     * @param reslist 图片 key 的 JSON 数组，没有图片时为 null
     * @param type    反馈类型
     */
    public void addFeedback(Context context, String content, String phone, String reslist, String type) {
        Map<String, String> params = params();
        params.put("content", content);
        params.put("phone", phone);
        // When reslist is null it is left out of the map entirely rather than sent as a value.
        if (reslist != null) {
            params.put("reslist", reslist);
        }
        params.put("type", type);
        Api.getInstance(context).getData(Api.Link.ADDFEEDBACK, params, addHandler);
    }

    public void getFeedbackReply(Context context, String id) {
        Map<String, String> params = params();
        params.put("id", id);
        Api.getInstance(context).getData(Api.Link.FEEDBACKREPLY, params, replyListHandler);
    }

    public void addFeedbackReply(Context context, String id, String content) {
        Map<String, String> params = params();
        params.put("id", id);
        params.put("content", content);
        Api.getInstance(context).getData(Api.Link.ADDFEEDBACKREPLY, params, replyHandler);
    }
}
