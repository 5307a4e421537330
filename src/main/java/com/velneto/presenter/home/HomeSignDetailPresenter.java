/*
 * Loads a day's sign-in detail and the school's sign-in rules and passes the parsed model to the
 * ILoadPVListener. The user, read once from LebaoDataBase in the constructor, supplies the token
 * and kindergarten id for the rules request. The detail request takes its token from the caller
 * instead. Each request is sent with a wrapper from handlerFor, which stores its type in the
 * shared requestType field and then delegates to customHttpHandler. That handler chooses the model
 * class from the field.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeSignDetailModel;
import com.velneto.model.home.HomeSignRuleModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class HomeSignDetailPresenter
{
    final int GETSIGNDETAIL = 1;
    final int SIGNRULELIST = 2;
    ILoadPVListener mListener;
    /**
     * Type of the reply being handled, set by the request's own handler just before onSuccess
     * reads it.
     */
    int requestType = GETSIGNDETAIL;
    /**
     * Loaded once at construction and not reloaded, so getSignRuleList uses the user stored at
     * that moment.
     */
    private UserInfoModel user;

    public HomeSignDetailPresenter(ILoadPVListener l)
    {
        mListener = l;
        user = LebaoDataBase.getInstance(JaltariaApplication.getInstance())
                .loadUserInfo();
    }

    /**
     * Single parser shared by both request types; Api only reaches it through handlerFor wrappers.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler()
    {
        @Override
        public void onFailure(final HttpErrorModel errorModel)
        {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object)
        {
            // Values other than 1 and 2 match no case, and then the listener gets no call.
            switch (requestType)
            {
                case GETSIGNDETAIL:
                    try
                    {
                        if (object instanceof HttpErrorModel)
                        {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        }
                        else
                        {
                            HomeSignDetailModel info = ParseJsonUtils.getBean((String) object, HomeSignDetailModel.class);
                            mListener.onLoadComplete(info);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // A failed cast or parse is reported as a generic HttpErrorModel, so the
                        // listener sees an error instead of the exception.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case SIGNRULELIST:
                    try
                    {
                        if (object instanceof HttpErrorModel)
                        {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        }
                        else
                        {
                            HomeSignRuleModel info = ParseJsonUtils.getBean((String) object, HomeSignRuleModel.class);
                            mListener.onLoadComplete(info);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }

        }
    };

    private Api.CustomHttpHandler handlerFor(final int type)
    {
        return new Api.CustomHttpHandler()
        {
            @Override
            public void onFailure(final HttpErrorModel errorModel)
            {
                // Failures are forwarded without setting requestType, since onFailure does not
                // read it.
                customHttpHandler.onFailure(errorModel);
            }

            @Override
            public void onSuccess(Object object)
            {
                // Restores the type this request was sent with. For example, a detail answer (1)
                // that arrives after getSignRuleList set the field to 2 is still parsed as
                // HomeSignDetailModel.
                requestType = type;
                customHttpHandler.onSuccess(object);
            }
        };
    }

    /**
     * @desc 查询某天的签到详情
     */
    public void getSigndetail(Context context, String token, String date)
    {
        // The wrapper sets the field again on success, so this value only holds until an answer
        // comes.
        requestType = GETSIGNDETAIL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("date", date);
        Api.getInstance(context).getData(Api.Link.GETSIGNDETAIL, params, handlerFor(GETSIGNDETAIL));
    }

    /**
     * @desc 学校签到规则
     */
    public void getSignRuleList(Context context)
    {
        requestType = SIGNRULELIST;
        Map<String, String> params = new HashMap<String, String>();
        // Both values come from the cached user rather than from arguments, so this call requires
        // a stored user with data.
        params.put("kindergarten_id", user.getData().getKindergarten_id());
        params.put("token", user.getData().getToken());
        Api.getInstance(context).getData(Api.Link.SIGNRULELIST, params, handlerFor(SIGNRULELIST));
    }
}
