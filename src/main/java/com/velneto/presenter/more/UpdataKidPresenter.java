/*
 * Loads the child's info, loads the friend list and saves edited child fields, each through
 * ModelHandler.post with key-value pairs after the handler. Loading and saving use separate
 * handlers even though both answers are KidInfoModel. closeHttp calls onCancel on all three
 * handlers, so it covers every request type this presenter starts.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

/**
 * 孩子信息：获取、修改，以及亲友
 */
public class UpdataKidPresenter {
    private final ModelHandler kidHandler, friendHandler, updataHandler;

    public UpdataKidPresenter(ILoadPVListener listener) {
        kidHandler = new ModelHandler(listener, KidInfoModel.class);
        friendHandler = new ModelHandler(listener, UserFriendModel.class);
        updataHandler = new ModelHandler(listener, KidInfoModel.class);
    }

    public void closeHttp() {
        kidHandler.onCancel();
        friendHandler.onCancel();
        updataHandler.onCancel();
    }

    public void getKidInfo(Context context, String token) {
        ModelHandler.post(context, Api.Link.KIDINFO, kidHandler, "token", token);
    }

    public void getUserFriend(Context context, String token) {
        // Uses the same KIDFRIENDLIST link and answer type as MoreKidPresenter.getKidFriendList,
        // but through this presenter's own handler.
        ModelHandler.post(context, Api.Link.KIDFRIENDLIST, friendHandler, "token", token);
    }

    /**
     * @param birthday 生日 "年-月-日"
     * @param relation 与孩子的关系
     */
    public void updataKid(Context context, String token, String headerpic, String name, String sex, String birthday, String relation) {
        ModelHandler.post(context, Api.Link.UPDATAKID, updataHandler, "token", token, "headerpic", headerpic, "name", name,
                "sex", sex, "birthday", birthday, "relation", relation);
    }
}
