/*
 * Reads the default display's pixel size through the WindowManager of the given context and
 * converts between dip and pixels with one density value. The density is static, so whichever
 * instance calls setDensity sets it for every caller of dip2px and px2dip.
 */
package com.velneto.ui.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class DPIUtil {
    private Context mContext;
    private Display display = null;
    private Display defaultDisplay;
    private static float  mDensity;

    public DPIUtil(Context context) {
        this.mContext = context;
    }

    public Display getDisplay() {
        if (display == null) {
            display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        }
        return display;
    }

    public int getDisplayWidth() {
        return getDisplay().getWidth();
    }

    public int getDisplayHeight() {
        return getDisplay().getHeight();
    }


    public void setDensity(float density){
        mDensity = density;
    }

    public static  float getDensity(){
        return mDensity;
    }

    public Display getDefaultDisplay(){
        if(defaultDisplay == null){
            defaultDisplay = getDisplay();
        }
        return defaultDisplay;
    }

    public int percentWidth(float percent){
        return (int)(getWidth()*percent);
    }

    public int percentHeight(float percent){
        return (int)(getHeight()*percent);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: density 1.5 and 7 dip give 10.5
     * + 0.5 = 11 px. Until setDensity runs, the density is 0 and this returns 0.
     */
    public static int dip2px(float dipValue) {
        return (int) (mDensity * dipValue + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / mDensity + 0.5f);
    }

    public int getWidth(){
        return getDefaultDisplay().getWidth();
    }

    public int getHeight(){
        return getDefaultDisplay().getHeight();
    }

}
