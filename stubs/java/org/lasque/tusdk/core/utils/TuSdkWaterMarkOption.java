/*
 * Stand-in for TuSDK (org.lasque.tusdk), the photo editing SDK, which is not served. Its editor is not
 * rebuilt: the edit component hands back an edited copy of the image it is given (its default filter,
 * black and white); the camera component reports that no camera is there. Only the members the app calls.
 */
package org.lasque.tusdk.core.utils;

import android.graphics.Bitmap;

/** Watermark settings: accepted, unused (the edit stand-in draws no watermark). */
public class TuSdkWaterMarkOption {
    public enum TextPosition { Right }

    public enum WaterMarkPosition { BottomRight }

    public void setMarkText(String text) {
    }

    public void setMarkTextColor(String color) {
    }

    public void setMarkTextSize(int sp) {
    }

    public void setMarkTextShadowColor(String color) {
    }

    public void setMarkImage(Bitmap image) {
    }

    public void setMarkTextPosition(TextPosition position) {
    }

    public void setMarkPosition(WaterMarkPosition position) {
    }

    public void setMarkMargin(int dp) {
    }

    public void setMarkTextPadding(int dp) {
    }
}
