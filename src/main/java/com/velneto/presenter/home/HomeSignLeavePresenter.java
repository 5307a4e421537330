/*
 * Handles leave requests: listing leaves for a date, adding a leave, fetching teachers, adding and
 * deleting leave comments, and deleting a leave. Every public method takes the token from the user
 * loaded in the constructor and writes a type code into requestType. It then sends its parameters
 * with a new handler from handler(), which captures that code and chooses the model class when the
 * answer comes. Each call to handler() also replaces the customHttpHandler field, which is all
 * closeHttp reaches. Error models and parse failures reach the listener as HttpErrorModel.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.HomeSignLeaveListModel;
import com.velneto.model.home.HomeSignTeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 请假
 */
public class HomeSignLeavePresenter {
    /**
     * Only these five codes have cases in onSuccess; delLeave reuses code 5.
     */
    final int GETSIGNLEAVELIST = 1;//请假列表
    final int ADDSIGNLEAVELIST = 2;//添加请假
    final int GETTEACHERLIST = 3;//老师列表
    final int ADDLEAVECOMMENT = 4;//添加请假评论
    final int DELLEAVECOMMENT = 5;//删除请假评论
    ILoadPVListener mListener;
    /**
     * Type of the last request sent; each call's handler keeps its own type, so an answer is parsed
     * as the model of the call it answers.
     */
    int requestType = GETSIGNLEAVELIST;
    /**
     * Read once when the presenter is built; every request takes its token from it, so each one
     * requires stored user data.
     */
    private UserInfoModel user;

    public HomeSignLeavePresenter(ILoadPVListener l) {
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance())
                .loadUserInfo();
        mListener = l;
    }

    /**
     * Holds only the handler from the latest handler() call; earlier handlers are no longer
     * referenced here once a new request is sent.
     */
    Api.CustomHttpHandler customHttpHandler;

    /**
     * The parameter shadows the requestType field. The switch below reads the captured argument,
     * so a later request changing the field does not affect this handler.
     */
    Api.CustomHttpHandler handler(final int requestType) {
        return customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(final HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // Codes outside 1 to 5 match no case, and then the listener receives nothing.
            switch (requestType) {
                case GETSIGNLEAVELIST:
                    try {
                        // An HttpErrorModel passed as success goes to the listener as is. Any
                        // other object is cast to String and parsed, and every case below repeats
                        // this with its own model.
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeSignLeaveListModel info = ParseJsonUtils.getBean((String) object, HomeSignLeaveListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDSIGNLEAVELIST:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // Adding a leave and adding a comment both parse as HttpSuccessModel;
                            // only code 5 uses HttpSuccessNoDataModel.
                            HttpSuccessModel info = ParseJsonUtils.getBean((String) object, HttpSuccessModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETTEACHERLIST:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeSignTeacherListModel info = ParseJsonUtils.getBean((String) object, HomeSignTeacherListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDLEAVECOMMENT:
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
                    break;
                case DELLEAVECOMMENT:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HttpSuccessNoDataModel info = ParseJsonUtils.getBean((String) object, HttpSuccessNoDataModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };
    }

    /**
     * Cancels the last call sent, through its handler.
     */
    public void closeHttp() {
        // Null before the first request, when there is no handler to cancel.
        if (customHttpHandler != null) {
            customHttpHandler.onCancel();
        }
    }

    /**
     * @desc 请假列表
     */
    public void getSignLeaveList(Context context, String date) {
        requestType = GETSIGNLEAVELIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("date", date);
        // handler(requestType) passes the value just written to the field, so the handler captures
        // 1 here.
        Api.getInstance(context).getData(Api.Link.GETSIGNLEAVELIST, params, handler(requestType));
    }

    /**
     * @desc 请假
     */
    public void addSignLeave(Context context, String content, String start_time,
                             String end_time, String teacher_id,
                             String leave_len, String reslist, String res_type) {
        requestType = ADDSIGNLEAVELIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("content", content);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("teacher_id", teacher_id);
        params.put("leave_len", leave_len);
        // reslist and res_type are forwarded as the given strings; this class does not build or
        // check them.
        params.put("reslist", reslist);
        params.put("res_type", res_type);
        Api.getInstance(context).getData(Api.Link.ADDSIGNLEAVELIST, params, handler(requestType));
    }

    /**
     * @desc 获取老师列表
     */
    public void getTeacherlist(Context context) {
        requestType = GETTEACHERLIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        Api.getInstance(context).getData(Api.Link.GETTEACHERLIST, params, handler(requestType));
    }

    /**
     * @desc 添加请假评论
     */
    public void addLeaveComment(Context cxt, String leaveId, String content, String accountId, String replayerType) {
        requestType = ADDLEAVECOMMENT;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("leave_id", leaveId);
        params.put("content", content);
        // The accountId and replayerType arguments are sent as reply_to_account_id and
        // replyer_to_type.
        params.put("reply_to_account_id", accountId);
        params.put("replyer_to_type", replayerType);
        Api.getInstance(cxt).getData(Api.Link.ADDLEAVECOMMENT, params, handler(requestType));
    }


    /**
     * @desc 删除请假评论
     */
    public void delLeaveComment(Context cxt, String id) {
        requestType = DELLEAVECOMMENT;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("id", id);
        Api.getInstance(cxt).getData(Api.Link.DELLEAVECOMMENT, params, handler(requestType));
    }



    /**
     * @desc  删除请假
     */
    public void delLeave(Context context, String id) {
        // Uses the comment-deletion code 5, so the answer from DELLEAVEINFO is parsed as
        // HttpSuccessNoDataModel.
        requestType = DELLEAVECOMMENT;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getData().getToken());
        params.put("id", id);
        // Only the link differs from delLeaveComment; both send the token and id with the same
        // handler type.
        Api.getInstance(context).getData(Api.Link.DELLEAVEINFO, params, handler(requestType));
    }

}
