/*
 * Asks whether a camera device is online. The parsed CameraInfoModel is tagged with the list row
 * the caller passed, so the reply can be matched to its row.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.velneto.common.Api;
import com.velneto.model.home.CameraInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 萤石云设备是否在线。回答带着请求它的列表行（-1 为点击后立即播放）。
 */
public class HomeOnlineStatePresenter {
    ILoadPVListener mListener;

    public HomeOnlineStatePresenter(ILoadPVListener l) {
        mListener = l;
    }

    /**
     * @param accessToken 萤石云的 accessToken
     * @param position    列表行，原样放回 CameraInfoModel
     */
    public void getCameraInfo(Context context, String accessToken, String cameraId, String ysSerialNumber, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accessToken", accessToken);
        params.put("camera_id", cameraId);
        params.put("deviceSerial", ysSerialNumber);
        // Each call builds a new handler that captures that call's position. Replies for rows 2
        // and 5 carry 2 and 5, whatever order they come back in.
        Api.getInstance(context).getData(Api.Link.GETCAMERAINFO, params, new ModelHandler(mListener, CameraInfoModel.class) {
            @Override
            protected Object parsed(Object model) {
                ((CameraInfoModel) model).setPosition(position);
                return model;
            }
        });
    }
}
