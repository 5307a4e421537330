/*
 * Sends card binding, card list and card deletion requests and hands each parsed answer to the
 * ILoadPVListener. Every request goes out with a fresh wrapper from handlerFor, which records
 * itself in pendingHandlers. When the answer arrives, the wrapper removes itself, writes its own
 * type into the shared requestType field and forwards to the single customHttpHandler. That shared
 * handler switches on requestType to choose the model class, so the type must be written before it
 * runs. closeHttp cancels the shared handler and every listed wrapper, then empties the list.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeCardListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSignCardPresenter
{
  /**
   * Request type codes written to requestType; only 1 to 3 have cases, and any other value makes
   * onSuccess do nothing.
   */
  final int CARDLIST = 1;
  final int ADDCARD = 2;
  final int DELCARD = 3;

  ILoadPVListener mListener;
  /**
   * Type of the request whose response is being handled, set by that request's own handler just
   * before the body is parsed.
   */
  int requestType = CARDLIST;

  public HomeSignCardPresenter(ILoadPVListener l)
  {
    mListener = l;
  }

  /**
   * Shared parser for all three request types; it is not given to Api directly and runs only
   * through a wrapper from handlerFor or through closeHttp.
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
      // This reads the field, so the result depends on the last write; the wrappers write it right
      // before calling here.
      switch (requestType)
      {
        case CARDLIST:
          try
          {
            if (object instanceof HttpErrorModel)
            {
              mListener.onLoadComplete((HttpErrorModel) object);
            }
            else
            {
              HomeCardListModel info = ParseJsonUtils.getBean((String) object, HomeCardListModel.class);
              mListener.onLoadComplete(info);
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
            mListener.onLoadComplete(HttpErrorModel.createError());
          }
          break;
        case ADDCARD:
          try
          {
            if (object instanceof HttpErrorModel)
            {
              mListener.onLoadComplete((HttpErrorModel) object);
            }
            else
            {
              // Binding a card is parsed as HttpSuccessModel, the same model as deletion.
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
        case DELCARD:
          try
          {
            if (object instanceof HttpErrorModel)
            {
              mListener.onLoadComplete((HttpErrorModel) object);
            }
            else
            {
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

  };

  /** Handlers of requests still in flight, each tied to the type it was sent with. */
  final List<Api.CustomHttpHandler> pendingHandlers = new ArrayList<Api.CustomHttpHandler>();

  private Api.CustomHttpHandler handlerFor(final int type)
  {
    Api.CustomHttpHandler handler = new Api.CustomHttpHandler()
    {
      @Override
      public void onFailure(final HttpErrorModel errorModel)
      {
        // The wrapper is removed first, so the list only holds wrappers whose answer has not
        // arrived yet.
        pendingHandlers.remove(this);
        customHttpHandler.onFailure(errorModel);
      }

      @Override
      public void onSuccess(Object object)
      {
        pendingHandlers.remove(this);
        // The captured type overrides whatever a later request wrote. For example, a list answer
        // arriving after delCard set the field to 3 is still parsed as HomeCardListModel, because
        // this wrapper writes 1 back first.
        requestType = type;
        customHttpHandler.onSuccess(object);
      }
    };
    pendingHandlers.add(handler);
    return handler;
  }

  public void closeHttp()
  {
    customHttpHandler.onCancel();
    // Iterates over a copy, so removals from pendingHandlers during the loop cannot disturb the
    // iteration.
    for (Api.CustomHttpHandler handler : new ArrayList<Api.CustomHttpHandler>(pendingHandlers))
    {
      handler.onCancel();
    }
    pendingHandlers.clear();
  }

  /**
   * @desc 绑定卡
   */
  public void bandingCard(Context context, String token, String id, String card_no)
  {
    // The wrapper overwrites this value when the answer arrives, so it only holds until then.
    requestType = ADDCARD;
    Map<String, String> params = new HashMap<String, String>();
    params.put("token", token);
    params.put("card_no", card_no);
    // The id argument is sent as parent_id here, while getCardList sends its id as user_id.
    params.put("parent_id", id);
    Api.getInstance(context).getData(Api.Link.ADDCARD, params, handlerFor(ADDCARD));
  }

  /**
   * @desc 绑定卡列表
   */
  public void getCardList(Context context, String token, String id)
  {
    requestType = CARDLIST;
    Map<String, String> params = new HashMap<String, String>();
    params.put("token", token);
    params.put("user_id", id);
    Api.getInstance(context).getData(Api.Link.CARDLIST, params, handlerFor(CARDLIST));
  }

  /**
   * @desc 删除绑定卡
   */
  public void delCard(Context context, String token, String card_id)
  {
    requestType = DELCARD;
    Map<String, String> params = new HashMap<String, String>();
    params.put("token", token);
    params.put("card_id", card_id);
    Api.getInstance(context).getData(Api.Link.DELCARD, params, handlerFor(DELCARD));
  }

}
