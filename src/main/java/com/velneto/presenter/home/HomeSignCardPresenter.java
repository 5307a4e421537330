package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeCardListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for listing, binding and deleting cards. Results and errors go to the listener through
 * onLoadComplete.
 */
public class HomeSignCardPresenter
{
  final int CARDLIST = 1;
  final int ADDCARD = 2;
  final int DELCARD = 3;

  ILoadPVListener mListener;
  /**
   * Type of the last request sent, read when a response arrives. A call made before the previous
   * one answers changes how that earlier body is parsed.
   */
  int requestType = CARDLIST;

  public HomeSignCardPresenter(ILoadPVListener l)
  {
    mListener = l;
  }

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
      // Adding and deleting both parse HttpSuccessModel, and only the list returns
      // HomeCardListModel. An error model is forwarded as is. A cast or parse failure becomes
      // HttpErrorModel.createError().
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

  public void closeHttp()
  {
    customHttpHandler.onCancel();
  }

  /**
   * @desc 绑定卡
   */
  public void bandingCard(Context context, String token, String id, String card_no)
  {
    // Set before getData so onSuccess parses the reply with the matching model.
    requestType = ADDCARD;
    Map<String, String> params = new HashMap<String, String>();
    params.put("token", token);
    params.put("card_no", card_no);
    // The id argument is sent as parent_id here but as user_id in getCardList.
    params.put("parent_id", id);
    Api.getInstance(context).getData(Api.Link.ADDCARD, params, customHttpHandler);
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
    Api.getInstance(context).getData(Api.Link.CARDLIST, params, customHttpHandler);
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
    Api.getInstance(context).getData(Api.Link.DELCARD, params, customHttpHandler);
  }

}
