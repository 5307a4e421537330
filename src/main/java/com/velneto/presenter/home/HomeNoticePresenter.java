/*
 * Sends notice requests through ModelHandler.post: the list, likes, batch and single read marks,
 * state, read and comment lists, adding and deleting comments, and confirmation. Methods that use
 * token() look up the stored user on every call, so they pick up a token saved after this
 * presenter was built. Each request gets its own handler and model class, and all results go to
 * the one listener.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.HomeNoticeDetailReadListModel;
import com.velneto.model.home.HomeNoticeListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;
import com.velneto.ui.util.LebaoDataBase;

/**
 * 园区通知：列表、点赞、已读、确认、评论。没有 token 参数的请求用当前登录用户的 token。
 */
public class HomeNoticePresenter {
    ILoadPVListener mListener;

    public HomeNoticePresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    private static String token() {
        // Reads the database on every call. The user and its data must be present, or the chain
        // throws NullPointerException.
        return LebaoDataBase.getInstance(JaltariaApplication.getInstance()).loadUserInfo().getData().getToken();
    }

    /**
     * @param type 0：未读，1：已读
     */
    public void getNoticeList(Context context, String token, String page, int type) {
        // The int type is turned into its text, so 0 becomes "0"; any other int is sent without a
        // check.
        ModelHandler.post(context, Api.Link.GETNOTICELIST, mListener, HomeNoticeListModel.class, "token", token, "page", page, "type", String.valueOf(type));
    }

    public void addNoticePraise(Context context, String noticeId) {
        ModelHandler.post(context, Api.Link.ADDNOTICEPRAISE, mListener, HttpSuccessModel.class, "token", token(), "notice_id", noticeId);
    }

    /**
     * @param ids 通知 id，以 | 分隔
     */
    public void readBatch(Context context, String ids) {
        // ids goes out as one value; for example, "3|7|9" marks three notices in a single request.
        ModelHandler.post(context, Api.Link.NOTICEREADBATCH, mListener, HttpSuccessModel.class, "token", token(), "ids", ids);
    }

    public void addNoticeState(Context context, String token, String noticeId, String accountId) {
        // Unlike most methods here, this one takes both the token and the account id from the
        // caller.
        ModelHandler.post(context, Api.Link.ADDNOTICESTATE, mListener, HttpSuccessModel.class, "token", token, "notice_id", noticeId, "account_id", accountId);
    }

    public void upReadNum(Context context, String noticeId) {
        ModelHandler.post(context, Api.Link.NOTICEUPREADNUM, mListener, HttpSuccessModel.class, "token", token(), "notice_id", noticeId);
    }

    public void getNoticereadlist(Context context, String noticeId) {
        ModelHandler.post(context, Api.Link.GETNOTICEREADLIST, mListener, HomeNoticeDetailReadListModel.class, "token", token(), "notice_id", noticeId);
    }

    public void getNoticeCommentList(Context context, String noticeId) {
        ModelHandler.post(context, Api.Link.GETNOTICECOMMENTLIST, mListener, HomeNoticeDetailCommentListModel.class, "token", token(), "notice_id", noticeId);
    }

    public void addNoticeComment(Context context, String noticeId, String content) {
        ModelHandler.post(context, Api.Link.ADDNOTICECOMMENT, mListener, HttpSuccessModel.class, "token", token(), "notice_id", noticeId, "content", content);
    }

    public void addConfirm(Context context, String noticeId) {
        ModelHandler.post(context, Api.Link.ADDNOTICECONFIRM, mListener, HttpSuccessModel.class, "token", token(), "notice_id", noticeId);
    }

    public void deleteComment(Context context, String commentId) {
        ModelHandler.post(context, Api.Link.DELNOTICECOMMENT, mListener, HttpSuccessModel.class, "token", token(), "comment_id", commentId);
    }
}
