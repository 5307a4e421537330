package com.velneto.tusdk;

import android.app.Activity;

import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

/**
 *
 *         类型: Sample基类
 */
public abstract class SampleBase
{
    /** Group 类型 */
    public SampleGroup.GroupType groupId;
    /** String 资源ID */
    public int titleResId;
    /** TuSdkComponentHelper实例 */
    public TuSdkHelperComponent componentHelper;
    
    /**
     *
     * @param groupId group id
     * @param titleResId string resource id
     */
    public SampleBase(SampleGroup.GroupType groupId, int titleResId)
    {
        this.groupId = groupId;
        this.titleResId = titleResId;
    }
    
    /**
     * 显示Sample
     *
     * @param activity MainActivity Instance
     */
    public abstract void showSample(Activity activity);
    public abstract void showSample(Activity activity, String IndexPath, PhotoEditListener photoEditListener);
    public abstract void showSample(Activity activity,PhotoEditListener photoEditListener);

    public interface PhotoEditListener{
        void onSuccess(String path);
    }
}
