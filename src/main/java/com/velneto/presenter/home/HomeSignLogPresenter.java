/*
 * Fetches the sign-in card log for a date and delivers a HomeSignLogModel to the ILoadPVListener,
 * or an HttpErrorModel on error or parse failure. One handler instance is shared by every call.
 * Since only one request type exists, onSuccess checks requestType against that single code before
 * parsing.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeSignLogModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSignLogPresenter
{
    final int GETSIGNLOGLIST = 1;// 签到记录

    ILoadPVListener mListener;
    /**
     * Starts at GETSIGNLOGLIST and is only set to that value in this class, so the check in
     * onSuccess passes.
     */
    int requestType = GETSIGNLOGLIST;

    public HomeSignLogPresenter(ILoadPVListener l)
    {
        mListener = l;
    }

    /**
     * Passed to Api on every call, so overlapping requests share this one instance.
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
            if (requestType == GETSIGNLOGLIST)
            {
                try
                {
                    if (object instanceof HttpErrorModel)
                    {
                        mListener.onLoadComplete((HttpErrorModel) object);
                    }
                    else
                    {
                        // A non-String object throws on the cast, and the catch turns it into a
                        // generic error.
                        HomeSignLogModel info = ParseJsonUtils.getBean((String) object, HomeSignLogModel.class);
                        mListener.onLoadComplete(info);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    mListener.onLoadComplete(HttpErrorModel.createError());
                }
            }
        }
    };

    /**
     * @desc 刷卡记录
     */
    public void getSignLogList(Context context, String token, String date)
    {
        requestType = GETSIGNLOGLIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("date", date);
        // The request uses the GETSIGNCARDLOGLIST link, while the type code stays GETSIGNLOGLIST.
        Api.getInstance(context).getData(Api.Link.GETSIGNCARDLOGLIST, params, customHttpHandler);
    }
}
