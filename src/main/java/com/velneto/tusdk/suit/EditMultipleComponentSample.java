/*
 * Opens the TuSDK multi-edit component on the image at a given path and reports the edited file's
 * path to a PhotoEditListener. Only the three-argument showSample does any work: it stores the
 * activity, a fresh helper and the listener, then calls openEditMultiple with no error and no
 * previous fragment. The component saves to the system album rather than to a temp file and closes
 * itself when done. getWaterMarkOption builds a standalone watermark setup.
 */
package com.velneto.tusdk.suit;

import android.app.Activity;
import android.util.Log;

import com.velneto.R;
import com.velneto.tusdk.SampleBase;
import com.velneto.tusdk.SampleGroup;

import java.io.File;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TuSdkWaterMarkOption;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

/**
 *
 * 
 *         类型:   视频分段编辑/混批(视频/图片)
 */

public class EditMultipleComponentSample extends SampleBase
{
    /**
     * 视频分段编辑/混批(视频/图片)
     */
    public EditMultipleComponentSample()
    {
        // Registers this sample under the suite group with its title string resource.
        super(SampleGroup.GroupType.SuiteSample, R.string.sample_EditMultipleComponent);
    }

    private Activity mActivity;

    @Override
    public void showSample(Activity activity) {

    }

    @Override
    public void showSample(Activity activity, String imgPath, PhotoEditListener photoEditListener) {
        if (activity == null)
            return;
        mActivity = activity;
        componentHelper = new TuSdkHelperComponent(activity);
        // The listener must be stored before the component opens, because the delegate reads this
        // field when editing finishes.
        this.photoEditListener = photoEditListener;

        // With null error and lastFragment, the component is always created from the helper's
        // activity.
        openEditMultiple(imgPath,null,null);
    }

    @Override
    public void showSample(Activity activity, PhotoEditListener photoEditListener) {

    }

    private SampleBase.PhotoEditListener photoEditListener;

    private void openEditMultiple(String path, final Error error, final TuFragment lastFragment)
    {
        // A null path or a non-null error ends the call without opening anything.
        if (path == null || error != null)
        {
            return;
        }
        TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate()
        {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                // The listener is called only when editing finishes without an error; a failed
                // edit produces no callback.
                if(error==null){
                    Log.e("onComponentFinished",result.imageSqlInfo.path);
                    photoEditListener.onSuccess(result.imageSqlInfo.path);
                }


            }
        };
        TuEditMultipleComponent component;
        // With no previous fragment the component is attached to the helper's activity; otherwise
        // it is chained from that fragment.
        if (lastFragment == null)
            component = TuSdkGeeV1.editMultipleCommponent(componentHelper.activity(), delegate);
        else
            component = TuSdkGeeV1.editMultipleCommponent(lastFragment, delegate);
        // 开启系统相册保存
        component.componentOption().editMultipleOption().setSaveToAlbum(true);
        // 开启保存到临时文件
        component.componentOption().editMultipleOption().setSaveToTemp(false);
        // 是否自动清理临时文件
        component.componentOption().editMultipleOption().setAutoRemoveTemp(false);

        // The source image path is handed to the component as its temp file, and auto-dismiss
        // closes the editor once editing completes.
        File pic = new File(path);
        component.setTempFilePath(pic).setAutoDismissWhenCompleted(true).showComponent();
    }
    /**
     * 获取水印参数
     * 
     * @param activity activity instance
     * @return 水印参数 TuSdkWaterMarkOption
     */
    public TuSdkWaterMarkOption getWaterMarkOption(Activity activity)
    {
        // Same setup as the camera sample: white 24 SP text with a black shadow, right of the raw
        // watermark image, bottom-right corner, 6 DP margin.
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
}
