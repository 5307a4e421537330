/*
 * Builds a non-cancelable Material dialog that shows the given string resource next to an
 * indeterminate progress indicator.
 */
package com.common.lib.widget.material;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialDialogUtils {
    public static MaterialDialog createWaitDialog(Activity context, int resId) {
        return new MaterialDialog.Builder(context).cancelable(false).content(resId)
                .progress(true, 0).build();
    }

}
