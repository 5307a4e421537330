/*
 * Writes a Bitmap as JPEG at quality 90, either to an app cache folder or to a subfolder of the
 * public DCIM directory. The DCIM save also broadcasts a media scan so the gallery lists the new
 * file. Both paths go through save, which creates the parent folders and throws IOException when
 * compression fails.
 */
package com.velneto.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.common.lib.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 保存图片
 */
public class SaveImgUtils {

    /**
     * 存到应用的图片缓存目录（上传前的缩略图等）
     *
     * @return 文件路径
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        return save(bitmap, new File(Utils.getMemeoryPath("Android/data/cacheData/img"), fileName));
    }

    /**
     * 存到相册，并通知系统图库
     *
     * @return 文件路径
     */
    public static String saveBitmap1(Bitmap bitmap, Context context) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Jaltaria");
        // The millisecond timestamp keeps successive saves from overwriting one another, unless
        // two fall in the same millisecond.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        save(bitmap, file);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getPath();
    }

    private static String save(Bitmap bitmap, File file) throws IOException {
        // The mkdirs result is not checked. If the folder is still missing, opening the stream
        // throws FileNotFoundException.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress failed: " + file);
            }
        }
        return file.getPath();
    }
}
