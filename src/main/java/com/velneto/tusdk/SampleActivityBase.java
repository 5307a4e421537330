package com.velneto.tusdk;

import android.app.Activity;

/**
 *
 *         类型: 默认组件
 */
public class SampleActivityBase extends SampleBase
{
    /** 要启动的Activity */
    public Class<?> activityClazz;
    /**
     * 默认组件
     *
     * @param groupId Sample Group Type
     * @param resId String resource ID
     */
    public SampleActivityBase(SampleGroup.GroupType groupId, int resId)
    {
        super(groupId, resId);
    }

    @Override
    public void showSample(Activity activity) {

    }

    @Override
    public void showSample(Activity activity, String imgPath, PhotoEditListener photoEditListener) {

    }

    @Override
    public void showSample(Activity activity, PhotoEditListener photoEditListener) {

    }
}
