/*
 * Sends the reminder list, add and delete requests through Api and turns each answer into a model
 * passed to the ILoadPVListener. Each public request method builds a parameter map and asks
 * customHttpHandler for the handler of its type. That handler is created once per type, cached in
 * the handlers map and reused on later calls of the same type. Its onSuccess picks the model class
 * by the type it captured, and error models or parse failures reach the listener as
 * HttpErrorModel. closeHttp walks the same map, so it reaches every handler created so far.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeRemindAddModel;
import com.velneto.model.home.HomeRemindListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeRemindPresenter
{
  /**
   * Request type keys: they index the handlers map and choose the model class in onSuccess, so
   * each value must stay distinct.
   */
  final int GETREMINDLIST = 1;
  final int ADDREMIND = 2;
  final int DELREMIND = 3;

  /**
   * Receives every result, whether a success model or an HttpErrorModel, through onLoadComplete.
   */
  ILoadPVListener mListener;

  public HomeRemindPresenter(ILoadPVListener l)
  {
    mListener = l;
  }

  private final Map<Integer, Api.CustomHttpHandler> handlers = new HashMap<Integer, Api.CustomHttpHandler>();

  /**
   * One handler per request type, so a delete sent while the list loads is parsed as its own
   * model.
   */
  Api.CustomHttpHandler customHttpHandler(final int requestType)
  {
    // The handler is created lazily; a second getRemindList call gets the same instance as the
    // first, because key 1 is already in the map.
    if (!handlers.containsKey(requestType)) handlers.put(requestType, new Api.CustomHttpHandler()
  {
    @Override
    public void onFailure(final HttpErrorModel errorModel)
    {
      mListener.onLoadComplete(errorModel);
    }

    @Override
    public void onSuccess(Object object)
    {
      // requestType here is the captured argument, not a field, so each cached handler parses as
      // the type it was made for.
      switch (requestType)
      {
        case GETREMINDLIST:
          try
          {
            // An HttpErrorModel delivered as a success is passed on unchanged; otherwise the
            // object is cast to String, and a non-String or bad JSON lands in the catch. The other
            // two cases repeat this with their own model.
            if (object instanceof HttpErrorModel)
            {
              mListener.onLoadComplete((HttpErrorModel) object);
            }
            else
            {
              HomeRemindListModel info = ParseJsonUtils.getBean((String) object, HomeRemindListModel.class);
              mListener.onLoadComplete(info);
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
            // Any cast or parse failure becomes a generic error from HttpErrorModel.createError,
            // so the listener still gets a callback.
            mListener.onLoadComplete(HttpErrorModel.createError());
          }
          break;
        case ADDREMIND:
          try
          {
            if (object instanceof HttpErrorModel)
            {
              mListener.onLoadComplete((HttpErrorModel) object);
            }
            else
            {
              HomeRemindAddModel info = ParseJsonUtils.getBean((String) object, HomeRemindAddModel.class);
              mListener.onLoadComplete(info);
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
            mListener.onLoadComplete(HttpErrorModel.createError());
          }
          break;
        case DELREMIND:
          try
          {
            if (object instanceof HttpErrorModel)
            {
              mListener.onLoadComplete((HttpErrorModel) object);
            }
            else
            {
              // Deletion has no model of its own and is parsed as HttpSuccessModel.
              HttpSuccessModel info = ParseJsonUtils.getBean((String) object, HttpSuccessModel.class);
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
  });
    return handlers.get(requestType);
  }

  /**
   * @desc 备忘录列表
   */
  public void getRemindList(Context context, String token, String page, String refreshtime)
  {
    Map<String, String> params = new HashMap<String, String>();
    params.put("token", token);
    params.put("page", page);
    params.put("refreshtime", refreshtime);
    // The page and refreshtime strings are sent as given; no check or conversion is made here.
    Api.getInstance(context).getData(Api.Link.GETREMINDLIST, params, customHttpHandler(GETREMINDLIST));
  }

  public void addRemind(Context context, String token, String content,
                        String remind_time, String teacher_id)
  {
    Map<String, String> params = new HashMap<String, String>();
    params.put("token", token);
    params.put("content", content);
    params.put("remind_time", remind_time);
    params.put("teacher_id", teacher_id);
    Api.getInstance(context).getData(Api.Link.ADDREMIND, params, customHttpHandler(ADDREMIND));
  }

  /**
   * Cancels the answers of every call in flight.
   */
  public void closeHttp()
  {
    for (Api.CustomHttpHandler handler : handlers.values()) handler.onCancel();
  }

  /**
   * @desc 删除备忘录
   */
  public void delRemind(Context context, String token, String remind_id)
  {
    Map<String, String> params = new HashMap<String, String>();
    params.put("token", token);
    params.put("remind_id", remind_id);
    Api.getInstance(context).getData(Api.Link.DELREMIND, params, customHttpHandler(DELREMIND));
  }

}
