/*
 * Stand-in for TuSDK (org.lasque.tusdk), the photo editing SDK, which is not served. Its editor is not
 * rebuilt: the edit component hands back an edited copy of the image it is given (its default filter,
 * black and white); the camera component reports that no camera is there. Only the members the app calls.
 */
package org.lasque.tusdk.modules.components;

import android.app.Activity;

import org.lasque.tusdk.impl.activity.TuFragment;

public class TuSdkHelperComponent {
    private final Activity activity;

    public TuSdkHelperComponent(Activity activity) {
        this.activity = activity;
    }

    public Activity activity() {
        return activity;
    }

    /** Only the camera is shown this way, and there is none here (CameraHelper says so first). */
    public void presentModalNavigationActivity(TuFragment fragment, boolean animated) {
    }
}
