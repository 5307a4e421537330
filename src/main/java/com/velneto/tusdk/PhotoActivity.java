/*
 * Base activity that gets images three ways and reports each one through photoSuccess or
 * photoFaild. takephoto and specialTakePhoto open the camera and save the returned bitmap to a
 * file. takephoto passes that file on directly, while specialTakePhoto first opens it in
 * EditMultipleComponentSample, which calls back onSuccess. pickphoto opens
 * MultiImageSelectorActivity and reports each chosen path separately. The sign from the latest
 * call is kept in a field and handed back with every result, so starting a new request before the
 * last one ends replaces it.
 */
package com.velneto.tusdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.velneto.common.SaveImgUtils;
import com.velneto.tusdk.suit.EditMultipleComponentSample;

import java.io.File;
import java.util.ArrayList;

import me.nereo.imagechoose.MultiImageSelectorActivity;

/**
 * 取图片的页面基类：拍照、拍照后编辑、从相册选取，结果交给 photoSuccess，失败或取消时 photoFaild
 */
public abstract class PhotoActivity extends AppCompatActivity implements SampleBase.PhotoEditListener {

    /**
     * onActivityResult ignores any request code other than these three, so subclasses can use
     * their own codes.
     */
    private static final int REQUEST_TAKE = 3001;
    private static final int REQUEST_TAKE_EDIT = 3002;
    private static final int REQUEST_PICK = 3003;

    /** 调用方传入的标记，随结果原样交回 */
    private int sign;

    /**
     * @param path 图片路径
     * @param file 图片文件
     * @param sign 取图片时传入的标记
     */
    public abstract void photoSuccess(String path, File file, int... sign);

    public abstract void photoFaild();

    /** 拍照 */
    public void takephoto(int sign) {
        this.sign = sign;
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE);
    }

    /** 拍照后编辑 */
    public void specialTakePhoto(int sign) {
        this.sign = sign;
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_EDIT);
    }

    /** 从相册选取，最多 maxCount 张，每张一次 photoSuccess */
    public void pickphoto(int maxCount, int sign) {
        this.sign = sign;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", maxCount);
        // The mode is 1 when more than one image may be chosen, else 0: maxCount 3 gives 1,
        // maxCount 1 gives 0.
        intent.putExtra("select_count_mode", maxCount > 1 ? 1 : 0);
        startActivityForResult(intent, REQUEST_PICK);
    }

    /** 编辑完成 */
    @Override
    public void onSuccess(String path) {
        photoSuccess(path, new File(path), sign);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE && requestCode != REQUEST_TAKE_EDIT && requestCode != REQUEST_PICK) {
            return;
        }
        // For all three request types, a cancelled activity or a result with no Intent counts as
        // failure.
        if (resultCode != RESULT_OK || data == null) {
            photoFaild();
        } else if (requestCode == REQUEST_PICK) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            if (images == null || images.isEmpty()) {
                photoFaild();
                return;
            }
            // Each picked path gets its own photoSuccess call with the same sign, so three picks
            // mean three calls.
            for (String path : images) {
                onSuccess(path);
            }
        } else {
            Bitmap photo = data.getParcelableExtra("data");
            String path;
            try {
                // The file name includes the current time in milliseconds, so names differ unless
                // two captures are saved in the same millisecond. Any save error is reported as a
                // failure.
                path = SaveImgUtils.saveBitmap(photo, "photo" + System.currentTimeMillis() + ".jpg");
            } catch (Exception e) {
                photoFaild();
                return;
            }
            if (requestCode == REQUEST_TAKE) {
                onSuccess(path);
            } else {
                new EditMultipleComponentSample().showSample(this, path, this);
            }
        }
    }
}
