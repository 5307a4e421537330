/*
 * Opens the TuSDK camera as a modal screen configured for filters, online filters, volume-key and
 * long-press capture, and face detection, and closes it again through its delegate callbacks. Only
 * the single-argument showSample does any work; the other two overloads are empty.
 * getWaterMarkOption builds a standalone watermark setup from a raw image resource.
 */
package com.velneto.tusdk.suit;

import android.app.Activity;

import com.velneto.R;
import com.velneto.tusdk.SampleBase;
import com.velneto.tusdk.SampleGroup;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.TuSdkWaterMarkOption;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

/**
 * 
 *         类型:   全套的拍照组件  
 */
public class CameraComponentSample extends SampleBase implements TuCameraFragment.TuCameraFragmentDelegate
{
    /**
     * 全套的拍照组件
     */
    public CameraComponentSample()
    {
        // Registers this sample under the suite group with its title string resource.
        super(SampleGroup.GroupType.SuiteSample, R.string.sample_CameraComponent);
    }

    private Activity mActivity;

    @Override
    public void showSample(Activity componentActivity) {
        // A null activity, or a device the camera helper rejects, ends the call before any
        // fragment is built.
        if (componentActivity == null)
            return;
        mActivity = componentActivity;
        // When the helper returns true, nothing is presented.
        if (CameraHelper.showAlertIfNotSupportCamera(componentActivity))
            return;
        TuCameraOption option = new TuCameraOption();
        option.setSaveToTemp(true);// 保存到临时目录
        option.setEnableFilters(true); // 是否开启滤镜特效
        option.setShowFilterDefault(true); // 是否默认显示滤镜特效列表
        option.setEnableFilterConfig(false); // 是否显示滤镜配置视图
        option.setSaveLastFilter(true); // 是否保存最后一次操作的滤镜
        option.setAutoSelectGroupDefaultFilter(true); // 切换分组时是否自动选择分组的默认滤镜
        option.setEnableFiltersHistory(true); // 是否开启滤镜历史记录

        option.setEnableOnlineFilter(true); // 是否开启在线滤镜
        option.setDisplayFiltersSubtitles(true); // 是否显示在线滤镜名称

        option.setEnableCaptureWithVolumeKeys(true); // 是否启用耳机线控拍照按钮
        option.setEnableLongTouchCapture(true); // 是否开启长按拍照

        // 人脸检测选项
        option.enableFaceDetection = true;
        // The fragment is built from the option only after every setting above, so later changes
        // to option would not reach it.
        TuCameraFragment controller = option.fragment();
        controller.setDelegate(this);
        // A new helper replaces the inherited componentHelper on each call and presents the
        // fragment modally.
        componentHelper = new TuSdkHelperComponent(componentActivity);
        componentHelper.presentModalNavigationActivity(controller, true);
    }

    @Override
    public void showSample(Activity componentActivity, PhotoEditListener photoEditListener) {

    }

    @Override
    public void showSample(Activity componentActivity, String imgPath, PhotoEditListener photoEditListener) {

    }

    /**
     * 获取水印参数
     * 
     * @param activity activity instance
     * @return 水印参数 TuSdkWaterMarkOption
     */
    public TuSdkWaterMarkOption getWaterMarkOption(Activity activity)
    {
        // White text with a black shadow, placed to the right of the raw watermark image at the
        // bottom-right corner; text size is 24 SP and margin 6 DP.
        TuSdkWaterMarkOption option = new TuSdkWaterMarkOption();
        option.setMarkText(""); // 水印文字
        option.setMarkTextColor("#FFFFFF"); // 水印文字颜色
        option.setMarkTextSize(24); // 水印文字大小,单位: SP
        option.setMarkTextShadowColor("#000000"); // 水印文字阴影颜色
        option.setMarkImage(BitmapHelper.getRawBitmap(activity, R.raw.sample_watermark));// 水印文件
        option.setMarkTextPosition(TuSdkWaterMarkOption.TextPosition.Right);// 水印文字方向
        option.setMarkPosition(TuSdkWaterMarkOption.WaterMarkPosition.BottomRight); // 水印位置
        option.setMarkMargin(6); // 水印边距,单位: DP
        option.setMarkTextPadding(5);// 水印文字与logo的边距
        return option;
    }
    
    @Override
    public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result) {
        // On a capture the progress hub is dismissed at once, then the camera screen closes with
        // animation; the result itself is not used here.
        fragment.hubDismissRightNow();
        fragment.dismissActivityWithAnim();
    }
  

    @Override
    public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result) {
        // Logs the result on the asynchronous path and returns false to the SDK.
        TLog.d("onTuCameraFragmentCapturedAsync: %s",result);
        return false;
    }

    @Override
    public void onTuAlbumDemand(TuCameraFragment fragment) {

    }

    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {
        // Errors are only logged; no user message is shown.
        TLog.d("onComponentError: fragment - %s, result - %s, error - %s",fragment,result,error);
    }

}
