package com.velneto.presenter.more;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;
import java.util.Map;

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

    private static Map<String, String> params(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    public void getKidInfo(Context context, String token) {
        Api.getInstance(context).getData(Api.Link.KIDINFO, params(token), kidHandler);
    }

    public void getUserFriend(Context context, String token) {
        Api.getInstance(context).getData(Api.Link.KIDFRIENDLIST, params(token), friendHandler);
    }

    /**
     * @param birthday 生日 "年-月-日"
     * @param relation 与孩子的关系
     */
    public void updataKid(Context context, String token, String headerpic, String name, String sex, String birthday, String relation) {
        Map<String, String> params = params(token);
        params.put("headerpic", headerpic);
        params.put("name", name);
        params.put("sex", sex);
        params.put("birthday", birthday);
        params.put("relation", relation);
        Api.getInstance(context).getData(Api.Link.UPDATAKID, params, updataHandler);
    }
}
