/*
 * Stand-in for TuSDK (org.lasque.tusdk), the photo editing SDK, which is not served. Its editor is not
 * rebuilt: the edit component hands back an edited copy of the image it is given (its default filter,
 * black and white); the camera component reports that no camera is there. Only the members the app calls.
 */
package org.lasque.tusdk.core.utils.hardware;

import android.app.Activity;
import android.app.AlertDialog;

public class CameraHelper {
    /** This stand-in has no camera component: it says so and returns true. */
    public static boolean showAlertIfNotSupportCamera(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("相机不可用").setPositiveButton("确定", null).show();
        return true;
    }
}
