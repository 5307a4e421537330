/*
 * Stand-in for TuSDK (org.lasque.tusdk), the photo editing SDK, which is not served. Its editor is not
 * rebuilt: the edit component hands back an edited copy of the image it is given (its default filter,
 * black and white); the camera component reports that no camera is there. Only the members the app calls.
 */
package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Environment;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class TuEditMultipleComponent extends TuSdkComponent {
    private final Activity activity;
    private final TuSdkComponentDelegate delegate;
    private final Option option = new Option();
    private File input;

    public TuEditMultipleComponent(Activity activity, TuSdkComponentDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public Option componentOption() {
        return option;
    }

    /** The image to edit. */
    public TuEditMultipleComponent setTempFilePath(File file) {
        input = file;
        return this;
    }

    public TuEditMultipleComponent setAutoDismissWhenCompleted(boolean dismiss) {
        return this;
    }

    /** Edits a copy of the image (its default filter) and hands the copy's path to the delegate. */
    @Override
    public void showComponent() {
        Bitmap source = input == null ? null : BitmapFactory.decodeFile(input.getPath());
        if (source == null) {
            delegate.onComponentFinished(null, new Error("not an image: " + input), null);
            return;
        }
        Bitmap edited = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix blackAndWhite = new ColorMatrix();
        blackAndWhite.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(blackAndWhite));
        new Canvas(edited).drawBitmap(source, 0, 0, paint);
        EditMultipleOption o = option.edit;
        File dir = o.saveToAlbum
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "TuSdk")
                : new File(activity.getCacheDir(), "tusdk");
        File out = new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                edited.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
        } catch (Exception e) {
            delegate.onComponentFinished(null, new Error(e.toString()), null);
            return;
        }
        TuSdkResult result = new TuSdkResult();
        result.imageSqlInfo = new TuSdkResult.ImageSqlInfo();
        result.imageSqlInfo.path = out.getPath();
        delegate.onComponentFinished(result, null, null);
        if (!o.saveToAlbum && o.autoRemoveTemp) {
            out.delete();
        }
    }

    public static class Option {
        final EditMultipleOption edit = new EditMultipleOption();

        public EditMultipleOption editMultipleOption() {
            return edit;
        }
    }

    public static class EditMultipleOption {
        boolean saveToAlbum;
        boolean autoRemoveTemp;

        public void setSaveToAlbum(boolean b) {
            saveToAlbum = b;
        }

        /** A copy not saved to the album goes to the temp folder anyway. */
        public void setSaveToTemp(boolean b) {
        }

        public void setAutoRemoveTemp(boolean b) {
            autoRemoveTemp = b;
        }
    }
}
