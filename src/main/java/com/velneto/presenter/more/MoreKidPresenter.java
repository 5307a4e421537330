package com.velneto.presenter.more;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.more.MoreParentInfoModel;
import com.velneto.model.more.MoreParentModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 孩子的家长与亲友
 */
public class MoreKidPresenter {
    private final ModelHandler parentListHandler, parentInfoHandler, friendListHandler;

    public MoreKidPresenter(ILoadPVListener listener) {
        parentListHandler = new ModelHandler(listener, MoreParentModel.class);
        parentInfoHandler = new ModelHandler(listener, MoreParentInfoModel.class);
        friendListHandler = new ModelHandler(listener, UserFriendModel.class);
    }

    private static Map<String, String> params(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    public void getKidParentList(Context context, String token) {
        Api.getInstance(context).getData(Api.Link.KIDPARENTLIST, params(token), parentListHandler);
    }

    public void getKidParentInfo(Context context, String token, String parentId) {
        Map<String, String> params = params(token);
        params.put("parent_id", parentId);
        Api.getInstance(context).getData(Api.Link.KIDPARENTINFO, params, parentInfoHandler);
    }

    public void getKidFriendList(Context context, String token) {
        Api.getInstance(context).getData(Api.Link.KIDFRIENDLIST, params(token), friendListHandler);
    }
}
