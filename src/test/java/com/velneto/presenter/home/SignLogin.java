package com.velneto.presenter.home;

import com.velneto.TestSupport;
import com.velneto.common.JaltariaApplication;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

/** Logs the first seeded parent in through UserPresenter and makes it the current account, as the login screen does. */
public final class SignLogin {
    private SignLogin() {
    }

    public static UserInfoModel login() {
        TestSupport.Results results = new TestSupport.Results();
        new UserPresenter(results).login(JaltariaApplication.getInstance(), "13800000001",
                MD5.MD5Pwd("13800000001", "123456"), JaltariaApplication.getThisImei(), "15");
        UserInfoModel user = (UserInfoModel) results.next();
        LebaoDataBase.getInstance(JaltariaApplication.getInstance()).setCurAccount(user.getData().getAccount());
        return user;
    }
}
