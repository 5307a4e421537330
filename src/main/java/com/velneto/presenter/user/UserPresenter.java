/*
 * Sends login, user-info and phone/device-binding requests through Api and routes every reply to
 * one ILoadPVListener. Each request method records its kind in requestType and passes the shared
 * customHttpHandler. When a reply arrives, the handler dispatches on whatever requestType holds at
 * that moment, so only one request should be in flight at a time. A login reply is parsed, given
 * the typed password, and stored through LebaoDataBase and CacheUtils before the listener receives
 * it. Failures and parse errors reach the listener as HttpErrorModel.
 */
package com.velneto.presenter.user;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.model.user.UserModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户管理 注册 登录
 */
public class UserPresenter {
    /**
     * Request kinds written to requestType and matched by the handler's switch; because the switch
     * has no default, any other value would leave the listener without a reply.
     */
    final int LOGIN = 1;//登录或注册
    final int GETUSERINFO = 2;//获取用户信息
    final int DEVICEBIND = 3;//设备号绑定
    int requestType = LOGIN;//用于区分当前请求时那一个接口
    ILoadPVListener mListener;
    /**
     * Set by login and submitVerifican, but not by getUserInfo; the success handler uses it to
     * open LebaoDataBase.
     */
    private Context mContext;
    /**
     * Password typed at the last login; it is written into the saved user data and the account
     * record in place of whatever the reply holds.
     */
    private String psw = "";
    private String token = "";
    private String kindergarten_name = "";//幼儿园名字
    private String kindergarten_id = "";//幼儿园ID
    private String class_name = "";//班级名字
    private String kid_name = "";//小朋友名字
    private String kid_headerpic = "";//小朋友头像
    private String kid_birthday = "";//小朋友生日 传是个时间戳
    private String kid_sex = "";//小朋友性别 :0未知 1男孩 2女孩


    public UserPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    public void closeHttp() {
        // Delegates to the one handler that every request uses, so it affects whichever request is
        // currently pending.
        customHttpHandler.onCancel();
    }

    /**
     * 请求登陆
     *
     * @param context
     * @param account  登录账户，唯一
     * @param password 密码
     * @param deviceNo 设备id
     * @param version  系统版本
     */
    public void login(Context context, String account, String password, String deviceNo, String version) {
        requestType = LOGIN;
        mContext = context;
        psw = password;
        Map<String, String> params = new HashMap<>();
        // Credentials enter params only when account, password and deviceNo are all non-empty;
        // otherwise the map ends up holding only sign.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(deviceNo)) {
            params.put("account", account);
            params.put("deviceNo", deviceNo);
            params.put("password", password);
            params.put("type", "1");
            params.put("system_version", version);//系统版本
        }
        String key = "YOUR_SIGN_KEY";
        // The signed string uses fixed field order and raw values, e.g. account "a", deviceNo "d",
        // password "p", version "9" gives
        // "key=<key>&account=a&deviceNo=d&password=p&type=1&system_version=9"; a null argument is
        // concatenated as "null".
        String paramsStr1 = "key=" + key + "&account=" + account + "&deviceNo=" + deviceNo + "&password=" + password
                + "&type=1" + "&system_version=" + version;
        String sign = MD5.MD5Sign2(paramsStr1, key);
        params.put("sign", sign);
        Api.getInstance(context).getData(Api.Link.LOGIN, params, customHttpHandler);
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param token
     */
    public void getUserInfo(Context context, String token) {
        requestType = GETUSERINFO;
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        Api.getInstance(context).getData(Api.Link.GETUSERINFO, params, customHttpHandler);
    }


    /**
     * 提交手机号与验证码
     *
     * @param context
     * @param account
     * @param code
     * @param deviceNo
     */
    public void submitVerifican(Context context, String account, String code, String deviceNo) {
        // Unlike login, no input is checked for emptiness and no sign is added.
        requestType = DEVICEBIND;
        mContext = context;
        Map<String, String> params = new HashMap<>();
        params.put("tel", account);//手机号
        params.put("deviceNo", deviceNo);//设备号
        params.put("code", code);//验证码
        params.put("type", "1");//类型
        Api.getInstance(context).getData(Api.Link.DEVICEBIND, params, customHttpHandler);
    }

    /**
     * One callback object serves all three requests; onFailure forwards the error without looking
     * at requestType.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            switch (requestType) {
                case LOGIN:
                    try {
                        // A success callback may still carry an HttpErrorModel, which is passed on
                        // unchanged.
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // The reply is cast to String and parsed; a non-String reply or one
                            // without data throws, and the catch below reports it as a generic
                            // error.
                            UserInfoModel baseBean = ParseJsonUtils.getBean((String) object, UserInfoModel.class);
                            CacheUtils.getInstance().setUserpath(baseBean.getData().getAccount());

                            // Replaces the reply's password with the one typed in login, so the
                            // stored record holds the user's input.
                            baseBean.getData().setPassword(psw);
                            baseBean.getData().setToken(baseBean.getData().getToken());
                            //幼儿园名字
                            baseBean.getData().setKindergarten_name(baseBean.getData().getKindergarten_name());
                            //小朋友名字
                            baseBean.getData().setKid_name(baseBean.getData().getKid_name());
                            //班级名字
                            baseBean.getData().setClass_name(baseBean.getData().getClass_name());
                            //小朋友生日 传是个时间戳
                            baseBean.getData().setKid_birthday(baseBean.getData().getKid_birthday());
                            //小朋友头像
                            baseBean.getData().setKid_headerpic(baseBean.getData().getKid_headerpic());
                            //小朋友性别 :0未知 1男孩 2女孩
                            baseBean.getData().setKid_sex(baseBean.getData().getKid_sex());
                            //幼儿园ID
                            baseBean.getData().setKindergarten_id(baseBean.getData().getKindergarten_id());
                            // Uses mContext captured by login; the full model is saved before the
                            // separate account record below.
                            LebaoDataBase.getInstance(mContext).saveUserInfo(baseBean);
                            //存储幼儿园id
                            CacheUtils.getInstance().saveCache("kindergarten_id", baseBean.getData().getKindergarten_id());
                            //单独存储数据用于用户登录的显示
                            UserModel mUserModel = new UserModel(baseBean.getData().getId(), baseBean.getData().getNickname(),
                                    baseBean.getData().getAccount(), psw, baseBean.getData().getHeaderpic(), baseBean.getData().getSex());
                            LebaoDataBase.getInstance(mContext).saveAccountData(mUserModel);
                            mListener.onLoadComplete(baseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in parsing or saving still produces exactly one listener
                        // call, with a generic error.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETUSERINFO:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // Saved as returned, with no password substitution, using the context
                            // stored by an earlier login or submitVerifican.
                            UserInfoModel baseBean = ParseJsonUtils.getBean((String) object, UserInfoModel.class);
                            //直接存储数据
                            LebaoDataBase.getInstance(mContext).saveUserInfo(baseBean);
                            mListener.onLoadComplete(baseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DEVICEBIND:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // The binding reply is only parsed into HttpSuccessModel and
                            // forwarded; nothing is stored.
                            HttpSuccessModel baseBean = ParseJsonUtils.getBean((String) object, HttpSuccessModel.class);
                            mListener.onLoadComplete(baseBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }

        }
    };
}
