/*
 * Sends the mailbox requests through ModelHandler.post, each with a new handler: list, send,
 * delete, reply and delete reply. List and send replies are parsed into their own models; the
 * other three into HttpSuccessModel. Names and values alternate in each call, so adding a
 * parameter means adding both.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeMailListModel;
import com.velneto.model.home.HomeMailSendModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

/**
 * 园长信箱：信件列表、写信、删除、回复
 */
public class HomeMailPresenter {
    ILoadPVListener mListener;

    public HomeMailPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    /**
     * @param time 只看这一天的信件："yyyy-MM-dd "，空为全部
     */
    public void getMailList(Context context, String token, String page, String time) {
        ModelHandler.post(context, Api.Link.GETMAILLIST, mListener, HomeMailListModel.class, "token", token, "page", page, "time", time);
    }

    public void addMailBox(Context context, String token, String content, boolean anonymous) {
        // The boolean goes out as "1" when anonymous and "0" otherwise.
        ModelHandler.post(context, Api.Link.ADDMAILBOX, mListener, HomeMailSendModel.class, "token", token, "content", content, "anonymous", anonymous ? "1" : "0");
    }

    public void delMail(Context context, String token, String mailId) {
        // The mail id is sent under the name mailbox_id, the same name addReply uses.
        ModelHandler.post(context, Api.Link.DELMAIL, mListener, HttpSuccessModel.class, "token", token, "mailbox_id", mailId);
    }

    public void addReply(Context context, String token, String accountId, String mailId, String content) {
        ModelHandler.post(context, Api.Link.ADDMAILREPLY, mListener, HttpSuccessModel.class, "token", token, "account_id", accountId, "mailbox_id", mailId, "content", content);
    }

    public void delComment(Context context, String token, String replyId) {
        ModelHandler.post(context, Api.Link.DELMAILREPLY, mListener, HttpSuccessModel.class, "token", token, "reply_id", replyId);
    }
}
