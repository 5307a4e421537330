/*
 * Requests a child's parent list, one parent's details, and the friends-and-relatives list through
 * ModelHandler.post. The strings after the handler alternate key, value. Three handlers, one per
 * answer type, are built once around the shared listener.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.more.MoreParentInfoModel;
import com.velneto.model.more.MoreParentModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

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

    public void getKidParentList(Context context, String token) {
        ModelHandler.post(context, Api.Link.KIDPARENTLIST, parentListHandler, "token", token);
    }

    public void getKidParentInfo(Context context, String token, String parentId) {
        // The trailing arguments pair up as key then value: token, then parent_id.
        ModelHandler.post(context, Api.Link.KIDPARENTINFO, parentInfoHandler, "token", token, "parent_id", parentId);
    }

    public void getKidFriendList(Context context, String token) {
        ModelHandler.post(context, Api.Link.KIDFRIENDLIST, friendListHandler, "token", token);
    }
}
