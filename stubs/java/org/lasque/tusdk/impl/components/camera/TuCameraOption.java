/*
 * Stand-in for TuSDK (org.lasque.tusdk), the photo editing SDK, which is not served. Its editor is not
 * rebuilt: the edit component hands back an edited copy of the image it is given (its default filter,
 * black and white); the camera component reports that no camera is there. Only the members the app calls.
 */
package org.lasque.tusdk.impl.components.camera;

/** Camera settings: accepted, unused (no camera here). */
public class TuCameraOption {
    public boolean enableFaceDetection;

    public void setSaveToTemp(boolean b) {
    }

    public void setEnableFilters(boolean b) {
    }

    public void setShowFilterDefault(boolean b) {
    }

    public void setEnableFilterConfig(boolean b) {
    }

    public void setSaveLastFilter(boolean b) {
    }

    public void setAutoSelectGroupDefaultFilter(boolean b) {
    }

    public void setEnableFiltersHistory(boolean b) {
    }

    public void setEnableOnlineFilter(boolean b) {
    }

    public void setDisplayFiltersSubtitles(boolean b) {
    }

    public void setEnableCaptureWithVolumeKeys(boolean b) {
    }

    public void setEnableLongTouchCapture(boolean b) {
    }

    public TuCameraFragment fragment() {
        return new TuCameraFragment();
    }
}
