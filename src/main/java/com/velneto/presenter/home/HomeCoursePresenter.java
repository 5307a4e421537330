/*
 * Sends the home-page course and parent-child task requests: a day's course, the task list,
 * deleting a submission, adding and deleting comments, and submitting a task. Each method builds a
 * parameter map and goes through request, which keeps one ModelHandler per Api.Link. closeHttp
 * calls onCancel on every handler created so far.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeCourseNewModel;
import com.velneto.model.home.HomeWorkListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页－－课程安排、亲子任务
 */
public class HomeCoursePresenter {
    /**
     * Listener given to every handler this presenter creates, so all replies, whatever the link,
     * reach this one object.
     */
    ILoadPVListener mListener;
    /**
     * 每个接口一个回调：同时发出的请求各自解析成自己的结果
     */
    private final Map<Api.Link, Api.CustomHttpHandler> handlers = new HashMap<>();

    public HomeCoursePresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    /**
     * 丢弃尚未返回的请求的结果
     */
    public void closeHttp() {
        // Only handlers already created are reached; a link never requested has none. The map is
        // not cleared afterwards, so later requests reuse these same handlers.
        for (Api.CustomHttpHandler handler : handlers.values()) {
            handler.onCancel();
        }
    }

    /**
     * 某天的课程安排
     *
     * @param date yyyy-MM-dd
     */
    public void getCourse(Context context, String token, String account_id, String date) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("account_id", account_id);
        params.put("date", date);
        request(context, Api.Link.GETCOURSE, params, HomeCourseNewModel.class);
    }

    /**
     * 亲子任务列表
     *
     * @param type "0" 未完成，"1" 已完成
     */
    public void getHomeworkList(Context context, String token, String page, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("type", type);
        request(context, Api.Link.GETHOMEWORKLIST, params, HomeWorkListModel.class);
    }

    /**
     * 删除我提交的任务
     *
     * @param id 提交的 id
     */
    public void delHand(Context context, String token, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        request(context, Api.Link.DELHAND, params, HttpSuccessModel.class);
    }

    /**
     * 评论或回复
     */
    public void addcomment(Context context, String token, String homework_id, String hand_id, String content,
                           String reply_to_account_id, String replyer_to_type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("homework_id", homework_id);
        params.put("hand_id", hand_id);
        params.put("content", content);
        // Both reply fields are put even when null, since HashMap accepts null values; what is
        // sent for them is left to Api.
        params.put("reply_to_account_id", reply_to_account_id);
        params.put("replyer_to_type", replyer_to_type);
        request(context, Api.Link.ADDHOMEWORKCOMMENT, params, HttpSuccessModel.class);
    }

    public void delComment(Context context, String token, String comment_id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("comment_id", comment_id);
        request(context, Api.Link.DELHOMEWORKCOMMENT, params, HttpSuccessModel.class);
    }

    /**
     * 提交任务
     *
     * @param reslist  已上传文件的 key 的 JSON 数组，没有时为 ""
     * @param res_type "0" 图片，"1" 视频，"2" 语音，没有时为 ""
     */
    public void addHomeWork(Context context, String token, String homework_id, String content, String reslist, String res_type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("homework_id", homework_id);
        params.put("content", content);
        // reslist and res_type are sent as given, empty strings included, so both names are always
        // in the map.
        params.put("reslist", reslist);
        params.put("res_type", res_type);
        request(context, Api.Link.ADDHOMEWORK, params, HttpSuccessModel.class);
    }

    /**
     * Finds the handler for the link and creates it on first use. Any model class passed later for
     * the same link is ignored, because the stored handler keeps the class it was built with. Two
     * overlapping requests on one link share that handler.
     */
    private void request(Context context, Api.Link link, Map<String, String> params, Class<?> model) {
        Api.CustomHttpHandler handler = handlers.get(link);
        if (handler == null) {
            handler = new ModelHandler(mListener, model);
            handlers.put(link, handler);
        }
        Api.getInstance(context).getData(link, params, handler);
    }
}
