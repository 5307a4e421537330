/*
 * Sends edited profile fields to UPDATAUSER and keeps the locally stored user in step with the
 * answer. Its single handler overrides parsed. The override takes the returned UserInfoModel,
 * copies in the password from the stored user, saves the result through LebaoDataBase and returns
 * it. The saved record therefore keeps the password held locally, whatever the answer carried.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.velneto.common.Api;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改个人信息。成功时服务器返回修改后的用户信息，保存为当前用户（保留本地密码）
 */
public class UpdataUserPresenter {
    private final ModelHandler handler;

    public UpdataUserPresenter(ILoadPVListener listener) {
        handler = new ModelHandler(listener, UserInfoModel.class) {
            @Override
            protected Object parsed(Object model) {
                UserInfoModel user = (UserInfoModel) model;
                LebaoDataBase db = LebaoDataBase.getInstance(JaltariaApplication.getInstance());
                user.getData().setPassword(db.loadUserInfo().getData().getPassword());
                db.saveUserInfo(user);
                return user;
            }
        };
    }

    public void closeHttp() {
        handler.onCancel();
    }

    /**
     * 空的项不修改
     *
     * @param addr            联系地址
     * @param shippingAddress 收货地址
     * @param smstel          短信接收号码
     */
    public void updataUser(Context context, String token, String headerpic, String nickname, String realname, String addr,
                           String sex, String birthday, String tel, String shippingAddress, String smstel) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Each pair is a server key then a value. Only non-empty values are copied, so passing
        // null or "" leaves that field out of the request. For example, with only nickname "Tom"
        // filled, the request carries just token and nickname.
        String[][] fields = {{"headerpic", headerpic}, {"nickname", nickname}, {"realname", realname},
                {"contact_address", addr}, {"sex", sex}, {"birthday", birthday}, {"tel", tel},
                {"shipping_address", shippingAddress}, {"sms_tel", smstel}};
        for (String[] field : fields) {
            if (!TextUtils.isEmpty(field[1])) {
                params.put(field[0], field[1]);
            }
        }
        Api.getInstance(context).getData(Api.Link.UPDATAUSER, params, handler);
    }
}
