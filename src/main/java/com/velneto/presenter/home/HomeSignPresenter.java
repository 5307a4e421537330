/*
 * Builds form parameters for three pickup-related requests (a month's attendance, a comment or
 * reply on a leave, and this month's sign-in ranking) and sends each through Api.getData. Every
 * request starts its map with the caller's token. Each request also gets a fresh ModelHandler,
 * which wraps the listener from the constructor together with the model class of that answer. All
 * three answers therefore arrive at that one listener.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.HomeSignListModel;
import com.velneto.model.home.HomeSignRankListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全接送：一个月的考勤、请假评论、本月签到排行
 */
public class HomeSignPresenter {
    /**
     * Listener shared by every request. It is set once in the constructor and wrapped in a new
     * ModelHandler on each call.
     */
    ILoadPVListener mListener;

    public HomeSignPresenter(ILoadPVListener l) {
        mListener = l;
    }

    /**
     * @desc 一个月的考勤（date 为 yyyy-MM 或 yyyy-MM-dd）
     */
    public void getSignList(Context context, String token, String date) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("date", date);
        Api.getInstance(context).getData(Api.Link.GETSIGNLIST, params, new ModelHandler(mListener, HomeSignListModel.class));
    }

    /**
     * @desc 评论或回复请假；成功后界面重新加载
     */
    public void addLeaveComment(Context context, String token, String leaveId, String content, String replyToAccountId, String replyerType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("leave_id", leaveId);
        params.put("content", content);
        params.put("reply_to_account_id", replyToAccountId);
        // The reply type goes under the server key replyer_to_type, which differs from the
        // parameter name replyerType.
        params.put("replyer_to_type", replyerType);
        Api.getInstance(context).getData(Api.Link.ADDLEAVECOMMENT, params, new ModelHandler(mListener, HttpSuccessNoDataModel.class));
    }

    /**
     * @desc 本月签到排行
     */
    public void getSignRankMonth(Context context, String token, String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("user_id", userId);
        Api.getInstance(context).getData(Api.Link.GETSIGNRANKMONTH, params, new ModelHandler(mListener, HomeSignRankListModel.class));
    }
}
