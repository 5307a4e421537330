/*
 * Requests the camera list and a camera's weekly open hours, reports playback failures, and names
 * the current network type. The two reads parse into their models and reach the listener. The
 * failure report uses its own anonymous handler that only logs, so the screen hears nothing back
 * from it. GetNetworkType is a local check that sends no request.
 */
package com.velneto.presenter.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeOlineCamOpenModel;
import com.velneto.model.home.HomeOnlineModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;
import com.velneto.ui.util.GLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线视频：摄像头列表、摄像头开放时间、播放失败的上报
 */
public class HomeOnlinePresenter {
    ILoadPVListener mListener;

    public HomeOnlinePresenter(ILoadPVListener l) {
        mListener = l;
    }

    /**
     * @desc 孩子所在幼儿园的摄像头；未开通观看时为 40018/40019
     */
    public void getOnlineList(Context context, String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        Api.getInstance(context).getData(Api.Link.GETONLINELIST, params, new ModelHandler(mListener, HomeOnlineModel.class));
    }

    /**
     * @desc 摄像头每周的开放时间
     */
    public void getCamOpenTime(Context context, String token, String accountId, String camId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("account_id", accountId);
        params.put("camera_id", camId);
        Api.getInstance(context).getData(Api.Link.GETCAMOPENTIME, params, new ModelHandler(mListener, HomeOlineCamOpenModel.class));
    }

    /**
     * @desc 上报播放失败；是一条记录，回答不交给界面
     */
    public void addCamState(Context context, String token, String accountId, String cameraId, String cameraName,
                            String ysCameraId, String ysSerialNumber, String errorCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("account_id", accountId);
        params.put("camera_id", cameraId);
        params.put("camera_name", cameraName);
        params.put("ys_camera_id", ysCameraId);
        params.put("ys_serial_number", ysSerialNumber);
        params.put("error_code", errorCode);
        // An error arriving through onSuccess and a failure through onFailure are only logged. A
        // success reply is dropped, and nothing reaches mListener.
        Api.getInstance(context).getData(Api.Link.ADDCAMSTATE, params, new Api.CustomHttpHandler() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof HttpErrorModel) {
                    GLog.d("HomeOnlinePresenter", "addCamState: " + ((HttpErrorModel) object).getMsg());
                }
            }

            @Override
            public void onFailure(HttpErrorModel errorModel) {
                GLog.d("HomeOnlinePresenter", "addCamState: " + errorModel.getMsg());
            }
        });
    }

    /**
     * 当前网络：WIFI、2G、3G、4G，没有网络时为空
     */
    public String GetNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one present but not connected, gives the empty string rather than
        // null.
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Wi-Fi is decided by connection type before the subtype is read, so a Wi-Fi link never
        // falls into the mobile cases.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Only GPRS, EDGE and CDMA count as 2G, and only LTE as 4G. Every other subtype, including
        // unknown ones and any non-Wi-Fi connection type, falls to "3G". Example: UMTS gives "3G";
        // LTE gives "4G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "3G";
        }
    }
}
